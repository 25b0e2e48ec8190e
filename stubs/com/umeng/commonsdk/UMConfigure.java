// Stand-in for the Umeng statistics SDK, which no package registry serves: it logs each call with its
// values under the tag "Umeng", so a run shows what would reach Umeng. Not the real SDK.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * pushSecret is ignored here; real Umeng uses it for push.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("Umeng", "setLogEnabled " + enabled);
    }
}
