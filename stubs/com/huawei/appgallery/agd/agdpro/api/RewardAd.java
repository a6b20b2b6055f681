// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;

public class RewardAd {
    /** Shown, the reward after the video, then closed. */
    public void show(Activity activity, RewardInteractionListener listener) {
        AdStandIn.showFullScreen(activity, listener::onAdShow, listener::onAdClicked, listener::onReward, listener::onAdClose);
    }

    public interface RewardInteractionListener {
        default void onAdShow() {}

        default void onAdClicked() {}

        default void onReward() {}

        default void onAdClose() {}
    }
}
