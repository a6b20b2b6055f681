/*
 * Loads Xiaomi Mimo template, interstitial and reward video ads for the shared ad layer and wraps
 * each loaded ad in a XiaomiAd. Each request creates an SdkInfo, stamps the start time and starts
 * the SDK load. On success it stamps the end time, records TYPE_SUCCESS for configId and passes
 * the wrapper to adView, interactionListener or rewardListener, depending on the ad kind. Failures
 * go through loadFailed() and then that same listener's adFail. Self-rendered native and splash
 * requests fail at once, and the latest loaded ad of each kind is kept so destroy() can release
 * it.
 */
package com.elvetor.ad.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.miui.zeus.mimo.sdk.BuildConfig;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

public class XiaomiAdFactory extends BaseAdFactory2 {
    /**
     * Each holder keeps only the latest wrapper of its kind; a newer load of the same kind
     * replaces the reference.
     */
    private XiaomiAd interstitialHolder;
    /**
     * Public, and replaced on every interstitial request. Each load callback uses its own captured
     * instance instead of reading this field.
     */
    public com.miui.zeus.mimo.sdk.InterstitialAd interstitialAd;
    private XiaomiAd rewardHolder;
    public com.miui.zeus.mimo.sdk.RewardVideoAd rewardVideoAd;
    private XiaomiAd splashHolder;
    private XiaomiAd expressHolder;

    public XiaomiAdFactory(Context context) {
        super(context);
        XLog.d("xiaomiAdFactoty", "create");
        // "window" is the window service name; without a WindowManager the metrics keep their
        // default values.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            // getRealMetrics exists from API 17 and includes system bar areas; older versions fall
            // back to getMetrics.
            if (Build.VERSION.SDK_INT >= 17) {
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
            } else {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Then each held wrapper is released and its reference
        // cleared, so a second destroy() skips it.
        super.destroy();
        XiaomiAd xiaomiAd = this.interstitialHolder;
        if (xiaomiAd != null) {
            xiaomiAd.release();
            this.interstitialHolder = null;
        }
        XiaomiAd xiaomiAd2 = this.rewardHolder;
        if (xiaomiAd2 != null) {
            xiaomiAd2.release();
            this.rewardHolder = null;
        }
        XiaomiAd xiaomiAd3 = this.splashHolder;
        if (xiaomiAd3 != null) {
            xiaomiAd3.release();
            this.splashHolder = null;
        }
        XiaomiAd xiaomiAd4 = this.expressHolder;
        if (xiaomiAd4 != null) {
            xiaomiAd4.release();
            this.expressHolder = null;
        }
    }

    @Override
    public void getExpressAd(final int configId, final int requestIndex, final long requestId, String adSource, int timeout, int width, int configRequestTimes, int adType) {
        XLog.d("xiaomiAdFactoty", "getExpressAd position = " + configId + ", adPlaceId = " + adSource + ", width = " + width);
        // createSdkInfo receives 2 here, the same value getNativeAd2 passes; interstitial and
        // reward requests pass 5, and splash passes 1.
        final SdkInfo sdkInfo = createSdkInfo(adSource, configId, 2, adType);
        sdkInfo.setRequestTimes(configRequestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // Without a context, the request is marked with TYPE_FAIL and reported as failed, and
        // nothing is loaded.
        if (this.context == null) {
            setErrorState(configId, AnalysisUtils.TYPE_FAIL);
            IAdView iAdView = this.adView;
            if (iAdView != null) {
                iAdView.adFail(sdkInfo, requestIndex, requestId, "context is null");
            }
            XLog.d("xiaomiAdFactoty", "Native context is null");
            return;
        }
        TemplateAd templateAd = new TemplateAd();
        templateAd.load(adSource, new TemplateAd.TemplateAdLoadListener() {
            @Override
            public void onAdLoaded() {
                // The end time is stamped before the wrapper is built, so the recorded time span
                // covers the SDK load.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                expressHolder = new XiaomiAd(XiaomiAdFactory.this, sdkInfo, configId, requestIndex, requestId, adSource).template(templateAd);
                setErrorState(configId, AnalysisUtils.TYPE_SUCCESS);
                if (adView != null) {
                    // Delivered as a single-element list, because one template load yields one ad.
                    adView.adSuccess(sdkInfo, requestIndex, requestId, java.util.Collections.singletonList(expressHolder));
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                loadFailed(configId, sdkInfo, code, msg);
                if (adView != null) {
                    adView.adFail(sdkInfo, requestIndex, requestId, msg);
                }
            }
        });
    }

    @Override
    public void getInteraction(int configId, int requestIndex, long requestId, String adSource, int configRequestTimes, int adType) {
        // Both interstitial entry points share one path and the same arguments.
        getInteraction2(configId, requestIndex, requestId, adSource, configRequestTimes, adType);
    }

    @Override
    public void getInteraction2(final int configId, final int requestIndex, final long requestId, String adSource, int configRequestTimes, int adType) {
        XLog.d("xiaomiAdFactoty", "getInteraction2 position = " + configId + ", adPlaceId = " + adSource);
        final SdkInfo sdkInfo = createSdkInfo(adSource, configId, 5, adType);
        sdkInfo.setRequestTimes(configRequestTimes);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // Unlike the express and reward requests, no context or activity check is made before the
        // interstitial load.
        this.interstitialAd = new com.miui.zeus.mimo.sdk.InterstitialAd();
        // Captured in a local so the success callback wraps the instance this request loaded, even
        // if a later request has replaced the public field in the meantime.
        InterstitialAd ad = this.interstitialAd;
        this.interstitialAd.loadAd(adSource, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                interstitialHolder = new XiaomiAd(XiaomiAdFactory.this, sdkInfo, configId, requestIndex, requestId, adSource).interstitial(ad);
                setErrorState(configId, AnalysisUtils.TYPE_SUCCESS);
                if (interactionListener != null) {
                    interactionListener.adReady(sdkInfo, requestIndex, interstitialHolder);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                loadFailed(configId, sdkInfo, code, msg);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, requestIndex, msg);
                }
            }
        });
    }

    @Override
    public void getNativeAd2(int configId, int requestIndex, long requestId, int width, String adSource, int configRequestTimes, int adType) {
        // Fails at once without loading or recording a state, and only when adView is set; the
        // failure message is fixed.
        XLog.e("xiaomiAdFactoty", "getNativeAd2 fail not support NativeAd2");
        if (this.adView != null) {
            SdkInfo sdkInfo = createSdkInfo(adSource, configId, 2, adType);
            this.adView.adFail(sdkInfo, requestIndex, requestId, "不支持自渲染");
        }
    }

    @Override
    public void getRewardVideo(final int configId, final int requestIndex, final long requestId, String adSource, String adn, String adId, int configRequestTimes, int adType, int adPlaceType) {
        // Fills isMuted with false and forwards the remaining values to the overload below.
        getRewardVideo(configId, requestIndex, requestId, adSource, adn, adId, configRequestTimes, false, adType, adPlaceType);
    }

    @Override
    public void getRewardVideo(final int configId, final int requestIndex, final long requestId, String adSource, String adn, String adId, int adType, boolean isMuted, int adTimeout, int adPlaceType) {
        XLog.d("xiaomiAdFactoty", "getRewardVideo position = " + configId + ", adPlaceId = " + adSource);
        final SdkInfo sdkInfo = createSdkInfo(adSource, configId, 5, adPlaceType);
        sdkInfo.setRequestTimes(adTimeout);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // Loading proceeds on a live Activity context, or else on a live current activity;
        // otherwise the request fails with TYPE_FAIL.
        if ((this.context instanceof Activity) && !((Activity) this.context).isFinishing()) {
            // The activity is looked up only to confirm that a live one exists; the load itself
            // takes no activity.
            Activity activity = (Activity) this.context;
        } else {
            Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
            if (currentActivity == null || currentActivity.isFinishing()) {
                setErrorState(configId, AnalysisUtils.TYPE_FAIL);
                IAdView iAdView = this.adView;
                if (iAdView != null) {
                    iAdView.adFail(sdkInfo, requestIndex, requestId, "must activity");
                }
                XLog.d("xiaomiAdFactoty", "getInteraction2 不是activity");
                return;
            }
        }
        this.rewardVideoAd = new RewardVideoAd();
        // Captured the same way as in getInteraction2, so a later reward request cannot swap the
        // instance this callback wraps.
        RewardVideoAd ad = this.rewardVideoAd;
        this.rewardVideoAd.loadAd(adSource, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                rewardHolder = new XiaomiAd(XiaomiAdFactory.this, sdkInfo, configId, requestIndex, requestId, adSource).reward(ad);
                setErrorState(configId, AnalysisUtils.TYPE_SUCCESS);
                if (rewardListener != null) {
                    // The reward listener receives the wrapper, whose show() later starts playback
                    // with an activity.
                    rewardListener.adSuccess(sdkInfo, requestIndex, requestId, rewardHolder);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                loadFailed(configId, sdkInfo, code, msg);
                if (rewardListener != null) {
                    rewardListener.adFail(sdkInfo, requestIndex, requestId, msg);
                }
            }
        });
    }

    /**
     * Stores the SDK's code and message on sdkInfo before TYPE_FAIL is recorded. The listener that
     * the caller notifies next therefore sees an SdkInfo that already carries the error.
     */
    private void loadFailed(int configId, SdkInfo sdkInfo, int code, String msg) {
        sdkInfo.setRequestEndTime(System.currentTimeMillis());
        sdkInfo.setErrorCode(code);
        sdkInfo.setErrorMsg(msg);
        setErrorState(configId, AnalysisUtils.TYPE_FAIL);
    }

    @Override
    public String getSdkVersion() {
        // Reports the version name from the Mimo SDK library's own BuildConfig.
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public String getSource() {
        // Matches the "xiaomi" source name that XiaomiAd reports.
        return "xiaomi";
    }

    @Override
    public void getSplashAd(int configId, int requestIndex, long requestId, String adSource, ViewGroup adContainer, View skipContainer, double requestTime, boolean isHideClose, int configRequestTimes, int adType, int adPlaceType) {
        // Forwards with a null activity, which the overload below only logs.
        getSplashAd(null, configId, requestIndex, requestId, adSource, adContainer, skipContainer, requestTime, isHideClose, configRequestTimes, adType, adPlaceType);
    }

    @Override
    public void getSplashAd(Activity activity, int configId, int requestIndex, long requestId, String adSource, ViewGroup adContainer, View skipContainer, double requestTime, boolean isHideClose, int configRequestTimes, int adType, int adPlaceType) {
        XLog.d("xiaomiAdFactoty", "getSplashAd activity = " + activity + ", position = " + configId + ", adPlaceId = " + adSource);
        // No splash is loaded. The failure goes to listener rather than adView, with requestIndex
        // first, is sent only when listener is set, and records no state.
        if (this.listener != null) {
            SdkInfo sdkInfo = createSdkInfo(adSource, configId, 1, adPlaceType);
            this.listener.adFail(requestIndex, sdkInfo, "不支持开屏");
        }
    }
}
