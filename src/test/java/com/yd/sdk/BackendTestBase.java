/*
 * Gives the Robolectric tests one local backend per test class, started before the first test and
 * stopped after the last, plus helpers for waiting on the SDK's asynchronous work. Answers can
 * arrive on other threads and are held on the main looper, so awaitLog polls ShadowLog in real
 * time while idleFor steps that looper in frames of at most 16 ms. loadConfig builds on both to
 * leave a test with game N's config and the city in place.
 */
package com.yd.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;
import com.yd.sdk.m4399ad.config.BmobMgr;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the tests against the stub backend, which the JVM's http proxy points the SDK's hosts at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Loads game N's config and the city, as applicationInit does, and waits for both answers.
     */
    protected static void loadConfig(String gameId) {
        // Cleared first so that lines from an earlier load can't satisfy the waits below; counts
        // taken afterwards start from this load.
        ShadowLog.clear();
        BmobMgr.getInstance().loadConfig(gameId);
        // Two separate waits: one for a ydgame line holding the game id, one for the city lookup's
        // line.
        awaitLog(gameId);
        awaitLog("爱奇艺");
    }

    /**
     * Waits in real time for an SDK log line holding text, stepping the clock a frame at a time, as a
     * paused choreographer holds posted answers until the next frame.
     */
    protected static void awaitLog(String text) {
        // At most 500 rounds of one 16 ms frame and 10 ms of real sleep, which is about 5 s of
        // real time and 8 s of looper time, before the assertion below fails; the sleep gives a
        // network thread time to answer.
        for (int i = 0; i < 500 && count("ydgame", text) == 0; i++) {
            idleFor(16);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no log " + text, count("ydgame", text) > 0);
    }

    /**
     * Log lines of any tag that hold both texts.
     */
    protected static int countAll(String text, String other) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A line counts once even if it holds either text several times.
            count += item.msg.contains(text) && item.msg.contains(other) ? 1 : 0;
        }
        return count;
    }

    protected static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    /**
     * Steps the clock frame by frame: a paused choreographer draws one frame per step.
     */
    protected static void idleFor(long millis) {
        // Steps of min(remaining, 16): 40 ms runs 16, 16 and 8, then a final 0 step that runs only
        // tasks already due and ends the loop, so idleFor(0) is a single run of due tasks and a
        // negative value steps nothing.
        for (long step; millis >= 0; millis -= step) {
            step = Math.min(millis, 16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            if (step == 0) {
                break;
            }
        }
    }

    /**
     * The class that the activity started last, or null.
     */
    protected static String started(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the next
        // start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
