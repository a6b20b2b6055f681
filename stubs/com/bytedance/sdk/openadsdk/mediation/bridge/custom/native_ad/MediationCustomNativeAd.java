// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

public abstract class MediationCustomNativeAd {
    public void callDislikeShow() {}

    public View getExpressView() { return null; }

    public void onDestroy() {}

    public final void setBiddingPrice(double price) {}

    public final void callAdShow() {}

    public final void callAdClick() {}

    public final void callVideoStart() {}

    public final void callVideoPause() {}

    public final void callVideoCompleted() {}

    public final void callVideoError(int code, String msg) {}
}
