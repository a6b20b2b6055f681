// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

import android.content.Context;
import android.view.View;
import com.ym.mfjdq.stub.AdStandIn;

/** A template (splash, feed or app) ad: its view is the placeholder, clicked on a click. */
public class TemplateAd {
    private final Context context;
    private InteractionListener listener;

    TemplateAd(Context context) {
        this.context = context;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return AdStandIn.view(context, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }

    public interface InteractionListener {
        default void onAdShow() {}

        default void onAdClicked() {}

        default void onAdClose() {}
    }
}
