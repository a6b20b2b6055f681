/*
 * Receives click and exposure events for one loaded express ad and routes them through its load
 * listener to the factory. Each event is recorded with reportAdStatus for the request's position,
 * then passed to the factory's current adView along with this ad's own SdkInfo. Union clicks,
 * exposure failures and status changes produce no action.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;

class BaiduExpressInteractionListener implements NativeResponse.AdInteractionListener {

    final BaiduExpressLoadListener loadListener;
    final SdkInfo sdkInfo;
    final ExpressResponse expressResponse;

    BaiduExpressInteractionListener(BaiduExpressLoadListener baiduExpressLoadListener, SdkInfo sdkInfo, ExpressResponse expressResponse) {
        loadListener = baiduExpressLoadListener;
        this.sdkInfo = sdkInfo;
        this.expressResponse = expressResponse;
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onAdClick() {
        // adView is read on each event rather than captured, so the view set on the factory at
        // that moment receives it. Repeated clicks or exposures are each recorded.
        loadListener.outer.reportAdStatus(loadListener.position, AnalysisUtils.TYPE_CLICK);
        if (loadListener.outer.adView != null) {
            loadListener.outer.adView.onAdClick(sdkInfo, loadListener.adType, loadListener.requestId, null);
        }
    }

    @Override
    public void onADExposed() {
        loadListener.outer.reportAdStatus(loadListener.position, AnalysisUtils.TYPE_PRESENT);
        // The ECPM level is copied after TYPE_PRESENT is recorded but before adShow, so adView
        // already sees it.
        if (expressResponse != null) {
            sdkInfo.setECPMLevel(expressResponse.getECPMLevel());
        }
        if (loadListener.outer.adView != null) {
            loadListener.outer.adView.adShow(sdkInfo, loadListener.adType, loadListener.requestId);
        }
    }

    @Override
    public void onADExposureFailed(int code) {

    }

    @Override
    public void onADStatusChanged() {

    }

}
