/*
 * Wraps TTAdSdk startup: init builds a TTAdConfig from the app id and the app name, then start
 * reports back through the optional TouTiaoInitCallback. isInitialized reads a local flag, while
 * isInitSuccess asks the SDK itself.
 */
package com.elvetor.ad.confusion;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/** Starts the Pangle SDK once and tells how that went. */
public class TouTiaoSdk {
    /**
     * Set before the SDK answers and cleared only on failure.
     */
    private static boolean initialized;

    public static boolean isInitSuccess() {
        return TTAdSdk.isSdkReady();
    }

    /** Whether init was asked for (its answer may still be on the way). */
    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context, String appId, String channel, String subChannel, TouTiaoInitCallback callback) {
        initialized = true;
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).appName(AdSdkInitializer.getAppName(context)).build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void fail(int code, String msg) {
                // Reset so that isInitialized reads false after a failed start.
                initialized = false;
                if (callback != null) {
                    callback.fail(code, msg);
                }
            }
        });
    }

    public interface TouTiaoInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
