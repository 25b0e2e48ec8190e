// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * Renders a plain view that shows its code id.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    private final TextView view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        view = new TextView(context);
        view.setText("CSJ " + codeId);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                // Always succeeds at a fixed 320 by 50; the real SDK may report render failure and
                // gives the rendered size.
                listener.onRenderSuccess(view, 320, 50);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.i("CSJ", "interaction ad shown: " + view.getText());
        listener.onAdShow(view, 0);
    }
}
