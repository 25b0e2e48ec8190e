/*
 * Callback the game passes in to hear how a full-screen video ends.
 */
package com.yd.sdk.api;

/**
 * Told when a full-screen video closes or fails.
 */
public interface FullScreenLister {
    void OnFullScreenClose();

    void OnFullScreenFail();
}
