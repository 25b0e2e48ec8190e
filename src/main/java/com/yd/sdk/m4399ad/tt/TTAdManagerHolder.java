/*
 * Shares one CSJ ad manager between the splash and TTChannel: init sets up the SDK once per
 * process, and get hands out its manager.
 */
package com.yd.sdk.m4399ad.tt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

/**
 * Sets up the CSJ SDK once with the "tt" app_id; later calls of init do nothing.
 */
public class TTAdManagerHolder {
    /**
     * Static, so it holds for the process; it is set only after TTAdSdk.init returns, so an init
     * that throws is tried again on the next call.
     */
    private static boolean sInit;

    /**
     * Callers run init first; both TTSplashActivity and TTChannel do.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(PlacementIdUtil.getPlacements(context, "tt").get("app_id"))
                .build());
        sInit = true;
    }
}
