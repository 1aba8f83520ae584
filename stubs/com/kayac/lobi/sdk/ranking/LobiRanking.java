// Stand-in for Lobi's ranking screen: it logs the best scores.
package com.kayac.lobi.sdk.ranking;

import android.util.Log;

public class LobiRanking {
    public static void presentRanking() {
        Log.i("Lobi", "presentRanking " + LobiRankingAPI.BEST_SCORES);
    }
}
