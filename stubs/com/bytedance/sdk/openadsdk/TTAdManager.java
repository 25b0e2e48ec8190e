// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
