/*
 * Plays CSJ ads in one Activity for the game: reward and full-screen videos, banners and
 * interstitials. init keeps the activity, sets up the SDK and loads one reward and one full-screen
 * video ahead of time. Each show hands over the preloaded ad and clears its field, and that ad's
 * close callback loads the next one. Banners and interstitials are loaded on demand through
 * loadExpressAd and reach the screen only after they render. Results go to the game's listeners
 * and, as counts, to UmMgr.
 */
package com.yd.sdk.m4399ad.tt;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;
import com.yd.sdk.m4399ad.utils.TToast;

import java.util.Date;
import java.util.List;

/**
 * Wraps the CSJ SDK for one Activity, the twin of M4399Channel. CSJ videos play once, so the next
 * one is loaded after each close.
 */
public class TTChannel {

    /**
     * Each listener stays as the last call set it and is null-checked in every callback, because a
     * load can report before any show has set one.
     */
    private BannerLister mBannerLister;
    private FullScreenLister mFullScreenLister;
    private RewardLister mRewardLister;
    /**
     * The activity passed to init; it is used for placements, showing ads, toasts and the banner
     * container.
     */
    protected Activity mContent;
    private TTAdNative mTTAdNative;
    /**
     * Non-null only while a loaded reward video waits to be shown; showRewardAd clears it.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Likewise for the full-screen video, which showFullVideo clears.
     */
    private TTFullScreenVideoAd mttFullVideoAd;

    public void init(Activity activity) {
        mContent = activity;
        // Starting the clock at init means no cool-time full-screen ad plays until a full cool
        // time has passed since init.
        lastShowTime = new Date().getTime();
        TTAdManagerHolder.init(activity);
        // Must follow TTAdManagerHolder.init, since get relies on it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        loadRewardAd();
        loadFullScreenAd();
    }

    private AdSlot getAdSlot(String key) {
        // A key missing from the "tt" section gives a null code id.
        return new AdSlot.Builder().setCodeId(PlacementIdUtil.getPlacements(mContent, "tt").get(key)).build();
    }

    private void loadRewardAd() {
        Log.i("ydgame", "initReward ad");
        // On success the ad is only stored; it plays when showRewardAd asks for it.
        mTTAdNative.loadRewardVideoAd(getAdSlot("ad_reward"), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ydgame", "Reward onError:" + message);
                // mRewardLister still holds the lister of the last shown video, so a failed reload
                // after a close reaches that lister. Before any show it is null, and only the
                // count and the toast record the failure.
                if (mRewardLister != null) {
                    mRewardLister.OnRewardFail();
                }
                // Counts as show_reward with type "1" and result "0".
                UmMgr.getInstance().sendShowReward("1", "0");
                TToast.show(mContent, "激励视频广告播放失败!");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("ydgame", "Reward VideoAd loaded");
                // Replaces any stored video; only the newest one can be shown.
                mttRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("ydgame", "Reward onVideoAdShow");
                        if (mRewardLister != null) {
                            mRewardLister.onRewardShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("ydgame", "Reward VideoAd clicked");
                        if (mRewardLister != null) {
                            mRewardLister.onRewardClick();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("ydgame", "Reward VideoAd complete");
                        if (mRewardLister != null) {
                            mRewardLister.onRewardComplete();
                        }
                        // Completion, not close, is what counts as a shown reward video.
                        UmMgr.getInstance().sendShowReward("1", "1");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("ydgame", "Reward VideoAd closed");
                        if (mRewardLister != null) {
                            mRewardLister.OnRewardClose();
                        }
                        // A reward video plays once, so closing it starts the next load. A load
                        // error ends this chain until showRewardAd finds no video and loads again.
                        loadRewardAd();
                    }
                });
            }
        });
    }

    private void loadFullScreenAd() {
        Log.i("ydgame", "initFullScreen ad");
        // Load errors reach the full-screen listener set by the last successful show, if there is
        // one.
        mTTAdNative.loadFullScreenVideoAd(getAdSlot("ad_full_video"), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ydgame", "FullScreen onVideoAdFailed:" + message);
                if (mFullScreenLister != null) {
                    mFullScreenLister.OnFullScreenFail();
                }
                UmMgr.getInstance().sendShowFullReward("1", "0");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i("ydgame", "FullScreen onVideoAdLoaded loaded");
                mttFullVideoAd = ad;
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("ydgame", "FullScreen onVideoAdShow");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("ydgame", "FullScreen VideoAd complete");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("ydgame", "FullScreen VideoAd closed");
                        if (mFullScreenLister != null) {
                            mFullScreenLister.OnFullScreenClose();
                        }
                        // A full-screen video counts as shown only when it closes.
                        UmMgr.getInstance().sendShowFullReward("1", "1");
                        loadFullScreenAd();
                    }
                });
            }
        });
    }

    /**
     * Built for the first rendered banner and kept for the activity's life; hideBanner empties it
     * but leaves it in place.
     */
    private FrameLayout mExpressContainer;

    /**
     * The same white bottom-centre container over the game as M4399Channel's.
     */
    private void loadBanner() {
        // Only the first call builds and adds the container, so later banners reuse one view
        // instead of stacking.
        if (mExpressContainer == null) {
            mExpressContainer = new FrameLayout(mContent);
            FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mExpressContainer.setBackgroundColor(Color.WHITE);
            mExpressContainer.setLayoutParams(frameLayoutParam);
            // addContentView puts it above the existing content, as a sibling of the game's view.
            mContent.addContentView(mExpressContainer, frameLayoutParam);
        }
    }

    /**
     * Loads an express ad and renders it; a rendered ad is handed to shower.
     */
    private void loadExpressAd(final String key, final boolean banner, final ExpressShower shower) {
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("ydgame", key + " load failed," + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is dropped without telling anyone.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Only the first ad of the list is used.
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i("ydgame", key + " show");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        shower.show(ad, view);
                    }
                });
                // render leads to onRenderSuccess, and only there is the view handed on; an ad
                // that never renders shows nothing.
                ad.render();
            }
        };
        // One listener serves both kinds; the flag only picks which load call runs.
        if (banner) {
            mTTAdNative.loadBannerExpressAd(getAdSlot(key), listener);
        } else {
            mTTAdNative.loadInteractionExpressAd(getAdSlot(key), listener);
        }
    }

    private interface ExpressShower {
        void show(TTNativeExpressAd ad, View view);
    }

    public void showBannder(BannerLister bannerLister) {
        mBannerLister = bannerLister;
        // Each call loads a new banner, and the rendered one replaces whatever the container held.
        loadExpressAd("ad_banner", true, new ExpressShower() {
            @Override
            public void show(TTNativeExpressAd ad, View bannerView) {
                loadBanner();
                // Clearing first keeps a single banner in the container.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(bannerView);
                UmMgr.getInstance().sendShowBanner();
                if (mBannerLister != null) {
                    mBannerLister.showBanner();
                }
            }
        });
        Log.i("ydgame", "showBannerAD loadAd");
    }

    public void hideBanner() {
        if (mExpressContainer != null) {
            mExpressContainer.removeAllViews();
            Log.i("ydgame", "hideBanner");
        } else {
            Log.i("ydgame", "hideBanner failed:not inited");
        }
    }

    public void showInsertAd() {
        // Interstitials are not preloaded: each call loads one and shows it over mContent as soon
        // as it renders.
        loadExpressAd("ad_inter", false, new ExpressShower() {
            @Override
            public void show(TTNativeExpressAd ad, View view) {
                ad.showInteractionExpressAd(mContent);
            }
        });
        Log.i("ydgame", "showInterstitialAD show");
    }

    /**
     * Date milliseconds of the last cool-time full-screen attempt; 0 until init runs.
     */
    private long lastShowTime = 0;

    /**
     * The cool time of M4399Channel.isCanPlayFullVideo, in Date milliseconds.
     */
    public boolean isCanPlayFullVideo() {
        // Example: with a cool time of 30000 and a last show 20000 ms ago, 20000 > 30000 is false
        // and the ad is refused; at 30001 ms it is allowed.
        return new Date().getTime() - lastShowTime > BmobMgr.getInstance().getCoolTime();
    }

    //带冷却时间的播放全屏广告
    public void showFullScreenAd(FullScreenLister fullScreenLister) {
        Log.i("ydgame", "showTTFullAd");
        if (!isCanPlayFullVideo()) {
            Log.i("ydgame", "播放视频的间隔过短");
            BmobMgr.getInstance().showDebugTips("全屏视频冷却中，稍后在播！！！");
            return;
        }
        // The time is stamped before the show is tried, so a failed attempt also starts a new cool
        // time.
        lastShowTime = new Date().getTime();
        // With no video loaded, a failure is counted and a new video requested, so a later call
        // may find one ready.
        if (!showFullVideo(fullScreenLister)) {
            UmMgr.getInstance().sendShowFullReward("1", "0");
            loadFullScreenAd();
        }
    }

    public void showFullScreenNoClloAd(FullScreenLister fullScreenLister) {
        // Skips the cool time and leaves lastShowTime unchanged; with no video loaded, nothing is
        // counted or reloaded.
        showFullVideo(fullScreenLister);
    }

    public void showTimingAd() {
        // Reuses the listener from the last shown full-screen video, which may be null.
        showFullVideo(mFullScreenLister);
    }

    private boolean showFullVideo(FullScreenLister fullScreenLister) {
        if (mttFullVideoAd == null) {
            Log.i("ydgame", "showFullScreendAD failed:not inited");
            return false;
        }
        // The listener is taken only when a video is really shown; a failed call leaves the old
        // one.
        mFullScreenLister = fullScreenLister;
        mttFullVideoAd.showFullScreenVideoAd(mContent);
        // Cleared so the same video is never shown twice; the next one comes from the load in
        // onAdClose.
        mttFullVideoAd = null;
        Log.i("ydgame", "showFullScreendAD show");
        return true;
    }

    public void showRewardAd(RewardLister rewardLister) {
        if (mttRewardVideoAd != null) {
            // Set before showing, so every callback of this video reaches this lister.
            mRewardLister = rewardLister;
            mttRewardVideoAd.showRewardVideoAd(mContent);
            mttRewardVideoAd = null;
            Log.i("ydgame", "showRewardAD show");
        } else {
            // With no loaded video, rewardLister is neither kept nor called; the count and the
            // toast record the failure, and a load starts for the next call.
            Log.i("ydgame", "showRewardAD failed:not inited");
            loadRewardAd();
            UmMgr.getInstance().sendShowReward("1", "0");
            TToast.show(mContent, "激励视频广告播放失败!");
        }
    }
}
