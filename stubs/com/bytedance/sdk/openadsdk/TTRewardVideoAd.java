// Stand-in for the Pangle (CSJ) ad SDK with its GroMore mediation (not served by any registry): called members only; the ad is a plain placeholder.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomAdnHost;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.ym.mfjdq.stub.AdStandIn;

public class TTRewardVideoAd {
    public static final String REWARD_EXTRA_KEY_REWARD_AMOUNT = "reward_extra_key_reward_amount";
    private RewardAdInteractionListener listener;
    /** The won ad of a custom network, shown through its adapter. */
    MediationCustomLoader custom;

    /**
     * Ignored in this stub; the real SDK uses it to show or hide the download bar.
     */
    public void setShowDownLoadBar(boolean show) {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shown, the reward after the video, then closed. */
    public void showRewardVideoAd(Activity activity) {
        if (custom != null) {
            try {
                CustomAdnHost.show(custom, activity, null);
            } catch (Exception e) {
                listener.onVideoError();
            }
            return;
        }
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onVideoComplete();
            // Here the reward always follows the placeholder's completion, with amount 1 and an
            // empty name; the real SDK reports the amount and name set for the slot.
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
        }, listener::onAdClose);
    }

    void onCustomEvent(String event) {
        if (listener == null) {
            return;
        }
        switch (event) {
            case "show": listener.onAdShow(); break;
            case "click": listener.onAdVideoBarClick(); break;
            case "complete": listener.onVideoComplete(); break;
            case "reward true":
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
                break;
            case "error": listener.onVideoError(); break;
            case "close": listener.onAdClose(); break;
            default: break;
        }
    }

    public MediationBaseManager getMediationManager() { return new MediationBaseManager(); }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg);
        void onRewardArrived(boolean verify, int type, Bundle extra);
        void onSkippedVideo();
    }
}
