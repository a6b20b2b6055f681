/*
 * Receives the result of an express-ad request for the factory's adListener. For a non-empty
 * result each ad gets its own SdkInfo carrying the request start time, end time, attempt count and
 * best mediation eCPM, is wrapped in an AdEventReporter, and gets an ExpressAdInteractionListener
 * bound to that SdkInfo and reporter. The wrappers are collected in factory.yyAds; a main factory
 * then reports success through adListener, while any other factory stores the list in adResults at
 * resultIndex. Errors and empty results set the fail status and call adFail.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    final TouTiaoAdFactory factory;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final long timeout;
    final String adPlaceId;
    final int adStyle;
    /**
     * Start time of the request, copied into every per-ad SdkInfo so each ad's record spans the
     * whole request.
     */
    final long requestStartTime;
    /**
     * Attempt count of the request, also copied into every per-ad SdkInfo.
     */
    final int requestTimes;


    ExpressAdLoadListener(TouTiaoAdFactory factory, int position, SdkInfo sdkInfo, int adType, long timeout, String adPlaceId, int adStyle, long requestStartTime, int requestTimes) {
        this.factory = factory;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.timeout = timeout;
        this.adPlaceId = adPlaceId;
        this.adStyle = adStyle;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
    }

    @Override
    public void onError(int errorCode, String message) {
        XLog.e("LogUtil", "yy ad tt fail " + message);
        factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        // Unlike the banner path, only the message is passed on; errorCode is not included in the
        // reason.
        if (factory.adListener != null)
            factory.adListener.adFail(sdkInfo, adType, timeout, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        int size = ads.size();
        if (size > 0) {
            // A fresh list replaces factory.yyAds, so the previous result list held on the factory
            // is dropped. Three loaded ads give a list of three reporters.
            factory.yyAds = new ArrayList<>(size);
            for (TTNativeExpressAd ttExpressAd : ads) {
                // Each ad gets its own SdkInfo from the factory, so per-ad eCPM and timing never
                // overwrite the request-level sdkInfo.
                SdkInfo sdkInfo_ = factory.createSdkInfo(adPlaceId, position, 2, adStyle);
                sdkInfo_.setRequestStartTime(requestStartTime);
                // The end time is the moment of this callback, so every ad in the batch shares the
                // same request span.
                sdkInfo_.setRequestEndTime(System.currentTimeMillis());
                sdkInfo_.setRequestTimes(requestTimes);
                if (ttExpressAd != null && ttExpressAd.getMediationManager() != null) {
                    MediationAdEcpmInfo ecpmInfo = ttExpressAd.getMediationManager().getBestEcpm();
                    if (ecpmInfo != null) {
                        XLog.d("TouTiaoAdFactory", "ExpressAd onNativeExpressAdLoad position = " + position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                        sdkInfo_.setECPM(ecpmInfo.getEcpm());
                        sdkInfo_.setGromoreSource(ecpmInfo.getSdkName());
                        sdkInfo_.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                        sdkInfo_.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                        sdkInfo_.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
                    }
                }
                AdEventReporter gmAd = new AdEventReporter(factory.context, ttExpressAd, adPlaceId, factory.platformType, null);
                gmAd.setSdkInfo(sdkInfo_);
                // Binding this ad's sdkInfo_, reporter and ad into its listener means a click or
                // show on one ad updates only that ad's record.
                ttExpressAd.setExpressInteractionListener(new ExpressAdInteractionListener(this, sdkInfo_, gmAd, ttExpressAd));
                factory.yyAds.add(gmAd);
            }
            // Only the main factory reports success and sets TYPE_SUCCESS. Otherwise the list goes
            // into adResults at resultIndex with no callback.
            if (factory.isMain) {
                XLog.e("LogUtil", "yy ad tt success main");
                // The request-level end time is stamped after the loop, so it includes the time
                // spent wrapping the ads.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (factory.adListener != null)
                    factory.adListener.adSuccess(sdkInfo, adType, timeout, factory.yyAds);
                // The success status is set only after adListener.adSuccess has returned.
                factory.setAdStatus(position, AnalysisUtils.TYPE_SUCCESS);
            } else {
                XLog.e("LogUtil", "yy ad tt success");
                factory.adResults.get(factory.resultIndex).setList(factory.yyAds);
            }
        } else {
            // An empty list is treated like an error: TYPE_FAIL and adFail with "no ad".
            XLog.e("LogUtil", "yy ad tt fail no ad");
            factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.adListener != null)
                factory.adListener.adFail(sdkInfo, adType, timeout, "no ad");
        }
    }


}
