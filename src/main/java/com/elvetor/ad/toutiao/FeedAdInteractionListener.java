/*
 * Receives click and impression callbacks for one loaded feed ad and passes them on. Each event is
 * first reported through the owning factory's reportEvent with the load listener's position. It is
 * then forwarded to the factory's adViewListener and to the GmYyAd wrapper, each only when
 * present. On show, it also copies the mediation's show-time eCPM details into the shared SdkInfo
 * before either listener runs.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmYyAd;

class FeedAdInteractionListener implements IAdClick {
    /**
     * Supplies the factory, position, adType, timeout and adPlaceId; every callback reads them
     * through this reference instead of keeping copies.
     */
    final FeedAdLoadListener loadListener;
    final SdkInfo info;
    final GmYyAd gmYyAd;
    final TTFeedAd feedAd;
    FeedAdInteractionListener(FeedAdLoadListener loadListener,SdkInfo info, GmYyAd gmYyAd, TTFeedAd feedAd){
        this.loadListener = loadListener;
        this.info = info;
        this.gmYyAd = gmYyAd;
        this.feedAd = feedAd;
    }
    @Override
    public void onAdClick(View view) {
        XLog.e("TouTiaoAdFactory", "NativeAd onAdClick , adPlaceId " + loadListener.adPlaceId);
        // A click is reported before any listener is told, matching the splash click
        // path.
        loadListener.factory.reportEvent(loadListener.position, AnalysisUtils.TYPE_CLICK);
        if (loadListener.factory.adViewListener != null)
            loadListener.factory.adViewListener.onAdClick(info, loadListener.adType,loadListener.timeout,view);
        // gmYyAd is told after adViewListener; either one may be null and is then skipped, while
        // the click report above still happens.
        if (gmYyAd != null) gmYyAd.setAdClicked(info, loadListener.adType,loadListener.timeout,view);
    }

    @Override
    public void onAdShow() {
        XLog.e("TouTiaoAdFactory", "NativeAd onAdShow , adPlaceId " + loadListener.adPlaceId);
        loadListener.factory.reportEvent(loadListener.position, AnalysisUtils.TYPE_PRESENT);
        // Either the ad or its mediation manager may be null; then SdkInfo is left as it was, and
        // both listeners are still notified.
        if (feedAd != null && feedAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpm = feedAd.getMediationManager().getShowEcpm();
            if (ecpm != null) {
                String tempMsg = "NativeAd onAdShow position = " + loadListener.position + ", Ecpm = " + ecpm.getEcpm()
                        + ", SdkName = " + ecpm.getSdkName() + ", SlotId = " + ecpm.getSlotId()
                        + ", ReqBiddingType = " + ecpm.getReqBiddingType();
                XLog.d("TouTiaoAdFactory", tempMsg);
                // These writes come before the listener calls below, so adShow and setAdShow
                // receive the show-time values in info.
                info.setECPM(ecpm.getEcpm());
                info.setGromoreSource(ecpm.getSdkName());
                info.setGromoreCustomSource(ecpm.getCustomSdkName());
                info.setGromoreAdPlaceId(ecpm.getSlotId());
                info.setGromoreBiddingType(ecpm.getReqBiddingType());
            }
        }
        if (loadListener.factory.adViewListener != null)
            loadListener.factory.adViewListener.adShow(info, loadListener.adType,loadListener.timeout);
        if (gmYyAd != null)
            gmYyAd.setAdShow(info, loadListener.adType,loadListener.timeout);
    }
}
