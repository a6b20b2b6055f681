/*
 * Routes playback events the same way as the listener used on the cached path, but is attached
 * when RewardVideoCallback takes the ad over at load time. Events go to the factory's
 * rewardListener, to reportEvent analytics and, when it is set, to secondGmAd, with the request
 * data read from the owning callback. Unlike the cached-path listener, neither reward hook writes
 * an error code or message into sdkInfo, so sdkInfo keeps whatever those fields already held.
 * Completion only logs, and a skip is not passed to secondGmAd.
 */
package com.elvetor.ad.toutiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class RewardInteractionOnLoad implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * factory and its listeners are read through this reference at each event, so replacing them
     * on the factory changes where later events go.
     */
    final RewardVideoCallback callback;

    RewardInteractionOnLoad(RewardVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClose() {
        // Close produces no analytics event, only rewardListener.adClose followed by
        // secondGmAd.setAdDismissed.
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdClose, adPlaceId " + this.callback.adPlaceId);
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adClose(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
        if (this.callback.factory.secondGmAd != null) {
            this.callback.factory.secondGmAd.setAdDismissed(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
    }

    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdShow, adPlaceId " + this.callback.adPlaceId);
        // At show time, getShowEcpm on the ad the factory now holds overwrites the getBestEcpm
        // figures stored at load. A null ad or manager keeps the load-time figures.
        if (!(this.callback.factory.rewardVideoAd == null || this.callback.factory.rewardVideoAd.getMediationManager() == null)) {
            MediationAdEcpmInfo showEcpm = this.callback.factory.rewardVideoAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "RewardVideo onAdShow position = " + this.callback.position + ", Ecpm = " + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName() + ", SlotId = " + showEcpm.getSlotId() + ", ReqBiddingType = " + showEcpm.getReqBiddingType());
                this.callback.sdkInfo.setECPM(showEcpm.getEcpm());
                this.callback.sdkInfo.setGromoreSource(showEcpm.getSdkName());
                this.callback.sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                this.callback.sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                this.callback.sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }
        // adShow is called after sdkInfo is updated, so it sees the shown eCPM.
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adShow(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
        // TYPE_PRESENT goes out after rewardListener and before secondGmAd, the same order used
        // for clicks.
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_PRESENT);
        if (this.callback.factory.secondGmAd != null) {
            this.callback.factory.secondGmAd.setAdShow(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onAdVideoBarClick, adPlaceId " + this.callback.adPlaceId);
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adClick(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_CLICK);
        if (this.callback.factory.secondGmAd != null) {
            // The last argument to setAdClicked is null.
            this.callback.factory.secondGmAd.setAdClicked(this.callback.sdkInfo, this.callback.index, this.callback.requestTime, null);
        }
    }

    @Override
    public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle extraInfo) {
        // The amount slot of RewardVideoBean is filled from the amount in extraInfo, with the name
        // taken from the request.
        List arrayList = new ArrayList();
        RewardVideoBean rewardVideoBean = new RewardVideoBean(rewardVerify, new RewardBundleParser(extraInfo).getRewardAmount(), this.callback.rewardName);
        arrayList.add(rewardVideoBean);
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardArrived rewardVerify = " + rewardVerify + ", adPlaceId " + this.callback.adPlaceId);
        // Neither rewardType nor any error details in extraInfo are read on this path; only the
        // amount is.
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adRewardVerify(this.callback.sdkInfo, this.callback.index, this.callback.requestTime, arrayList);
        }
        // Both reward hooks call adRewardVerify and report TYPE_PLAY_SUCCESS, so each call the
        // SDK makes is forwarded on its own.
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_PLAY_SUCCESS);
        if (this.callback.factory.secondGmAd != null) {
            this.callback.factory.secondGmAd.setRewardVerify(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        List arrayList = new ArrayList();
        // Amount and name come from the SDK arguments. errorCode and errorMsg are accepted but not
        // stored anywhere.
        RewardVideoBean rewardVideoBean = new RewardVideoBean(rewardVerify, rewardAmount, rewardName);
        arrayList.add(rewardVideoBean);
        XLog.e("TouTiaoAdFactory", "RewardVideo onRewardArrived rewardVerify = " + rewardVerify + ", adPlaceId " + this.callback.adPlaceId);
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adRewardVerify(this.callback.sdkInfo, this.callback.index, this.callback.requestTime, arrayList);
        }
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_PLAY_SUCCESS);
        if (this.callback.factory.secondGmAd != null) {
            this.callback.factory.secondGmAd.setRewardVerify(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
    }

    @Override
    public void onSkippedVideo() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onSkippedVideo, adPlaceId " + this.callback.adPlaceId);
        // Analytics comes before adSkip here, and secondGmAd is not told of the skip.
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_SKIP);
        if (this.callback.factory.rewardListener != null) {
            this.callback.factory.rewardListener.adSkip(this.callback.sdkInfo, this.callback.index, this.callback.requestTime);
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion is only logged. Listeners learn of a finished reward only through the reward
        // hooks.
        XLog.e("TouTiaoAdFactory", "RewardVideo onVideoComplete, adPlaceId " + this.callback.adPlaceId);
    }

    @Override
    public void onVideoError() {
        XLog.e("TouTiaoAdFactory", "RewardVideo onVideoError, adPlaceId " + this.callback.adPlaceId);
        // A playback error reports TYPE_FAIL and tells secondGmAd only. rewardListener receives no
        // call for it.
        this.callback.factory.reportEvent(this.callback.position, AnalysisUtils.TYPE_FAIL);
        if (this.callback.factory.secondGmAd != null) {
            // The fixed text onVideoError() is the failure reason, since the hook passes nothing.
            this.callback.factory.secondGmAd.setAdFail(this.callback.sdkInfo, this.callback.index, this.callback.requestTime, "onVideoError()");
        }
    }
}
