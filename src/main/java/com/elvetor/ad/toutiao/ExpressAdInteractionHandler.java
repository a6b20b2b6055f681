/*
 * Relays the interaction callbacks of one rendered express ad to three places: the factory's
 * statistics, its optional feed listener and the ad's optional AdEventReporter.
 * ExpressAdLoadListener2 creates one handler per loaded ad. It passes itself as outer, which
 * supplies the position, ad index and timestamp. It also passes the same SdkInfo it gave the
 * reporter, so ECPM and timing written here are seen by both receivers. Click, show and render
 * failure each record a statistic before notifying; render success only stamps the end time.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ExpressAdLoadListener2 outer;
    final SdkInfo sdkInfo;
    final AdEventReporter reporter;

    ExpressAdInteractionHandler(ExpressAdLoadListener2 outer, SdkInfo info, AdEventReporter event) {
        this.outer = outer;
        this.sdkInfo = info;
        this.reporter = event;
    }

    @Override
    public void onAdClicked(View view, int type) {
        outer.factory.report(outer.position, AnalysisUtils.TYPE_CLICK);
        if (outer.factory.feedListener != null) {
            outer.factory.feedListener.adClick(sdkInfo, outer.adIndex, outer.timestamp, view);
        }
        if (reporter != null) {
            reporter.setAdClicked(sdkInfo, outer.adIndex, outer.timestamp, view);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        outer.factory.report(outer.position, AnalysisUtils.TYPE_PRESENT);

        // 返回渲染后广告实时价格的透出AD信息。
        if (outer.factory.expressAd != null && outer.factory.expressAd.getMediationManager() != null) {
            MediationAdEcpmInfo showEcpm = outer.factory.expressAd.getMediationManager().getShowEcpm();
            if (showEcpm != null) {
                XLog.d("TouTiaoAdFactory", "ExpressDrawFeedAd onAdShow position = " + outer.position + ", Ecpm = "
                        + showEcpm.getEcpm() + ", SdkName = " + showEcpm.getSdkName() + ", SlotId = " + showEcpm.getSlotId()
                        + ", ReqBiddingType = " + showEcpm.getReqBiddingType());

                sdkInfo.setECPM(showEcpm.getEcpm());
                sdkInfo.setGromoreSource(showEcpm.getSdkName());
                sdkInfo.setGromoreCustomSource(showEcpm.getCustomSdkName());
                sdkInfo.setGromoreAdPlaceId(showEcpm.getSlotId());
                sdkInfo.setGromoreBiddingType(showEcpm.getReqBiddingType());
            }
        }

        if (outer.factory.feedListener != null) {
            outer.factory.feedListener.adShow(sdkInfo, outer.adIndex, outer.timestamp);
        }
        if (reporter != null) {
            reporter.setAdShow(sdkInfo, outer.adIndex, outer.timestamp);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int type) {
        outer.factory.report(outer.position, AnalysisUtils.TYPE_FAIL);
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (outer.factory.feedListener != null) {
            // The listener gets the render type prefixed to the message, e.g. type 2 and "timeout"
            // give "2_timeout", while the reporter gets the bare message.
            outer.factory.feedListener.adFail(sdkInfo, outer.adIndex, outer.timestamp, type + "_" + msg);
        }
        if (reporter != null) {
            reporter.setAdFail(sdkInfo, outer.adIndex, outer.timestamp, msg);
        }
        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt onRenderFail s = " + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Only the end time changes here; any success report is made by the load listener right
        // after it requests render().
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        XLog.e("LogUtil", "yy ExpressDrawFeedAd tt onRenderSuccess");
    }
}
