// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import com.ym.mfjdq.stub.AdStandIn;

public class InterstitialAd {
    private final Context context;
    private String adId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(adId)) {
                // The 204 is this stub's own code; the HMS SDK reports a request with no fill as
                // AdParam.ErrorCode.NO_AD.
                listener.onAdFailed(204);
            } else {
                loaded = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show(Activity activity) {
        loaded = false;
        AdStandIn.showFullScreen(activity, () -> {
            listener.onAdOpened();
            listener.onAdImpression();
        }, listener::onAdClicked, null, listener::onAdClosed);
    }
}
