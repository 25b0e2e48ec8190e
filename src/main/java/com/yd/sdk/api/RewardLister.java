/*
 * Callback the game passes in to follow one reward video from show to close or failure.
 */
package com.yd.sdk.api;

/**
 * Told what happens to a reward video; the game grants the reward on complete.
 */
public interface RewardLister {
    void onRewardShow();

    void onRewardClick();

    void onRewardComplete();

    void OnRewardClose();

    void OnRewardFail();
}
