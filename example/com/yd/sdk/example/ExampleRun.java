/*
 * Drives the whole SDK flow in a Robolectric test: notice activity, splash ad, then the game with
 * its banner and reward video. Each activity is built from the intent the previous one started.
 * step finds that intent while it advances the paused main looper in 16 ms frames, with real time
 * passing alongside. The backend is stopped in the finally block even when a step throws.
 */
package com.yd.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import backend.BackendServer;
import com.yd.sdk.api.NoticeSplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

/**
 * The example run: Robolectric plays the phone. The game is launched from the notice, goes through
 * the splash ad into the game, gets its banner and watches a reward video. The SDK's log lines go
 * to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // With the choreographer paused, frames and posted work move only when step idles the main
        // looper.
        ShadowChoreographer.setPaused(true);
        BackendServer.start();
        try {
            System.out.println("== launcher: NoticeSplashActivity");
            // setup drives create, start and resume, so the notice activity is already running
            // when step begins.
            Activity notice = Robolectric.buildActivity(NoticeSplashActivity.class).setup().get();
            // step returns null when nothing starts in time, and the next line would then throw on
            // getComponent.
            Intent splashIntent = step(notice, 5000);
            System.out.println("== splash: " + splashIntent.getComponent().getClassName());
            // The splash class is whichever one the notice chose, looked up by name, and it
            // receives that intent.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(splashIntent.getComponent().getClassName()).asSubclass(Activity.class),
                    splashIntent).setup().get();
            Intent gameIntent = step(splash, 10000);
            System.out.println("== game: " + gameIntent.getComponent().getClassName());
            // The controller is kept, not just the activity, so the game can be paused at the end.
            ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup();
            step(game.get(), 3000);
            ViewGroup content = game.get().findViewById(android.R.id.content);
            // Child 0 is the game's button; a second child is the container the channel adds over
            // the content once a banner renders.
            System.out.println("== banner on screen: " + (content.getChildCount() > 1));
            System.out.println("== the player taps the reward button");
            // The click calls AdApi.showRewardAd with the game's RewardLister, and the next step
            // gives the video a second to report.
            content.getChildAt(0).performClick();
            step(game.get(), 1000);
            // pause runs onPause, which the game forwards to AdApi.onPause.
            game.pause();
        } finally {
            BackendServer.stop();
        }
    }

    /**
     * Steps the clock frame by frame, in real time, until the activity starts another or the time
     * runs out; answers the started intent.
     */
    private static Intent step(Activity activity, long millis) throws InterruptedException {
        // Frames are 16 ms, about 60 a second; for millis 5000 the loop runs t = 0, 16, ..., 4992,
        // which is 313 frames.
        for (long t = 0; t < millis; t += 16) {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Sleeping as long as the virtual frame keeps threads outside the looper, such as
            // network calls, at the same pace as the clock.
            Thread.sleep(16);
        }
        return null;
    }
}
