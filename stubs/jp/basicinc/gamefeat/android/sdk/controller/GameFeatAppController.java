// Stand-in for the GameFeat ad wall: it logs each call.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.content.Context;
import android.util.Log;

public class GameFeatAppController {
    public void activateGF(Context context, boolean a, boolean b, boolean c) {
        Log.i("GameFeat", "activateGF " + context + " " + a + " " + b + " " + c);
    }

    public void show(Context context) {
        Log.i("GameFeat", "show " + context);
    }
}
