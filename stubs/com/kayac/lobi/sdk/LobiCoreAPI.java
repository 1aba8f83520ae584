// Stand-in for Lobi's API callback.
package com.kayac.lobi.sdk;

import org.json.JSONObject;

public class LobiCoreAPI {
    public interface APICallback {
        void onResult(int statusCode, JSONObject response);
    }
}
