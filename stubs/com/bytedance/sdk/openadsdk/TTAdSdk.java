// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static boolean inited;
    private static boolean ready;

    public static void init(Context context, TTAdConfig config) {
        inited = config != null && !AdStandIn.noAd(config.appId);
    }

    public static boolean isInitSuccess() { return inited; }

    /** Starts after init: succeeds when the app id was given, fails otherwise. */
    public static void start(Callback callback) {
        AdStandIn.post(() -> {
            if (inited) {
                ready = true;
                callback.success();
            } else {
                callback.fail(4000, "app id empty or not init");
            }
        });
    }

    public static boolean isSdkReady() { return ready; }

    public static TTAdManager getAdManager() { return MANAGER; }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
