// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

/**
 * Init succeeds with an app id and fails without one.
 */
public class AdUnionSDK {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Activity activity, final String appId, final OnAuInitListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Log.i("AdUnion", "init appId=" + appId);
                if (TextUtils.isEmpty(appId)) {
                    listener.onFailed("no app id");
                } else {
                    listener.onSucceed();
                }
            }
        });
    }
}
