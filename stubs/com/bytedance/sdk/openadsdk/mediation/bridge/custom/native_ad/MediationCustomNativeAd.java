// Stand-in for the Pangle GroMore mediation bridge (not served by any registry): the custom-adapter base classes, called members only.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import java.util.function.Consumer;

public abstract class MediationCustomNativeAd {
    double price;
    Consumer<String> events = name -> {};

    public void callDislikeShow() {}

    public View getExpressView() { return null; }

    public void onDestroy() {}

    public final void setBiddingPrice(double price) { this.price = price; }

    public final void callAdShow() { events.accept("show"); }

    public final void callAdClick() { events.accept("click"); }

    public final void callVideoStart() { events.accept("video start"); }

    public final void callVideoPause() { events.accept("video pause"); }

    public final void callVideoCompleted() { events.accept("complete"); }

    public final void callVideoError(int code, String msg) { events.accept("error " + code); }
}
