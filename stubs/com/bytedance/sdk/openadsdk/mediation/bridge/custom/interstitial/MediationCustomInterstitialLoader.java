// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callInterstitialAdClick() { event("click"); }

    public final void callInterstitialClosed() { event("close"); }

    public final void callInterstitialShow() { event("show"); }
}
