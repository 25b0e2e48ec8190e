// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Show plays the video through its callbacks: show, complete, close.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // All three callbacks fire at once in one posted task, with no playing time between them,
        // unlike the CSJ SDK.
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                Log.i("CSJ", "full-screen video played");
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }
}
