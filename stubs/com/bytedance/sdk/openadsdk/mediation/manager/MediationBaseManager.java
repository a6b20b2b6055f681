// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** What getMediationManager() answers: the eCPM of the best loaded ad and of the shown one. */
public class MediationBaseManager {
    public MediationAdEcpmInfo getBestEcpm() { return new MediationAdEcpmInfo(); }

    public MediationAdEcpmInfo getShowEcpm() { return new MediationAdEcpmInfo(); }
}
