/*
 * Routes a game's ad requests to one of two ad channels and gates them with a server config
 * fetched at startup. loadConfig stores the app id and starts the config request and two city
 * lookups, all asynchronous. The config callback stores tbAdConfig and draws bType by weight, and
 * the city callbacks update mcityName. initAdChannel then builds the channel matching bType and,
 * if the timing switch is open, starts a repeating timing ad on the main-thread handler. Each show
 * method checks its switch, an hour range from the config chosen by whether the current city is
 * shielded, before dispatching to ttChannel or mM4399Channel.
 */
package com.yd.sdk.m4399ad.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yd.sdk.api.BannerLister;
import com.yd.sdk.api.FullScreenLister;
import com.yd.sdk.api.RewardLister;
import com.yd.sdk.m4399ad.m4399.M4399Channel;
import com.yd.sdk.m4399ad.tt.TTChannel;
import com.yd.sdk.m4399ad.umeng.UmMgr;
import com.yd.sdk.m4399ad.utils.LogUtils;
import com.yd.sdk.m4399ad.utils.StringUtil;
import com.yd.sdk.m4399ad.utils.TToast;
import com.yd.sdk.m4399ad.utils.net.BaseJsonParse;
import com.yd.sdk.m4399ad.utils.net.HttpConnectionHelper;
import com.yd.sdk.m4399ad.utils.net.WebAccessThread;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class BmobMgr {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same config, bType and channels.
     */
    private static final BmobMgr sBmobMgr = new BmobMgr();
    /**
     * Null until loadBmob gets a 200 response that parses. While null, every switch getter reads
     * as closed, getTimingTime and getCoolTime return 0, and isCityOpenReward returns true.
     */
    private TbAdM4399ConfigJsonParse.TbAdM4399Config tbAdConfig;
    /**
     * Replaced by whichever city lookup in loadMyCity answers last; isCityOpenReward searches for
     * it inside the config's cityShield string.
     */
    private String mcityName = "北京市，厦门市";//默认值
    private String appId;
    /**
     * Set by initAdChannel; showDebugTips uses it as the toast context.
     */
    private Activity activity;
    /**
     * Bound to the main looper, so the first timing ad and each reposted TimingAdRunnable run on
     * the UI thread; it is package-visible so TimingAdRunnable can repost itself.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    private BmobMgr() {

    }

    public static BmobMgr getInstance() {
        return sBmobMgr;
    }

    /**
     * Null until the config callback assigns getOpenChannel's result; every dispatching method
     * treats a null value like BMOBTYPE_M4399 because it falls into the else branch.
     */
    BmobType bType;

    /**
     * initAdChannel creates only the field matching bType; the other stays null.
     */
    public M4399Channel mM4399Channel;
    public TTChannel ttChannel;

    public BmobType getbType() {
        return bType;
    }


    /**
     * initAdChannel reads bType, so calling it before the config callback has run builds the M4399
     * channel and leaves timing ads off.
     */
    public void loadConfig(String appId) {
        this.appId = appId;
        loadBmob();
        loadMyCity();
    }

    public void initAdChannel(Activity activity) {
        LogUtils.d("初始化渠道 initAdChannel ...");
        this.activity = activity;
        // Only one channel is built, so later show calls rely on bType still naming that channel.
        if (bType == BmobType.BMOBTYPE_CSJ) {
            ttChannel = new TTChannel();
            ttChannel.init(activity);
        } else {
            mM4399Channel = new M4399Channel();
            mM4399Channel.init(activity);
        }

        // getTimingOpen is checked only here: a timing range that opens later does not start the
        // timer, and once started the repeat never rechecks the switch.
        if (getTimingOpen()) {
            startTimingAd();
        }else{
            LogUtils.d("定时开关关闭");
        }

    }

    /**
     * Waits timeNum milliseconds, then posts a TimingAdRunnable that shows an ad and reposts
     * itself every timeNum ms. With timeNum 60000, ads appear at 60 s, 120 s and so on; a value of
     * 0 or less schedules nothing.
     */
    private void startTimingAd() {
        Integer timeNum = getTimingTime();
        Log.i("ydgame", "定时广告时长：" + timeNum);
        if (timeNum > 0) {
            handler.postDelayed(() -> {
                handler.post(new TimingAdRunnable(this, timeNum));
            }, timeNum);
            Log.i("ydgame", "开启定时广告");
        }

    }

    /**
     * 获取定时广告间隔时长
     */
    public int getTimingTime() {
        // Shielded cities get the shield interval and others the non-shield one; startTimingAd
        // passes the result to postDelayed as milliseconds.
        if (tbAdConfig==null) {
            return 0;
        }
        if (!isCityOpenReward()) {
            return tbAdConfig.getShieldCityTimingVideoCoolTime();
        } else {
            return tbAdConfig.getNoShieldCityTimingVideoCoolTime();
        }
    }

    /**
     * 获取非定时视频的冷却时长
     */
    public int getCoolTime() {
        // Same city split as getTimingTime, but using the NoTiming cool times.
        if (tbAdConfig==null) {
            return 0;
        }
        if (!isCityOpenReward()) {
            return tbAdConfig.getShieldCityNoTimingVideoCoolTime();
        } else {
            return tbAdConfig.getNoShieldCityNoTimingVideoCoolTime();
        }
    }

    public boolean getFullScreenOpen() {
        if (tbAdConfig==null) {
            return false;
        }
        // Picks the full-screen hour range for the city's class, then asks getTimeOpen whether the
        // current hour falls inside it.
        if (!isCityOpenReward()) {
            return getTimeOpen(tbAdConfig.getShieldCityFullscreenSwitch());
        } else {
            return getTimeOpen(tbAdConfig.getNoShieldCityFullscreenSwitch());
        }
    }

    /**
     * 获取定时广告开关
     */
    public boolean getTimingOpen() {
        if (tbAdConfig==null) {
            return false;
        }
        // Same shape as getFullScreenOpen, using the timing hour ranges.
        if (!isCityOpenReward()) {
            return getTimeOpen(tbAdConfig.getShieldCityTimingSwitch());
        } else {
            return getTimeOpen(tbAdConfig.getNoShieldCityTimingSwitch());
        }
    }

    /**
     * 显示Banner
     */
    public void showBannerAd(BannerLister lister) {
        // Banner gating uses one hour range for all cities, unlike the full-screen and timing
        // switches.
        if (!getOpenBanner()) {
            LogUtils.d("banner 已屏蔽");
            showDebugTips("banner已屏蔽！！！");
            return;
        }
        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲Banner！！！");
            ttChannel.showBannder(lister);
        } else {
            showDebugTips("播放4399Banner！！！");
            mM4399Channel.showBanner(lister);
        }

        // Reported only after a dispatch, never when the banner is shielded.
        UmMgr.getInstance().sendShowBanner();

    }


    /**
     * 隐藏Banner
     */
    public void hideBannerAd() {
        // Not gated by the banner switch, so hiding still works after the hour range closes.
        if (bType == BmobType.BMOBTYPE_CSJ) {
            ttChannel.hideBanner();
        } else {
            mM4399Channel.hideBanner();
        }
    }

    /**
     * 是否开放banner开关
     */
    public boolean getOpenBanner() {
        if (tbAdConfig != null) {
            return getTimeOpen(tbAdConfig.getBannerSwitch());
        }
        return false;
    }


    /**
     * The insert switch counts as closed while no config is loaded.
     */
    public void showInsertAd() {
        if (!getOpenInsert()) {
            Log.i("ydgame", "插屏暂未开放");
            return;
        }

        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲插屏！！！");
            ttChannel.showInsertAd();
        } else {
            showDebugTips("播放4399插屏！！！");
            mM4399Channel.showNativeInsert();
        }

        // Counted only when the insert range is open.
        UmMgr.getInstance().sendShowInsert();

    }


    public void showRewardAd(RewardLister lister) {
        // Reward videos have no hour switch here; only BMOBTYPE_NONE stops them, and nothing is
        // reported.
        if (bType == BmobType.BMOBTYPE_NONE) {
            showDebugTips("激励视频已屏蔽！！！");
            return;
        }

        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲激励视频！！！");
            ttChannel.showRewardAd(lister);
        } else {
            showDebugTips("播放4399激励视频！！！");
            mM4399Channel.showRewardAd(lister);
        }


    }

    public void showFullScreenAd(FullScreenLister lister) {
        // Checked first; with no config loaded this returns without a toast, because showDebugTips
        // also needs tbAdConfig.
        if(!getFullScreenOpen()){
            showDebugTips("全屏视频开关关闭");
            return;
        }
        if (bType == BmobType.BMOBTYPE_NONE) {
            return;
        }

        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲全屏视频！！！");
            ttChannel.showFullScreenAd(lister);
        } else {
            showDebugTips("播放233全屏视频！！！");
            mM4399Channel.showFullScreenAd(lister);
        }

    }
    /**
     * Unlike showFullScreenAd, this skips the full-screen hour switch; only BMOBTYPE_NONE blocks
     * it.
     */
    public void showFullScreenNoCollAd(FullScreenLister lister) {
        if (bType == BmobType.BMOBTYPE_NONE) {
            return;
        }

        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲全屏视频！！！");
            ttChannel.showFullScreenNoClloAd(lister);
        } else {
            showDebugTips("播放233全屏视频！！！");
            mM4399Channel.showFullRewardNoCollAd();
        }

    }

    /**
     * Called by TimingAdRunnable on each tick. It checks no switch, so the timing switch matters
     * only when initAdChannel decides whether to start the timer.
     */
    public void showTimingAd(){
        if (bType == BmobType.BMOBTYPE_NONE) {
            return;
        }

        if (bType == BmobType.BMOBTYPE_CSJ) {
            showDebugTips("播放穿山甲全屏视频！！！");
            ttChannel.showTimingAd();
        } else {
            showDebugTips("播放233全屏视频！！！");
            mM4399Channel.showTimingAd();
        }

    }



    /**
     * 后台配置信息
     */
    public void loadBmob() {
        try {
            String url = "http://adconfig.sdkvendor.example/ad/m4399Config/getAdConfig";
            WebAccessThread wa = new WebAccessThread(url, false, new WebAccessThread.WebAccessResponse() {
                @Override
                public void onResponse(HttpConnectionHelper.ConnectResult webAccessResult) {

                    Log.i("ydgame", "response:" + (webAccessResult == null ? null : webAccessResult.getResult() + ";code:" + webAccessResult.getResponseCode()));
                    // A response counts only with code 200 and a non-empty body. On any failure
                    // tbAdConfig keeps its earlier value, which is null on the first load.
                    if (webAccessResult != null && webAccessResult.getResponseCode() == 200 && StringUtil.isNotEmpty(webAccessResult.getResult())) {
                        BaseJsonParse.JsonBean jsonBean = new TbAdM4399ConfigJsonParse().parseJson(webAccessResult.getResult());
                        if (jsonBean != null && jsonBean.getBean() != null) {
                            Log.i("ydgame", "tbAdHeightenConfigJsonBean:" + jsonBean.toString());
                            // tbAdConfig must be set before getOpenChannel runs, since that method
                            // reads the weights from it; in reverse order the draw would always
                            // fall back to BMOBTYPE_M4399.
                            tbAdConfig = (TbAdM4399ConfigJsonParse.TbAdM4399Config) jsonBean.getBean();
                            bType = getOpenChannel();

                        } else {
                            Log.i("ydgame", "后台数据解析异常");
                        }
                    } else {
                        Log.i("ydgame", "后台配置信息获取失败");
                    }
                }
            });
            Map<String, Object> params = new HashMap<>();
            params.put("gameId", appId);
            wa.executeSafe(params);

        } catch (Exception e) {
            Log.i("ydgame", "获取当前城市失败");
            e.printStackTrace();
        }

    }

    /**
     * 获取用户所在城市
     */
    public void loadMyCity() {
        try {
            // Two lookups run at once and both write through setCityName, so the one answering
            // last decides mcityName. Each expects a JSON body holding data.city.
            new WebAccessThread("https://api.bilibili.com/x/web-interface/zone?jsonp=jsonp",
                    false, new WebAccessThread.WebAccessResponse() {
                @Override
                public void onResponse(HttpConnectionHelper.ConnectResult webAccessResult) {
                    // Parse errors are swallowed, leaving the previous city in place.
                    try {
                        if (webAccessResult != null && webAccessResult.getResponseCode() == 200 && StringUtil.isNotEmpty(webAccessResult.getResult())) {
                            JSONObject jsonObject = new JSONObject(webAccessResult.getResult());
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String cityName = dataObj.getString("city");
                            Log.i("ydgame", "通过bilibili接口获取当前所在城市:" + cityName);
                            BmobMgr.getInstance().setCityName(cityName);
                        } else {
                            Log.i("ydgame", "通过bilibili接口获取当前城市失败");
                        }
                    } catch (Exception e) {

                    }
                }
            }).executeSafe();
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {
            new WebAccessThread("http://ip.geo.iqiyi.com/cityjson?format=json&ip=", false, new WebAccessThread.WebAccessResponse() {
                @Override
                public void onResponse(HttpConnectionHelper.ConnectResult webAccessResult) {
                    try {
                        if (webAccessResult != null && webAccessResult.getResponseCode() == 200 && StringUtil.isNotEmpty(webAccessResult.getResult())) {
                            JSONObject jsonObject = new JSONObject(webAccessResult.getResult());
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String cityName = dataObj.getString("city");
                            Log.i("ydgame", "通过爱奇艺接口获取当前所在城市:" + cityName);
                            BmobMgr.getInstance().setCityName(cityName);
                        } else {
                            Log.i("ydgame", "通过爱奇艺接口获取当前城市失败");
                        }
                    } catch (Exception e) {

                    }
                }
            }).executeSafe();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * 设置当前所在城市
     */
    public void setCityName(String cityName) {
        // Skipping null keeps mcityName non-null, which isCityOpenReward needs because
        // String.contains throws on a null argument.
        if (cityName == null) {
            return;
        }
        this.mcityName = cityName;
    }

    /**
     * 按权重随机选择开放渠道
     */
    public BmobType getOpenChannel() {
        // With m4399 weight 30 and tt weight 30+40=70, random returns 0 for 30 of 100 draws,
        // giving BMOBTYPE_M4399, and any other index gives BMOBTYPE_CSJ. Without a config it
        // always picks BMOBTYPE_M4399.
        if (tbAdConfig!=null) {
            int m4399Ad = tbAdConfig.getM4399AdWeight();
            int tt = tbAdConfig.getTtAdWeight();
            List<Integer> configList = Arrays.asList(m4399Ad, tt);
            int channelIndex = random(configList);
            if (channelIndex == 0) {
                return BmobType.BMOBTYPE_M4399;
            } else {
                return BmobType.BMOBTYPE_CSJ;
            }
        } else {
            return BmobType.BMOBTYPE_M4399;
        }
    }

    /**
     * 判断开屏广告是否开放
     */
    public BmobType getOpenSplash() {
        // Without a config this returns BMOBTYPE_M4399 rather than NONE, so splash is allowed
        // before the config arrives. With a config, a closed splash range gives BMOBTYPE_NONE and
        // an open one gives the drawn bType.
        if(tbAdConfig!=null){
            if (!getTimeOpen(tbAdConfig.getSplashSwitch())) {
                return BmobType.BMOBTYPE_NONE;
            }
            return bType;
        } else {
            return BmobType.BMOBTYPE_M4399;
        }
    }

    /**
     * 获取插屏广告是否开放插屏广告
     */
    public boolean getOpenInsert() {
        if(tbAdConfig!=null){
            if (!getTimeOpen(tbAdConfig.getInsertSwitch())) {
                return false;
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * 判断当前城市是否开放广告
     *
     * @return false : 当前城市在屏蔽列表中 true: 开放
     */
    public boolean isCityOpenReward() {
        // contains is a substring test on the whole cityShield string, so the city name must
        // appear there exactly as the lookup returned it. With no config every city counts as
        // open.
        if(tbAdConfig!=null && tbAdConfig.getCityShield().contains(mcityName)){
            Log.i("ydgame", "当前所在的城市屏蔽广告");
            return false;
        }

        return true;

    }

    /**
     * 获取adType
     */
    public String getAdType(BmobType bType) {
        // Any other value, including BMOBTYPE_NONE and null, maps to "0".
        if (bType == BmobType.BMOBTYPE_CSJ) {
            return "1";
        } else if (bType == BmobType.BMOBTYPE_M4399) {
            return "2";
        } else {
            return "0";
        }

    }


    /**
     * 获取指定时间段的开关
     */
    public boolean getTimeOpen(String timeSlot) {
        // timeSlot is "start,end" in whole hours and is compared with the device's local hour as a
        // half-open range. "8,22" is open from 08:00 through 21:59 and "0,24" all day, while a
        // range whose start is not below its end, such as "22,6", is never open. Fewer than two
        // parts or a non-numeric part reads as closed, and parts after the second are ignored.
        Date date = new Date();
        int hour = date.getHours();//小时
        String[] timeList = timeSlot.split(",");
        if (timeList.length < 2) {
            return false;
        }
        try {
            int startTime = Integer.parseInt(timeList[0]);
            int endTime = Integer.parseInt(timeList[1]);
            if (hour >= startTime && hour < endTime) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showDebugTips(String debugTips) {
        // Toasts only when a config is loaded and its isDebug equals AD_Switch_OPEN2.
        if (tbAdConfig!=null) {
            if(!BmobType.AD_Switch_OPEN2.equals(tbAdConfig.getIsDebug())){
                return;
            }
            TToast.show(activity, debugTips);
        }
    }

    /**
     * 输入个数组，计算所在区间，并随机生成一个值
     *
     * @return 输入数组的索引
     */
    public int random(List<Integer> arr) {
        // Builds prefix sums with a leading 0: weights [30, 70] give [0, 30, 100]. A draw in [0,
        // total) returns the largest index of 1 or more whose prefix sum the draw reaches, else 0.
        // So 45 reaches 30 but not 100 and returns 1, while 12 reaches neither and returns 0,
        // giving each index a chance of its weight over the total.
        List<Integer> arrSum = new ArrayList<>(arr.size() + 1);
        Integer total = 0;
        arrSum.add(total);
        for (int i = 0; i < arr.size(); i++) {
            total += arr.get(i);
            arrSum.add(total);
        }
        // A zero total draws from nextInt(1), which is always 0. With all weights zero every
        // prefix sum is 0, so the loop returns the last prefix index, 2 for two weights, and
        // getOpenChannel maps that to BMOBTYPE_CSJ.
        int random = new Random().nextInt(total > 0 ? total : 1);

        for (int i = arrSum.size() - 1; i > 0; i--) {
            if (random >= arrSum.get(i)) {
                return i;
            }
        }
        return 0;
    }


}
