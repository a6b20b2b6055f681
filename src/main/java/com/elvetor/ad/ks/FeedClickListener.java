/*
 * Forwards the show and click events of one loaded feed ad to three receivers: the provider's
 * status report, the provider's ad listener when one is set, and the KsAdItem that wraps the ad.
 * Provider, adId, adType and requestTag are read from the FeedLoadListener that built it. This
 * ad's own SdkInfo travels with every event.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.utils.AnalysisUtils;

class FeedClickListener implements IAdClick {
    private final FeedLoadListener loadListener;
    private final SdkInfo info;
    private final KsAdItem ytNativeItem;
    private final KsFeedAd one;

    public FeedClickListener(FeedLoadListener loadListener, SdkInfo info, KsAdItem ytNativeItem, KsFeedAd one) {
        this.loadListener = loadListener;
        this.info = info;
        this.ytNativeItem = ytNativeItem;
        this.one = one;
    }

    @Override
    public void onAdClick(View view) {
        // The status is reported first and always, before the optional listener and the item are
        // told.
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
        if(one!=null){
            // ECPM is read again at show time and overwrites the value stored at load, so both
            // receivers below see what the ad reports now.
            info.setECPM( String.valueOf( one.getECPM()));
        }
        if (loadListener.provider.adListener != null)
            loadListener.provider.adListener.adShow(info, loadListener.adType, loadListener.requestTag);

        if (ytNativeItem != null) {
            ytNativeItem.reportShow(info, loadListener.adType, loadListener.requestTag);
        }
    }
}
