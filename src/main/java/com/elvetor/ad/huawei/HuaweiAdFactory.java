/*
 * Adapts the Huawei ads SDK to the BaseAdFactory2 request calls for splash, native/express,
 * interstitial and reward ads. Each request creates an SdkInfo, stamps its start time, builds the
 * SDK object with an AdParam and starts loading. The SDK callbacks then stamp the end time or
 * error code, record an event type for the position through recordRequestError, and forward to the
 * matching base-class listener (splashListener, mAdView, interactionListener or rewardListener) if
 * one is set. Listeners are read when each callback fires, so they must be in place before the SDK
 * reports. Loaded interstitial, reward and native ads reach callers wrapped in HuaweiAd.
 */
package com.elvetor.ad.huawei;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;

public class HuaweiAdFactory extends BaseAdFactory2 {

    /**
     * Screen width in pixels, measured in the constructor; it stays 0 when no WindowManager is
     * available. An express request without a positive width uses it.
     */
    private int screenWidth;
    /**
     * Each new request replaces these fields. The callbacks use the instance captured when the
     * request was made, not the current field.
     */
    private InterstitialAd interstitialAd = null;
    private RewardAd rewardAd = null;
    private HuaweiAd nativeAd, expressAd, splashAd;

    public HuaweiAdFactory(Context context) {
        super(context);
        XLog.d("HuaweiAdFactory", "create");
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // On API 17 and above, getRealMetrics gives the full display size including system bar
            // areas; older devices fall back to getMetrics, which leaves those areas out.
            if (Build.VERSION.SDK_INT >= 17) {
                windowManager.getDefaultDisplay().getRealMetrics(dm);
            } else {
                windowManager.getDefaultDisplay().getMetrics(dm);
            }
            screenWidth = dm.widthPixels;
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then each HuaweiAd this factory holds is released if
        // present.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.release();
        }
        if (expressAd != null) {
            expressAd.release();
        }
        if (splashAd != null) {
            splashAd.release();
        }
    }

    @Override
    public String getSource() {
        return "huawei";
    }

    @Override
    public String getSdkVersion() {
        return HwAds.getSDKVersion();
    }

    @Override
    public void getSplashAd(int positionId, int requestId, long requestTime,
                            String adUnitId, ViewGroup container, View skipContainer,
                            double adViewRatio, boolean supportDeeplink, int adCount, int requestTimes, int timeout) {
        // This variant passes a null activity; the splash view is built from mContext, so it does
        // not need one.
        getSplashAd(null, positionId, requestId, requestTime, adUnitId, container, skipContainer,
                adViewRatio, supportDeeplink, adCount, requestTimes, timeout);
    }

    @Override
    public void getSplashAd(Activity activity, final int positionId, int requestId, long requestTime,
                            final String adUnitId, final ViewGroup container, View skipContainer,
                            double adViewRatio, boolean supportDeeplink, int adCount, int requestTimes, int timeout) {
        XLog.d("HuaweiAdFactory", "getSplashAd activity = " + activity + ", position = " + positionId
                + ", adPlaceId = " + adUnitId);
        final SdkInfo sdkInfo = createSdkInfo(adUnitId, positionId, 1, timeout);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        AdParam adParam = new AdParam.Builder().build();
        final SplashView splashView = new SplashView(mContext);
        container.addView(splashView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        splashView.setAudioFocusType(1);
        // Showing records TYPE_PRESENT. Each click counts on sdkInfo and records TYPE_CLICK;
        // unlike the interstitial and reward paths, there is no first-click guard here.
        SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                recordRequestError(positionId, AnalysisUtils.TYPE_PRESENT);
                if (splashListener != null) {
                    splashListener.adShow(requestId, sdkInfo);
                }
            }

            @Override
            public void onAdClick() {
                sdkInfo.adClick();
                recordRequestError(positionId, AnalysisUtils.TYPE_CLICK);
                if (splashListener != null) {
                    splashListener.adClick(requestId, sdkInfo);
                }
            }
        };
        splashView.setAdDisplayListener(adDisplayListener);
        // onAdLoaded only reports adReady; the show comes through the display listener, and
        // dismissal goes through dismissSplash.
        SplashView.SplashAdLoadListener adLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                recordRequestError(positionId, AnalysisUtils.TYPE_SUCCESS);
                if (splashListener != null) {
                    splashListener.adReady(requestId, sdkInfo);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                sdkInfo.setErrorCode(errorCode);
                recordRequestError(positionId, AnalysisUtils.TYPE_FAIL);
                if (splashListener != null) {
                    splashListener.adFail(requestId, sdkInfo, "load failed " + errorCode);
                }
            }

            @Override
            public void onAdDismissed() {
                dismissSplash(requestId, sdkInfo, false);
            }
        };
        // Loading starts only after the display listener is set and with the load listener passed
        // in, so no callback can arrive before its listener is in place.
        splashView.load(adUnitId, 1, adParam, adLoadListener);
    }

    @Override
    public void getNativeAd2(int positionId, int requestId, long requestTime, int displayType,
                             String adPlaceId, int requestTimes, int timeout) {
        // Native requests reuse express loading with one ad and a width of -1, which getExpressAd
        // replaces with the screen width.
        getExpressAd(positionId, requestId, requestTime, adPlaceId, 1, -1, requestTimes, timeout);
    }

    @Override
    public void getExpressAd(final int positionId, int requestId, long requestTime, final String adUnitId,
                             int adCount, int adViewWidth, final int requestTimes, int timeout) {
        XLog.d("HuaweiAdFactory", "getExpressAd position = " + positionId + ", adPlaceId = " + adUnitId
                + ", width = " + adViewWidth);
        final SdkInfo sdkInfo = createSdkInfo(adUnitId, positionId, 2, timeout);
        sdkInfo.setRequestTimes(requestTimes);
        // The same timestamp is used as sdkInfo's start time and is handed to the loaded listener.
        final long currentTime = System.currentTimeMillis();
        sdkInfo.setRequestStartTime(currentTime);
        // No loader can be built without a context. The failure is recorded with TYPE_FAIL and
        // reported to mAdView if one is set, and the request ends there.
        if (mContext == null) {
            recordRequestError(positionId, AnalysisUtils.TYPE_FAIL);
            IAdView adView = mAdView;
            if (adView != null) {
                adView.adFail(sdkInfo, requestId, requestTime, "context is null");
            }
            XLog.d("HuaweiAdFactory", "Native context is null");
            return;
        }
        // A width of zero or less falls back to the screen width; for example, -1 on a 1080-pixel
        // screen becomes 1080, which is then logged in dp.
        if (adViewWidth <= 0) {
            adViewWidth = screenWidth;
        }
        XLog.d("HuaweiAdFactory", "getExpressAd width = " + DensityUtil.px2dp(mContext, adViewWidth));
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, adUnitId);
        // Success goes through ExpressAdLoadedListener, which records TYPE_SUCCESS and wraps the
        // ad. Failure, impression and click arrive through the AdListener below.
        NativeAd.NativeAdLoadedListener loadedListener =
                new ExpressAdLoadedListener(
                        this,
                        adUnitId,
                        sdkInfo,
                        requestTimes,
                        currentTime,
                        requestId,
                        requestTime,
                        positionId
                );
        builder.setNativeAdLoadedListener(loadedListener)
                /* 设置广告监听器。 */
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        // The error code is stored before the failure is recorded, so listeners
                        // that read sdkInfo see it.
                        sdkInfo.setErrorCode(errorCode);
                        recordRequestError(positionId, AnalysisUtils.TYPE_FAIL);
                        if (mAdView != null) {
                            mAdView.adFail(sdkInfo, requestId, requestTime, "load failed " + errorCode);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        // An impression counts as the show: TYPE_PRESENT is recorded, then adShow
                        // is called.
                        recordRequestError(positionId, AnalysisUtils.TYPE_PRESENT);
                        if (mAdView != null) {
                            mAdView.adShow(sdkInfo, requestId, requestTime);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // Every click is counted and forwarded; there is no first-click guard on
                        // this path.
                        sdkInfo.adClick();
                        recordRequestError(positionId, AnalysisUtils.TYPE_CLICK);
                        if (mAdView != null) {
                            mAdView.onAdClick(sdkInfo, requestId, requestTime, null);
                        }
                    }
                });
        // 调用builder中的setNativeAdOptions(NativeAdConfiguration options) 方法。
        VideoConfiguration videoConfiguration =
                new VideoConfiguration.Builder().setStartMuted(true).build();
        // Native ads start video muted and ask for multiple images.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .setVideoConfiguration(videoConfiguration).setRequestMultiImages(true)
                .build();
        // The loader is built and loading starts in one chain; later events arrive only through
        // the two listeners set above.
        builder.setNativeAdOptions(adConfiguration).build().loadAd(new AdParam.Builder().build());
    }

    @Override
    public void getInteraction2(int positionId, int requestId, long requestTime, String adUnitId,
                                int requestCount, int timeout) {
        XLog.d("HuaweiAdFactory", "getInteraction2 position = " + positionId + ", adPlaceId = " + adUnitId);
        // requestCount is passed on as getInteraction's requestTimes argument.
        getInteraction(positionId, requestId, requestTime, adUnitId, requestCount, timeout);
    }

    @Override
    public void getInteraction(int positionId, int requestId, long requestTime, final String adUnitId,
                               final int requestTimes, int timeout) {
        XLog.d("HuaweiAdFactory", "getInteraction position = " + positionId + ", adPlaceId = " + adUnitId +
                ", mContext = " + mContext);
        final SdkInfo sdkInfo = createSdkInfo(adUnitId, positionId, 5, timeout);
        sdkInfo.setRequestTimes(requestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // Each call replaces the field, dropping the reference to any earlier interstitial.
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdId(adUnitId);
        // A one-element array gives the anonymous listener a flag it can change, since captured
        // locals must be effectively final. A new array is made per request, so each request
        // counts at most one click.
        final boolean[] isClicked = {false};
        /* 设置广告监听器。 */
        final InterstitialAd ad = interstitialAd;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                recordRequestError(positionId, AnalysisUtils.TYPE_SUCCESS);
                if (interactionListener != null) {
                    // The ad is handed over only once it has loaded; the caller then displays it
                    // through HuaweiAd.show.
                    interactionListener.adReady(sdkInfo, requestId, new HuaweiAd(ad));
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                sdkInfo.setErrorCode(errorCode);
                recordRequestError(positionId, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, requestId, "load failed " + errorCode);
                }
            }

            @Override
            public void onAdOpened() {
                recordRequestError(positionId, AnalysisUtils.TYPE_PRESENT);
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, requestId);
                }
            }

            @Override
            public void onAdClicked() {
                // Only the first click counts.
                if (!isClicked[0]) {
                    isClicked[0] = true;
                    sdkInfo.adClick();
                    recordRequestError(positionId, AnalysisUtils.TYPE_CLICK);
                    if (interactionListener != null) {
                        interactionListener.adClick(sdkInfo, requestId);
                    }
                }
            }

            @Override
            public void onAdClosed() {
                // Closing only reports dismissal; no event type is recorded.
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, requestId);
                }
            }
        });
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    @Override
    public void getRewardVideo(int positionId, int requestId, long requestTime, final String adUnitId,
                               String customData, String otherData, int requestCount, int requestTimes,
                               int timeout) {
        // Calls the full overload with supportServerCallBack set to false.
        getRewardVideo(positionId, requestId, requestTime, adUnitId, customData, otherData, requestCount,
                false, requestTimes, timeout);
    }

    @Override
    public void getRewardVideo(int positionId, int requestId, long requestTime, final String adUnitId,
                               String customData, String content, int requestCount, boolean supportServerCallBack,
                               int requestTimes, int timeout) {
        XLog.d("HuaweiAdFactory", "getRewardVideo position = " + positionId + ", adPlaceId = " + adUnitId);
        final SdkInfo sdkInfo = createSdkInfo(adUnitId, positionId, 5, timeout);
        sdkInfo.setRequestTimes(requestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        final boolean[] isClicked = {false};
        rewardAd = new RewardAd(mContext, adUnitId);
        // Captured locally for the same reason as in getInteraction: onRewardAdLoaded wraps this
        // request's ad, not whatever rewardAd holds later.
        final RewardAd ad = rewardAd;
        RewardAdListener rewardAdListener = new RewardAdListener() {
            @Override
            public void onRewarded(Reward reward) {
                // A granted reward records TYPE_PLAY_SUCCESS and is delivered as one verified
                // RewardVideoBean. For example, a reward with amount 10 named "coin" becomes a
                // single bean (true, 10, "coin").
                recordRequestError(positionId, AnalysisUtils.TYPE_PLAY_SUCCESS);
                if (rewardListener != null) {
                    rewardListener.adRewardVerify(sdkInfo, requestId, requestTime, java.util.Collections.singletonList(
                            new com.elvetor.ad.bean.RewardVideoBean(true, reward.getAmount(), reward.getName())));
                }
            }

            @Override
            public void onRewardAdClosed() {
                // Closing only reports adClose; no event type is recorded.
                if (rewardListener != null) {
                    rewardListener.adClose(sdkInfo, requestId, requestTime);
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                sdkInfo.setErrorCode(errorCode);
                recordRequestError(positionId, AnalysisUtils.TYPE_FAIL);
                if (rewardListener != null) {
                    rewardListener.adFail(sdkInfo, requestId, requestTime, "load failed " + errorCode);
                }
            }

            @Override
            public void onRewardAdLeftApp() {
                // Leaving the app for the ad is its click; only the first counts.
                if (!isClicked[0]) {
                    isClicked[0] = true;
                    sdkInfo.adClick();
                    recordRequestError(positionId, AnalysisUtils.TYPE_CLICK);
                    if (rewardListener != null) {
                        rewardListener.adClick(sdkInfo, requestId, requestTime);
                    }
                }
            }

            @Override
            public void onRewardAdLoaded() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                recordRequestError(positionId, AnalysisUtils.TYPE_SUCCESS);
                if (rewardListener != null) {
                    // The loaded reward ad is handed over wrapped, and the caller shows it through
                    // HuaweiAd.show.
                    rewardListener.adSuccess(sdkInfo, requestId, requestTime, new HuaweiAd(ad));
                }
            }

            @Override
            public void onRewardAdOpened() {
                recordRequestError(positionId, AnalysisUtils.TYPE_PRESENT);
                if (rewardListener != null) {
                    rewardListener.adShow(sdkInfo, requestId, requestTime);
                }
            }

            @Override
            public void onRewardAdCompleted() {
            }

            @Override
            public void onRewardAdStarted() {
            }
        };
        // The listener is attached before loadAd, so the load result cannot be missed.
        rewardAd.setRewardAdListener(rewardAdListener);
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adUnitId, adParam);
    }

}
