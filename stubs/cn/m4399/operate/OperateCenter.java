// Stand-in for the 4399 operate SDK, which no package registry serves: it only logs the set-up that
// the project hands it. Not the real SDK.
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

public class OperateCenter {
    private static final OperateCenter sInstance = new OperateCenter();
    private OperateCenterConfig config;

    public static OperateCenter getInstance() {
        return sInstance;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    public void init(Context context) {
        Log.i("Operate", "init gameKey=" + config.gameKey + " orientation=" + config.orientation
                + " debug=" + config.debugEnabled);
    }
}
