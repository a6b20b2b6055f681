/*
 * Adapts the com.qq.e ad SDK to the BaseAdFactory2 request interface, turning each getX call into
 * one SDK load for native, express, banner, splash, reward video, interstitial or full-screen ads.
 * Each request builds an SdkInfo with createSdkInfo, then fills in start and end times, ECPM and
 * error codes from the SDK callbacks, and passes it to the matching listener inherited from the
 * base class. Analytics state is recorded through updateAdState or AnalysisUtils.addStatistics.
 * For banner, reward video, express and native loads, a false directCallback stores the loaded ad
 * into resultList at resultIndex instead of reporting it. Native results are handled by
 * TencentNativeAdLoadListener, which keeps the loaded ad data in nativeAds for resume and destroy.
 */
package com.elvetor.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.blankj.utilcode.util.SizeUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.confusion.YyBannerAdWrapper;
import com.elvetor.ad.confusion.YyRewardVideoAd;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.vallaria.ad.ads.GmConstant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TencentAdSource extends BaseAdFactory2 {

    /**
     * A new request of a kind replaces that kind's field. The anonymous SDK listeners read these
     * fields rather than captured locals, so a callback always works with the object the latest
     * request stored.
     */
    private SplashAD splashAd;
    private NativeExpressAD expressAd;
    private RewardVideoAD rewardVideoAd;
    private UnifiedBannerView bannerView;
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Set to true by the interstitial and full-screen callbacks for no ad, open, exposure and the
     * first render success. The request methods here never reset it.
     */
    private boolean interactionHandled;

    // guards against reporting the interstitial as ready more than once
    boolean interactionRendered = false;

    /**
     * Created lazily and appended to by TencentNativeAdLoadListener.onADLoaded across every native
     * load of this instance; resume and destroy iterate it. It is package-private so the listener
     * can reach it.
     */
    List<NativeUnifiedADData> nativeAds;

    /**
     * Sizes the banner to the full display width, with a height of width / 6.4 rounded; for
     * example, a width of 1080 gives round(168.75) = 169. It casts context to Activity, so it must
     * only run after getBanner's Activity check has passed.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Activity activity = (Activity) context;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        return new FrameLayout.LayoutParams(width, Math.round(width / 6.4f));
    }

    private Disposable disposable;

    public TencentAdSource(Context context) {
        super(context);
    }

    /**
     * Shared static builder for video playback options: autoplay muted, cover image and progress
     * bar shown, detail page enabled, custom control bar off. The autoplay policy value is passed
     * through as given.
     */
    static VideoOption buildVideoOption() {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setNeedCoverImage(true) // 显示封面图
                .setNeedProgressBar(true) // 底部显示进度条
                .setEnableDetailPage(true) // 是否可以点击视频进入详情页
                .setEnableUserControl(false) // 是否使用自定义的视频控制条
                .build();
    }

    /**
     * Both native entry points share one path; this overload only forwards its arguments.
     */
    @Override
    public void getNativeAd(int slotId, int index, long requestId, int adCount, String placeId, int requestTimes, int sourceIndex) {
        getNativeAd2(slotId, index, requestId, adCount, placeId, requestTimes, sourceIndex);
    }

    @Override
    public void getNativeAd2(int slotId, int index, long requestId, int adCount, String placeId, int requestTimes, int sourceIndex) {
        // Request-level record used for the aggregate success or failure report; each loaded ad
        // later gets its own SdkInfo. Express loads pass the same createSdkInfo value 2.
        SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 2, sourceIndex);
        sdkInfo.setRequestTimes(requestTimes);
        // Captured here and handed to the listener instead of being set on sdkInfo, so every
        // per-ad SdkInfo gets this same start time.
        long requestStartTime = System.currentTimeMillis();
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, placeId, new TencentNativeAdLoadListener(
                TencentAdSource.this, placeId, slotId, sourceIndex, requestStartTime, requestTimes, index, requestId, sdkInfo));
        // A fresh NativeUnifiedAD is created per call and not kept in a field. It requests adCount
        // ads, and the listener handles a returned list of any size, including an empty one.
        mAdManager.loadData(adCount);
    }

    /**
     * Loads one banner into container. The request fails at once unless context is an Activity,
     * because both the banner view and createBannerLayoutParams cast it.
     */
    @Override
    public void getBanner(int slotId, final int index, final long requestId, String placeId, final ViewGroup container, int width, int height, int requestTimes, int sourceIndex) {
        if (!(context instanceof Activity)) {
            if (null != bannerListener) {
                SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 3, sourceIndex);
                sdkInfo.setRequestTimes(requestTimes);
                if (null != sdkInfo) {
                    sdkInfo.setErrorCode(GmConstant.CODE_NOT_ACTIVITY);
                }
                bannerListener.adFail(sdkInfo, index, requestId, "must in activity");
            }
            return;
        }
        // Captured by every banner callback below, so times, ECPM and error code all accumulate on
        // this one object.
        final SdkInfo info = createSdkInfo(placeId, slotId, 3, sourceIndex);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        // The field is assigned before loadAD, so callbacks that read bannerView see this view.
        bannerView = new UnifiedBannerView((Activity) context, placeId, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (null != adError) {
                    XLog.e("onNoAD " + adError.getErrorMsg());
                }
                info.setRequestEndTime(System.currentTimeMillis());
                updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
                if (null != adError && null != info) {
                    info.setErrorCode(adError.getErrorCode());
                }
                if (null != bannerListener) {
                    // The failure message comes from the SDK error, while the error code is copied
                    // only when both the error and the record exist.
                    bannerListener.adFail(info, index, requestId, adError.getErrorMsg());
                }
            }

            @Override
            public void onADReceive() {
                info.setRequestEndTime(System.currentTimeMillis());
                if (null != bannerView) {
                    info.setECPM(String.valueOf(bannerView.getECPM()));
                    info.setECPMLevel(bannerView.getECPMLevel());
                }
                // With directCallback the banner is reported and attached right away. Otherwise it
                // is wrapped with its layout params into the pending AdResult, and no success
                // state is recorded here.
                if (directCallback) {
                    if (null != bannerListener) {
                        bannerListener.adSuccess(info, index, requestId);
                    }
                    updateAdState(slotId, AnalysisUtils.TYPE_SUCCESS);
                    if (null != bannerView) {
                        if (null != container) {
                            // Clearing the container first means repeated loads into the same
                            // container keep only the newest banner.
                            container.removeAllViews();
                            container.addView(bannerView, createBannerLayoutParams());
                            container.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    AdResult adResult = resultList.get(resultIndex);
                    adResult.setYYBannerAd(new YyBannerAdWrapper(bannerView, createBannerLayoutParams()));
                }
            }

            @Override
            public void onADExposure() {
                // ECPM is read again at exposure, overwriting the value stored when the ad was
                // received.
                updateAdState(slotId, AnalysisUtils.TYPE_PRESENT);
                if (null != bannerView) {
                    info.setECPM(String.valueOf(bannerView.getECPM()));
                    info.setECPMLevel(bannerView.getECPMLevel());
                }
                if (null != bannerListener) {
                    bannerListener.adShow(info, index, requestId);
                }
            }

            // Closing the banner and leaving the app both report adDismissed.
            @Override
            public void onADClosed() {
                if (null != bannerListener) {
                    bannerListener.adDismissed(info, index, requestId);
                }
            }

            @Override
            public void onADLeftApplication() {
                if (null != bannerListener) {
                    bannerListener.adDismissed(info, index, requestId);
                }
            }

            @Override
            public void onADClicked() {
                updateAdState(slotId, AnalysisUtils.TYPE_CLICK);
                if (null != bannerListener) {
                    bannerListener.adClick(info, index, requestId);
                }
            }
        });
        bannerView.loadAD();
    }

    @Override
    public void getSplashAd(int slotId, int index, long requestId, String placeId, ViewGroup container, View skipContainer, double widthHeightPx, boolean isSupportDeeplink, int timeoutInMs, int requestTimes, int sourceIndex) {
        getSplashAd(null, slotId, index, requestId, placeId, container, skipContainer, widthHeightPx, isSupportDeeplink, timeoutInMs, requestTimes, sourceIndex);
    }

    @Override
    public void getSplashAd(final Activity activity, final int slotId, final int index, final long requestId, String placeId, final ViewGroup container, final View skipContainer, double widthHeightPx, boolean isSupportDeeplink, final int timeoutInMs, int requestTimes, int sourceIndex) {
        // A timeout of zero or below falls back to 5000 ms; for example, 0 gives 5000 while 3000
        // is kept.
        int timeOut = timeoutInMs <= 0 ? 5000 : timeoutInMs;
        XLog.e("Tencent getSplashAd timeOut = " + timeOut);
        final SdkInfo info = createSdkInfo(placeId, slotId, 1, sourceIndex);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);

        // The listener reads the splashAd field, and this assignment completes before fetchAdOnly
        // starts the load.
        splashAd = new SplashAD(context, placeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                XLog.e("onADDismissed");
                closeSplash(index, info, false);
            }

            @Override
            public void onADExposure() {
                XLog.e("onADExposure");
            }

            @Override
            public void onADClicked() {
                XLog.e("onADClicked");
                updateAdState(slotId, AnalysisUtils.TYPE_CLICK);
                if (null != splashListener) {
                    splashListener.adClick(index, info);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                XLog.e("onADTick");
                if (null != splashListener) {
                    // Seconds left come from integer division; for example, 2500 ms gives 2 and
                    // 999 ms gives 0.
                    splashListener.adTick(index, info, skipContainer, millisUntilFinished / 1000);
                }
                // With under one second left the splash is closed here as well, so closeSplash can
                // be reached from both this tick and onADDismissed.
                if (millisUntilFinished < 1000) {
                    closeSplash(index, info, false);
                }
            }

            @Override
            public void onADPresent() {
                XLog.e("onADPresent");
                // Presentation state and ECPM are recorded at present time, separately from the
                // values set in onADLoaded.
                updateAdState(slotId, AnalysisUtils.TYPE_PRESENT);
                if (null != splashAd) {
                    info.setECPM(String.valueOf(splashAd.getECPM()));
                    info.setECPMLevel(splashAd.getECPMLevel());
                }
                if (null != splashListener) {
                    splashListener.adShow(index, info);
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                XLog.e("onADLoaded" + expireTimestamp);
                info.setRequestEndTime(System.currentTimeMillis());
                if (null != splashListener) {
                    // adReady always fires first. If adReadyShow then returns false, the ad stays
                    // loaded but unshown and no success state is recorded. With no listener, the
                    // ad is shown.
                    splashListener.adReady(index, info);
                    if (!splashListener.adReadyShow(index, info)) {
                        return;
                    }
                }
                updateAdState(slotId, AnalysisUtils.TYPE_SUCCESS);
                if (null != splashAd) {
                    info.setECPM(String.valueOf(splashAd.getECPM()));
                    info.setECPMLevel(splashAd.getECPMLevel());
                    // fetchAdOnly only loads, so this showAd call is what puts the splash into
                    // container.
                    splashAd.showAd(container);
                }
            }

            @Override
            public void onNoAD(AdError error) {
                XLog.e("onNoAD");
                updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
                info.setRequestEndTime(System.currentTimeMillis());
                if (null != error) {
                    // The error code is set only when the SDK supplies an error object.
                    info.setErrorCode(error.getErrorCode());
                }
                if (null != splashListener) {
                    splashListener.adFail(index, info, error.getErrorMsg());
                }
            }
        }, timeOut);
        // Starts the load only; onADLoaded decides whether to show.
        splashAd.fetchAdOnly();
    }

    @Override
    public void getRewardVideo(int slotId, final int index, final long requestId, String placeId, String userData, final String rewardType, final int rewardNum, int requestTimes, int sourceIndex) {
        // Defaults cachedVideo to false, so success is reported on load rather than after the
        // video is cached.
        getRewardVideo(slotId, index, requestId, placeId, userData, rewardType, rewardNum, false, requestTimes, sourceIndex);
    }

    @Override
    public void getRewardVideo(int slotId, final int index, final long requestId, String placeId, String userData, final String rewardType, final int rewardNum,
                               final boolean cachedVideo, int requestTimes, int sourceIndex) {

        // Record for this request, also attached to adItem so the item's own event callbacks carry
        // the same times, ECPM and error code.
        final SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 6, sourceIndex);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // adItem is what the caller receives on success. Show, click, close, reward and error
        // events are forwarded both to rewardListener and to this item.
        final TencentAdItem adItem = new TencentAdItem(context, placeId);
        adItem.setSdkInfo(sdkInfo);
        rewardVideoAd = new RewardVideoAD(context, placeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                XLog.e("te_onADLoad");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // cachedVideo picks the callback that reports success: onADLoad when false,
                // onVideoCached when true, so one request reports once. Both callbacks still stamp
                // the end time.
                if (!cachedVideo && null != rewardVideoAd) {
                    if (null != rewardVideoAd) {
                        sdkInfo.setECPM(String.valueOf(rewardVideoAd.getECPM()));
                        sdkInfo.setECPMLevel(rewardVideoAd.getECPMLevel());
                    }
                    // The item is bound to the SDK object just before being handed to the
                    // listener; with no listener it is never bound.
                    if (directCallback) {
                        if (null != rewardListener) {
                            adItem.bindRewardVideo(rewardVideoAd);
                            rewardListener.adSuccess(sdkInfo, index, requestId, adItem);
                        }
                        updateAdState(slotId, AnalysisUtils.TYPE_SUCCESS);
                    } else {
                        // Deferred mode: the video is wrapped into the pending AdResult and no
                        // success state is recorded here.
                        AdResult adResult = resultList.get(resultIndex);
                        adResult.setYYRewardVideoAd(new YyRewardVideoAd(rewardVideoAd));
                    }
                }
            }

            @Override
            public void onVideoCached() {
                XLog.e("te_onVideoCached");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (cachedVideo && null != rewardVideoAd) {
                    if (null != rewardVideoAd) {
                        sdkInfo.setECPM(String.valueOf(rewardVideoAd.getECPM()));
                        sdkInfo.setECPMLevel(rewardVideoAd.getECPMLevel());
                    }
                    if (directCallback) {
                        if (null != rewardListener) {
                            adItem.bindRewardVideo(rewardVideoAd);
                            rewardListener.adSuccess(sdkInfo, index, requestId, adItem);
                        }
                        updateAdState(slotId, AnalysisUtils.TYPE_SUCCESS);
                    } else {
                        AdResult adResult = resultList.get(resultIndex);
                        // Same deferred storage as in onADLoad, reached only when success waits
                        // for caching.
                        adResult.setYYRewardVideoAd(new YyRewardVideoAd(rewardVideoAd));
                    }
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onError(AdError error) {
                // This default message is kept when the SDK passes no error object.
                String errorMsg = "ad fail";
                if (null != error) {
                    errorMsg = error.getErrorMsg();
                    XLog.e("onError " + error.getErrorMsg());
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
                if (null != error && null != sdkInfo) {
                    sdkInfo.setErrorCode(error.getErrorCode());
                }
                if (null != rewardListener) {
                    rewardListener.adFail(sdkInfo, index, requestId, errorMsg);
                }
                // The item is told of the failure even when no listener is set.
                adItem.onError(sdkInfo, index, requestId, errorMsg);
            }

            @Override
            public void onADExpose() {
                // Exposure only records the presentation state; listener and item are informed in
                // onADShow instead.
                updateAdState(slotId, AnalysisUtils.TYPE_PRESENT);
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward is recorded as a completed play in analytics before the listeners are
                // told.
                updateAdState(slotId, AnalysisUtils.TYPE_PLAY_SUCCESS);
                if (null != rewardListener) {
                    // Reward verification is reported with an empty list; the map the SDK passes
                    // in is not forwarded.
                    rewardListener.adRewardVerify(sdkInfo, index, requestId, new ArrayList<>());
                }
                if (null != adItem) {
                    adItem.onReward(sdkInfo, index, requestId);
                }
            }

            @Override
            public void onADClick() {
                if (null != rewardListener) {
                    rewardListener.adClick(sdkInfo, index, requestId);
                }
                updateAdState(slotId, AnalysisUtils.TYPE_CLICK);
                adItem.onClick(sdkInfo, index, requestId, null);
            }

            @Override
            public void onADShow() {
                // ECPM is refreshed at show time, overwriting the value stored at load.
                if (null != rewardVideoAd) {
                    sdkInfo.setECPM(String.valueOf(rewardVideoAd.getECPM()));
                    sdkInfo.setECPMLevel(rewardVideoAd.getECPMLevel());
                }
                if (null != rewardListener) {
                    rewardListener.adShow(sdkInfo, index, requestId);
                }
                XLog.e("te_onADShow");
                adItem.onShow(sdkInfo, index, requestId);
            }

            @Override
            public void onADClose() {
                XLog.e("te_onADClose");
                if (null != rewardListener) {
                    rewardListener.adClose(sdkInfo, index, requestId);
                }
                adItem.onClose(sdkInfo, index, requestId);
            }

        });
        // Starts the load; rewardVideoAd is already assigned, which the load callbacks rely on
        // when they read it.
        rewardVideoAd.loadAD();
    }

    /**
     * Loads an interstitial, which needs an Activity: context is used if it is an Activity that is
     * not finishing, else the tracked current activity, else a new AdActivity built from the
     * application.
     */
    @Override
    public void getInteraction(int slotId, int index, long requestId, String placeId, int requestTimes, int sourceIndex) {
        Activity activityT = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activityT = activity;
            }
        }
        if (null == activityT) {
            activityT = ActivityManager.getInstance().getCurrentActivity();
            // A finishing current activity is treated the same as none.
            if (null == activityT || activityT.isFinishing()) {
                activityT = new AdActivity(AdSdkInitializer.application);
            }
        }
        final Activity activity = activityT;
        final SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 4, sourceIndex);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);

        // The item is built on the chosen activity, not on context.
        final TencentAdItem adItem = new TencentAdItem(activity, placeId);
        adItem.setSdkInfo(sdkInfo);
        // Reset before each load so onRenderSuccess reports adReady only once per request. The
        // flag is shared with getInteraction2, so starting either request resets it for both.
        interactionRendered = false;
        // The listener reads interstitialAd, so it refers to whichever request assigned the field
        // last.
        interstitialAd = new UnifiedInterstitialAD(activity, placeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                // Interstitial callbacks record analytics directly through AnalysisUtils with the
                // slot's configured ad id, passing 0L as the fallback, instead of going through
                // updateAdState.
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_CLICK);
                if (null != interactionListener) {
                    interactionListener.adClick(sdkInfo, index);
                }
                adItem.onClick(sdkInfo, index, requestId, null);
            }

            @Override
            public void onADClosed() {
                if (null != interactionListener) {
                    interactionListener.adDismissed(sdkInfo, index);
                }
                adItem.onClose(sdkInfo, index, requestId);
            }

            @Override
            public void onADLeftApplication() {
            }

            // On exposure the ECPM is refreshed, then the item is told before the listener.
            @Override
            public void onADExposure() {
                interactionHandled = true;
                XLog.d("TencentAdFactory", "Interaction onADExposure adPlaceId =" + placeId);
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_PRESENT);
                if (null != interstitialAd) {
                    sdkInfo.setECPM(String.valueOf(interstitialAd.getECPM()));
                    sdkInfo.setECPMLevel(interstitialAd.getECPMLevel());
                }
                if (null != adItem) {
                    adItem.onShow(sdkInfo, index, requestId);
                }
                if (null != interactionListener) {
                    interactionListener.adShow(sdkInfo, index);
                }
            }

            @Override
            public void onADReceive() {
            }

            // A no-ad result reports failure to both the listener and adItem, after stamping the
            // end time and copying the SDK error code.
            @Override
            public void onNoAD(AdError adError) {
                interactionHandled = true;
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_FAIL);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (null != adError && null != sdkInfo) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (null != interactionListener) {
                    interactionListener.adFail(sdkInfo, index, adError.getErrorMsg());
                }
                adItem.onError(sdkInfo, index, requestId, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                interactionHandled = true;
                XLog.d("TencentAdFactory", "Interaction onADOpened adPlaceId = " + placeId);
            }

            @Override
            public void onVideoCached() {

            }

            // Render can succeed more than once. Only the first call binds the ad to adItem and
            // fires adReady, while the end time is updated on every call.
            @Override
            public void onRenderSuccess() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (!interactionRendered) {
                    interactionRendered = true;
                    interactionHandled = true;
                    adItem.bindInterstitial(interstitialAd);
                    if (null != interstitialAd) {
                        sdkInfo.setECPM(String.valueOf(interstitialAd.getECPM()));
                        sdkInfo.setECPMLevel(interstitialAd.getECPMLevel());
                    }
                    if (null != interactionListener) {
                        interactionListener.adReady(sdkInfo, index, adItem);
                    }
                }
            }

            @Override
            public void onRenderFail() {
                // Reports CODE_RENDER_FAIL to both the listener and adItem; the request end time
                // is left unchanged.
                sdkInfo.setErrorCode(GmConstant.CODE_RENDER_FAIL);
                if (null != interactionListener) {
                    interactionListener.adFail(sdkInfo, index, "render fail");
                }
                adItem.onError(sdkInfo, index, requestId, "render fail");
            }

        });
        // Loads the ad as an interstitial; the full-screen variant below uses loadFullScreenAD
        // instead.
        interstitialAd.loadAD();
    }

    /**
     * Same activity choice and callbacks as getInteraction, but loads the full-screen form: it
     * uses createSdkInfo value 5 instead of 4, binds with bindFullScreen and loads with
     * loadFullScreenAD.
     */
    @Override
    public void getInteraction2(int slotId, int index, long requestId, String placeId, int requestTimes, int sourceIndex) {
        final SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 5, sourceIndex);
        sdkInfo.setRequestTimes(requestTimes);
        Activity activityT = null;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activityT = activity;
            }
        }
        if (null == activityT) {
            activityT = ActivityManager.getInstance().getCurrentActivity();
            if (null == activityT || activityT.isFinishing()) {
                activityT = new AdActivity(AdSdkInitializer.application);
            }
        }
        final Activity activity = activityT;
        // The start time is stamped after the activity lookup, just before the SDK object is
        // built.
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // Resets the shared one-shot guard, which also affects a pending getInteraction request.
        interactionRendered = false;
        final TencentAdItem adItem = new TencentAdItem(activity, placeId);
        adItem.setSdkInfo(sdkInfo);
        interstitialAd = new UnifiedInterstitialAD(activity, placeId, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                interactionHandled = true;
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_FAIL);
                if (null != adError && null != sdkInfo) {
                    sdkInfo.setErrorCode(adError.getErrorCode());
                }
                if (null != interactionListener) {
                    interactionListener.adFail(sdkInfo, index, adError.getErrorMsg());
                }
                adItem.onError(sdkInfo, index, requestId, adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
                interactionHandled = true;
                XLog.d("TencentAdFactory", "Interaction onADOpened adPlaceId = " + placeId);
            }

            @Override
            public void onADExposure() {
                interactionHandled = true;
                XLog.d("TencentAdFactory", "Interaction onADExposure adPlaceId = " + placeId);
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_PRESENT);
                if (null != interstitialAd) {
                    sdkInfo.setECPM(String.valueOf(interstitialAd.getECPM()));
                    sdkInfo.setECPMLevel(interstitialAd.getECPMLevel());
                }
                if (null != adItem) {
                    adItem.onShow(sdkInfo, index, requestId);
                }
                if (null != interactionListener) {
                    interactionListener.adShow(sdkInfo, index);
                }
            }

            @Override
            public void onADClicked() {
                AnalysisUtils.addStatistics(slotId, configAdIds.get(slotId, 0L), AnalysisUtils.TYPE_CLICK);
                if (null != interactionListener) {
                    interactionListener.adClick(sdkInfo, index);
                }
                adItem.onClick(sdkInfo, index, requestId, null);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (null != interactionListener) {
                    interactionListener.adDismissed(sdkInfo, index);
                }
                adItem.onClose(sdkInfo, index, requestId);
            }

            @Override
            public void onRenderSuccess() {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (!interactionRendered) {
                    interactionRendered = true;
                    interactionHandled = true;
                    // Binds as full screen, matching loadFullScreenAD below, so the item shows it
                    // in that form.
                    adItem.bindFullScreen(interstitialAd);
                    if (null != interstitialAd) {
                        sdkInfo.setECPM(String.valueOf(interstitialAd.getECPM()));
                        sdkInfo.setECPMLevel(interstitialAd.getECPMLevel());
                    }
                    if (null != interactionListener) {
                        interactionListener.adReady(sdkInfo, index, adItem);
                    }
                }
            }

            @Override
            public void onRenderFail() {
                // Unlike the interstitial variant, render failure here also stamps the end time
                // before reporting CODE_RENDER_FAIL.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                sdkInfo.setErrorCode(GmConstant.CODE_RENDER_FAIL);
                if (null != interactionListener) {
                    interactionListener.adFail(sdkInfo, index, "render fail");
                }
                adItem.onError(sdkInfo, index, requestId, "render fail");
            }
        });
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public String getSource() {
        return "TENCENT";
    }

    @Override
    public String getSdkVersion() {
        // Reports the integration version from the SDK itself rather than a fixed string.
        return SDKStatus.getIntegrationSDKVersion();
    }

    /**
     * Loads amount express ads of width sizeDP, using the full parent width when sizeDP is zero or
     * negative, and wraps each returned view in a TencentAdItem.
     */
    @Override
    public void getExpressAd(int slotId, final int index, final long requestId, String placeId, int amount, int sizeDP, int requestTimes, int sourceIndex) {
        // Shared by every callback of this request. Click and exposure events find the item whose
        // express view is the event's view by reference identity.
        List<YyAd> yyAdList = new ArrayList<>();
        final SdkInfo sdkInfo = createSdkInfo(placeId, slotId, 2, sourceIndex);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(requestTimes);
        // Example: sizeDP 300 on a density-3 display gives a width of 900 px. The height is always
        // WRAP_CONTENT.
        expressAd = new NativeExpressAD(context, new ADSize(sizeDP <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : SizeUtils.dp2px(sizeDP), ViewGroup.LayoutParams.WRAP_CONTENT), placeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                if (null != adError) {
                    XLog.e("onNoAD " + adError.getErrorMsg());
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // Takes the failure path shared with native loads through reportAdFailure.
                TencentAdSource.this.reportAdFailure(sdkInfo, adError, slotId, index, requestId);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                updateAdState(slotId, AnalysisUtils.TYPE_CLICK);
                if (null != expressListener) {
                    expressListener.onAdClick(sdkInfo, index, requestId, nativeExpressADView);
                }
                // The listener gets every click, but only the item whose view is the clicked one
                // receives onClick.
                if (null != yyAdList) {
                    for (YyAd yyAd : yyAdList) {
                        if (yyAd instanceof TencentAdItem) {
                            TencentAdItem yyAdInner = (TencentAdItem) yyAd;
                            if (yyAdInner.getExpressView() == nativeExpressADView) {
                                yyAdInner.onClick(sdkInfo, index, requestId, nativeExpressADView);
                            }
                        }
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                updateAdState(slotId, AnalysisUtils.TYPE_PRESENT);
                if (null != expressListener) {
                    expressListener.adShow(sdkInfo, index, requestId);
                }
                // sdkInfo is shared by every item, so each loop pass writes the exposed view's
                // ECPM into it before the matching item's onShow.
                if (null != yyAdList) {
                    for (YyAd yyAd : yyAdList) {
                        if (nativeExpressADView != null) {
                            sdkInfo.setECPM(String.valueOf(nativeExpressADView.getECPM()));
                            sdkInfo.setECPMLevel(nativeExpressADView.getECPMLevel());
                        }
                        if (yyAd instanceof TencentAdItem) {
                            TencentAdItem yyAdInner = (TencentAdItem) yyAd;
                            if (yyAdInner.getExpressView() == nativeExpressADView) {
                                yyAdInner.onShow(sdkInfo, index, requestId);
                            }
                        }
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                for (NativeExpressADView view : list) {
                    if (null != view) {
                        // Null views are skipped. Every item gets the same sdkInfo object, so
                        // after the loop its ECPM is that of the last non-null view.
                        TencentAdItem yyAd = new TencentAdItem(placeId, view);
                        sdkInfo.setECPM(String.valueOf(view.getECPM()));
                        sdkInfo.setECPMLevel(view.getECPMLevel());
                        yyAd.setSdkInfo(sdkInfo);
                        yyAdList.add(yyAd);
                    }
                }
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // In direct mode the list is reported without an updateAdState success call; in
                // deferred mode it is stored into the pending AdResult.
                if (directCallback) {
                    if (null != expressListener) {
                        expressListener.adSuccess(sdkInfo, index, requestId, yyAdList);
                    }
                } else {
                    AdResult adResult = resultList.get(resultIndex);
                    adResult.setList(yyAdList);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                XLog.e("onRenderFail ");
                // A failed render of any one view reports failure for the whole request with
                // CODE_RENDER_FAIL, which can come after adSuccess has already been sent.
                updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (null != sdkInfo) {
                    sdkInfo.setErrorCode(GmConstant.CODE_RENDER_FAIL);
                }
                if (null != expressListener) {
                    expressListener.adFail(sdkInfo, index, requestId, "render fail");
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            }
        });
        // Sets the SDK's maximum video duration option before loadAD requests amount ads.
        expressAd.setMaxVideoDuration(60);
        expressAd.loadAD(amount);
    }

    /**
     * Common failure report for express and native loads. It records the fail state, copies the
     * SDK error code when both objects exist, and calls expressListener, so native failures also
     * reach expressListener.
     */
    final void reportAdFailure(SdkInfo sdkInfo, AdError adError, int slotId, int index, long requestId) {
        updateAdState(slotId, AnalysisUtils.TYPE_FAIL);
        if (null != adError && null != sdkInfo) {
            sdkInfo.setErrorCode(adError.getErrorCode());
        }
        expressListener.adFail(sdkInfo, index, requestId, adError.getErrorMsg());
    }

    /**
     * Resumes every native ad gathered across loads; no other format is touched here.
     */
    @Override
    public void resume() {
        if (null != nativeAds) {
            for (NativeUnifiedADData ad : nativeAds) {
                if (null != ad) {
                    ad.resume();
                }
            }
        }
    }

    /**
     * Releases SDK objects after the base class cleanup. The banner is destroyed, the interstitial
     * is closed then destroyed, the express loader is only dropped, and native ads are destroyed
     * but left in the list.
     */
    @Override
    public void destroy() {
        super.destroy();
        // One try covers every step, so an exception stops the remaining releases and is only
        // printed.
        try {
            if (null != bannerView) {
                bannerView.destroy();
                bannerView = null;
            }
            if (null != interstitialAd) {
                interstitialAd.close();
                interstitialAd.destroy();
                interstitialAd = null;
            }
            if (null != expressAd) {
                expressAd = null;
            }
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
            if (null != nativeAds) {
                for (NativeUnifiedADData ad : nativeAds) {
                    if (null != ad) {
                        ad.destroy();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
