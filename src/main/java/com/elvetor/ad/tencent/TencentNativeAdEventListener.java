/*
 * Receives error, exposure and click events for one loaded native ad and forwards them to the
 * owning TencentAdSource's expressListener and to that ad's TencentAdItem. Slot, index and request
 * id are read from the TencentNativeAdLoadListener that created it, while the SdkInfo is the ad's
 * own.
 */
package com.elvetor.ad.tencent;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class TencentNativeAdEventListener implements NativeADEventListener {

    final NativeUnifiedADData nativeAd;
    final SdkInfo requestInfo;
    final TencentAdItem adItem;
    /**
     * Gives access to the request's slot, index and id, and through source to updateAdState and
     * expressListener.
     */
    final TencentNativeAdLoadListener loadListener;


    TencentNativeAdEventListener(TencentNativeAdLoadListener loadListener, NativeUnifiedADData nativeAd, SdkInfo info, TencentAdItem adItem) {
        this.loadListener = loadListener;
        this.nativeAd = nativeAd;
        this.requestInfo = info;
        this.adItem = adItem;
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {
        // A failure of one ad reports with the message "no ad" and carries the SDK error code when
        // there is one.
        loadListener.source.updateAdState(loadListener.slotId, AnalysisUtils.TYPE_FAIL);
        if (null != adError) {
            if (null != requestInfo) {
                requestInfo.setErrorCode(adError.getErrorCode());
            }
        }
        if (null != loadListener.source.expressListener) {
            loadListener.source.expressListener.adFail(requestInfo, loadListener.index, loadListener.requestId, "no ad");
        }
        adItem.onError(requestInfo, loadListener.index, loadListener.requestId, "no ad");
    }

    @Override
    public void onADExposed() {
        loadListener.source.updateAdState(loadListener.slotId, AnalysisUtils.TYPE_PRESENT);
        // Refreshes ECPM on this ad's own record before reporting the show.
        if (null != nativeAd) {
            requestInfo.setECPM(String.valueOf(nativeAd.getECPM()));
            requestInfo.setECPMLevel(nativeAd.getECPMLevel());
        }
        if (null != loadListener.source.expressListener) {
            loadListener.source.expressListener.adShow(requestInfo, loadListener.index, loadListener.requestId);
        }
        adItem.onShow(requestInfo, loadListener.index, loadListener.requestId);
    }

    @Override
    public void onADClicked() {
        loadListener.source.updateAdState(loadListener.slotId, AnalysisUtils.TYPE_CLICK);
        if (null != loadListener.source.expressListener) {
            // Passes null as the view, since a native ad has no express view to match.
            loadListener.source.expressListener.onAdClick(requestInfo, loadListener.index, loadListener.requestId, null);
        }
        adItem.onClick(requestInfo, loadListener.index, loadListener.requestId, null);
    }
}
