/*
 * Keeps one loaded SDK ad and answers YyAd for it by checking which of its four ad fields is set.
 * A feed ad builds its view lazily in getView, a native ad is wired to the app's own views in
 * onAdClicked, and a full-screen or reward video plays through show. Clicks and exposures of feed
 * and native ads go to the IAdClick from setClickListener. The report methods hand the factory's
 * events on to BaseYyAd's callbacks.
 */
package com.elvetor.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.elvetor.ad.main.IAdClick;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Arrays;

/** A Kuaishou ad as the app holds it: a feed or native ad it shows in its views, or a full-screen or reward video. */
class KsAdItem extends BaseYyAd {
    /**
     * Used only to build the feed ad's view.
     */
    private final Context context;
    private KsFeedAd feedAd;
    private KsNativeAd nativeAd;
    private KsFullScreenVideoAd fullScreenAd;
    private KsRewardVideoAd rewardAd;
    private IAdClick clickListener;
    /**
     * Built on the first getView of a feed ad and returned by every later call; stays null for the
     * other kinds.
     */
    private View feedView;

    private KsAdItem(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    /**
     * Each constructor sets exactly one ad field and leaves the other three null, and those null
     * checks choose what every method below does.
     */
    KsAdItem(Context context, String adPlaceId, KsFeedAd ad) {
        this(context, adPlaceId);
        feedAd = ad;
    }

    KsAdItem(Context context, String adPlaceId, KsNativeAd ad) {
        this(context, adPlaceId);
        nativeAd = ad;
    }

    KsAdItem(Context context, String adPlaceId, KsFullScreenVideoAd ad) {
        this(context, adPlaceId);
        fullScreenAd = ad;
    }

    KsAdItem(Context context, String adPlaceId, KsRewardVideoAd ad) {
        this(context, adPlaceId);
        rewardAd = ad;
    }

    /**
     * The SDK listeners read this field when an event fires, so it may be set after getView or
     * onAdClicked; while it is null the events are dropped.
     */
    void setClickListener(IAdClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView() {
        // The listener is attached and the view built only once; for a native or video ad the
        // condition fails and null is returned.
        if (feedAd != null && feedView == null) {
            feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (clickListener != null) {
                        clickListener.onAdClick(feedView);
                    }
                }

                @Override
                public void onAdShow() {
                    if (clickListener != null) {
                        clickListener.onAdShow();
                    }
                }

                @Override
                public void onDislikeClicked() {
                }
            });
            feedView = feedAd.getFeedView(context);
        }
        return feedView;
    }

    @Override
    public boolean isNativeExpress() {
        return feedAd != null;
    }

    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
        if (nativeAd == null) {
            return;
        }
        // The varargs become a fixed-size list, empty when no view is passed; each call registers
        // again with a new listener.
        nativeAd.registerViewForInteraction(container, Arrays.asList(clickViews), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                if (clickListener != null) {
                    clickListener.onAdClick(view);
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (clickListener != null) {
                    clickListener.onAdShow();
                }
            }
        });
    }

    @Override
    public boolean show(Activity activity) {
        // True means a video was started; feed and native items give false, as they are shown
        // through getView or onAdClicked instead.
        if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(activity, null);
            return true;
        }
        if (rewardAd != null) {
            rewardAd.showRewardVideoAd(activity, null);
            return true;
        }
        return false;
    }

    @Override
    public int getSource() {
        return 10;
    }

    @Override
    public String getSourceName() {
        return "KS";
    }

    /**
     * These package-private hooks only forward to BaseYyAd's fire methods, which reach every added
     * callback with the arguments given here, not the stored sdkInfo or requestId.
     */
    void reportShow(SdkInfo info, int adType, long requestId) {
        fireShow(info, adType, requestId);
    }

    void reportClick(SdkInfo info, int adType, long requestId, View view) {
        fireClick(info, adType, requestId, view);
    }

    void reportClose(SdkInfo info, int adType, long requestId) {
        fireDismiss(info, adType, requestId);
    }

    void reportReward(SdkInfo info, int adType, long requestId) {
        fireReward(info, adType, requestId);
    }

    void reportFail(SdkInfo info, int adType, long requestId, String msg) {
        fireFail(info, adType, requestId, msg);
    }
}
