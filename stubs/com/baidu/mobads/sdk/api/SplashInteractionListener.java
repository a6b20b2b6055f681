// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdCacheSuccess();
    void onADLoaded();
    void onAdClick();
    void onAdExposed();
    void onAdDismissed();
    void onLpClosed();
    void onAdSkip();
    void onAdCacheFailed();
    void onAdFailed(String msg);
    void onAdPresent();
}
