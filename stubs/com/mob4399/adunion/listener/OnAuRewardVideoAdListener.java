// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String errMsg);

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
