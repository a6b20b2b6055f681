/*
 * Forwards the show and click events of one loaded native ad to three receivers: the provider's
 * status report, the provider's ad listener when set, and the KsAdItem wrapping the ad. Provider,
 * adId, adType and requestTag come from the NativeLoadListener that built it, while the SdkInfo is
 * this ad's own.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.utils.AnalysisUtils;

class NativeClickListener implements IAdClick {
    private final NativeLoadListener loadListener;
    private final SdkInfo info;
    private final KsAdItem ytNativeItem;
    private final KsNativeAd one;

    public NativeClickListener(NativeLoadListener loadListener, SdkInfo info, KsAdItem ytNativeItem, KsNativeAd one) {
        this.loadListener = loadListener;
        this.info = info;
        this.ytNativeItem = ytNativeItem;
        this.one = one;
    }

    @Override
    public void onAdClick(View view) {
        // The status is reported first and always, whether or not a listener or item is present.
        loadListener.provider.reportStatus(loadListener.adId, AnalysisUtils.TYPE_CLICK);
        if (loadListener.provider.adListener != null)
            loadListener.provider.adListener.onAdClick(info, loadListener.adType, loadListener.requestTag, view);
        if (ytNativeItem != null) {
            ytNativeItem.reportClick(info, loadListener.adType, loadListener.requestTag, view);
        }
    }
    @Override
    public void onAdShow() {
        loadListener.provider.reportStatus(loadListener.adId, AnalysisUtils.TYPE_PRESENT);
        // ECPM is read again at show time and overwrites the load-time value, so the listener and
        // the item below see what the ad reports now.
        if(one!=null){
            info.setECPM( String.valueOf( one.getECPM()));
        }
        if (loadListener.provider.adListener != null)
            loadListener.provider.adListener.adShow(info, loadListener.adType, loadListener.requestTag);

        if (ytNativeItem != null) {
            ytNativeItem.reportShow(info, loadListener.adType, loadListener.requestTag);
        }
    }
}
