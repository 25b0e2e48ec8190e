// Stand-in for the 4399 ad union SDK, which no package registry serves: only what the project calls,
// with plain behaviour and callbacks on the main thread. Not the real SDK.
package com.mob4399.adunion;

import android.text.TextUtils;
import android.util.Log;

/**
 * A video that loads when created, if it has a code id. Show plays it through its callbacks, and
 * the next one loads after it closes.
 */
abstract class AdUnionVideo {
    private final String codeId;
    private boolean ready;

    AdUnionVideo(String codeId) {
        this.codeId = codeId;
        load();
    }

    private void load() {
        AdUnionSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(codeId)) {
                    failed("no code id");
                } else {
                    ready = true;
                    loaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdUnionSDK.MAIN.post(new Runnable() {
            @Override
            public void run() {
                Log.i("AdUnion", "video played: " + codeId);
                played();
                load();
            }
        });
    }

    abstract void loaded();

    abstract void failed(String msg);

    abstract void played();
}
