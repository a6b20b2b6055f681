// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import com.ym.mfjdq.stub.AdStandIn;

public class SplashAd {
    private final String placeId;
    private final SplashInteractionListener listener;
    private boolean closed;

    public SplashAd(Context context, String placeId, SplashInteractionListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    /** Loads and shows at once: loaded, cached, the placeholder in parent, present and exposed, dismissed after 5 s. */
    public void loadAndShow(ViewGroup parent) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(placeId) || parent == null) {
                listener.onAdFailed("no ad");
                return;
            }
            listener.onADLoaded();
            listener.onAdCacheSuccess();
            AdStandIn.fill(parent, listener::onAdClick);
            listener.onAdPresent();
            listener.onAdExposed();
            AdStandIn.later(() -> {
                if (!closed) {
                    closed = true;
                    listener.onAdDismissed();
                }
            }, AdStandIn.SPLASH_MS);
        });
    }

    public String getECPMLevel() { return "0"; }
}
