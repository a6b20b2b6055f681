// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public final void callRewardVideoAdShow() { event("show"); }

    public final void callRewardVideoAdClosed() { event("close"); }

    public final void callRewardVideoAdClick() { event("click"); }

    /**
     * Only the verify flag passes on; the item's amount and name are dropped, unlike the real
     * mediation, which hands them to the app.
     */
    public final void callRewardVideoRewardVerify(MediationRewardItem item) { event("reward " + item.rewardVerify()); }

    public final void callRewardVideoError() { event("error"); }

    public final void callRewardVideoComplete() { event("complete"); }

    public final void callAdVideoCache() { event("cached"); }
}
