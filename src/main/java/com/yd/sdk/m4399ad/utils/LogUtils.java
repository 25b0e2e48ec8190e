/*
 * Debug logging under the "ydgame" tag, the tag the SDK's other log lines use.
 */
package com.yd.sdk.m4399ad.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) {
        Log.d("ydgame", msg);
    }
}
