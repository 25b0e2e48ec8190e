/*
 * Holds one application context and turns the SDK's ad results into Umeng custom events. initUm
 * must run before any send, since every event passes the stored context to MobclickAgent.onEvent.
 */
package com.yd.sdk.m4399ad.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's statistics events to Umeng. In the counts, result "1" is shown or closed and "0"
 * failed.
 */
public class UmMgr {
    /**
     * Created eagerly; the private constructor keeps this the only instance.
     */
    private static final UmMgr sUmMgr = new UmMgr();
    private Context mContext;

    private UmMgr() {

    }

    public static UmMgr getInstance() {
        return sUmMgr;
    }

    public void initUm(Context context) {
        // Keeping the application context rather than the caller's means this static instance
        // holds no activity.
        mContext = context.getApplicationContext();
    }

    public void sendCustomEvent(String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(mContext, eventId, map);
    }

    public void sendShowBanner() {
        // Banner and interstitial events carry an empty map.
        sendCustomEvent("show_banner", new HashMap<String, String>());
    }

    public void sendShowInsert() {
        sendCustomEvent("show_insert", new HashMap<String, String>());
    }

    public void sendShowReward(String type, String result) {
        sendResult("show_reward", type, result);
    }

    public void sendShowFullReward(String type, String result) {
        sendResult("show_full_reward", type, result);
    }

    /**
     * Example: sendShowReward("1", "0") sends show_reward with type=1 and result=0.
     */
    private void sendResult(String eventId, String type, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("result", result);
        sendCustomEvent(eventId, map);
    }
}
