// Stand-in for the Huawei HMS Ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.hms.ads;

/** An ad's events; the app overrides those it listens to. */
public class AdListener {
    public void onAdLoaded() {}

    public void onAdFailed(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdLeave() {}

    public void onAdImpression() {}
}
