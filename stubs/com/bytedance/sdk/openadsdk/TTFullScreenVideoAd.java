// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.ym.mfjdq.stub.AdStandIn;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, the video plays to its end, then closed. */
    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdVideoBarClick, listener::onVideoComplete, listener::onAdClose);
    }

    public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }
}
