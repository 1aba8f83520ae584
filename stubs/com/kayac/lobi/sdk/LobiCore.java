// Stand-in for Lobi's setup.
package com.kayac.lobi.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Only logs the context it is given.
 */
public class LobiCore {
    public static void setup(Context context) {
        Log.i("Lobi", "setup " + context);
    }
}
