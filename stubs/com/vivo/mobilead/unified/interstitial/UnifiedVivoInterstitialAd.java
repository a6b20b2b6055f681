// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.ym.mfjdq.stub.AdStandIn;

/** A picture (loadAd/showAd) or video (loadVideoAd/showVideoAd) interstitial; showAd shows in the wrapper's activity. */
public class UnifiedVivoInterstitialAd {
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private final Activity activity;
    private a_2 institialAdWrap;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    private void load(boolean video) {
        AdStandIn.post(() -> {
            if (params == null || AdStandIn.noAd(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(402116, "no ad"));
                return;
            }
            institialAdWrap = video ? new k(activity) : new j(activity);
            listener.onAdReady();
            if (video && mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    public void showAd() {
        show(institialAdWrap != null ? institialAdWrap.y : activity);
    }

    public void showVideoAd(Activity activity) {
        show(activity);
    }

    private void show(Activity in) {
        MediaListener media = mediaListener;
        AdStandIn.showFullScreen(in, () -> {
            listener.onAdShow();
            if (media != null) {
                media.onVideoStart();
            }
        }, listener::onAdClick, media == null ? null : media::onVideoCompletion, listener::onAdClose);
    }

    public int getPrice() { return 0; }

    public String getPriceLevel() { return ""; }

    public void sendWinNotification(int price) {}

    public void sendLossNotification(int reason, int winPrice) {}
}
