// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.agdpro.api;

public interface RewardLoadListener {
    default void onAdLoad(RewardAd ad) {}

    default void onError(int code, String msg) {}
}
