/*
 * Handles show, click and close callbacks of a loaded splash ad, reading position, adIndex,
 * SdkInfo and the factory from the SplashLoadListener that created it. Each callback first reports
 * its analytics event through factory.reportEvent, then informs the factory. On show, the
 * mediation's show eCPM overwrites the fields the load listener filled from the best eCPM at load
 * time, so adShow sees the served ad's values. Close goes to factory.onSplashClosed rather than
 * straight to splashListener.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class SplashInteractionListener2 implements CSJSplashAd.SplashAdListener {
    final SplashLoadListener loadListener;
    /**
     * Kept for its mediation manager; the ad passed into each callback is not read.
     */
    final CSJSplashAd splashAd;
    SplashInteractionListener2(SplashLoadListener loadListener,CSJSplashAd splashAd){
        this.loadListener = loadListener;
        this.splashAd = splashAd;
    }
    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        XLog.e("TouTiaoAdFactory","SplashAd onAdShow, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.reportEvent(loadListener.position, AnalysisUtils.TYPE_PRESENT);
        if (null != splashAd && splashAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpm = splashAd.getMediationManager().getShowEcpm();
            if (ecpm != null) {
                String tempMsg = "SplashAd onAdShow position = " + loadListener.position + ", Ecpm = " + ecpm.getEcpm()
                        + ", SdkName = " + ecpm.getSdkName() + ", SlotId = " + ecpm.getSlotId()
                        + ", ReqBiddingType = " + ecpm.getReqBiddingType();
                XLog.d("TouTiaoAdFactory", tempMsg);
                loadListener.info.setECPM(ecpm.getEcpm());
                loadListener.info.setGromoreSource(ecpm.getSdkName());
                loadListener.info.setGromoreCustomSource(ecpm.getCustomSdkName());
                loadListener.info.setGromoreAdPlaceId(ecpm.getSlotId());
                loadListener.info.setGromoreBiddingType(ecpm.getReqBiddingType());
            }
        }
        // Skipped when no splashListener is set, but the present event and eCPM update above still
        // happen.
        if (loadListener.factory.splashListener != null)
            loadListener.factory.splashListener.adShow(loadListener.adIndex, loadListener.info);
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        XLog.e("TouTiaoAdFactory","TouTiaoAdFactory","SplashAd onAdClicked, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.reportEvent(loadListener.position, AnalysisUtils.TYPE_CLICK);
        if (loadListener.factory.splashListener != null) {
            loadListener.factory.splashListener.adClick(loadListener.adIndex, loadListener.info);
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        XLog.e("TouTiaoAdFactory","SplashAd onAdSkip, adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.reportEvent(loadListener.position, AnalysisUtils.TYPE_SKIP);
        // closeType 1 becomes true and any other value false; the event is reported as TYPE_SKIP
        // whatever the close type.
        loadListener.factory.onSplashClosed(loadListener.adIndex, loadListener.info, 1 == closeType);
    }
}
