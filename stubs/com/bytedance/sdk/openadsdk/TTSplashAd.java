// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A plain view that shows its code id; its time runs over 3 s after it shows.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;

    TTSplashAd(Context context, String codeId) {
        view = new TextView(context);
        view.setText("CSJ splash " + codeId);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * onAdSkip is never called here, while the real splash view has a skip button that calls it.
     */
    public void setSplashInteractionListener(final AdInteractionListener listener) {
        // A view runs what it is posted once it is attached, that is once it shows.
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, 0);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdTimeOver();
                    }
                }, 3000);
            }
        });
    }
}
