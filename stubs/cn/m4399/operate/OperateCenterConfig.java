// Stand-in for the 4399 operate SDK, which no package registry serves: it only logs the set-up that
// the project hands it. Not the real SDK.
package cn.m4399.operate;

import android.content.Context;

public class OperateCenterConfig {
    boolean debugEnabled;
    String gameKey;
    int orientation;

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setDebugEnabled(boolean debugEnabled) {
            config.debugEnabled = debugEnabled;
            return this;
        }

        public Builder setGameKey(String gameKey) {
            config.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public OperateCenterConfig build() {
            return config;
        }
    }
}
