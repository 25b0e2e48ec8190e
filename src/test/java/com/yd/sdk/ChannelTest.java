/*
 * Shared test bodies for the two ad channels; JUnit runs each one once per subclass, which names
 * the stub-backend game whose weights roll its channel, its splash activity and its placement
 * keys. The choreographer is paused and the main looper is driven by idleFor, so the asserted
 * delays (about 3 s for the splash, 2 s for the banner and the interstitial, 60 s for the timed
 * video) are looper time. game() loads the config before the activity exists, and most tests call
 * initAdChannel and run the due tasks once before showing anything, so the channel's loads have
 * finished. calls keeps the listener callbacks in order, for comparison as one string.
 */
package com.yd.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yd.sdk.api.AdApi;
import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.NoticeSplashActivity;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.example.GameActivity;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.utils.IdentifierGetter;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The ad jobs, each run on both channels: a subclass names the game of the stub backend that rolls
 * its channel, its splash, and the placement whose loss makes the splash fail.
 */
public abstract class ChannelTest extends BackendTestBase {
    /**
     * A new list for each test, since JUnit makes a new instance per test; the listeners below
     * append to it.
     */
    final List<String> calls = new ArrayList<>();

    abstract String gameId();

    abstract Class<? extends Activity> splashClass();

    /**
     * The channel's object in placements.json.
     */
    abstract String placements();

    /**
     * The key of that object without which the splash fails.
     */
    abstract String splashFailure();

    /**
     * Starts the notice, waits for its own config, then swaps in game N's, and steps the clock to
     * the given time after the start.
     */
    static NoticeSplashActivity notice(String gameId, long millis) {
        ShadowChoreographer.setPaused(true);
        // Taken before the notice is built, so the stepping below ends millis after the notice's
        // start however long the waits took.
        long start = SystemClock.uptimeMillis();
        NoticeSplashActivity notice = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
        // The notice loads game 1001 by itself; waiting for that answer first keeps it from
        // arriving after game N's.
        awaitLog("gameId=1001");
        loadConfig(gameId);
        // If the waits already passed millis, the difference is negative and idleFor steps
        // nothing.
        idleFor(start + millis - SystemClock.uptimeMillis());
        return notice;
    }

    Activity game() {
        loadConfig(gameId());
        // A plain Activity stands in for the game.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noticeShowsTheAgeThenOpensTheSplash() {
        NoticeSplashActivity notice = notice(gameId(), 2500);
        // The age badge is checked by the drawable resource it was created from.
        View year = notice.findViewById(IdentifierGetter.getIDIndentifier(notice, "id_year_view"));
        assertEquals(IdentifierGetter.getDrawableIdentifier(notice, "year_12"),
                shadowOf(year.getBackground()).getCreatedFromResId());
        assertNull(started(notice));
        // The 2.5 s run from the notice's first frame.
        idleFor(500);
        assertEquals(splashClass().getName(), started(notice));
    }

    @Test
    public void splashEndsInTheGameAndSoDoesAFailure() {
        // Built directly, without the notice: nothing starts by 2.9 s, and the game starts by 3.1
        // s.
        Activity splash = Robolectric.buildActivity(splashClass()).setup().get();
        idleFor(2900);
        assertNull(started(splash));
        idleFor(200);
        assertEquals(GameActivity.class.getName(), started(splash));

        // The test relies on this being the map that the splash reads, since removing the key here
        // is what makes the splash fail; the finally puts it back for later tests.
        Map<String, String> placements = PlacementIdUtil.getPlacements(splash, placements());
        String id = placements.remove(splashFailure());
        try {
            splash = Robolectric.buildActivity(splashClass()).setup().get();
            // One run of due tasks is enough: a failed splash opens the game with no 3 s wait.
            idleFor(0);
            assertEquals(GameActivity.class.getName(), started(splash));
        } finally {
            placements.put(splashFailure(), id);
        }
    }

    @Test
    public void initShowsABannerTwoSecondsLaterAndHideEmptiesIt() {
        Activity game = game();
        AdApi.init(game);
        // AdApi.init also sets up the 4399 operate stub with the configured key, on both channels.
        assertEquals(1, count("Operate", "init gameKey=example-4399-game-key orientation=1"));
        ViewGroup content = game.findViewById(android.R.id.content);
        // No container at 1.9 s; at 2.1 s one container holding one banner view.
        idleFor(1900);
        assertEquals(0, content.getChildCount());
        idleFor(200);
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        assertEquals(1, container.getChildCount());
        // The banner came through the rolled channel.
        String text = ((TextView) container.getChildAt(0)).getText().toString();
        // The banner's text ends with the channel's ad_banner placement id, which is how the test
        // tells which channel served it.
        assertTrue(text, text.endsWith(" " + PlacementIdUtil.getPlacements(game, placements()).get("ad_banner")));

        // hideBanner empties the container but leaves it attached; showBanner refills the same
        // container 2 s later and calls showBanner on the listener once.
        AdApi.hideBanner(game);
        assertEquals(0, container.getChildCount());
        AdApi.showBanner(game, new BannerLister() {
            @Override
            public void showBanner() {
                calls.add("show");
            }

            @Override
            public void closeBanner() {
                calls.add("close");
            }
        });
        idleFor(2000);
        assertEquals(1, container.getChildCount());
        assertEquals("[show]", calls.toString());
    }

    @Test
    public void interstitialShowsTwoSecondsLater() {
        Activity game = game();
        BmobMgr.getInstance().initAdChannel(game);
        idleFor(0);
        AdApi.showInstertAd(game);
        idleFor(1900);
        // The interstitial appears at 2 s exactly: none at 1.9 s, one at 2.0 s, and one
        // show_insert event is counted.
        assertEquals(0, countAll("shown", "inter-01"));
        idleFor(100);
        assertEquals(1, countAll("shown", "inter-01"));
        assertEquals(1, count("Umeng", "onEvent show_insert"));
    }

    RewardLister rewardLister() {
        return new RewardLister() {
            @Override
            public void onRewardShow() {
                calls.add("show");
            }

            @Override
            public void onRewardClick() {
                calls.add("click");
            }

            @Override
            public void onRewardComplete() {
                calls.add("complete");
            }

            @Override
            public void OnRewardClose() {
                calls.add("close");
            }

            @Override
            public void OnRewardFail() {
                calls.add("fail");
            }
        };
    }

    @Test
    public void rewardVideoTellsTheListenerAndCountsTheResult() {
        Activity game = game();
        BmobMgr.getInstance().initAdChannel(game);
        // Not loaded yet: nothing shows, the failure is counted and toasted.
        AdApi.showRewardAd(game, rewardLister());
        assertEquals(1, count("Umeng", "onEvent show_reward {result=0, type=1}"));
        assertEquals("激励视频广告播放失败!", ShadowToast.getTextOfLatestToast());
        // Lets the channel's pending load finish, so the second call finds an ad.
        idleFor(0);
        AdApi.showRewardAd(game, rewardLister());
        idleFor(0);
        // Only the second call's callbacks appear: the failed first show called neither
        // onRewardShow nor OnRewardFail.
        assertEquals("[show, complete, close]", calls.toString());
        assertEquals(1, count("Umeng", "onEvent show_reward {result=1, type=1}"));
    }

    FullScreenLister fullScreenLister() {
        return new FullScreenLister() {
            @Override
            public void OnFullScreenClose() {
                calls.add("close");
            }

            @Override
            public void OnFullScreenFail() {
                calls.add("fail");
            }
        };
    }

    @Test
    public void fullScreenVideoWaitsOutTheCoolTime() throws InterruptedException {
        Activity game = game();
        BmobMgr.getInstance().initAdChannel(game);
        idleFor(0);
        // Right after loading, the first show is refused as too soon; the cool time here is 1000
        // ms, as asserted in BmobMgrTest for the unshielded city.
        AdApi.showFullVideo(game, fullScreenLister());
        idleFor(0);
        assertEquals(1, count("ydgame", "播放视频的间隔过短"));
        // Real sleep rather than idleFor, as the cool time is expected to run on the wall clock,
        // not on looper time.
        Thread.sleep(1100);
        AdApi.showFullVideo(game, fullScreenLister());
        idleFor(0);
        // Only close reaches the listener; the refused first call added nothing.
        assertEquals("[close]", calls.toString());
    }

    @Test
    public void timedVideoPlaysEveryIntervalAndUncooledOnCall() {
        Activity game = game();
        BmobMgr.getInstance().initAdChannel(game);
        idleFor(0);
        // One play at once, then one every timingTime (60000 ms unshielded): counts are 1 at 59 s,
        // 2 at 60 s and 3 at 120 s.
        BmobMgr.getInstance().showFullScreenNoCollAd(fullScreenLister());
        idleFor(59000);
        assertEquals(1, count("Umeng", "onEvent show_full_reward {result=1, type=1}"));
        idleFor(1000);
        assertEquals(2, count("Umeng", "onEvent show_full_reward {result=1, type=1}"));
        idleFor(60000);
        assertEquals(3, count("Umeng", "onEvent show_full_reward {result=1, type=1}"));
    }
}
