// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads.splash;

/** The splash's display events; the app overrides those it listens to. */
public class SplashAdDisplayListener {
    public void onAdShowed() {}

    public void onAdClick() {}
}
