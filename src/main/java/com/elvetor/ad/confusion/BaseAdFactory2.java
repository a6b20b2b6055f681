/*
 * Answers every ad request with a failure: each get method builds an SdkInfo through createSdkInfo
 * and calls adFail with "not support" on the matching listener, skipping the call when that
 * listener is unset. setConfig fills configAdIds, so it has to run before reportAdStatus if a
 * statistics row is to carry the position's config ad id. setConfig also stores the results and
 * position and sets the six direct-return flags. Each listener setter copies one listener into
 * every alias field of its kind. Subclasses can override getSdkVersion and getSource, which stamp
 * every SdkInfo built here.
 */
package com.elvetor.ad.confusion;

import android.app.Activity;
import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

/**
 * The base of every network's factory: the listeners a request reports to, the config it runs under, its
 * statistics. The networks' factories grew up apart and name the same things differently, so each listener
 * and flag is kept under each name they read; the setters fill all of them. As a factory of its own it has no
 * network: a request that reaches it (a position with no usable config) fails.
 */
public class BaseAdFactory2 implements IAdFactory_ {
    /**
     * Both are set by the Context constructor; the no-argument constructor leaves them null.
     */
    public Context context;
    public Context mContext;

    /**
     * Filled together by setAdSplashListener; in this class only splashListener is read, by
     * dismissSplash, requestSplash and getSplashAd.
     */
    public IAdSplashListener splashListener;
    public IAdSplashListener splashCallback;
    public IAdSplashListener listener;
    /**
     * Filled together by setAdInteractionListener; only interactionListener is read here, by
     * getInteraction.
     */
    public IAdInteractionListener interactionListener;
    public IAdInteractionListener interactionCallback;
    public IAdInteractionListener fullScreenListener;
    /**
     * Filled together by setAdRewardVideoListener; only rewardListener is read here, by
     * getRewardVideo.
     */
    public IAdRewardVideoListener_ rewardListener;
    public IAdRewardVideoListener_ rewardCallback;
    public IAdRewardVideoListener_ rewardVideoListener;
    /**
     * All five are filled by setAdView; adView is the one read, and getNativeAd, getNativeAd2 and
     * getExpressAd all fail through it.
     */
    public IAdView adView;
    public IAdView mAdView;
    public IAdView adListener;
    public IAdView expressListener;
    public IAdView adViewListener;
    /**
     * Read by getBanner and requestBanner.
     */
    public IAdBannerListener_ bannerListener;
    /**
     * Both hold the same listener after setAdExpressDrawFeedListener; feedListener takes the draw
     * feed failures.
     */
    public IAdExpressDrawFeedListener feedListener;
    public IAdExpressDrawFeedListener dislikeListener;
    /**
     * Stored by their setters but not read anywhere in this class.
     */
    public IAdVideoListener videoListener;
    public IAdIconListener_ iconListener;

    /** True while results go straight to the listener; false while they are stored in the results for later. */
    public boolean mainProcess = true;
    /**
     * These mirror mainProcess; setConfig sets all six to the same value. They start true, so a
     * factory that never gets a config behaves as the direct case.
     */
    public boolean sync = true;
    public boolean directCallback = true;
    public boolean isMain = true;
    public boolean directReturn = true;
    public boolean isMainRequest = true;

    /** Where a stored result goes: the request's results and the index of this factory's entry. */
    public SparseArray<AdResult> adResults = new SparseArray<>();
    /**
     * Both start as the very same SparseArray as adResults, and setConfig repoints all three at
     * the caller's array, null included.
     */
    public SparseArray<AdResult> adResultList = adResults;
    public SparseArray<AdResult> resultList = adResults;
    /**
     * The three hold the position last given to setConfig; they are 0 before any call.
     */
    public int adResultIndex;
    public int resultIndex;
    public int index;

    /** Each position's config ad id, the id its statistics rows carry. */
    public SparseArray<Long> configAdIds = new SparseArray<>();

    /**
     * Starts empty; setUserId stores whatever it is given, including null.
     */
    public String userId = "";
    /**
     * Stored by setSkipTime; nothing in this class reads it.
     */
    public int skipTime;
    /**
     * Never null: setCustomData swaps a null map for an empty one. A non-null map is kept by
     * reference, so the caller's later changes show through getExtraMap.
     */
    private Map<String, String> extraMap = new HashMap<>();

    /**
     * Leaves context and mContext null; subclasses that need a Context use the other constructor.
     */
    public BaseAdFactory2() {
    }

    public BaseAdFactory2(Context context) {
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void setConfig(SparseArray<AdResult> results, int position) {
        // A null results array or a position with no entry yields null, and then nothing is
        // recorded.
        AdResult result = results == null ? null : results.get(position);
        if (result != null) {
            // The key is the result's ad position id, not the index. Example: setConfig(results,
            // 2) with results.get(2) holding position id 15 and ad id 900 stores {15: 900}.
            // reportAdStatus(15, s) then sends 900, while reportAdStatus(2, s) sends 0.
            configAdIds.put(result.getAdPositionId(), result.getAdId());
        }
        // All three aliases are repointed, so the empty array built at field init is dropped, and
        // the fields become null if results was null.
        adResults = results;
        adResultList = results;
        resultList = results;
        adResultIndex = position;
        resultIndex = position;
        index = position;
        // Only index 0 gives the direct path. setConfig(r, 0) sets all six flags true and
        // setConfig(r, 3) sets all false; each call overwrites them, so the last call wins.
        boolean direct = position == 0;
        mainProcess = direct;
        sync = direct;
        directCallback = direct;
        isMain = direct;
        directReturn = direct;
        isMainRequest = direct;
    }

    @Override
    public void setCustomData(Map<String, String> data) {
        // A null argument gives a fresh empty map rather than keeping the old one.
        extraMap = data == null ? new HashMap<>() : data;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    /** An SdkInfo for one request of this network: place id, position, ad type, the app's place. */
    public SdkInfo createSdkInfo(String adPlaceId, int position, int adType, int place) {
        // The version and source are empty strings here unless a subclass overrides getSdkVersion
        // or getSource.
        return new SdkInfo(getSdkVersion(), getSource(), adPlaceId, position, adType, place);
    }

    /**
     * Same as createSdkInfo.
     */
    public SdkInfo createInfo(String adPlaceId, int position, int adType, int place) {
        return createSdkInfo(adPlaceId, position, adType, place);
    }

    /** A statistics row for the position: its config ad id and the event. */
    public void reportAdStatus(int position, int status) {
        // A position not recorded by setConfig reports ad id 0, because the lookup defaults to 0L.
        AnalysisUtils.addStatistics(position, configAdIds.get(position, 0L), status);
    }

    /**
     * Forwards unchanged to reportAdStatus, as do reportAdStatus's other aliases down to
     * setErrorState.
     */
    public void reportStatus(int position, int status) {
        reportAdStatus(position, status);
    }

    public void updateAdState(int position, int status) {
        reportAdStatus(position, status);
    }

    public void setAdStatus(int position, int status) {
        reportAdStatus(position, status);
    }

    public void report(int position, int status) {
        reportAdStatus(position, status);
    }

    public void reportEvent(int position, int status) {
        reportAdStatus(position, status);
    }

    public void reportAdState(int position, int status) {
        reportAdStatus(position, status);
    }

    public void recordRequestError(int position, int status) {
        reportAdStatus(position, status);
    }

    public void setErrorState(int position, int status) {
        reportAdStatus(position, status);
    }

    /** The splash ended, by its count-down or by a skip. */
    public void dismissSplash(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        // With no splash listener set, the dismissal is dropped silently.
        if (splashListener != null) {
            splashListener.adDismissed(requestCode, skipped, sdkInfo);
        }
    }

    /**
     * This and the next three methods forward unchanged to dismissSplash.
     */
    public void reportSplashEnd(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        dismissSplash(requestCode, sdkInfo, skipped);
    }

    public void closeSplash(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        dismissSplash(requestCode, sdkInfo, skipped);
    }

    public void onSplashClosed(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        dismissSplash(requestCode, sdkInfo, skipped);
    }

    public void onSplashClose(int requestCode, SdkInfo sdkInfo, boolean skipped) {
        dismissSplash(requestCode, sdkInfo, skipped);
    }

    /** A banner for a position whose configs could not be had: there is no network to ask. */
    public void requestBanner(int adId, int requestCode, long requestKey, String tag, ViewGroup container, int width, int height,
                              String msg, int requestTimes, int place) {
        // Fails with the caller's msg instead of "not support", with an empty place id and ad type
        // 3, the same type getBanner uses.
        if (bannerListener != null) {
            bannerListener.adFail(createSdkInfo("", adId, 3, place), requestCode, requestKey, msg);
        }
    }

    /** A splash for a position whose configs could not be had: there is no network to ask. */
    public void requestSplash(int adId, int requestCode, long requestKey, String tag, ViewGroup container, View skipView, double scale,
                              String msg, int requestTimes, int place) {
        // Same as requestBanner but for splash: ad type 1 and the caller's msg.
        if (splashListener != null) {
            splashListener.adFail(requestCode, createSdkInfo("", adId, 1, place), msg);
        }
    }

    @Override
    public void getBanner(int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, int width, int height, int requestTimes, int place) {
        // Builds the SdkInfo with ad type 3, as requestBanner does.
        if (bannerListener != null) {
            bannerListener.adFail(createSdkInfo(adPlaceId, adId, 3, place), requestCode, requestKey, "not support");
        }
    }

    @Override
    public void getRewardVideo(int adId, int requestCode, long requestKey, String adPlaceId, String userData, String rewardName, int rewardAmount, boolean autoLoad, int requestTimes, int place) {
        // Reward failures carry ad type 6; autoLoad makes no difference here.
        if (rewardListener != null) {
            rewardListener.adFail(createSdkInfo(adPlaceId, adId, 6, place), requestCode, requestKey, "not support");
        }
    }

    @Override
    public void getRewardVideo(int adId, int requestCode, long requestKey, String adPlaceId, String userData, String rewardName, int rewardAmount, int requestTimes, int place) {
        // The overload without autoLoad forwards with autoLoad false.
        getRewardVideo(adId, requestCode, requestKey, adPlaceId, userData, rewardName, rewardAmount, false, requestTimes, place);
    }

    @Override
    public void getNativeAd(int adId, int requestCode, long requestKey, int count, String adPlaceId, int requestTimes, int place) {
        // Native failures carry ad type 2 and go to adView.
        if (adView != null) {
            adView.adFail(createSdkInfo(adPlaceId, adId, 2, place), requestCode, requestKey, "not support");
        }
    }

    @Override
    public void getNativeAd2(int adId, int requestCode, long requestKey, int count, String adPlaceId, int requestTimes, int place) {
        // Same failure path as getNativeAd.
        getNativeAd(adId, requestCode, requestKey, count, adPlaceId, requestTimes, place);
    }

    @Override
    public void getInteraction(int adId, int requestCode, long requestKey, String adPlaceId, int requestTimes, int place) {
        if (interactionListener != null) {
            // This failure call takes no requestKey, unlike the banner, native, reward and feed
            // ones; the type is 4.
            interactionListener.adFail(createSdkInfo(adPlaceId, adId, 4, place), requestCode, "not support");
        }
    }

    @Override
    public void getInteraction2(int adId, int requestCode, long requestKey, String adPlaceId, int requestTimes, int place) {
        // Same failure path as getInteraction.
        getInteraction(adId, requestCode, requestKey, adPlaceId, requestTimes, place);
    }

    @Override
    public void getExpressAd(int adId, int requestCode, long requestKey, String adPlaceId, int count, int width, int requestTimes, int place) {
        // Express requests go to getNativeAd, so they fail through adView with type 2, not through
        // feedListener; width is dropped.
        getNativeAd(adId, requestCode, requestKey, count, adPlaceId, requestTimes, place);
    }

    @Override
    public void getSplashAd(int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, View skipView, double scale, boolean single, int timeout, int requestTimes, int place) {
        // The overload without an Activity forwards with a null activity.
        getSplashAd(null, adId, requestCode, requestKey, adPlaceId, container, skipView, scale, single, timeout, requestTimes, place);
    }

    @Override
    public void getSplashAd(Activity activity, int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, View skipView, double scale, boolean single, int timeout, int requestTimes, int place) {
        if (splashListener != null) {
            // The splash failure takes requestCode first and then the SdkInfo, with ad type 1.
            splashListener.adFail(requestCode, createSdkInfo(adPlaceId, adId, 1, place), "not support");
        }
    }

    @Override
    public void getDrawExpressAd(int adId, int requestCode, long requestKey, String adPlaceId, int width, int height, int requestTimes, int place) {
        // Same failure path as getExpressDrawFeedAd.
        getExpressDrawFeedAd(adId, requestCode, requestKey, adPlaceId, width, height, requestTimes, place);
    }

    @Override
    public void getExpressDrawFeedAd(int adId, int requestCode, long requestKey, String adPlaceId, int width, int height, int requestTimes, int place) {
        if (feedListener != null) {
            // Draw feed failures carry ad type 7.
            feedListener.adFail(createSdkInfo(adPlaceId, adId, 7, place), requestCode, requestKey, "not support");
        }
    }

    /**
     * Nothing is held here that needs resuming; subclasses override this.
     */
    @Override
    public void resume() {
    }

    /**
     * Nothing is held here that needs releasing; subclasses override this.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setAdVideoListener(IAdVideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setAdRewardVideoListener(IAdRewardVideoListener_ l) {
        // All three reward aliases get the same listener.
        rewardListener = l;
        rewardCallback = l;
        rewardVideoListener = l;
    }

    @Override
    public void setAdView(IAdView l) {
        // All five view aliases get the same listener.
        adView = l;
        mAdView = l;
        adListener = l;
        expressListener = l;
        adViewListener = l;
    }

    @Override
    public void setAdIconListener(IAdIconListener_ l) {
        iconListener = l;
    }

    @Override
    public void setAdSplashListener(IAdSplashListener l) {
        // All three splash aliases get the same listener.
        splashListener = l;
        splashCallback = l;
        listener = l;
    }

    @Override
    public void setAdInteractionListener(IAdInteractionListener l) {
        // All three interaction aliases get the same listener.
        interactionListener = l;
        interactionCallback = l;
        fullScreenListener = l;
    }

    @Override
    public void setAdBannerListener(IAdBannerListener_ l) {
        bannerListener = l;
    }

    @Override
    public void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener l) {
        // Both feed aliases get the same listener.
        feedListener = l;
        dislikeListener = l;
    }

    @Override
    public String getSdkVersion() {
        // Empty here, so every SdkInfo this class builds carries an empty version.
        return "";
    }

    @Override
    public String getSource() {
        // Empty here, so every SdkInfo this class builds carries an empty source.
        return "";
    }
}
