// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final KsInitCallback callback;

    private SdkConfig(String appId, KsInitCallback callback) {
        this.appId = appId;
        this.callback = callback;
    }

    public static class Builder {
        private String appId;
        private KsInitCallback callback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) { return this; }

        public Builder showNotification(boolean show) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder setInitCallback(KsInitCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder customController(KsCustomController controller) { return this; }

        public SdkConfig build() { return new SdkConfig(appId, callback); }
    }
}
