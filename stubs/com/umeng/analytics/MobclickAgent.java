// Stand-in for the Umeng statistics SDK, which no package registry serves: it logs each call with its
// values under the tag "Umeng", so a run shows what would reach Umeng. Not the real SDK.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    /**
     * Only AUTO exists here; real Umeng also offers MANUAL and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "setPageCollectionMode " + mode);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("Umeng", "onEvent " + eventId + " " + map);
    }
}
