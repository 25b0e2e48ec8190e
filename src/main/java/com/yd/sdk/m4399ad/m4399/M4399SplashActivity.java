/*
 * Shows the 4399 splash ad full screen and then hands over to the game. The SDK is first
 * initialised with the "m4399" app_id from placements.json. Only after init succeeds is the splash
 * loaded into the container with the "ad_splash" id. Every end point (dismissed, load failed, init
 * failed) calls GameLauncher.launchGame, whose isFinishing check makes any second call do nothing.
 */
package com.yd.sdk.m4399ad.m4399;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.yd.sdk.m4399ad.utils.GameLauncher;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

import java.util.Map;

/**
 * 4399 splash ad. The game opens when the ad is dismissed, and also when init or the load fails.
 */
public class M4399SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container becomes the content view before init, so the splash has a place to render
        // when the load runs.
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // getPlacements never returns null; a missing "m4399" section gives an empty map, and both
        // gets then yield null.
        final Map<String, String> maps = PlacementIdUtil.getPlacements(this, "m4399");
        AdUnionSDK.init(this, maps.get("app_id"), new OnAuInitListener() {
            @Override
            public void onSucceed() {
                // Loading waits for onSucceed, so the splash is requested only from an initialised
                // SDK.
                new AdUnionSplash().loadSplashAd(M4399SplashActivity.this, container, maps.get("ad_splash"),
                        new OnAuSplashAdListener() {
                            @Override
                            public void onSplashExposure() {
                                // Exposure and click are only logged; they don't change the flow.
                                Log.i("ydgame", "4399 splash exposure");
                            }

                            @Override
                            public void onSplashClicked() {
                                Log.i("ydgame", "4399 splash clicked");
                            }

                            @Override
                            public void onSplashDismissed() {
                                Log.i("ydgame", "4399 splash dismissed");
                                GameLauncher.launchGame(M4399SplashActivity.this);
                            }

                            @Override
                            public void onSplashLoadFailed(String msg) {
                                Log.i("ydgame", "4399 splash load failed:" + msg);
                                // A failed load still opens the game, so the player is not left on
                                // an empty splash.
                                GameLauncher.launchGame(M4399SplashActivity.this);
                            }
                        });
            }

            @Override
            public void onFailed(String msg) {
                Log.i("ydgame", "4399 splash init failed:" + msg);
                GameLauncher.launchGame(M4399SplashActivity.this);
            }
        });
    }
}
