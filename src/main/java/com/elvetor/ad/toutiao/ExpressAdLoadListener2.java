/*
 * Receives the result of one express feed ad request and turns the first returned ad into an
 * AdEventReporter for the rest of the ad code. The constructor captures request-time context:
 * position, index, timestamp, slot, retry count and activity. onError and an empty result both
 * report a failure using the request's own SdkInfo. A successful load builds a fresh SdkInfo,
 * attaches dislike, interaction and video callbacks, and calls render(). A main factory then hands
 * the reporter to its feed listener and records success; other factories store it in their
 * AdResult list. factory.expressAd is shared state that ExpressAdInteractionHandler later reads.
 */
package com.elvetor.ad.toutiao;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.List;

class ExpressAdLoadListener2 implements TTAdNative.NativeExpressAdListener {
    final TouTiaoAdFactory factory;
    final int position;          // 上报统计时使用的位置
    final SdkInfo sdkInfo;       // 失败时使用
    final int adIndex;
    final long timestamp;
    final String slotId;
    final int sourceType;
    final long requestStartTime;
    final int requestTimes;
    final Activity activity;

    ExpressAdLoadListener2(TouTiaoAdFactory factory, int position, SdkInfo sdkInfo, int adIndex,
                           long timestamp, String slotId, int sourceType, long requestStartTime,
                           int requestTimes, Activity activity) {
        this.factory = factory;
        this.position = position;
        this.sdkInfo = sdkInfo;
        this.adIndex = adIndex;
        this.timestamp = timestamp;
        this.slotId = slotId;
        this.sourceType = sourceType;
        this.requestStartTime = requestStartTime;
        this.requestTimes = requestTimes;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt fail " + msg);
        factory.report(position, AnalysisUtils.TYPE_FAIL);
        // The end time is stamped before the listener is called, so the SdkInfo it receives
        // already carries the request duration.
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (factory.feedListener != null) {
            factory.feedListener.adFail(sdkInfo, adIndex, timestamp, msg);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd onNativeExpressAdLoad list =" + list);
        // Only the first ad is used, and further ads in the list are ignored. An empty list falls
        // through to the "no ad" failure below.
        if (list.size() > 0) {
            factory.expressAd = list.get(0);
            // A new SdkInfo describes the loaded ad, while the request-time sdkInfo field is kept
            // for failure reports. The request start time and retry count are copied over from the
            // request.
            SdkInfo info = factory.createSdkInfo(slotId, position, 7, sourceType);
            info.setRequestStartTime(requestStartTime);
            info.setRequestEndTime(System.currentTimeMillis());
            info.setRequestTimes(requestTimes);

            //调用 TTNativeExpressAd#getMediationManager#getBestEcpm() 获取getEcpm()等其他信息可判断是否是竞价广告
            if (factory.expressAd != null && factory.expressAd.getMediationManager() != null) {
                MediationAdEcpmInfo bestEcpm = factory.expressAd.getMediationManager().getBestEcpm();
                if (bestEcpm != null) {
                    XLog.d("TouTiaoAdFactory", "ExpressDrawFeedAd onNativeExpressAdLoad position = " + position + ", Ecpm = "
                            + bestEcpm.getEcpm() + ", SdkName = " + bestEcpm.getSdkName() + ", SlotId = " + bestEcpm.getSlotId()
                            + ", ReqBiddingType = " + bestEcpm.getReqBiddingType());
                    // These load-time values are overwritten by the show-time ECPM in
                    // ExpressAdInteractionHandler.onAdShow.
                    info.setECPM(bestEcpm.getEcpm());
                    info.setGromoreSource(bestEcpm.getSdkName());
                    info.setGromoreCustomSource(bestEcpm.getCustomSdkName());
                    info.setGromoreAdPlaceId(bestEcpm.getSlotId());
                    info.setGromoreBiddingType(bestEcpm.getReqBiddingType());
                }
            }

            // The same info object is shared by the reporter, the dislike callback and the
            // interaction handler, so later updates to it reach all three.
            AdEventReporter reporter = new AdEventReporter(factory.context, factory.expressAd,
                    slotId, factory.platformType, null);
            reporter.setSdkInfo(info);
            factory.expressAd.setDislikeCallback(activity, new DislikeCallback(this, info));
            factory.expressAd.setExpressInteractionListener(new ExpressAdInteractionHandler(this, info, reporter));
            //设置视频监听回调
            factory.expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {

                }

                @Override
                public void onVideoAdStartPlay() {

                }

                @Override
                public void onVideoAdPaused() {

                }

                @Override
                public void onVideoAdContinuePlay() {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {

                }

                @Override
                public void onVideoAdComplete() {

                }

                @Override
                public void onClickRetry() {

                }
            });
            // All callbacks are attached before render(), so render success or failure reaches the
            // interaction handler.
            factory.expressAd.render();

            if (factory.isMain) {
                XLog.e("LogUtil", "yy ExpressDrawFeedAd tt success main");
                // The end time is stamped again after render() is requested, replacing the
                // load-time value set above.
                info.setRequestEndTime(System.currentTimeMillis());
                if (factory.feedListener != null) {
                    factory.feedListener.adSuccess(info, adIndex, timestamp, reporter);
                }
                factory.report(position, AnalysisUtils.TYPE_SUCCESS);
            } else {
                // On a non-main factory there is no listener call and no success statistic.
                // Instead the loaded ad is stored into the AdResult at factory.resultIndex,
                // which must already exist.
                XLog.e("LogUtil", "yy ExpressDrawFeedAd tt success");
                factory.adResults.get(factory.resultIndex).setList(java.util.Collections.singletonList(reporter));
            }
        } else {
            XLog.e("LogUtil", "yy ExpressDrawFeedAd tt fail no ad");
            factory.report(position, AnalysisUtils.TYPE_FAIL);
            // This path uses the request-time sdkInfo, because no ad-specific SdkInfo was built.
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            if (factory.feedListener != null) {
                factory.feedListener.adFail(sdkInfo, adIndex, timestamp, "no ad");
            }
        }
    }
}
