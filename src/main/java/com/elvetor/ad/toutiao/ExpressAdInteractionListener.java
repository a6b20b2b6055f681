/*
 * Per-ad listener for one express ad produced by ExpressAdLoadListener. Each instance holds that
 * ad's own SdkInfo and AdEventReporter, so a click or show is reported both to factory.adListener
 * and to the ad's reporter, while status updates use the loader's position. A render failure only
 * sets the fail status and a render success does nothing.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class ExpressAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final ExpressAdLoadListener loader;
    /**
     * This ad's own SdkInfo, created per ad in the load loop; it is separate from the loader's
     * sdkInfo used for request-level callbacks.
     */
    final SdkInfo info;
    final AdEventReporter reporter;
    /**
     * The ad this listener was attached to, used to read its show-time eCPM.
     */
    final TTNativeExpressAd expressAd;


    ExpressAdInteractionListener(ExpressAdLoadListener loader, SdkInfo info, AdEventReporter reporter, TTNativeExpressAd expressAd) {
        this.loader = loader;
        this.info = info;
        this.reporter = reporter;
        this.expressAd = expressAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_CLICK);
        if (loader.factory.adListener != null)
            loader.factory.adListener.onAdClick(info, loader.adType, loader.timeout, view);
        // The reporter is told after adListener, so both receive the same info, adType, timeout
        // and view.
        if (reporter != null)
            reporter.setAdClicked(info, loader.adType, loader.timeout, view);
    }

    @Override
    public void onAdShow(View view, int type) {
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_PRESENT);

        // The show eCPM overwrites the load-time best eCPM only in this ad's info, leaving the
        // other ads of the same batch untouched.
        if (expressAd != null && expressAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpmInfo = expressAd.getMediationManager().getShowEcpm();
            if (ecpmInfo != null) {
                XLog.d("TouTiaoAdFactory", "ExpressAd onAdShow position = " + loader.position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                info.setECPM(ecpmInfo.getEcpm());
                info.setGromoreSource(ecpmInfo.getSdkName());
                info.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                info.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                info.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
            }
        }

        if (loader.factory.adListener != null)
            loader.factory.adListener.adShow(info, loader.adType, loader.timeout);
        if (reporter != null)
            reporter.setAdShow(info, loader.adType, loader.timeout);
    }

    @Override
    public void onRenderFail(View view, String message, int errCode) {
        // Only the status changes here: no end time is stamped and neither adListener nor the
        // reporter is notified.
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_FAIL);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {

    }

}
