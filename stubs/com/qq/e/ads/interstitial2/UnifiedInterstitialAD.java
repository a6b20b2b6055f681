// Stand-in for the Tencent GDT (Youlianghui) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import com.qq.e.comm.util.AdError;
import com.ym.mfjdq.stub.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String placeId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String placeId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.placeId = placeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAD(new AdError(5004, "no ad"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        dialog = AdStandIn.showFullScreen(activity != null ? activity : this.activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, null, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity);
    }

    /**
     * Always 0 in this stub, whereas the real SDK reports the loaded ad's price.
     */
    public int getECPM() { return 0; }

    public String getECPMLevel() { return "0"; }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Empty here, unlike the real SDK, which releases the ad.
     */
    public void destroy() {}
}
