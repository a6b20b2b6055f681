// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) { return new TTAdNative(context); }

    public String getSDKVersion() { return "stand-in"; }
}
