package com.elvetor.ad.huawei;

import com.huawei.hms.ads.nativead.NativeAd;
import com.elvetor.ad.bean.SdkInfo;

/**
 * Carries an express request's values from getExpressAd into the load callback. Its argument order
 * must match the call there.
 */
class ExpressAdLoadedListener implements NativeAd.NativeAdLoadedListener {

    ExpressAdLoadedListener(HuaweiAdFactory factory,
                            String adUnitId,
                            final SdkInfo sdkInfo,
                            int requestTimes,
                            long currentTime,
                            final int requestId,
                            final long requestTime,
                            final int positionId) {
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }
}
