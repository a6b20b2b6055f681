/*
 * Handles the result of one reward video load request for the factory. waitForCache decides which
 * SDK hook takes the ad over: the load hook when false, the cached hook when true. The other hook
 * only logs. Taking over stores the ad as factory.rewardVideoAd, wraps it as factory.secondGmAd
 * bound to sdkInfo, copies the best eCPM into sdkInfo and attaches the matching interaction
 * listener. Then, if factory.directReturn is set, rewardListener gets adSuccess at once. Otherwise
 * a YyRewardVideoAd is placed into the factory's adResults entry at adResultIndex.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.YyRewardVideoAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmYyAd;

class RewardVideoCallback implements TTAdNative.RewardVideoAdListener {

    /**
     * Logged, and given to the GmYyAd wrapper.
     */
    final String adPlaceId;

    final SdkInfo sdkInfo;

    final int index;

    /**
     * Passed unchanged, with index, to every rewardListener and secondGmAd call here and in the
     * interaction listeners.
     */
    final long requestTime;

    // true: the ad is taken over once its video is cached; false: as soon as it is loaded
    final boolean waitForCache;

    /**
     * The key for every reportEvent call made for this request.
     */
    final int position;

    /**
     * Read only by the interaction listeners' onRewardArrived.
     */
    final String rewardName;

    final TouTiaoAdFactory factory;

    RewardVideoCallback(TouTiaoAdFactory factory, String adPlaceId, SdkInfo sdkInfo, int index, long requestTime, boolean waitForCache, int position, String rewardName) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.sdkInfo = sdkInfo;
        this.index = index;
        this.requestTime = requestTime;
        this.waitForCache = waitForCache;
        this.position = position;
        this.rewardName = rewardName;
    }

    @Override
    public void onError(int code, String message) {
        // Unlike the full-screen callback, a failed load sends no reportEvent.
        XLog.e("TouTiaoAdFactory", "RewardVideo onError " + message + ", adPlaceId " + this.adPlaceId);
        this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (this.factory.rewardListener != null) {
            // Code and message are joined with an underscore, so code 5 with message timeout is
            // passed as 5_timeout.
            this.factory.rewardListener.adFail(this.sdkInfo, this.index, this.requestTime, code + "_" + message);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardVideoAdLoad, adPlaceId " + this.adPlaceId);
        if (!this.waitForCache) {
            this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
            // The fields are assigned before any listener call, so adSuccess and the interaction
            // listeners see this ad.
            this.factory.rewardVideoAd = ad;
            TouTiaoAdFactory touTiaoAdFactory = this.factory;
            touTiaoAdFactory.secondGmAd = new GmYyAd(touTiaoAdFactory.context, this.factory.rewardVideoAd, this.adPlaceId, this.factory.platformType);
            this.factory.secondGmAd.setSdkInfo(this.sdkInfo);
            // If the SDK passes a null ad, the wrapper is still built, but no listener, success
            // call or result entry follows.
            if (this.factory.rewardVideoAd != null) {
                if (!(this.factory.rewardVideoAd == null || this.factory.rewardVideoAd.getMediationManager() == null)) {
                    MediationAdEcpmInfo bestEcpm = this.factory.rewardVideoAd.getMediationManager().getBestEcpm();
                    if (bestEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "RewardVideo onRewardVideoAdLoad position = " + this.position + ", Ecpm = " + bestEcpm.getEcpm() + ", SdkName = " + bestEcpm.getSdkName() + ", SlotId = " + bestEcpm.getSlotId() + ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                        this.sdkInfo.setECPM(bestEcpm.getEcpm());
                        this.sdkInfo.setGromoreSource(bestEcpm.getSdkName());
                        this.sdkInfo.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                        this.sdkInfo.setGromoreAdPlaceId(bestEcpm.getSlotId());
                        this.sdkInfo.setGromoreBiddingType(bestEcpm.getReqBiddingType());
                    }
                }
                // The listener receives this callback so it can read the request fields and reach
                // the factory.
                this.factory.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionOnLoad(this));
                // The download bar is enabled the same way on both takeover paths.
                this.factory.rewardVideoAd.setShowDownLoadBar(true);
                // With directReturn, the wrapper goes straight to rewardListener and TYPE_SUCCESS is
                // reported. The return then skips adResults.
                if (this.factory.directReturn) {
                    if (this.factory.rewardListener != null) {
                        this.factory.rewardListener.adSuccess(this.sdkInfo, this.index, this.requestTime, this.factory.secondGmAd);
                    }
                    this.factory.reportEvent(this.position, AnalysisUtils.TYPE_SUCCESS);
                    return;
                }
                // adResults must already hold an entry at adResultIndex, or get throws. This path
                // sends no adSuccess and no TYPE_SUCCESS.
                this.factory.adResults.get(this.factory.adResultIndex).setYYRewardVideoAd(new YyRewardVideoAd(this.factory.context, this.factory.rewardVideoAd));
            }
        }
    }

    /**
     * Ignored; only the overload that receives the ad is used.
     */
    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardVideoCached, adPlaceId " + this.adPlaceId);
        // These are the same steps as the load hook, but the listener attached is
        // RewardInteractionOnCached, whose reward hooks also store error details in sdkInfo.
        if (this.waitForCache) {
            this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
            this.factory.rewardVideoAd = ad;
            TouTiaoAdFactory touTiaoAdFactory = this.factory;
            touTiaoAdFactory.secondGmAd = new GmYyAd(touTiaoAdFactory.context, this.factory.rewardVideoAd, this.adPlaceId, this.factory.platformType);
            this.factory.secondGmAd.setSdkInfo(this.sdkInfo);
            if (this.factory.rewardVideoAd != null) {
                if (!(this.factory.rewardVideoAd == null || this.factory.rewardVideoAd.getMediationManager() == null)) {
                    MediationAdEcpmInfo bestEcpm = this.factory.rewardVideoAd.getMediationManager().getBestEcpm();
                    if (bestEcpm != null) {
                        XLog.d("TouTiaoAdFactory", "RewardVideo onRewardVideoCached position = " + this.position + ", Ecpm = " + bestEcpm.getEcpm() + ", SdkName = " + bestEcpm.getSdkName() + ", SlotId = " + bestEcpm.getSlotId() + ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                        this.sdkInfo.setECPM(bestEcpm.getEcpm());
                        this.sdkInfo.setGromoreSource(bestEcpm.getSdkName());
                        this.sdkInfo.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                        this.sdkInfo.setGromoreAdPlaceId(bestEcpm.getSlotId());
                        this.sdkInfo.setGromoreBiddingType(bestEcpm.getReqBiddingType());
                    }
                }
                // Which listener class is attached sets how later reward events treat error
                // details.
                this.factory.rewardVideoAd.setRewardAdInteractionListener(new RewardInteractionOnCached(this));
                this.factory.rewardVideoAd.setShowDownLoadBar(true);
                if (this.factory.directReturn) {
                    if (this.factory.rewardListener != null) {
                        this.factory.rewardListener.adSuccess(this.sdkInfo, this.index, this.requestTime, this.factory.secondGmAd);
                    }
                    this.factory.reportEvent(this.position, AnalysisUtils.TYPE_SUCCESS);
                    return;
                }
                // The wrapper is built on factory.rewardVideoAd, so a later request that replaces
                // that field does not change this entry.
                this.factory.adResults.get(this.factory.adResultIndex).setYYRewardVideoAd(new YyRewardVideoAd(this.factory.context, this.factory.rewardVideoAd));
            }
        }
    }
}
