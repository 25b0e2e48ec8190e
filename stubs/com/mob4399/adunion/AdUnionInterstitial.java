// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final String codeId;
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String codeId, OnAuInterstitialAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void show() {
        AdUnionSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    listener.onInterstitialLoadFailed("no code id");
                    return;
                }
                Log.i("AdUnion", "interstitial shown: " + codeId);
                listener.onInterstitialLoaded();
                listener.onInterstitialClosed();
            }
        });
    }
}
