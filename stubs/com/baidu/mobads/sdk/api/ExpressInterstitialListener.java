// Stand-in for the Baidu Mobads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onAdCacheFailed();
    void onADExposed();
    void onADExposureFailed();
    void onAdClick();
    void onAdClose();
    void onLpClosed();
    void onAdCacheSuccess();
    void onAdFailed(int code, String msg);
    void onNoAd(int code, String msg);
    void onVideoDownloadSuccess();
    void onVideoDownloadFailed();
}
