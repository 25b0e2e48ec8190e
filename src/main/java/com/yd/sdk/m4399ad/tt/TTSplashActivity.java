/*
 * Shows the CSJ splash ad and then opens the game. It makes sure the SDK is set up, then loads the
 * splash for the "tt" section's "ad_splash" id and waits at most AD_TIME_OUT. The ad's view joins
 * the content only once the ad loads. Error, time-out, skip and time over all call
 * GameLauncher.launchGame, which finishes the activity, so its isFinishing check turns any later
 * call into a no-op.
 */
package com.yd.sdk.m4399ad.tt;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.yd.sdk.m4399ad.utils.GameLauncher;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

/**
 * CSJ splash ad. The game opens on skip or time over, and also on a load error or time-out.
 */
public class TTSplashActivity extends Activity {
    /**
     * Milliseconds the load may take before onTimeout fires; passed as the last argument of
     * loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Runs the one-time SDK setup if nothing has yet, so get below has a manager.
        TTAdManagerHolder.init(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(PlacementIdUtil.getPlacements(this, "tt").get("ad_splash"))
                .build();
        // A new TTAdNative for this activity; TTChannel makes its own for the game.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ydgame", "tt splash error:" + code + "," + message);
                GameLauncher.launchGame(TTSplashActivity.this);
            }

            @Override
            public void onTimeout() {
                Log.i("ydgame", "tt splash time out");
                GameLauncher.launchGame(TTSplashActivity.this);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i("ydgame", "tt splash show");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.i("ydgame", "tt splash skip");
                        GameLauncher.launchGame(TTSplashActivity.this);
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.i("ydgame", "tt splash time over");
                        GameLauncher.launchGame(TTSplashActivity.this);
                    }
                });
                // The listener is set before the view is added, so the ad's callbacks are in place
                // once it is on screen.
                container.addView(ad.getSplashView());
            }
        }, AD_TIME_OUT);
    }
}
