/*
 * Abstract base for per-SDK ad factories. It keeps the listeners and settings that setters store,
 * and gives the ad request methods empty default bodies so subclasses override only the formats
 * they serve. setConfig records which configuration slot the factory serves and the ad id for its
 * position, which reportStatistics later reads. The splash countdown ticks once per second on the
 * main thread, reports the remaining seconds to the splash listener, and dismisses either when
 * time runs out or when the skip view is tapped.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdBannerListener_;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdFactory_;
import com.elvetor.ad.main.IAdIconListener_;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener_;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.IAdVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.XLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class BaseAdFactory implements IAdFactory_ {
    /**
     * Subscription of the running splash countdown; it is disposed when the countdown finishes or
     * on destroy.
     */
    private Disposable countdownDisposable;
    protected IAdExpressDrawFeedListener expressDrawFeedListener;
    protected IAdIconListener_ iconListener;
    protected IAdInteractionListener interactionListener;
    protected IAdRewardVideoListener_ rewardVideoListener;
    protected IAdSplashListener splashListener;
    protected IAdVideoListener videoListener;
    protected IAdView adView;
    protected IAdBannerListener_ bannerListener;
    /**
     * Countdown length in seconds, set via setSkipTime; zero or negative makes startCountdown use
     * 5.
     */
    private int skipTime;
    public String userId = "";

    private Map<String, String> customData;
    protected Context context;
    /**
     * Maps an ad position id to an ad id; setConfig fills it and reportStatistics reads it, using
     * 0 when the key is absent.
     */
    protected SparseArray<Long> adIdByPosition = new SparseArray<>();
    /**
     * True when setConfig was given slot 0.
     */
    protected boolean isPrimary = true;
    protected int configIndex;
    /**
     * The result array the caller shared in setConfig; configIndex is the slot this factory
     * serves.
     */
    protected SparseArray<AdResult> configResults;

    public BaseAdFactory(Context context) {
        this.context = context;
    }

    /**
     * Manual skip: reports TYPE_SKIP for adId and dismisses with isManual set to true.
     */
    private void onSkipClick(int adId, int timeoutMillis, SdkInfo sdkInfo, View skipView) {
        reportStatistics(adId, AnalysisUtils.TYPE_SKIP);
        notifyDismissed(timeoutMillis, sdkInfo, true);
    }

    /**
     * Handles one countdown emission: it reports the remaining seconds, and on the last emission
     * stops the timer and dismisses with isManual false.
     */
    private void onCountdownTick(int timeoutMillis, View skipView, int skipTime, SdkInfo sdkInfo, Long elapsedSeconds) throws Exception {
        IAdSplashListener adSplashListener = this.splashListener;
        if (adSplashListener != null) {
            // Remaining time is skipTime minus elapsed seconds, for example 5 - 2 = 3 on the
            // second tick.
            adSplashListener.adTick(timeoutMillis, new SdkInfo(getSdkVersion(), getSource()), skipView, skipTime - elapsedSeconds);
        }
        // Disposing before the dismiss callback ensures no further tick reaches the listener after
        // dismissal.
        if (elapsedSeconds >= skipTime) {
            Disposable disposable = this.countdownDisposable;
            if (disposable != null && !disposable.isDisposed()) {
                this.countdownDisposable.dispose();
            }
            notifyDismissed(timeoutMillis, sdkInfo, false);
        }
    }

    /**
     * sourceAdId is the key into adIdByPosition, so an id never passed through setConfig is
     * reported with ad id 0.
     */
    protected void reportStatistics(int sourceAdId, int action) {
        AnalysisUtils.addStatistics(sourceAdId, adIdByPosition.get(sourceAdId, 0L).longValue(), action);
    }

    /**
     * Stores the slot's position-to-ad-id mapping and remembers the slot and array. Any exception,
     * such as no entry at position, is swallowed; because the lookup happens before the put,
     * nothing changes in that case.
     */
    @Override
    public void setConfig(SparseArray<AdResult> adResults, int position) {
        try {
            adIdByPosition.put(adResults.get(position).getAdPositionId(), adResults.get(position).getAdId());
            isPrimary = position == 0;
            configIndex = position;
            configResults = adResults;
        } catch (Exception e) {
        }
    }

    @Override
    public void setCustomData(Map<String, String> map) {
        customData = map;
    }

    /**
     * Empty defaults; a subclass that does not override a format never calls back for it.
     */
    @Override
    public void getBanner(int adId, int timeoutMillis, long expireDate, String sdkName, ViewGroup bannerContainer, int width, int height, int duration, int reserved) {
    }

    @Override
    public void getRewardVideo(int adId, int timeoutMillis, long expireDate, String sdkName, String channel, String channelNew, int width, boolean isMatchType, int duration, int reserved) {
    }

    @Override
    public void getNativeAd(int adId, int timeoutMillis, long expireDate, int duration, String sdkName, int width, int height) {
    }

    @Override
    public void getInteraction(int adId, int timeoutMillis, long expireDate, String sdkName, int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void getInteraction2(int adId, int timeoutMillis, long expireDate, String sdkName, int width, int height) {
    }

    /**
     * Does nothing without a skip view. Otherwise it shows the view, wires a tap to a manual
     * dismiss, and starts the countdown. The length comes from the field set by setSkipTime, while
     * the skipTime argument goes only to the click handler.
     */
    protected void startCountdown(int timeoutMillis, int skipTime, View skipView, SdkInfo sdkInfo) {
        if (skipView == null) {
            return;
        }
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(clickedView -> onSkipClick(skipTime, timeoutMillis, sdkInfo, clickedView));
        XLog.e("skipTime = " + this.skipTime);
        // fall back to 5 seconds when no skip time was configured
        int resolvedSkipTime = this.skipTime > 0 ? this.skipTime : 5;
        if (skipView instanceof CircleBarView) {
            ((CircleBarView) skipView).setProgressNum(100.0f, resolvedSkipTime * 1000);
        }
        long finalResolvedSkipTime = resolvedSkipTime;
        // intervalRange emits 1 to n, the first after a one-second delay and then one per second.
        // With skipTime unset, n is 5, emissions 1 to 5 report 4 down to 0 seconds left, and the
        // fifth dismisses.
        this.countdownDisposable = Observable.intervalRange(1L, finalResolvedSkipTime, 1L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(elapsedSeconds -> onCountdownTick(timeoutMillis, skipView, (int) finalResolvedSkipTime, sdkInfo, elapsedSeconds));
    }

    /**
     * A null context counts as destroyed; a context that is not an Activity never does.
     */
    public boolean isContextDestroyed() {
        // Activity.isDestroyed is consulted only above SDK level 17; older versions rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT > 17) {
            Context currentContext = this.context;
            return currentContext == null || ((currentContext instanceof Activity) && (((Activity) currentContext).isFinishing() || ((Activity) this.context).isDestroyed()));
        }
        Context currentContext = this.context;
        return currentContext == null || ((currentContext instanceof Activity) && ((Activity) currentContext).isFinishing());
    }

    protected void notifyDismissed(int timeoutMillis, SdkInfo sdkInfo, boolean isManual) {
        // No dismiss callback is sent without a splash listener, or once the Activity is finishing
        // or destroyed.
        if (this.splashListener == null || isContextDestroyed()) {
            return;
        }
        this.splashListener.adDismissed(timeoutMillis, isManual, sdkInfo);
    }

    public SdkInfo createSdkInfo() {
        return new SdkInfo(getSdkVersion(), getSource());
    }

    public SdkInfo createSdkInfoWithPlace(String adPlaceId, int timeoutMillis) {
        return new SdkInfo(getSdkVersion(), getSource(), adPlaceId, timeoutMillis);
    }

    public SdkInfo createSdkInfoWithPlaceAndIds(String adPlaceId, int timeoutMillis, int requestId, int sourceAdId) {
        return new SdkInfo(getSdkVersion(), getSource(), adPlaceId, timeoutMillis, requestId, sourceAdId);
    }

    /**
     * Only the countdown is released here; listeners and settings are kept.
     */
    @Override
    public void destroy() {
        Disposable disposable = this.countdownDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.countdownDisposable.dispose();
        }
    }

    /**
     * An Activity yields its Application and an Application is returned as is; any other context,
     * including null, throws IllegalArgumentException.
     */
    public Context getAppContext() {
        if (this.context instanceof Activity) {
            return ((Activity) this.context).getApplication();
        }
        if (!(this.context instanceof Application)) {
            throw new IllegalArgumentException("context must is Activity or Application");
        }
        return this.context;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public int getSkipTime() {
        return this.skipTime;
    }

    @Override
    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    /**
     * Like the other listener setters, a null argument is ignored, so a listener once set cannot
     * be cleared this way.
     */
    @Override
    public void setAdVideoListener(IAdVideoListener videoListener) {
        if (videoListener != null) {
            this.videoListener = videoListener;
        }
    }

    public String getUserId() {
        // Never returns null; a null set through setUserId reads back as an empty string.
        return this.userId == null ? "" : this.userId;
    }

    @Override
    public void setUserId(final String userId) {
        this.userId = userId;
    }

    @Override
    public void setAdRewardVideoListener(IAdRewardVideoListener_ adRewardVideoListener) {
        if (adRewardVideoListener != null) {
            this.rewardVideoListener = adRewardVideoListener;
        }
    }

    @Override
    public void setAdView(IAdView adView) {
        if (adView != null) {
            this.adView = adView;
        }
    }

    @Override
    public void setAdIconListener(IAdIconListener_ adIconListener) {
        if (adIconListener != null) {
            this.iconListener = adIconListener;
        }
    }

    @Override
    public void setAdSplashListener(IAdSplashListener adSplashListener) {
        if (adSplashListener != null) {
            this.splashListener = adSplashListener;
        }
    }

    @Override
    public void setAdInteractionListener(IAdInteractionListener adInteractionListener) {
        if (adInteractionListener != null) {
            this.interactionListener = adInteractionListener;
        }
    }

    @Override
    public void setAdBannerListener(IAdBannerListener_ adBannerListener) {
        if (adBannerListener != null) {
            this.bannerListener = adBannerListener;
        }
    }

    @Override
    public void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener adExpressDrawFeedListener) {
        if (adExpressDrawFeedListener != null) {
            this.expressDrawFeedListener = adExpressDrawFeedListener;
        }
    }

    @Override
    public void getDrawExpressAd(int adId, int timeoutMillis, long expireDate, String sdkName, int width, int height, int drawType, int reserved) {
    }

    @Override
    public void getExpressDrawFeedAd(int adId, int timeoutMillis, long expireDate, String sdkName, int width, int height, int drawType, int reserved) {
    }
}
