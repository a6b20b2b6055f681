// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;
import com.huawei.hms.ads.AdParam;
import com.ym.mfjdq.stub.AdStandIn;

/** The splash view: loads the placeholder into itself, showed, clicked on a click, dismissed after 5 s. */
public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener = new SplashAdDisplayListener();

    public SplashView(Context context) {
        super(context);
    }

    public void setAudioFocusType(int type) {}

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        this.displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.noAd(adId)) {
                listener.onAdFailedToLoad(204);
                return;
            }
            AdStandIn.fill(this, displayListener::onAdClick);
            listener.onAdLoaded();
            displayListener.onAdShowed();
            AdStandIn.later(listener::onAdDismissed, AdStandIn.SPLASH_MS);
        });
    }

    /** The splash's load events; the app overrides those it listens to. */
    public static class SplashAdLoadListener {
        public void onAdLoaded() {}

        public void onAdFailedToLoad(int errorCode) {}

        public void onAdDismissed() {}
    }
}
