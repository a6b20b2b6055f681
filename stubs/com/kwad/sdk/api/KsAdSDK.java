// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static SdkConfig config;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        LOAD_MANAGER.context = context.getApplicationContext();
    }

    /** Reports the init: success with an app id, failure without. */
    public static void start() {
        SdkConfig c = config;
        if (c == null || c.callback == null) {
            return;
        }
        AdStandIn.init(c.appId, c.callback::onSuccess, msg -> c.callback.onFail(-1, msg));
    }

    public static KsLoadManager getLoadManager() { return LOAD_MANAGER; }

    public static String getSDKVersion() { return "stand-in"; }
}
