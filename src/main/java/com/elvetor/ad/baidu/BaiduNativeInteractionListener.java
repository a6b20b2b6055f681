/*
 * Receives click and exposure events for one native feed ad and routes them through its feed
 * listener to the factory. Each event is recorded with reportAdStatus for the request's position
 * and then passed to the factory's current adView with this ad's own SdkInfo. Union clicks,
 * exposure failures and status changes produce no action.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;

class BaiduNativeInteractionListener implements NativeResponse.AdInteractionListener {

    final BaiduNativeFeedLoadListener feedListener;
    final SdkInfo sdkInfo;
    final NativeResponse nativeResponse;

    BaiduNativeInteractionListener(BaiduNativeFeedLoadListener baiduNativeFeedLoadListener, SdkInfo sdkInfo, NativeResponse nativeResponse) {
        feedListener = baiduNativeFeedLoadListener;
        this.sdkInfo = sdkInfo;
        this.nativeResponse = nativeResponse;
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onAdClick() {
        // adView is read per event, not captured. Nothing limits clicks or exposures to one report
        // each.
        feedListener.outer.reportAdStatus(feedListener.position, AnalysisUtils.TYPE_CLICK);
        if (feedListener.outer.adView != null) {
            feedListener.outer.adView.onAdClick(sdkInfo, feedListener.adType, feedListener.requestId, null);
        }
    }

    @Override
    public void onADExposed() {
        feedListener.outer.reportAdStatus(feedListener.position, AnalysisUtils.TYPE_PRESENT);
        // The ECPM level is set after TYPE_PRESENT is recorded and before adShow, so adView sees
        // it on this SdkInfo.
        if (nativeResponse != null) {
            sdkInfo.setECPMLevel(nativeResponse.getECPMLevel());
        }
        if (feedListener.outer.adView != null) {
            feedListener.outer.adView.adShow(sdkInfo, feedListener.adType, feedListener.requestId);
        }
    }

    @Override
    public void onADExposureFailed(int code) {

    }

    @Override
    public void onADStatusChanged() {

    }

}
