// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.ym.mfjdq.stub.AdStandIn;

/** A feed ad: its placeholder view; a click on it is the ad's click. */
public class TTFeedAd {
    private final Context context;

    public TTFeedAd(Context context) {
        this.context = context;
    }

    public View getAdView(Runnable onClick) { return AdStandIn.view(context, onClick); }

    public String getTitle() { return "Ad"; }

    public String getDescription() { return "Ad"; }

    public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }

    public void destroy() {}
}
