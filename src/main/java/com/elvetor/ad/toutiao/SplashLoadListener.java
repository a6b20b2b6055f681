/*
 * Receives the result of one splash load and sets up its display. On failure, or on a null ad, it
 * stamps the request end time, reports TYPE_FAIL and calls splashListener.adFail. On success it
 * calls adReady, copies the mediation's best eCPM into the shared SdkInfo and attaches a
 * SplashInteractionListener2 for later events. Then, if allowed, it reports TYPE_SUCCESS and
 * places the splash view in the container. Its fields are read later by
 * SplashInteractionListener2, so they outlive this callback.
 */
package com.elvetor.ad.toutiao;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    final TouTiaoAdFactory factory;
    final String adPlaceId;
    final SdkInfo info;
    final int position;
    /**
     * The reqId the factory passed in; every splashListener call from this load and its
     * interaction listener uses it as the index.
     */
    final int adIndex;
    final ViewGroup container;

    SplashLoadListener(TouTiaoAdFactory factory, String adPlaceId, SdkInfo info, int position, int adIndex, ViewGroup container) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.info = info;
        this.position = position;
        this.adIndex = adIndex;
        this.container = container;
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        // A null error still yields a message, so adFail never receives a null text from this
        // path.
        String msg = csjAdError != null ? csjAdError.getMsg() : "未知错误";
        XLog.e("TouTiaoAdFactory", "SplashAd onError " + msg + ", adPlaceId " + adPlaceId);
        factory.reportEvent(position, AnalysisUtils.TYPE_FAIL);
        info.setRequestEndTime(System.currentTimeMillis());
        if (factory.splashListener != null)
            factory.splashListener.adFail(adIndex, info, msg);
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        XLog.e("TouTiaoAdFactory", "SplashAd onSplashAdLoad ad = " + csjSplashAd + ", adPlaceId " + adPlaceId);
        // Stamped before the null check, so a null ad on success also records the end time.
        info.setRequestEndTime(System.currentTimeMillis());
        // A null ad on success is treated as a load failure, the same as onSplashLoadFail.
        if (csjSplashAd == null) {
            factory.reportEvent(position, AnalysisUtils.TYPE_FAIL);
            if (factory.splashListener != null)
                factory.splashListener.adFail(adIndex, info, "no adv");
            return;
        }
        // adReady runs before the eCPM fields below are written, so at that moment info does not
        // yet carry this load's eCPM.
        if (factory.splashListener != null) factory.splashListener.adReady(adIndex, info);
        if (csjSplashAd.getMediationManager() != null){
            MediationAdEcpmInfo ecpm = csjSplashAd.getMediationManager().getBestEcpm();
            if (ecpm != null) {
                String tempMsg = "SplashAd onSplashAdLoad position = " + position + ", Ecpm = " + ecpm.getEcpm()
                        + ", SdkName = " + ecpm.getSdkName() + ", SlotId = " + ecpm.getSlotId()
                        + ", ReqBiddingType = " + ecpm.getReqBiddingType();
                XLog.d("TouTiaoAdFactory", tempMsg);
                info.setECPM(ecpm.getEcpm());
                info.setGromoreSource(ecpm.getSdkName());
                info.setGromoreCustomSource(ecpm.getCustomSdkName());
                info.setGromoreAdPlaceId(ecpm.getSlotId());
                info.setGromoreBiddingType(ecpm.getReqBiddingType());
            }
        }
        // Set before the view is fetched and attached, so show, click and close from this ad are
        // routed through the new listener.
        csjSplashAd.setSplashAdListener(new SplashInteractionListener2(SplashLoadListener.this,csjSplashAd));
        // With no splashListener the ad is always shown; otherwise adReadyShow decides. TYPE_SUCCESS
        // is reported even when container is null and the view is never attached.
        if (factory.splashListener == null || factory.splashListener.adReadyShow(adIndex, info)) {
            factory.reportEvent(position, AnalysisUtils.TYPE_SUCCESS);
            View view = csjSplashAd.getSplashView();
            if (container != null) {
                // Old children are removed so only this splash occupies the container.
                container.removeAllViews();
                container.addView(view);
            }
        } else {
            XLog.e("TouTiaoAdFactory", "SplashAd 不需要展示, adPlaceId " + adPlaceId);
        }
    }

    /**
     * Render results are not acted on; display here depends only on load success and adReadyShow.
     */
    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

    }
}
