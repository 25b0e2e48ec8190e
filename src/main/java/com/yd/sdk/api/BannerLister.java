/*
 * Callback the game passes in to hear of a banner appearing and going away.
 */
package com.yd.sdk.api;

/**
 * Told when a banner shows in the game and when it closes.
 */
public interface BannerLister {
    void showBanner();

    void closeBanner();
}
