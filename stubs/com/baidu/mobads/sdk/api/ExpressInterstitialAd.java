// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class ExpressInterstitialAd {
    private final String placeId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId)) {
                listener.onNoAd(-1, "no ad");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    public void show(Activity activity) {
        ready = false;
        AdStandIn.showFullScreen(activity, listener::onADExposed, listener::onAdClick, null, listener::onAdClose);
    }

    /**
     * In this stub this is always "0", while the Baidu SDK gives the loaded ad's price level.
     */
    public String getECPMLevel() { return "0"; }
}
