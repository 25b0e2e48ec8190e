/*
 * Runs every ChannelTest body on the CSJ channel; removing ad_splash from the tt placements makes
 * the splash fail, as the CSJ stub gives onError for a slot with no code id.
 */
package com.yd.sdk;

import android.app.Activity;

import com.yd.sdk.m4399ad.tt.TTSplashActivity;

/**
 * The jobs on the CSJ channel, which game 1003 rolls.
 */
public class TTChannelTest extends ChannelTest {

    @Override
    String gameId() {
        return "1003";
    }

    @Override
    Class<? extends Activity> splashClass() {
        return TTSplashActivity.class;
    }

    @Override
    String placements() {
        return "tt";
    }

    @Override
    String splashFailure() {
        return "ad_splash";
    }
}
