/*
 * Wraps the 4399 ad union SDK for one Android activity. init stores the activity, starts the
 * full-screen cooldown clock and initializes the SDK with placement ids read under "m4399". Only a
 * successful SDK init creates the interstitial, reward, full-screen and banner ad objects. The
 * public show methods check those objects, keep the caller's listener, and forward SDK callbacks
 * to it and to UmMgr statistics. A closed banner is reloaded six seconds later through a
 * main-thread handler, and showFullScreenAd and showRewardAd rebuild their ad object when it is
 * missing or not ready.
 */
package com.yd.sdk.m4399ad.m4399;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;
import com.yd.sdk.m4399ad.utils.TToast;

import java.util.Date;
import java.util.Map;

public class M4399Channel {

    /**
     * Each listener is set only by a show call that actually shows its ad, so every callback
     * checks it for null before using it.
     */
    private BannerLister mBannerLister;
    private FullScreenLister mFullScreenLister;
    private RewardLister mRewardLister;
    /**
     * Holds the activity given to init. It is the context for every SDK object, the banner
     * container and the toasts, so init must run before any other method.
     */
    protected Activity mContent;

    public Activity getContext() {
        return mContent;
    }

    public void init(Activity activity) {
        mContent = activity;
        // Starting the clock here means a full-screen ad requested sooner than the cooldown after
        // init is refused.
        lastShowTime = new Date().getTime();
        initSDK();
    }

    /**
     * These stay null until the SDK reports success; the show and hide methods test for null to
     * detect that state.
     */
    private AdUnionBanner mAdUnionBanner = null;
    private AdUnionRewardVideo mAdUnionRewardVideo = null;
    private AdUnionInterstitial mAdUnionInterstitial = null;
    private AdUnionFullScreenVideo mAdUnionFullScreenVideo = null;
    public void initSDK(){
        // A key missing from the map yields null, and that null id is passed straight on to the
        // matching ad constructor.
        Map<String, String> maps = PlacementIdUtil.getPlacements(mContent, "m4399");
        String appId = maps.get("app_id");
        final String bannerCodeId = maps.get("ad_banner");
        final String rewardCodeId = maps.get("ad_reward");
        final String insertCodeId = maps.get("ad_inter");
        final String fullCodeId = maps.get("ad_full_video");

        // The ad objects are built only in onSucceed. After onFailed the banner and interstitial
        // stay null, while the reward and full-screen objects can still be built later by their
        // show methods.
        AdUnionSDK.init(mContent, appId, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.i("ydgame","SDK initialize succeed");
                initInterstitial(insertCodeId);
                initReward(rewardCodeId);
                initFullScreen(fullCodeId);
                initBannerView(bannerCodeId);
            }

            @Override
            public void onFailed(String s) {
                Log.i("ydgame","SDK initialize onFailed,error msg = "+s);
            }
        });
    }

    private void initBannerView(String codeId){
        mAdUnionBanner = new AdUnionBanner(mContent, codeId,
                new OnAuBannerAdListener() {
                    @Override
                    public void onBannerLoaded(View bannerView) {
                        // A view that already has a parent would make addView throw, so a banner
                        // view reused from an earlier load is detached first.
                        if(bannerView.getParent()!=null){
                            ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                        }
                        // The container is created lazily here, on the first banner that loads,
                        // before the view is added to it.
                        loadBanner();
                        mExpressContainer.addView(bannerView);
                        UmMgr.getInstance().sendShowBanner();
                        if (mBannerLister!=null){
                            mBannerLister.showBanner();
                        }
                    }

                    @Override
                    public void onBannerFailed(String failedInfo) {
                        Log.i("ydgame","banner load failed,"+failedInfo);
                    }

                    @Override
                    public void onBannerClicked() {
                        Log.i("ydgame","banner click");
                    }

                    @Override
                    public void onBannerClosed() {
                        if (mBannerLister!=null){
                            mBannerLister.closeBanner();
                        }
                        // The container is null if no banner ever loaded. removeMessages keeps at
                        // most one pending reload, so repeated closes reset the six-second delay
                        // rather than stacking reloads.
                        if (mExpressContainer != null) {
                            mExpressContainer.removeAllViews();
                            handler.removeMessages(1);
                            handler.sendEmptyMessageDelayed(1, 6000);
                        }
                        Log.i("ydgame","banner closed");
                    }
                });
    }

    /**
     * Runs on the main looper, so the delayed reload calls showBanner on the UI thread. Message 1
     * reuses whatever listener the last showBanner call stored.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                showBanner(mBannerLister);
            }
            // Every message is reported as handled, including ones with other what values.
            return true;
        }
    });

    private FrameLayout mExpressContainer;
    private WindowManager.LayoutParams params;
    /**
     * The container wraps its content, sits at bottom-center with a white background and is laid
     * over the activity's content view. Once it exists, later calls do nothing.
     */
    private void loadBanner() {
        if (mExpressContainer == null) {
            mExpressContainer = new FrameLayout(mContent);
            FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            frameLayoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mExpressContainer.setBackgroundColor(Color.WHITE);
            mExpressContainer.setLayoutParams(frameLayoutParam);
            mContent.addContentView(mExpressContainer, frameLayoutParam);
        }
    }

    private void initFullScreen(String codeId) {
        Log.i("ydgame","initFullScreen ad");
        mAdUnionFullScreenVideo = new AdUnionFullScreenVideo(mContent, codeId, 1,
                new OnAuFullScreenVideoAdListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        Log.i("ydgame", "FullScreen onVideoAdLoaded loaded");
                    }

                    @Override
                    public void onVideoAdShow() {
                        Log.i("ydgame","FullScreen onVideoAdShow");
                    }

                    @Override
                    public void onVideoAdFailed(String errMsg) {
                        Log.i("ydgame","FullScreen onVideoAdFailed:"+errMsg);
                        // A failure notifies the listener and records statistic "1","0"; a normal
                        // close records "1","1".
                        if (mFullScreenLister!=null){
                            mFullScreenLister.OnFullScreenFail();
                        }
                        UmMgr.getInstance().sendShowFullReward("1","0");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("ydgame","FullScreen VideoAd clicked");
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.i("ydgame","FullScreen VideoAd closed");
                        if (mFullScreenLister!=null){
                            mFullScreenLister.OnFullScreenClose();
                        }

                        UmMgr.getInstance().sendShowFullReward("1","1");
                    }

                    @Override
                    public void onVideoAdComplete(boolean skip ) {
                        if (skip){
                            Log.i("ydgame","FullScreen VideoAd skiped");
                        } else {
                            Log.i("ydgame","FullScreen VideoAd complete");
                        }
                    }
                });
    }

    private void initReward(String codeId) {
        Log.i("ydgame","initReward ad");
        mAdUnionRewardVideo = new AdUnionRewardVideo(mContent, codeId,
                new OnAuRewardVideoAdListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        Log.e("ydgame", "Reward VideoAd loaded");
                    }

                    @Override
                    public void onVideoAdShow() {
                        Log.i("ydgame","Reward onVideoAdShow");
                        // Show, fail, click, close and complete are each forwarded to the last
                        // stored reward listener.
                        if (mRewardLister!=null){
                            mRewardLister.onRewardShow();
                        }
                    }

                    @Override
                    public void onVideoAdFailed(String errMsg) {
                        Log.i("ydgame","Reward onVideoAdFailed:"+errMsg);
                        if (mRewardLister!=null){
                            mRewardLister.OnRewardFail();
                        }

                        UmMgr.getInstance().sendShowReward("1","0");
                        // Besides the listener and the statistic, a failed reward video also shows
                        // a toast to the player.
                        TToast.show(mContent ,"激励视频广告播放失败!");
                    }

                    @Override
                    public void onVideoAdClicked() {
                        Log.i("ydgame","Reward VideoAd clicked");
                        if (mRewardLister!=null){
                            mRewardLister.onRewardClick();
                        }
                    }

                    @Override
                    public void onVideoAdClosed() {
                        Log.i("ydgame","Reward VideoAd closed");
                        if (mRewardLister!=null){
                            mRewardLister.OnRewardClose();
                        }
                    }

                    @Override
                    public void onVideoAdComplete() {
                        Log.i("ydgame","Reward VideoAd complete");
                        if (mRewardLister!=null){
                            mRewardLister.onRewardComplete();
                        }
                        // Completion records "1","1", pairing with "1","0" on failure; closing
                        // records nothing.
                        UmMgr.getInstance().sendShowReward("1","1");
                    }
                });
    }





    private void initInterstitial(String codeId) {
        Log.i("ydgame","initInterstitial ad");
        // Interstitial callbacks only log; no listener is notified.
        mAdUnionInterstitial = new AdUnionInterstitial(mContent,codeId,
                new OnAuInterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded() {
                        Log.e("ydgame", "Intertitial loaded and show");
                    }

                    @Override
                    public void onInterstitialLoadFailed(String errMsg) {
                        Log.e("ydgame", "InterstitialLoadFailed:" + errMsg);
                    }

                    @Override
                    public void onInterstitialClicked() {
                        Log.e("ydgame", "Interstitial clicked");
                    }

                    @Override
                    public void onInterstitialClosed() {
                        Log.e("ydgame", "Interstitial closed");
                    }
                });
    }

    /**
     * Loading is asynchronous: the banner appears later in onBannerLoaded. The listener is
     * replaced only when the banner object exists, otherwise the previous one is kept.
     */
    public void showBanner(BannerLister bannerLister){
        if (mAdUnionBanner !=null ){
            mBannerLister = bannerLister;
            mAdUnionBanner.loadAd();
            Log.i("ydgame","showBannerAD loadAd");
        } else {
            Log.i("ydgame", "showBannerAD failed:not inited");
        }
    }

    /**
     * Clears the banner views but leaves any pending reload message, so a reload scheduled by an
     * earlier close still runs.
     */
    public void hideBanner(){
        if (mExpressContainer!=null){
            mExpressContainer.removeAllViews();
            Log.i("ydgame", "hideBanner");
        }else {
            Log.i("ydgame", "hideBanner failed:not inited");
        }
    }

    public void showNativeInsert(){
        if ( mAdUnionInterstitial != null){
            mAdUnionInterstitial.show();
            Log.i("ydgame","showInterstitialAD show");
        } else {
            Log.i("ydgame","showInterstitialAD failed:not inited");
        }

    }
    /**
     * Time of the last full-screen attempt, in milliseconds since the epoch.
     */
    private long lastShowTime = 0;
    public void setShowFulVideo(){
        lastShowTime = new Date().getTime();
    }

    /**
     * Example: cooldown 30000, last show at 100000. At 125000 the gap is 25000, which is not
     * greater than 30000, so it returns false. At 130001 it returns true. A gap exactly equal to
     * the cooldown still counts as too soon.
     */
    public boolean isCanPlayFullVideo(){
        long nowTime = new Date().getTime();
        long cutTime = nowTime - lastShowTime;
        long coolTime = BmobMgr.getInstance().getCoolTime();
        return cutTime > coolTime;
    }

    //带冷却时间的播放全屏广告
    public void showFullScreenAd(FullScreenLister fullScreenLister){
        Log.i("ydgame","show4399FullAd");
        // A refused request returns before setShowFulVideo, so it does not extend the cooldown.
        if(!isCanPlayFullVideo()){
            Log.i("ydgame","播放视频的间隔过短");
            BmobMgr.getInstance().showDebugTips("全屏视频冷却中，稍后在播！！！");
            return ;
        }
        // The timestamp is updated before the readiness check, so an attempt that finds no ready
        // ad also starts a fresh cooldown.
        setShowFulVideo();

        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            // The listener is replaced only when an ad is really shown.
            mFullScreenLister = fullScreenLister;
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame","showFullScreendAD show");

        } else {
            Log.i("ydgame","showFullScreendAD failed:not inited");
            // On this path the caller's listener is never called. A failure statistic is recorded,
            // and a new full-screen object is built from the placement map, replacing the old one.
            UmMgr.getInstance().sendShowFullReward("1","0");
            Map<String, String> maps = PlacementIdUtil.getPlacements(mContent, "m4399");
            final String fullCodeId = maps.get("ad_full_video");    //全屏视频广告
            initFullScreen(fullCodeId);
        }
    }

    /**
     * Ignores the cooldown and does not update lastShowTime or the listener. Its callbacks go to
     * whichever full-screen listener was stored last.
     */
    public void showTimingAd(){
        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame","showFullScreendAD show");
        } else {
            Log.i("ydgame","showFullScreendAD failed:not inited");
        }
    }

    public void showRewardAd(RewardLister rewardLister){
        // Reward videos have no cooldown. When no ready ad exists, the reward object is rebuilt, a
        // failure statistic and a toast follow, and the caller's listener is neither stored nor
        // called.
        if (mAdUnionRewardVideo != null && mAdUnionRewardVideo.isReady()) {
            mRewardLister = rewardLister;
            mAdUnionRewardVideo.show();
            Log.i("ydgame","showRewardAD show");
        } else {
            Log.i("ydgame","showRewardAD failed:not inited");
            Map<String, String> maps = PlacementIdUtil.getPlacements(mContent, "m4399");
            final String rewardCodeId = maps.get("ad_reward");
            initReward(rewardCodeId);
            UmMgr.getInstance().sendShowReward("1","0");
            TToast.show(mContent ,"激励视频广告播放失败!");

        }
    }

    /**
     * Behaves like showTimingAd apart from the extra log line: it neither checks nor sets the
     * cooldown and does not change the listener.
     */
    public void showFullRewardNoCollAd(){
        Log.i("ydgame","show4399FullAd");
        if (mAdUnionFullScreenVideo != null && mAdUnionFullScreenVideo.isReady()) {
            mAdUnionFullScreenVideo.show();
            Log.i("ydgame","showFullScreendAD show");

        } else {
            Log.i("ydgame","showFullScreendAD failed:not inited");
        }

    }

}
