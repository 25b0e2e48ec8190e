/*
 * Shows a timing ad via BmobMgr, then reposts itself on BmobMgr's handler after timeNum
 * milliseconds, repeating until removed from that handler.
 */
package com.yd.sdk.m4399ad.config;

import android.util.Log;

/**
 * 定时广告
 */
class TimingAdRunnable implements Runnable {
    final BmobMgr bmobMgr;
    final Integer timeNum;

    TimingAdRunnable(BmobMgr bmobMgr, Integer timeNum) {
        this.bmobMgr = bmobMgr;
        this.timeNum = timeNum;
    }

    @Override
    public void run() {
        Log.i("ydgame", "定时广告");
        bmobMgr.showTimingAd();
        bmobMgr.handler.postDelayed(this, timeNum);
    }
}
