// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Puts a plain view in the container, is exposed, and is dismissed 3 s later.
 */
public class AdUnionSplash {
    public void loadSplashAd(final Activity activity, final ViewGroup container, final String posId,
                             final OnAuSplashAdListener listener) {
        AdUnionSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onSplashLoadFailed("no code id");
                    return;
                }
                TextView view = new TextView(activity);
                view.setText("4399 splash " + posId);
                container.addView(view);
                listener.onSplashExposure();
                AdUnionSDK.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashDismissed();
                    }
                }, 3000);
            }
        });
    }
}
