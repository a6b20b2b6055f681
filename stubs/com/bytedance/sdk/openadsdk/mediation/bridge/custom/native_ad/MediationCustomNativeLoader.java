// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    private List<? extends MediationCustomNativeAd> loadedAds;

    public final List<? extends MediationCustomNativeAd> getLoadedAds() { return loadedAds; }

    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public boolean isExpressRender() { return true; }

    /** The loaded ads' events go to the mediation; the first ad's bidding price is this load's price. */
    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        loadedAds = ads;
        for (MediationCustomNativeAd ad : ads) {
            ad.events = this::event;
        }
        callLoadSuccess(ads.isEmpty() ? 0 : ads.get(0).price);
    }
}
