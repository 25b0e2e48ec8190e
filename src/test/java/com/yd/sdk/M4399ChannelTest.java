/*
 * Runs the ChannelTest bodies on the 4399 channel, where the splash fails without app_id, and adds
 * game 1004: with its switches closed the notice opens the game itself, and an interstitial
 * request is logged and refused.
 */
package com.yd.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.yd.sdk.api.AdApi;
import com.yd.sdk.api.NoticeSplashActivity;
import com.yd.sdk.example.GameActivity;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.m4399.M4399SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The jobs on the 4399 channel, which game 1002 rolls, and the closed switches of game 1004.
 */
public class M4399ChannelTest extends ChannelTest {

    @Override
    String gameId() {
        return "1002";
    }

    @Override
    Class<? extends Activity> splashClass() {
        return M4399SplashActivity.class;
    }

    @Override
    String placements() {
        return "m4399";
    }

    @Override
    String splashFailure() {
        return "app_id";
    }

    @Test
    public void closedSwitchesOpenTheGameAfterTheNoticeAndShowNoInterstitial() {
        // 3000 ms after the notice's start it has started the game, not a splash.
        NoticeSplashActivity notice = notice("1004", 3000);
        assertEquals(GameActivity.class.getName(), started(notice));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BmobMgr.getInstance().initAdChannel(game);
        idleFor(0);
        AdApi.showInstertAd(game);
        // A full 2 s, the interstitial's delay in ChannelTest, passes with nothing shown.
        idleFor(2000);
        assertEquals(0, countAll("shown", "inter-01"));
        assertEquals(1, count("ydgame", "插屏暂未开放"));
    }
}
