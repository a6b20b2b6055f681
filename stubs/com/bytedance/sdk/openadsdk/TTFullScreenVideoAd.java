// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomAdnHost;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.ym.mfjdq.stub.AdStandIn;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    /** The won ad of a custom network, shown through its adapter. */
    MediationCustomLoader custom;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, the video plays to its end, then closed. */
    public void showFullScreenVideoAd(Activity activity) {
        if (custom != null) {
            try {
                CustomAdnHost.show(custom, activity, null);
            } catch (Exception e) {
                listener.onAdClose();
            }
            return;
        }
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdVideoBarClick, listener::onVideoComplete, listener::onAdClose);
    }

    void onCustomEvent(String event) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "show": listener.onAdShow(); break;
            case "click": listener.onAdVideoBarClick(); break;
            case "complete": listener.onVideoComplete(); break;
            case "close": listener.onAdClose(); break;
            default: break;
        }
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
