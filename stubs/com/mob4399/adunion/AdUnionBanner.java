// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/**
 * Each load hands back the same plain view, which shows the code id.
 */
public class AdUnionBanner {
    private final String codeId;
    private final OnAuBannerAdListener listener;
    private final TextView view;

    public AdUnionBanner(Activity activity, String codeId, OnAuBannerAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
        view = new TextView(activity);
        view.setText("4399 banner " + codeId);
    }

    public void loadAd() {
        AdUnionSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onBannerFailed("no code id");
                } else {
                    listener.onBannerLoaded(view);
                }
            }
        });
    }
}
