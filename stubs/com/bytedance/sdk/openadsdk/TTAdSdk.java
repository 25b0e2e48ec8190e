// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i("CSJ", "init appId=" + config.appId);
        sAdManager = new TTAdManager();
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
