/*
 * Receives the native ad loaded for one express request started by HuaweiAdFactory.getExpressAd
 * and passes it on. It keeps that request's SdkInfo and identifiers. When the SDK calls back, it
 * stamps the end time, records TYPE_SUCCESS for the position and hands the ad, wrapped in a
 * HuaweiAd, to the factory's ad view.
 */
package com.elvetor.ad.huawei;

import com.huawei.hms.ads.nativead.NativeAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;

class ExpressAdLoadedListener implements NativeAd.NativeAdLoadedListener {
    private final HuaweiAdFactory factory;
    private final SdkInfo sdkInfo;
    private final int requestId;
    private final long requestTime;
    private final int positionId;

    ExpressAdLoadedListener(HuaweiAdFactory factory,
                            String adUnitId,
                            final SdkInfo sdkInfo,
                            int requestTimes,
                            long currentTime,
                            final int requestId,
                            final long requestTime,
                            final int positionId) {
        this.factory = factory;
        this.sdkInfo = sdkInfo;
        this.requestId = requestId;
        this.requestTime = requestTime;
        this.positionId = positionId;
    }

    /** The loaded ad goes to the listener as a one-ad list. */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        factory.recordRequestError(positionId, AnalysisUtils.TYPE_SUCCESS);
        // mAdView is read when the callback fires, not when the request starts. If none is set,
        // success is still recorded but no ad is delivered.
        if (factory.mAdView != null) {
            factory.mAdView.adSuccess(sdkInfo, requestId, requestTime, java.util.Collections.singletonList(new HuaweiAd(nativeAd)));
        }
    }
}
