// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Show plays the video through its callbacks: show, complete, close.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Nothing plays here; the real SDK opens a full-screen player and calls these as
                // it runs.
                Log.i("CSJ", "reward video played");
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
