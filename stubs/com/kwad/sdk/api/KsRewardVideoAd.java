// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

import android.app.Activity;
import com.ym.mfjdq.stub.AdStandIn;
import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The video starts, the reward after it has played, then the page closes. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        AdStandIn.showFullScreen(activity, listener::onVideoPlayStart, listener::onAdClicked, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            Map<String, Object> extra = new HashMap<>();
            listener.onRewardVerify(extra);
        }, listener::onPageDismiss);
    }

    public int getECPM() { return 0; }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
        void onRewardVerify();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
        void onVideoSkipToEnd(long playDuration);
        void onRewardVerify(Map<String, Object> extra);
        void onExtraRewardVerify(int extraRewardType);
    }
}
