// Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;

public class InterstitialAd {
    /**
     * Answers through AdStandIn from a local tag check, where the real SDK requests an ad over the
     * network.
     */
    public void loadAd(String tagId, InterstitialAdLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(tagId)) {
                listener.onAdLoadFailed(-1, "no ad");
            } else {
                listener.onAdRequestSuccess();
                listener.onAdLoadSuccess();
            }
        });
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdClick, null, listener::onAdClosed);
    }

    public void destroy() {}

    public interface InterstitialAdLoadListener {
        default void onAdRequestSuccess() {}

        default void onAdLoadSuccess() {}

        default void onAdLoadFailed(int code, String msg) {}
    }

    public interface InterstitialAdInteractionListener {
        default void onAdShow() {}

        default void onAdClick() {}

        default void onAdClosed() {}
    }
}
