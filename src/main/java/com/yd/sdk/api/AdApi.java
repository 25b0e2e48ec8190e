/*
 * Wraps the 4399 operate SDK, Umeng analytics and the BmobMgr ad layer behind static calls for the
 * game. applicationInit sets up analytics and starts loading the remote ad config. init then sets
 * up the ad channel and 4399 login, which also queues the first banner. The show methods hop to
 * the UI thread and pass listeners to BmobMgr. Banner shows share one main-thread handler, so
 * hideBanner can drop a banner that is still waiting.
 */
package com.yd.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yd.sdk.m4399ad.config.BmobMgr;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.LogUtils;
import com.yd.sdk.m4399ad.utils.PlacementIdUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApi {
    /**
     * Passed to OperateCenterConfig.Builder.setOrientation in initLoginSDK.
     */
    public static final int GAME_ORIENTATION = 1;

    /**
     * Null until initLoginSDK runs, then holds the OperateCenter singleton that was configured and
     * initialised there.
     */
    public static OperateCenter mOpeCenter;

    /**
     * Shared by every showBanner call so that hideBanner can remove all of its pending posts at
     * once.
     */
    private static final Handler bannerHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化 umeng
     *
     * @param application
     */
    public static void applicationInit(Context application) {
        //Application初始化友盟统计
        UMConfigure.init(application, PlacementIdUtil.getPlacements(application, "umeng").get("app_key"),
                PlacementIdUtil.getOtherPlacements(application).get("channel"), UMConfigure.DEVICE_TYPE_PHONE,
                null);
        // Umeng page collection is set to automatic here, while onResume and onPause still report
        // each activity.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
        // The game_id from the other placements selects which remote ad config BmobMgr loads; the
        // splash screen reads the result later through getOpenSplash.
        BmobMgr.getInstance().loadConfig(PlacementIdUtil.getOtherPlacements(application).get("game_id"));
        UmMgr.getInstance().initUm(application);
    }


    /**
     * 初始化渠道
     *
     * @param activity
     */
    public static void init(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The channel setup is queued on the UI thread, while initLoginSDK below runs
                // right away on the caller's thread, so it may start before this setup has run.
                BmobMgr.getInstance().initAdChannel(activity);
            }
        });
        initLoginSDK(activity);
    }


    /**
     * 初始化4399sdk
     *
     * @param activity
     */
    public static void initLoginSDK(final Activity activity) {
        mOpeCenter = OperateCenter.getInstance();
        String appKey4399 = PlacementIdUtil.getPlacements(activity, "m4399").get("app_key");
        OperateCenterConfig config = new OperateCenterConfig.Builder(activity)
                .setDebugEnabled(false) //默认参数
                .setGameKey(appKey4399)
                .setOrientation(GAME_ORIENTATION)
                .build();
        mOpeCenter.setConfig(config);
        // 初始化
        mOpeCenter.init(activity);
        // Starting the 4399 SDK also queues a banner with a listener that ignores both callbacks,
        // so the first banner appears about 2000 ms after login init.
        showBanner(activity, new BannerLister() {
            @Override
            public void showBanner() {

            }

            @Override
            public void closeBanner() {

            }
        });
    }

    /**
     * 显示banner
     */
    public static void showBanner(final Activity activity, final BannerLister bannerLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A hideBanner call within the 2000 ms delay cancels the pending show.
                bannerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BmobMgr.getInstance().showBannerAd(bannerLister);
                    }
                }, 2000);
            }
        });
    }

    /**
     * 隐藏banner
     *
     * @param activity
     */
    public static void hideBanner(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null token removes every callback and message on bannerHandler, so all banner
                // shows still waiting are cancelled before the banner is hidden.
                bannerHandler.removeCallbacksAndMessages(null);
                BmobMgr.getInstance().hideBannerAd();
            }
        });
    }

    /**
     * 显示插屏
     *
     * @param activity
     */
    public static void showInstertAd(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This uses a new Handler, not bannerHandler, so hideBanner cannot cancel an
                // interstitial once it has been queued.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BmobMgr.getInstance().showInsertAd();
                    }
                }, 2000);
            }
        });
    }


    /**
     * 展示奖励视频
     *
     * @param activity
     * @param rewardLister
     */
    public static void showRewardAd(final Activity activity, final RewardLister rewardLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().showRewardAd(rewardLister);
            }
        });
    }


    /**
     * 展示全屏视频
     *
     * @param activity
     * @param fullScreenLister
     */
    public static void showFullVideo(final Activity activity, final FullScreenLister fullScreenLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BmobMgr.getInstance().showFullScreenAd(fullScreenLister);
            }
        });
    }


    /**
     * 发送事件
     *
     * @param eventName {"eventId":"game_view"}
     */
    public static void sendEvent(String eventName) {
        LogUtils.d("打点日志：" + eventName.toString());
        try {
            JSONObject jsonObject = new JSONObject(eventName);
            // eventId is required; if it is missing, getString throws and the catch below drops
            // the whole event.
            String eventId = jsonObject.getString("eventId");
            //获取keys
            Iterator<String> iterator = jsonObject.keys();
            String val = null;
            String key = null;
            //声明map
            Map<String, String> map = new HashMap<String, String>();
            // Every key is copied, eventId included, so {"eventId":"game_view","level":3} sends
            // event game_view with map {eventId=game_view, level=3}.
            while (iterator.hasNext()) {
                key = iterator.next();
                // Numbers and booleans are sent as their text, so {"level":3} gives level=3.
                val = jsonObject.getString(key);
                map.put(key, val);
            }
            UmMgr.getInstance().sendCustomEvent(eventId, map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打点所需要的
     *
     * @param activity
     */
    public static void onResume(Activity activity) {
        //页面统计
        MobclickAgent.onResume(activity);
    }

    /**
     * Pairs with onResume for Umeng page statistics, so call it from the same activity's onPause.
     */
    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }
}
