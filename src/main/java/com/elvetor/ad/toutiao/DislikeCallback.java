/*
 * Passes a dislike choice on a loaded express ad to the factory's dislikeListener, tagged with
 * sdkInfo and the load listener's adIndex; cancel and show do nothing.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.elvetor.ad.bean.SdkInfo;

class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final SdkInfo sdkInfo;

    final ExpressAdLoadListener2 loadListener;

    DislikeCallback(ExpressAdLoadListener2 loadListener, SdkInfo sdkInfo) {
        this.loadListener = loadListener;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // dislikeListener is read when the choice is made, so a listener set after loading still
        // gets it; position and enforce are dropped.
        if (this.loadListener.factory.dislikeListener != null) {
            this.loadListener.factory.dislikeListener.adDislikeSelected(this.sdkInfo, this.loadListener.adIndex, value);
        }
    }

    @Override
    public void onShow() {
    }
}
