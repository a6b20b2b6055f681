/*
 * A network's factory is set up through setConfig, setCustomData, setUserId and one set*Listener
 * per kind of ad, and each get* method then starts one load with the request values. The listener
 * types differ in what they carry back: the banner and reward ones with a trailing underscore,
 * IAdView and IAdExpressDrawFeedListener pass the request key or id, while IAdSplashListener and
 * IAdInteractionListener pass only the request code.
 */
package com.elvetor.ad.main;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.AdResult;

import java.util.Map;

/**
 * One network's ad factory. Every request carries the position (ad id), the request code the listener
 * gets back, the request's key, the network's place id, the attempt (1 first, 2 fallback) and the place in
 * the app the ad is for.
 */
public interface IAdFactory_ {
    void setConfig(SparseArray<AdResult> adResults, int index);

    void setCustomData(Map<String, String> data);

    void getBanner(int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, int width, int height, int requestTimes, int place);

    /**
     * The two getRewardVideo overloads differ only in the autoLoad flag.
     */
    void getRewardVideo(int adId, int requestCode, long requestKey, String adPlaceId, String userData, String rewardName, int rewardAmount, boolean autoLoad, int requestTimes, int place);

    void getRewardVideo(int adId, int requestCode, long requestKey, String adPlaceId, String userData, String rewardName, int rewardAmount, int requestTimes, int place);

    /**
     * getNativeAd and getNativeAd2 take the same parameters, with count before the place id.
     */
    void getNativeAd(int adId, int requestCode, long requestKey, int count, String adPlaceId, int requestTimes, int place);

    void getNativeAd2(int adId, int requestCode, long requestKey, int count, String adPlaceId, int requestTimes, int place);

    void getInteraction(int adId, int requestCode, long requestKey, String adPlaceId, int requestTimes, int place);

    void getInteraction2(int adId, int requestCode, long requestKey, String adPlaceId, int requestTimes, int place);

    /**
     * Takes a count and a width but no height, unlike the draw calls below.
     */
    void getExpressAd(int adId, int requestCode, long requestKey, String adPlaceId, int count, int width, int requestTimes, int place);

    /**
     * The splash overloads differ only in the leading Activity.
     */
    void getSplashAd(int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, View skipView, double scale, boolean single, int timeout, int requestTimes, int place);

    void getSplashAd(Activity activity, int adId, int requestCode, long requestKey, String adPlaceId, ViewGroup container, View skipView, double scale, boolean single, int timeout, int requestTimes, int place);

    void getDrawExpressAd(int adId, int requestCode, long requestKey, String adPlaceId, int width, int height, int requestTimes, int place);

    void getExpressDrawFeedAd(int adId, int requestCode, long requestKey, String adPlaceId, int width, int height, int requestTimes, int place);

    /**
     * resume and destroy take no request values, so they act on the factory as a whole.
     */
    void resume();

    void destroy();

    void setSkipTime(int skipTime);

    void setUserId(String userId);

    void setAdVideoListener(IAdVideoListener listener);

    void setAdRewardVideoListener(IAdRewardVideoListener_ listener);

    void setAdView(IAdView listener);

    void setAdIconListener(IAdIconListener_ listener);

    void setAdSplashListener(IAdSplashListener listener);

    void setAdInteractionListener(IAdInteractionListener listener);

    void setAdBannerListener(IAdBannerListener_ listener);

    void setAdExpressDrawFeedListener(IAdExpressDrawFeedListener listener);

    String getSdkVersion();

    /**
     * A String here, while YyAd.getSource gives an int.
     */
    String getSource();
}
