/*
 * Handles the result of one express request started by BaiduAdFactory.getExpressAd. Each returned
 * ExpressResponse is wrapped in a BaiduAd with a fresh SdkInfo and its own
 * BaiduExpressInteractionListener, which later reads this listener's position, adType and
 * requestId. In the main process the whole batch goes to the factory's adView and TYPE_SUCCESS is
 * recorded; elsewhere it is stored in adResultList. Failures, no-ad results and empty lists record
 * TYPE_FAIL and call adView.adFail with the request-level SdkInfo.
 */
package com.elvetor.ad.baidu;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

class BaiduExpressLoadListener implements BaiduNativeManager.ExpressAdListener {

    final BaiduAdFactory outer;
    final String placeId;
    final int position;
    /**
     * Request-level SdkInfo used for adFail and adSuccess; the per-ad ones are built in
     * onNativeLoad.
     */
    final SdkInfo sdkInfo;
    /**
     * Holds the factory's showTimes value, passed to createSdkInfo for every ad in the batch.
     */
    final int tagIndex;
    final int requestTimes;
    final int adType;
    final long requestId;

    BaiduExpressLoadListener(BaiduAdFactory baiduAdFactory, String placeId, int position, int tagIndex, int requestTimes, int adType, long requestId, SdkInfo sdkInfo) {
        outer = baiduAdFactory;
        this.placeId = placeId;
        this.position = position;
        this.tagIndex = tagIndex;
        this.requestTimes = requestTimes;
        this.adType = adType;
        this.requestId = requestId;
        this.sdkInfo = sdkInfo;
    }

    @Override
    public void onNativeFail(int code, String msg, ExpressResponse expressResponse) {
        XLog.e("BaiduAdFactory", "yy ad tt fail");
        // Failure and onNoAd behave identically: TYPE_FAIL first, then adFail with the SDK
        // message.
        outer.reportAdStatus(position, AnalysisUtils.TYPE_FAIL);
        if (outer.adView != null) {
            outer.adView.adFail(sdkInfo, adType, requestId, msg);
        }
    }

    @Override
    public void onNoAd(int code, String msg, ExpressResponse expressResponse) {
        XLog.e("BaiduAdFactory", "getNativeAd onNoAd:" + msg);
        outer.reportAdStatus(position, AnalysisUtils.TYPE_FAIL);
        if (outer.adView != null) {
            outer.adView.adFail(sdkInfo, adType, requestId, msg);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        XLog.e("BaiduAdFactory", "getNativeAd onVideoDownloadSuccess");

    }

    @Override
    public void onVideoDownloadFailed() {
        XLog.e("BaiduAdFactory", "getNativeAd onVideoDownloadFailed");

    }

    @Override
    public void onLpClosed() {
        XLog.e("BaiduAdFactory", "getNativeAd onLpClosed");
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        int size = list.size();
        XLog.e("BaiduAdFactory", "getNativeAd onNativeLoad size1 = " + size);
        if (size > 0) {
            List<YyAd> ads = new ArrayList<>(size);
            for (ExpressResponse ad : list) {
                // This local shadows the field. Each ad gets its own SdkInfo whose start time is
                // the moment results arrived, not when getExpressAd began.
                SdkInfo sdkInfo = outer.createSdkInfo(placeId, position, 2, tagIndex);
                sdkInfo.setRequestStartTime(System.currentTimeMillis());
                sdkInfo.setRequestTimes(requestTimes);
                // Express wrappers are always built with the final flag true, and each gets a
                // listener bound to this ad's SdkInfo and response.
                BaiduAd adWrapper = new BaiduAd(outer.context, placeId, ad, new BaiduExpressInteractionListener(this, sdkInfo, ad), true);
                // adType is stored as the wrapper's ad index.
                adWrapper.setAdIndex(adType);
                adWrapper.setRequestId(requestId);
                adWrapper.setSdkInfo(sdkInfo);
                ads.add(adWrapper);
            }
            // Outside the main process, the ads are stored in adResultList at adResultIndex. There
            // is no adView call and no TYPE_SUCCESS.
            if (outer.mainProcess) {
                XLog.e("BaiduAdFactory", "yy ad tt success main");
                if (outer.adView != null) {
                    // Outside the loop sdkInfo is the field again, so adSuccess gets the
                    // request-level SdkInfo while each wrapper carries its own. For three
                    // responses, three wrappers arrive in a single adSuccess call.
                    outer.adView.adSuccess(sdkInfo, adType, requestId, ads);
                }
                outer.reportAdStatus(position, AnalysisUtils.TYPE_SUCCESS);
            } else {
                XLog.e("BaiduAdFactory", "yy ad tt success");
                // adResultIndex is read when results arrive, so the ads land in whatever slot it
                // names at that moment.
                outer.adResultList.get(outer.adResultIndex).setList(ads);
            }
        } else {
            // An empty list counts as a failure with message "no ad", like onNoAd.
            XLog.e("BaiduAdFactory", "yy ad tt fail no ad");
            outer.reportAdStatus(position, AnalysisUtils.TYPE_FAIL);
            if (outer.adView != null) {
                outer.adView.adFail(sdkInfo, adType, requestId, "no ad");
            }
        }
    }

}
