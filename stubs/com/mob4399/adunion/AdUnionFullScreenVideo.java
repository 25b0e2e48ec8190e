// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo extends AdUnionVideo {
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String codeId, int orientation, OnAuFullScreenVideoAdListener listener) {
        super(codeId);
        this.listener = listener;
    }

    @Override
    void loaded() {
        listener.onVideoAdLoaded();
    }

    @Override
    void failed(String msg) {
        listener.onVideoAdFailed(msg);
    }

    @Override
    void played() {
        listener.onVideoAdShow();
        listener.onVideoAdComplete(false);
        listener.onVideoAdClosed();
    }
}
