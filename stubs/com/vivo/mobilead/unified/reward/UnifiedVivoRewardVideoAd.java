// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.ym.mfjdq.stub.AdStandIn;

public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (params == null || AdStandIn.noAd(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(402116, "no ad"));
                return;
            }
            listener.onAdReady();
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    /** Shown, the reward after the video, then closed. */
    public void showAd(Activity activity) {
        MediaListener media = mediaListener;
        AdStandIn.showFullScreen(activity, () -> {
            listener.onAdShow();
            if (media != null) {
                media.onVideoStart();
            }
        }, listener::onAdClick, () -> {
            if (media != null) {
                media.onVideoCompletion();
            }
            listener.onRewardVerify();
        }, listener::onAdClose);
    }

    public int getPrice() { return 0; }

    public String getPriceLevel() { return ""; }

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int reason, int winPrice) {}
}
