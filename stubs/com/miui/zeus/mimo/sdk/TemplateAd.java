// Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;
import com.ym.mfjdq.stub.AdStandIn;

public class TemplateAd {
    private boolean loaded;

    public void load(String tagId, TemplateAdLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(tagId)) {
                listener.onAdLoadFailed(-1, "no ad");
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    /** The placeholder in the container: shown, clicked on a click. */
    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        if (!loaded || container == null) {
            listener.onAdRenderFailed(-1, "not loaded");
            return;
        }
        AdStandIn.fill(container, listener::onAdClick);
        listener.onAdShow();
    }

    public void destroy() {}

    public interface TemplateAdLoadListener {
        default void onAdLoaded() {}

        default void onAdLoadFailed(int code, String msg) {}
    }

    public interface TemplateAdInteractionListener {
        default void onAdShow() {}

        default void onAdClick() {}

        default void onAdDismissed() {}

        default void onAdRenderFailed(int code, String msg) {}
    }
}
