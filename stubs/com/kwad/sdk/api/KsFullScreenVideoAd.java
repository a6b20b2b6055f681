// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The video starts, plays to its end, then the page closes. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, listener::onVideoPlayStart, listener::onAdClicked, listener::onVideoPlayEnd, listener::onPageDismiss);
    }

    public int getECPM() { return 0; }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onSkippedVideo();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
    }
}
