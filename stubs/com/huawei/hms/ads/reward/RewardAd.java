// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import com.huawei.hms.ads.AdParam;
import com.ym.mfjdq.stub.AdStandIn;

public class RewardAd {
    private final String adId;
    private RewardAdListener listener;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId, AdParam param) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(adId)) {
                listener.onRewardAdFailedToLoad(204);
            } else {
                loaded = true;
                listener.onRewardAdLoaded();
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    /** Opened and started, the reward after the video, then closed. */
    public void show(Activity activity) {
        loaded = false;
        AdStandIn.showFullScreen(activity, () -> {
            listener.onRewardAdOpened();
            listener.onRewardAdStarted();
        }, listener::onRewardAdLeftApp, () -> {
            listener.onRewardAdCompleted();
            listener.onRewarded(new Reward());
        }, listener::onRewardAdClosed);
    }
}
