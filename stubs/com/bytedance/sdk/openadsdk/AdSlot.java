// Stand-in for the CSJ ad SDK, which no package registry serves: only what the project calls, with
// plain behaviour and callbacks on the main thread. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final String codeId;

    AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
