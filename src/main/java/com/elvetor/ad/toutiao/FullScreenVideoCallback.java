/*
 * Receives the result of one full-screen video request and passes it to the factory's
 * fullScreenListener. On error it reports TYPE_FAIL and stamps the request end time, while the
 * load hook and the no-argument cached hook only log. When the ad arrives with its video cached,
 * it becomes the factory's fullScreenVideoAd and its best eCPM details are copied into sdkInfo. It
 * is then wrapped in a new GmYyAd stored as factory.gmAd, and a FullScreenVideoListener built on
 * this callback is attached before adReady. These are factory fields, so each cached ad overwrites
 * the previous ad and wrapper.
 */
package com.elvetor.ad.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmYyAd;

class FullScreenVideoCallback implements TTAdNative.FullScreenVideoAdListener {

    /**
     * Used in log lines and handed to the GmYyAd wrapper.
     */
    final String adPlaceId;

    /**
     * The key passed to factory.reportEvent and shown in the eCPM log.
     */
    final int position;

    final SdkInfo sdkInfo;

    /**
     * Passed with sdkInfo to fullScreenListener so the caller can match the result to its request.
     */
    final int index;

    final long requestTime;

    final TouTiaoAdFactory factory;

    FullScreenVideoCallback(TouTiaoAdFactory factory, String adPlaceId, int position, SdkInfo sdkInfo, int index, long requestTime) {
        this.factory = factory;
        this.adPlaceId = adPlaceId;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.index = index;
        this.requestTime = requestTime;
    }

    @Override
    public void onError(int code, String message) {
        // Reports TYPE_FAIL, the same code the reward listeners send from onVideoError, and then
        // passes only the message, not the code, to adFail.
        XLog.e("TouTiaoAdFactory", "Interaction adPlaceId:" + this.adPlaceId + ",onError " + message + ",i:" + code);
        this.factory.reportEvent(this.position, AnalysisUtils.TYPE_FAIL);
        // The end time is set on failure as well as on success, so sdkInfo carries an end time
        // either way.
        this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (this.factory.fullScreenListener != null) {
            this.factory.fullScreenListener.adFail(this.sdkInfo, this.index, message);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Only logs. The ad is taken over in the cached hook that receives it, so listeners see it
        // only once its video is cached.
        XLog.e("TouTiaoAdFactory", "Interaction onFullScreenVideoAdLoad, adPlaceId " + this.adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached() {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached(), adPlaceId " + this.adPlaceId);
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached, adPlaceId " + this.adPlaceId);
        this.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        // The new ad is stored first, so the eCPM read below is this ad's.
        this.factory.fullScreenVideoAd = ad;
        // A null ad or a missing mediation manager skips the copy, and sdkInfo keeps its earlier
        // eCPM fields.
        if (!(this.factory.fullScreenVideoAd == null || this.factory.fullScreenVideoAd.getMediationManager() == null)) {
            // getBestEcpm is read at cache time, and the reward interaction listeners later read
            // getShowEcpm when the ad is shown.
            MediationAdEcpmInfo bestEcpm = this.factory.fullScreenVideoAd.getMediationManager().getBestEcpm();
            if (bestEcpm != null) {
                XLog.d("TouTiaoAdFactory", "Interaction onFullScreenVideoCached position = " + this.position + ", Ecpm = " + bestEcpm.getEcpm() + ", SdkName = " + bestEcpm.getSdkName() + ", SlotId = " + bestEcpm.getSlotId() + ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                this.sdkInfo.setECPM(bestEcpm.getEcpm());
                this.sdkInfo.setGromoreSource(bestEcpm.getSdkName());
                this.sdkInfo.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                this.sdkInfo.setGromoreAdPlaceId(bestEcpm.getSlotId());
                this.sdkInfo.setGromoreBiddingType(bestEcpm.getReqBiddingType());
            }
        }
        TouTiaoAdFactory touTiaoAdFactory = this.factory;
        // A new wrapper is built for each cached ad and bound to this request's sdkInfo.
        touTiaoAdFactory.gmAd = new GmYyAd(touTiaoAdFactory.context, this.factory.fullScreenVideoAd, this.adPlaceId, this.factory.platformType);
        this.factory.gmAd.setSdkInfo(this.sdkInfo);
        // The interaction listener is attached before adReady, so it is in place before the
        // receiver can show the ad.
        this.factory.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(this));
        if (this.factory.fullScreenListener != null) {
            // adReady receives the GmYyAd wrapper, not the raw SDK ad.
            this.factory.fullScreenListener.adReady(this.sdkInfo, this.index, this.factory.gmAd);
        }
    }
}
