/*
 * Receives the result of a native feed-ad request for the factory's adListener. For a non-empty
 * result each TTFeedAd gets its own SdkInfo carrying the request start time, end time, attempt
 * count and best mediation eCPM, is wrapped in a GmYyAd, and gets a FeedAdInteractionListener as
 * its click handler. The wrappers are collected in factory.yyAds; a main factory then reports
 * success through adListener, while any other factory stores the list in adResults at resultIndex.
 * Errors and empty results set the fail status and call adFail.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmYyAd;

import java.util.ArrayList;
import java.util.List;

class FeedAdLoadListener implements TTAdNative.FeedAdListener {

    final TouTiaoAdFactory factory;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final long timeout;
    final String adPlaceId;
    final int adStyle;
    /**
     * Start time of the request, copied into every per-ad SdkInfo.
     */
    final long requestStartTime;
    /**
     * Attempt count of the request, copied into every per-ad SdkInfo.
     */
    final int requestTimes;


    FeedAdLoadListener(TouTiaoAdFactory factory, String adPlaceId, int position, SdkInfo sdkInfo, int adType, long timeout, int adStyle, long requestStartTime, int requestTimes) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.timeout = timeout;
        this.adStyle = adStyle;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
    }


    @Override
    public void onError(int errorCode, String message) {
        XLog.e("TouTiaoAdFactory", "NativeAd onError " + message + ", adPlaceId " + adPlaceId);
        factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        // Only the message is forwarded as the failure reason; errorCode appears nowhere after
        // this callback.
        if (factory.adListener != null)
            factory.adListener.adFail(sdkInfo, adType, timeout, message);
    }


    @Override
    public void onFeedAdLoad(List<TTFeedAd> ttFeedAdList) {
        XLog.e("TouTiaoAdFactory", "NativeAd onFeedAdLoad , adPlaceId " + adPlaceId);
        int size = ttFeedAdList.size();
        if (size > 0) {
            // A fresh list sized to the result replaces factory.yyAds; five feed ads give five
            // GmYyAd wrappers in it.
            factory.yyAds = new ArrayList<>(size);
            for (TTFeedAd ttFeedAd : ttFeedAdList) {
                // Each feed ad gets its own SdkInfo, so its eCPM and timing are kept apart from
                // the request-level sdkInfo.
                SdkInfo sdkInfo_ = factory.createSdkInfo(adPlaceId, position, 2, adStyle);
                sdkInfo_.setRequestStartTime(requestStartTime);
                // Every ad in the batch shares this end time, taken when the callback runs.
                sdkInfo_.setRequestEndTime(System.currentTimeMillis());
                sdkInfo_.setRequestTimes(requestTimes);
                if (ttFeedAd != null && ttFeedAd.getMediationManager() != null) {
                    MediationAdEcpmInfo ecpmInfo = ttFeedAd.getMediationManager().getBestEcpm();
                    if (ecpmInfo != null) {
                        XLog.d("TouTiaoAdFactory", "NativeAd onFeedAdLoad position = " + position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                        sdkInfo_.setECPM(ecpmInfo.getEcpm());
                        sdkInfo_.setGromoreSource(ecpmInfo.getSdkName());
                        sdkInfo_.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                        sdkInfo_.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                        sdkInfo_.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
                    }
                }
                GmYyAd nativeAd = new GmYyAd(factory.context, ttFeedAd, adPlaceId, factory.platformType, null);
                nativeAd.setSdkInfo(sdkInfo_);
                // The click handler is given this ad's sdkInfo_, wrapper and feed ad, so events
                // tie back to the single ad they came from.
                nativeAd.setIAdClick(new FeedAdInteractionListener(this, sdkInfo_, nativeAd, ttFeedAd));
                factory.yyAds.add(nativeAd);
            }

            // Only the main factory calls adSuccess and sets TYPE_SUCCESS. Otherwise the list is
            // stored in adResults at resultIndex and no callback fires here.
            if (factory.isMain) {
                XLog.e("TouTiaoAdFactory", "NativeAd success main, adPlaceId " + adPlaceId);
                // The request-level end time is stamped after the loop, so it covers the time
                // spent building the wrappers.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (factory.adListener != null)
                    factory.adListener.adSuccess(sdkInfo, adType, timeout, factory.yyAds);
                // The success status is set only after adListener.adSuccess has returned.
                factory.setAdStatus(position, AnalysisUtils.TYPE_SUCCESS);
            } else {
                XLog.e("TouTiaoAdFactory", "NativeAd success, adPlaceId " + adPlaceId);
                factory.adResults.get(factory.resultIndex).setList(factory.yyAds);
            }

        } else {
            XLog.e("TouTiaoAdFactory", "NativeAd no ad, adPlaceId " + adPlaceId);
            factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.adListener != null)
                factory.adListener.adFail(sdkInfo, adType, timeout, "no ad");
        }
    }


}
