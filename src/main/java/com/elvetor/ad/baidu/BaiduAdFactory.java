/*
 * Adapts the Baidu mobile ads SDK to the BaseAdFactory2 contract for splash, express, native feed,
 * interstitial and rewarded video requests. Each get method builds an SdkInfo for the request,
 * stamps its start time and request count, creates the SDK object and starts loading. Results come
 * back through anonymous SDK listeners or the separate load listener classes, which pass them to
 * the base class's callbacks (splashCallback, interactionCallback, rewardCallback, adView) and
 * record them with reportAdStatus or AnalysisUtils. The next request of the same kind overwrites
 * the ad fields, so each request's state is captured in final locals and one-element arrays. The
 * reward and feed/express listeners check mainProcess to choose between notifying callbacks and
 * storing results in adResultList.
 */
package com.elvetor.ad.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactory;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.confusion.YyRewardVideoAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class BaiduAdFactory extends BaseAdFactory2 {

    /**
     * Holds the BaiduAd built by the most recent getRewardVideo call, and destroy releases it.
     * getInteraction2 builds its own local wrapper and leaves this field alone.
     */
    private BaiduAd adWrapper;
    /**
     * These ad fields are replaced on every request of their kind; each listener reads its own
     * request's ad.
     */
    private SplashAd splashAd;
    private RewardVideoAd rewardVideoAd;
    private ExpressInterstitialAd expressInterstitialAd;

    public BaiduAdFactory(Context context) {
        super(context);
    }

    @Override
    public String getSdkVersion() {
        return "";
    }

    @Override
    public String getSource() {
        return "BAIDU";
    }

    @Override
    public void getSplashAd(Activity activity, int ad, int adType, long requestId, String adPlaceId,
                            ViewGroup parent, View skipContainer, double minSplashTimeWhenNoAD,
                            boolean preferMiniProgram, int spaceId, int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getSplashAd position = " + ad + ", adPlaceId = " + adPlaceId);
        // Builds the request-level SdkInfo with 1 as the third argument; express and native pass
        // 2, interstitial 5 and reward 6. Every splash callback below reports against this one
        // object.
        SdkInfo sdkInfo = createSdkInfo(adPlaceId, ad, 1, showTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // exposure and present report the show only once; dismiss and skip close only once
        final boolean[] shown = {false};
        final boolean[] closed = {false};
        // The listener reads this request's ad through requestAd, filled before loadAndShow starts
        // any callback.
        final SplashAd[] requestAd = new SplashAd[1];
        splashAd = new SplashAd(context, adPlaceId, new SplashInteractionListener() {

            @Override
            public void onAdCacheSuccess() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdCacheSuccess ");
            }

            @Override
            public void onADLoaded() {
                XLog.e("BaiduAdFactory", "getSplashAd onADLoaded ");
                if (splashCallback != null) {
                    splashCallback.adReady(adType, sdkInfo);
                }
                // adReady always fires first. If adReadyShow then returns false, TYPE_SUCCESS is not
                // reported. With no splashCallback at all, TYPE_SUCCESS is still reported.
                if (splashCallback != null && !splashCallback.adReadyShow(adType, sdkInfo)) {
                    return;
                }
                reportAdStatus(ad, AnalysisUtils.TYPE_SUCCESS);
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdClick ");
                // Clicks are not deduplicated like show and close, so each click records
                // TYPE_CLICK, and it is recorded before splashCallback hears of it.
                reportAdStatus(ad, AnalysisUtils.TYPE_CLICK);
                if (splashCallback != null) {
                    splashCallback.adClick(adType, sdkInfo);
                }
            }

            @Override
            public void onAdExposed() {
                // Both onAdExposed and onAdPresent may fire. The shown flag lets whichever comes
                // first report TYPE_PRESENT, set ECPM and call adShow.
                if (!shown[0]) {
                    shown[0] = true;
                    reportAdStatus(ad, AnalysisUtils.TYPE_PRESENT);
                    if (requestAd[0] != null) {
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    if (splashCallback != null) {
                        splashCallback.adShow(adType, sdkInfo);
                    }
                }
            }

            @Override
            public void onAdDismissed() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdDismissed ");
                // Dismiss passes false to dismissSplash and skip passes true. If onAdSkip arrives
                // first, the later onAdDismissed finds closed set, so dismissSplash runs once,
                // with true.
                if (!closed[0]) {
                    closed[0] = true;
                    dismissSplash(adType, sdkInfo, false);
                }
            }

            @Override
            public void onLpClosed() {
                XLog.e("BaiduAdFactory", "getSplashAd onLpClosed");
            }

            @Override
            public void onAdSkip() {
                if (!closed[0]) {
                    closed[0] = true;
                    dismissSplash(adType, sdkInfo, true);
                }
            }

            @Override
            public void onAdCacheFailed() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdCacheFailed ");
            }

            @Override
            public void onAdFailed(String msg) {
                XLog.e("BaiduAdFactory", "getSplashAd onAdFailed " + msg);
                // A failure leaves the shown and closed flags as they were.
                reportAdStatus(ad, AnalysisUtils.TYPE_FAIL);
                if (splashCallback != null) {
                    splashCallback.adFail(adType, sdkInfo, msg);
                }
            }

            @Override
            public void onAdPresent() {
                XLog.e("BaiduAdFactory", "getSplashAd onAdPresent " + splashCallback);
                // Mirrors onAdExposed line for line, so any change to show handling has to be made
                // in both methods.
                if (!shown[0]) {
                    shown[0] = true;
                    reportAdStatus(ad, AnalysisUtils.TYPE_PRESENT);
                    if (requestAd[0] != null) {
                        sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                    }
                    if (splashCallback != null) {
                        splashCallback.adShow(adType, sdkInfo);
                    }
                }
            }

        });
        requestAd[0] = splashAd;
        // A single call starts the request against the caller's parent container. No other show
        // call is made for splash.
        splashAd.loadAndShow(parent);
    }

    @Override
    public void getSplashAd(int ad, int adType, long requestId, String adPlaceId, ViewGroup parent,
                            View skipContainer, double minSplashTimeWhenNoAD, boolean preferMiniProgram,
                            int spaceId, int requestTimes, int showTimes) {
        // Delegates with a null Activity and passes every other argument through unchanged.
        getSplashAd(null, ad, adType, requestId, adPlaceId, parent, skipContainer, minSplashTimeWhenNoAD,
                preferMiniProgram, spaceId, requestTimes, showTimes);
    }

    @Override
    public void getExpressAd(int ad, int adType, long requestId, String adPlaceId,
                             int width, int height, int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getExpressAd ad position = " + ad + ", adPlaceId = " + adPlaceId);
        SdkInfo sdkInfo = createSdkInfo(adPlaceId, ad, 2, showTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // A new manager is created for each request, so overlapping express requests never share a
        // manager.
        BaiduNativeManager adManage = new BaiduNativeManager(context, adPlaceId);
        // The policy is 1 when AdFactory.downloadConfirmFlag is false and 2 when it is true. The
        // flag is read at request time.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(!AdFactory.downloadConfirmFlag ? 1 : 2)
                .build();
        // The constructor order is (factory, placeId, position, tagIndex, requestTimes, adType,
        // requestId, sdkInfo). So ad becomes position and showTimes becomes tagIndex, which
        // onNativeLoad passes again to createSdkInfo for each loaded ad.
        adManage.loadExpressAd(requestParameters, new BaiduExpressLoadListener(this, adPlaceId, ad, showTimes, requestTimes, adType, requestId, sdkInfo));
    }

    @Override
    public void getNativeAd(int ad, int adType, long requestId, int count, String adPlaceId, int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getNativeAd ad position = " + ad + ", adPlaceId = " + adPlaceId);
        // Both native entry points call loadFeedAd2 with preferred false, so every feed wrapper
        // from this factory is built with expressStyle false.
        loadFeedAd2(ad, adType, requestId, count, adPlaceId, false, requestTimes, showTimes);
    }

    @Override
    public void getNativeAd2(int ad, int adType, long requestId, int count, String adPlaceId, int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getNativeAd ad position = " + ad + ", adPlaceId = " + adPlaceId);
        loadFeedAd2(ad, adType, requestId, count, adPlaceId, false, requestTimes, showTimes);
    }

    /**
     * 此处不做另一个个性化的加载实现了,可以和getnativeAd公用
     */
    private void loadFeedAd2(int ad, int adType, long requestId, int count, String adPlaceId,
                             boolean preferred, int requestTimes, int showTimes) {
        // This request-level SdkInfo is what the listener hands to adFail and adSuccess. Each
        // loaded ad later gets its own SdkInfo.
        SdkInfo sdkInfo = createSdkInfo(adPlaceId, ad, 2, showTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        BaiduNativeManager adManage = new BaiduNativeManager(context, adPlaceId);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(!AdFactory.downloadConfirmFlag ? 1 : 2)
                .build();
        // preferred reaches the listener as expressStyle, and showTimes arrives as tagIndex, the
        // same as in getExpressAd.
        adManage.loadFeedAd(requestParameters, new BaiduNativeFeedLoadListener(this, adPlaceId, ad, showTimes, requestTimes, adType, requestId, preferred, sdkInfo));
    }

    @Override
    public void getInteraction(int ad, int adType, long requestId,
                               String adPlaceId, int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getInteraction position = " + ad + ", adPlaceId = " + adPlaceId + ", mContext = " + context);
        // Plain delegation, so interstitial behaviour lives entirely in getInteraction2.
        getInteraction2(ad, adType, requestId, adPlaceId, requestTimes, showTimes);
    }

    @Override
    public void getInteraction2(int ad, int adType, long requestId,
                                String adPlaceId, int requestTimes, int showTimes) {

        XLog.e("BaiduAdFactory", "getInteraction2 position = " + ad + ", adPlaceId = " + adPlaceId + ", mContext = " + context);
        SdkInfo sdkInfo = createSdkInfo(adPlaceId, ad, 5, showTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // Uses the application context when both context and its application context are non-null,
        // and otherwise falls back to context itself, which may be null.
        expressInterstitialAd = new ExpressInterstitialAd(context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context, adPlaceId);
        // Captured local, so the listener keeps reading this request's ad after a later
        // getInteraction2 call replaces the field.
        ExpressInterstitialAd interstitialAd = expressInterstitialAd;
        // This local shadows the adWrapper field. The field keeps the last reward wrapper, and
        // destroy does not release this one.
        BaiduAd adWrapper = new BaiduAd(expressInterstitialAd);
        adWrapper.setSdkInfo(sdkInfo);
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {

            // Loading alone does not mark the interstitial ready; adReady is sent only from
            // onVideoDownloadSuccess.
            @Override
            public void onADLoaded() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdReady");

            }

            @Override
            public void onAdCacheFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdCacheFailed:" + "ad cache failed");
                // Every interstitial failure path records TYPE_FAIL. It uses the config ad id
                // stored for ad, or 0L when none is stored, then notifies both the callback and
                // the wrapper.
                AnalysisUtils.addStatistics(ad, configAdIds.get(ad, 0L), AnalysisUtils.TYPE_FAIL);
                if (interactionCallback != null) {
                    interactionCallback.adFail(sdkInfo, adType, "ad cache failed");
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, "ad cache failed");
            }

            @Override
            public void onADExposed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onADExposed");
                // The ECPM level is copied before anyone is notified. The wrapper hears of the
                // show before interactionCallback does, and no TYPE_PRESENT is recorded for
                // interstitials.
                if (interstitialAd != null) {
                    sdkInfo.setECPMLevel(interstitialAd.getECPMLevel());
                }
                if (adWrapper != null) {
                    adWrapper.notifyAdShow(sdkInfo, adType, requestId);
                }
                if (interactionCallback != null) {
                    interactionCallback.adShow(sdkInfo, adType);
                }
            }

            @Override
            public void onADExposureFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onADExposureFailed:" + "ad exposure failed");
                AnalysisUtils.addStatistics(ad, configAdIds.get(ad, 0L), AnalysisUtils.TYPE_FAIL);
                if (interactionCallback != null) {
                    interactionCallback.adFail(sdkInfo, adType, "ad exposure failed");
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, "ad exposure failed");
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdClick");
                // Clicks and closes reach the callback first and then the wrapper, and neither is
                // recorded in AnalysisUtils.
                if (interactionCallback != null) {
                    interactionCallback.adClick(sdkInfo, adType);
                }
                adWrapper.notifyAdClick(sdkInfo, adType, requestId, null);
            }

            @Override
            public void onAdClose() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdClose");
                if (interactionCallback != null) {
                    interactionCallback.adDismissed(sdkInfo, adType);
                }
                adWrapper.notifyAdDismissed(sdkInfo, adType, requestId);
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onAdCacheSuccess() {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdCacheSuccess");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                XLog.e("BaiduAdFactory", "getInteraction2 onAdFailed:" + msg);
                AnalysisUtils.addStatistics(ad, configAdIds.get(ad, 0L), AnalysisUtils.TYPE_FAIL);
                if (interactionCallback != null) {
                    interactionCallback.adFail(sdkInfo, adType, msg);
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, msg);
            }

            @Override
            public void onNoAd(int code, String msg) {
                XLog.e("BaiduAdFactory", "getInteraction2 onNoAd:" + msg);
                AnalysisUtils.addStatistics(ad, configAdIds.get(ad, 0L), AnalysisUtils.TYPE_FAIL);
                if (interactionCallback != null) {
                    interactionCallback.adFail(sdkInfo, adType, msg);
                }
                adWrapper.notifyAdFail(sdkInfo, adType, requestId, msg);
            }

            @Override
            public void onVideoDownloadSuccess() {
                XLog.e("BaiduAdFactory", "getInteraction2 onVideoDownloadSuccess");
                if (interactionCallback != null) {
                    // adReady receives this request's local BaiduAd, and no TYPE_SUCCESS is
                    // recorded for interstitials on any path.
                    interactionCallback.adReady(sdkInfo, adType, adWrapper);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                XLog.e("BaiduAdFactory", "getInteraction2 onVideoDownloadFailed");
                AnalysisUtils.addStatistics(ad, configAdIds.get(ad, 0L), AnalysisUtils.TYPE_FAIL);
                if (interactionCallback != null) {
                    interactionCallback.adFail(sdkInfo, adType, "Video download failed");
                }
                if (adWrapper != null) {
                    adWrapper.notifyAdFail(sdkInfo, adType, requestId, "Video download failed");
                }
            }
        });
        // load() runs last, after the wrapper, the SdkInfo and the listener are all in place.
        expressInterstitialAd.load();
    }

    @Override
    public void getRewardVideo(int ad, int adType, long requestId, String adPlaceId,
                               String adplaceName, String rewardName, int rewardAmount,
                               int requestTimes, int showTimes) {
        XLog.e("BaiduAdFactory", "getRewardVideo position:" + ad + ", adPlaceId = " + adPlaceId);
        SdkInfo sdkInfo = createSdkInfo(adPlaceId, ad, 6, showTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // The listener reads this request's ad and wrapper through these holders. Both are
        // filled below before load(), so later requests do not replace them.
        final RewardVideoAd[] requestAd = new RewardVideoAd[1];
        final BaiduAd[] requestWrapper = new BaiduAd[1];
        rewardVideoAd = new RewardVideoAd(context, adPlaceId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdShow");
                // There is no shown flag here, so each onAdShow call copies the ECPM level and
                // records TYPE_PRESENT again.
                if (requestAd[0] != null) {
                    sdkInfo.setECPMLevel(requestAd[0].getECPMLevel());
                }
                if (rewardCallback != null) {
                    rewardCallback.adShow(sdkInfo, adType, requestId);
                }
                reportAdStatus(ad, AnalysisUtils.TYPE_PRESENT);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdShow(sdkInfo, adType, requestId);
                }
            }

            @Override
            public void onAdClick() {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdClick");
                if (rewardCallback != null) {
                    rewardCallback.adClick(sdkInfo, adType, requestId);
                }
                reportAdStatus(ad, AnalysisUtils.TYPE_CLICK);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdClick(sdkInfo, adType, requestId, null);
                }
            }

            @Override
            public void onAdClose(float v) {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdClose");
                // Closing records nothing in analytics; only rewardCallback and the request's
                // wrapper are told.
                if (rewardCallback != null) {
                    rewardCallback.adClose(sdkInfo, adType, requestId);
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdDismissed(sdkInfo, adType, requestId);
                }
            }

            @Override
            public void onRewardVerify(boolean verify) {
                XLog.e("BaiduAdFactory", "getRewardVideo onRewardVerify");
                List<RewardVideoBean> list = new ArrayList<>();
                // One reward entry per verify, carrying the SDK's flag with the requested name and
                // amount. TYPE_PLAY_SUCCESS is reported whether verify is true or false.
                RewardVideoBean rewardVideoBean = new RewardVideoBean(verify, rewardAmount, rewardName);
                list.add(rewardVideoBean);
                XLog.e("rewardVerify " + verify);
                if (rewardCallback != null) {
                    rewardCallback.adRewardVerify(sdkInfo, adType, requestId, list);
                }
                reportAdStatus(ad, AnalysisUtils.TYPE_PLAY_SUCCESS);
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyRewardVerify(sdkInfo, adType, requestId);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdFailed:" + msg);
                reportAdStatus(ad, AnalysisUtils.TYPE_FAIL);
                if (rewardCallback != null) {
                    rewardCallback.adFail(sdkInfo, adType, requestId, msg);
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdFail(sdkInfo, adType, requestId, msg);
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                XLog.e("BaiduAdFactory", "getRewardVideo onVideoDownloadSuccess");

                // In the main process the result goes to rewardCallback with TYPE_SUCCESS. Otherwise
                // the ad is stored in adResultList at adResultIndex, and neither the callback nor
                // TYPE_SUCCESS fires.
                if (mainProcess) {
                    if (rewardCallback != null) {
                        rewardCallback.adSuccess(sdkInfo, adType, requestId, requestWrapper[0]);
                    }
                    reportAdStatus(ad, AnalysisUtils.TYPE_SUCCESS);
                } else {
                    // adResultIndex is read when the download finishes, not when the request
                    // began. The stored YyRewardVideoAd wraps the raw SDK ad, not the BaiduAd.
                    adResultList.get(adResultIndex).setYYRewardVideoAd(new YyRewardVideoAd(requestAd[0]));
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void playCompletion() {
                XLog.e("BaiduAdFactory", "getRewardVideo playCompletion");

            }

            @Override
            public void onVideoDownloadFailed() {
                XLog.e("BaiduAdFactory", "getRewardVideo onVideoDownloadFailed");
                // Unlike onAdFailed, a download failure reports no TYPE_FAIL.
                if (rewardCallback != null) {
                    rewardCallback.adFail(sdkInfo, adType, requestId, "VideoDownloadFailed");
                }
                if (requestWrapper[0] != null) {
                    requestWrapper[0].notifyAdFail(sdkInfo, adType, requestId, "VideoDownloadFailed");
                }
            }

            @Override
            public void onAdLoaded() {
                XLog.e("BaiduAdFactory", "getRewardVideo onAdLoaded");

            }

            @Override
            public void onAdSkip(float v) {
                // A skip only logs. It sends nothing to rewardCallback, the wrapper or analytics.
                XLog.e("BaiduAdFactory", "getRewardVideo onAdSkip");
            }
        }, false);
        // The field is overwritten by each reward request, but the listener reads requestWrapper,
        // so an earlier request's callbacks still reach its own wrapper.
        adWrapper = new BaiduAd(rewardVideoAd);
        adWrapper.setSdkInfo(sdkInfo);
        // The null checks in the listener cover any callback that arrives before these two
        // assignments.
        requestAd[0] = rewardVideoAd;
        requestWrapper[0] = adWrapper;
        rewardVideoAd.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy runs first. An exception from release is printed and not rethrown. Only
        // the wrapper from the latest getRewardVideo call is released; splash and interstitial
        // objects are not touched here.
        try {
            if (adWrapper != null) {
                adWrapper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
