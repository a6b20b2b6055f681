// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.ym.mfjdq.stub.AdStandIn;

/** A template (splash, feed or app) ad: its view is the placeholder, shown when attached, clicked on a click; a splash closes after 5 s. */
public class TemplateAd {
    private final Context context;
    private final boolean splash;
    private InteractionListener listener = new InteractionListener() {};
    private View view;

    TemplateAd(Context context, boolean splash) {
        this.context = context;
        this.splash = splash;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        if (view == null) {
            FrameLayout frame = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    listener.onAdShow();
                    if (splash) {
                        AdStandIn.later(() -> listener.onAdClose(), AdStandIn.SPLASH_MS);
                    }
                }
            };
            AdStandIn.fill(frame, () -> listener.onAdClicked());
            view = frame;
        }
        return view;
    }

    public interface InteractionListener {
        default void onAdShow() {}

        default void onAdClicked() {}

        default void onAdClose() {}
    }
}
