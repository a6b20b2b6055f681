// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public abstract class MediationCustomFullVideoLoader extends MediationCustomLoader {
    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callFullVideoAdClick() { event("click"); }

    public final void callFullVideoAdClosed() { event("close"); }

    public final void callFullVideoAdShow() { event("show"); }

    /**
     * TTFullScreenVideoAd drops the cached and error events here; the real mediation reports both
     * onward.
     */
    public final void callAdVideoCache() { event("cached"); }

    public final void callFullVideoComplete() { event("complete"); }

    public final void callFullVideoError() { event("error"); }
}
