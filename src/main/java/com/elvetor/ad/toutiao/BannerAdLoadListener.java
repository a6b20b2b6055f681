/*
 * Receives the result of a banner express-ad request and passes it back into the owning
 * TouTiaoAdFactory. On an error or an empty result it sets the fail status, stamps the request end
 * time and calls bannerListener.adFail. On success it keeps the first ad in
 * factory.bannerExpressAd, copies the best mediation eCPM into sdkInfo, attaches dislike and
 * interaction listeners that read this object's fields, and starts rendering. Placing the rendered
 * view happens later, in BannerInteractionListener.onRenderSuccess, which uses the container held
 * here.
 */
package com.elvetor.ad.toutiao;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {

    final TouTiaoAdFactory factory;
    final int position;
    final SdkInfo sdkInfo;
    final int adType;
    final long timeout;
    /**
     * Target for the rendered banner view; when null, a successful render neither shows nor stores
     * the view.
     */
    final ViewGroup container;

    BannerAdLoadListener(TouTiaoAdFactory factory, int position, SdkInfo sdkInfo, int adType, long timeout, ViewGroup container) {
        this.factory = factory;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adType = adType;
        this.timeout = timeout;
        this.container = container;
    }


    @Override
    public void onError(int errorCode, String message) {
        // The failure reason joins code and message with an underscore, so code 20001 with message
        // "no fill" becomes "20001_no fill".
        factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.bannerListener != null)
            factory.bannerListener.adFail(sdkInfo, adType, timeout, errorCode + "_" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is reported as a failure through adFail.
        if (ads == null || ads.size() == 0) {
            factory.setAdStatus(position, AnalysisUtils.TYPE_FAIL);
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.bannerListener != null)
                factory.bannerListener.adFail(sdkInfo, adType, timeout, "no ad");
            return;
        }
        // Only the first ad is kept and any others are ignored; BannerInteractionListener reads
        // this same factory field on show and render.
        factory.bannerExpressAd = ads.get(0);
        // The dislike callback needs an activity, so it is attached only when bannerListener
        // supplies one; factory.activity is overwritten with that activity.
        if (factory.bannerListener != null && factory.bannerListener.getActivity() != null) {
            factory.activity = factory.bannerListener.getActivity();
            factory.bannerExpressAd.setDislikeCallback(factory.activity, new BannerDislikeListener(this));
        }
        // These load-time values come from getBestEcpm; BannerInteractionListener.onAdShow later
        // overwrites the same sdkInfo fields with the eCPM of the ad actually shown.
        if (factory.bannerExpressAd != null && factory.bannerExpressAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpmInfo = factory.bannerExpressAd.getMediationManager().getBestEcpm();
            if (ecpmInfo != null) {
                XLog.d("TouTiaoAdFactory", "Banner onNativeExpressAdLoad position = " + position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                sdkInfo.setECPM(ecpmInfo.getEcpm());
                sdkInfo.setGromoreSource(ecpmInfo.getSdkName());
                sdkInfo.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                sdkInfo.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
            }
        }

        // The interval is in milliseconds: 30 * 1000 = 30000, so 30 seconds.
        factory.bannerExpressAd.setSlideIntervalTime(30 * 1000);
        // The interaction listener is set before render() so the render success or failure
        // callback reaches it.
        factory.bannerExpressAd.setExpressInteractionListener(new BannerInteractionListener(this));
        //调用render开始渲染广告
        factory.bannerExpressAd.render();

        // Success is reported once render() has been called, not after onRenderSuccess; a render
        // failure still arrives separately as adFail through
        // BannerInteractionListener.onRenderFail.
        if (factory.bannerListener != null) {
            factory.bannerListener.adSuccess(sdkInfo, adType, timeout);
        }
    }
}
