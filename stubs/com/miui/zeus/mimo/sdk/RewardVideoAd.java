// Stand-in for the Xiaomi MiMo ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;

public class RewardVideoAd {
    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(tagId)) {
                listener.onAdLoadFailed(-1, "no ad");
            } else {
                listener.onAdRequestSuccess();
                listener.onAdLoadSuccess();
            }
        });
    }

    /** Presented, the reward after the video, then dismissed. */
    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        AdStandIn.showFullScreen(activity, listener::onAdPresent, listener::onAdClick, () -> {
            listener.onVideoComplete();
            listener.onReward();
        }, listener::onAdDismissed);
    }

    public void destroy() {}

    public interface RewardVideoLoadListener {
        default void onAdRequestSuccess() {}

        default void onAdLoadSuccess() {}

        default void onAdLoadFailed(int code, String msg) {}
    }

    public interface RewardVideoInteractionListener {
        default void onAdPresent() {}

        default void onAdClick() {}

        default void onVideoComplete() {}

        default void onReward() {}

        default void onAdDismissed() {}
    }
}
