// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.Map;

/** What the custom loaders share: the bidding type and the load result they report to the mediation. */
public abstract class MediationCustomLoader {
    private int biddingType;
    protected boolean loaded;
    protected String failMessage;
    CustomAdnHost.Listener host;

    public int getBiddingType() { return biddingType; }

    void setBiddingType(int biddingType) { this.biddingType = biddingType; }

    public abstract void load(Context context, AdSlot slot, MediationCustomServiceConfig config);

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {}

    public void onDestroy() {}

    public final void callLoadFail(int code, String msg) {
        failMessage = code + ": " + msg;
        if (host != null) host.onFailed(code, msg);
    }

    public final void callLoadSuccess() {
        callLoadSuccess(0);
    }

    public final void callLoadSuccess(double price) {
        loaded = true;
        if (host != null) host.onLoaded(this, price);
    }

    /** An ad event (show, click, reward, close, ...) goes on to the mediation. */
    protected final void event(String name) {
        if (host != null) host.onEvent(name);
    }
}
