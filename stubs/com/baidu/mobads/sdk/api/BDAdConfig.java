// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final BDAdInitListener listener;

    private BDAdConfig(BDAdInitListener listener) {
        this.listener = listener;
    }

    public void init() {
        if (listener != null) {
            com.ym.mfjdq.stub.AdStandIn.post(listener::success);
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private BDAdInitListener listener;

        /**
         * This stub ignores the app id, unlike the Baidu SDK, whose initialization uses it.
         */
        public Builder setAppsid(String appsid) { return this; }

        public Builder setDialogParams(BDDialogParams params) { return this; }

        public Builder setDebug(boolean debug) { return this; }

        public Builder setWXAppid(String appId) { return this; }

        public Builder putExtraParam(String key, String value) { return this; }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.listener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(listener);
        }
    }
}
