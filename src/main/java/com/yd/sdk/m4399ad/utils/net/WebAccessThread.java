/*
 * executeSafe stores the optional parameters and starts the thread; run then makes the blocking
 * HttpConnectionHelper.connect call on that thread and posts the result through a main-looper
 * Handler, so onResponse always runs on the main thread. Each instance can be executed only once,
 * because Thread.start throws on a second start.
 */
package com.yd.sdk.m4399ad.utils.net;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Runs one request off the UI thread and hands its result to the main looper.
 */
public class WebAccessThread extends Thread {

    public interface WebAccessResponse {
        void onResponse(HttpConnectionHelper.ConnectResult webAccessResult);
    }

    private final String url;
    private final boolean post;
    private final WebAccessResponse response;
    private Map<String, Object> params;

    public WebAccessThread(String url, boolean post, WebAccessResponse response) {
        this.url = url;
        this.post = post;
        this.response = response;
    }

    public void executeSafe() {
        executeSafe(null);
    }

    public void executeSafe(Map<String, Object> params) {
        // Set before start so that run reads it; the no-argument executeSafe leaves it null.
        this.params = params;
        start();
    }

    @Override
    public void run() {
        final HttpConnectionHelper.ConnectResult result = HttpConnectionHelper.connect(url, post, params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(result);
            }
        });
    }
}
