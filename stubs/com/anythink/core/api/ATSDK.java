// Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): init only, called members only.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {}

    public static void setWXAppId(String appId) {}

    public static void setLocalStrategyAssetPath(Context context, String path) {}

    public static void setNetworkLogDebug(boolean debug) {}

    public static void start() {}
}
