/*
 * Handles the events of the banner ad that BannerAdLoadListener loaded, reading all state through
 * that loader and its factory. Clicks and shows update the ad status at the loader's position and
 * notify bannerListener; a show first replaces the load-time eCPM data in sdkInfo with the
 * show-time values. A render failure is reported the same way as a load failure. A render success
 * places the view either straight into the container, for the main factory, or into the current
 * adResults entry as a wrapped banner.
 */
package com.elvetor.ad.toutiao;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.elvetor.ad.confusion.YyBannerAdWrapper;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final BannerAdLoadListener loader;

    BannerInteractionListener(BannerAdLoadListener loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_CLICK);
        if (loader.factory.bannerListener != null)
            loader.factory.bannerListener.adClick(loader.sdkInfo, loader.adType, loader.timeout);
    }

    @Override
    public void onAdShow(View view, int type) {
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_PRESENT);

        // getShowEcpm replaces the getBestEcpm values written at load, so the adShow callback
        // below carries the eCPM of the ad that was displayed.
        if (loader.factory.bannerExpressAd != null && loader.factory.bannerExpressAd.getMediationManager() != null) {
            MediationAdEcpmInfo ecpmInfo = loader.factory.bannerExpressAd.getMediationManager().getShowEcpm();
            if (ecpmInfo != null) {
                XLog.d("TouTiaoAdFactory", "Banner onAdShow position = " + loader.position + ", Ecpm = " + ecpmInfo.getEcpm() + ", SdkName = " + ecpmInfo.getSdkName() + ", SlotId = " + ecpmInfo.getSlotId() + ", ReqBiddingType = " + ecpmInfo.getReqBiddingType());
                loader.sdkInfo.setECPM(ecpmInfo.getEcpm());
                loader.sdkInfo.setGromoreSource(ecpmInfo.getSdkName());
                loader.sdkInfo.setGromoreCustomSource(ecpmInfo.getCustomSdkName());
                loader.sdkInfo.setGromoreAdPlaceId(ecpmInfo.getSlotId());
                loader.sdkInfo.setGromoreBiddingType(ecpmInfo.getReqBiddingType());
            }
        }

        if (loader.factory.bannerListener != null)
            loader.factory.bannerListener.adShow(loader.sdkInfo, loader.adType, loader.timeout);
    }

    @Override
    public void onRenderFail(View view, String message, int errCode) {
        // Same failure path as a load error, with the reason formatted as code, underscore,
        // message, e.g. 3 and "bad view" give "3_bad view".
        loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_FAIL);
        loader.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (loader.factory.bannerListener != null)
            loader.factory.bannerListener.adFail(loader.sdkInfo, loader.adType, loader.timeout, errCode + "_" + message);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The end time is stamped before any view check, so it is recorded even when no view turns
        // out to be available.
        loader.sdkInfo.setRequestEndTime(System.currentTimeMillis());
        if (view == null) {
            // When the callback passes no view, the ad's own express view is used instead.
            view = loader.factory.bannerExpressAd.getExpressAdView();
        }
        // With no view from either source, nothing is shown or stored and no status or listener
        // call happens.
        if (view == null)
            return;
        if (loader.container != null) {
            // The main factory shows the view directly and sets TYPE_SUCCESS. Otherwise the view is
            // wrapped and stored in adResults at resultIndex.
            if (loader.factory.isMain) {
                loader.factory.setAdStatus(loader.position, AnalysisUtils.TYPE_SUCCESS);
                // 把Banner View 添加到容器中
                loader.container.removeAllViews();
                loader.container.addView(view);
                loader.container.setVisibility(View.VISIBLE);
            } else {
                // In this branch no ad status is set and no listener is called; the wrapped view
                // only sits in the entry at resultIndex.
                loader.factory.adResults.get(loader.factory.resultIndex).setYYBannerAd(new YyBannerAdWrapper(view));
            }

        }
    }


}
