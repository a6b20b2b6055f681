// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

public interface InterstitialLoadListener {
    default void onAdLoad(InterstitialAd ad) {}

    default void onError(int code, String msg) {}
}
