// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class RewardVideoAd {
    private final Context context;
    private final String placeId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onAdLoaded();
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    /** Plays in the current activity (the one the ad was loaded with): shown, reward after the video, closed. */
    public void show() {
        ready = false;
        AdStandIn.showFullScreen(context instanceof Activity ? (Activity) context : null, listener::onAdShow, listener::onAdClick,
                () -> {
                    listener.playCompletion();
                    listener.onRewardVerify(true);
                }, () -> listener.onAdClose(1f));
    }

    public String getECPMLevel() { return "0"; }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onRewardVerify(boolean verify);
        void onAdFailed(String msg);
        void onVideoDownloadSuccess();
        void playCompletion();
        void onVideoDownloadFailed();
        void onAdLoaded();
        void onAdSkip(float playScale);
    }
}
