// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.ym.mfjdq.stub.AdStandIn;

/** The splash view: shown when attached, clicked on a click, ended after 5 s. */
public class KsSplashScreenAd {
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        boolean[] ended = {false};
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShowStart();
                AdStandIn.later(() -> {
                    if (!ended[0]) {
                        ended[0] = true;
                        listener.onAdShowEnd();
                    }
                }, AdStandIn.SPLASH_MS);
            }
        };
        AdStandIn.fill(view, listener::onAdClicked);
        return view;
    }

    public int getECPM() { return 0; }

    public interface SplashScreenAdInteractionListener {
        void onSkippedAd();
        void onAdShowError(int code, String msg);
        void onAdClicked();
        void onAdShowStart();
        void onAdShowEnd();
        void onDownloadTipsDialogCancel();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogShow();
    }
}
