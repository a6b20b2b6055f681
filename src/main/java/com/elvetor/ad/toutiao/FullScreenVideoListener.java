/*
 * Interaction listener for the full-screen video ad held in factory.fullScreenVideoAd, taking all
 * its context (factory, sdkInfo, index, requestTime, adPlaceId, position) from the
 * FullScreenVideoCallback that created it. Close, show and video-bar click are forwarded to
 * factory.interactionListener and factory.gmAd, each only when set. Skip and completion are only
 * logged.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.utils.XLog;

class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final FullScreenVideoCallback callback;

    FullScreenVideoListener(FullScreenVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClose() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdClose, adPlaceId " + callback.adPlaceId);
        if (callback.factory.interactionListener != null)
            callback.factory.interactionListener.adDismissed(callback.sdkInfo, callback.index);
        if (callback.factory.gmAd != null)
            callback.factory.gmAd.setAdDismissed(callback.sdkInfo, callback.index, callback.requestTime);
    }

    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdShow, adPlaceId " + callback.adPlaceId);
        // The show eCPM is written into sdkInfo before either receiver is notified, so both see
        // the values of the ad actually shown.
        if (callback.factory.fullScreenVideoAd != null && callback.factory.fullScreenVideoAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpmInfo = callback.factory.fullScreenVideoAd.getMediationManager().getShowEcpm();
            if (ecpmInfo != null) {
                XLog.d("TouTiaoAdFactory", "Interaction onAdShow position = " + callback.position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                callback.sdkInfo.setECPM(ecpmInfo.getEcpm());
                callback.sdkInfo.setGromoreSource(ecpmInfo.getSdkName());
                callback.sdkInfo.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                callback.sdkInfo.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                callback.sdkInfo.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
            }
        }
        // On show, the order is reversed from close and click: gmAd is told first, then
        // interactionListener.
        if (callback.factory.gmAd != null)
            callback.factory.gmAd.setAdShow(callback.sdkInfo, callback.index, callback.requestTime);
        if (callback.factory.interactionListener != null)
            callback.factory.interactionListener.adShow(callback.sdkInfo, callback.index);
    }

    @Override
    public void onAdVideoBarClick() {
        XLog.e("TouTiaoAdFactory", "Interaction onAdVideoBarClick, adPlaceId " + callback.adPlaceId);
        if (callback.factory.interactionListener != null)
            callback.factory.interactionListener.adClick(callback.sdkInfo, callback.index);
        if (callback.factory.gmAd != null) {
            // The click callback supplies no view, so null is passed in the view position.
            callback.factory.gmAd.setAdClicked(callback.sdkInfo, callback.index, callback.requestTime, null);
        }
    }


    @Override
    public void onSkippedVideo() {
        // Skipping changes no status and notifies no listener.
        XLog.d("TouTiaoAdFactory", "Interaction FullVideoAd skipped, adPlaceId " + callback.adPlaceId);
    }

    @Override
    public void onVideoComplete() {
        // Completion is logged only; no status change or callback follows.
        XLog.d("TouTiaoAdFactory", "Interaction FullVideoAd complete, adPlaceId " + callback.adPlaceId);
    }

}
