// Stand-in for Lobi's ranking: it keeps the best scores in memory.
package com.kayac.lobi.sdk.ranking;

import android.util.Log;

import com.kayac.lobi.sdk.LobiCoreAPI;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Keeps the best score per ranking in memory and answers 200 at once.
 */
public class LobiRankingAPI {
    static final Map<String, Long> BEST_SCORES = new TreeMap<>();

    public static void sendRanking(String rankingId, long score, LobiCoreAPI.APICallback callback) {
        Log.i("Lobi", "sendRanking " + rankingId + " " + score);
        long best = BEST_SCORES.merge(rankingId, score, Math::max);
        callback.onResult(200, new JSONObject(Collections.singletonMap(rankingId, best)));
    }
}
