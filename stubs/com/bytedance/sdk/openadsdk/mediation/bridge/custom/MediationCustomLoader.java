// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import java.util.Map;

/** What the custom loaders share: the bidding type and the load result they report to the mediation. */
public abstract class MediationCustomLoader {
    private int biddingType;
    protected boolean loaded;
    protected String failMessage;

    public int getBiddingType() { return biddingType; }

    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {}

    public void onDestroy() {}

    public final void callLoadFail(int code, String msg) {
        failMessage = code + ": " + msg;
    }

    public final void callLoadSuccess() {
        loaded = true;
    }

    public final void callLoadSuccess(double price) {
        loaded = true;
    }
}
