/*
 * Forwards a user's dislike choice on a banner to the factory's bannerListener, using the sdkInfo
 * and adType of the load listener that attached it; cancel and show events do nothing.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    final BannerAdLoadListener loader;

    BannerDislikeListener(BannerAdLoadListener listener) {
        this.loader = listener;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        if (loader.factory.bannerListener != null)
            loader.factory.bannerListener.adDislikeSelected(loader.sdkInfo, loader.adType, value);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }

}
