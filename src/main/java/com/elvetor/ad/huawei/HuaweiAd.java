/*
 * Wraps one of three Huawei ad objects, chosen by which constructor is used: the native ad from
 * express loading, or an interstitial or reward ad from HuaweiAdFactory's listeners. The field
 * that is set decides the behaviour. show acts only for the interstitial and reward forms, and the
 * view, title and description accessors only for the native form. release clears all three fields,
 * after which isValid returns false.
 */
package com.elvetor.ad.huawei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.DislikeInteractionCallback;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyMediaView;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.reward.RewardAd;

import java.util.List;

/**
 * YyAd for the huawei source: a loaded native ad (its view, title and description), or an interstitial or
 * reward ad to show. The other accessors return null, false or 0, and render and setDislikeCallback do
 * nothing, so callers must treat those values as absent.
 */
public class HuaweiAd implements YyAd {
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private RewardAd rewardAd;
    /**
     * Cached result of nativeAd.getAdView(), filled on the first getAdView call.
     */
    private View view;

    HuaweiAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    HuaweiAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    HuaweiAd(RewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    @Override
    public boolean show(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else if (rewardAd != null) {
            rewardAd.show(activity);
        }
        // true only when an interstitial or reward ad was there to show; a native-only wrapper
        // returns false without doing anything.
        return interstitialAd != null || rewardAd != null;
    }

    @Override
    public View getView() {
        // getView and getAdView return the same cached view.
        return getAdView();
    }

    @Override
    public boolean isValid() {
        return nativeAd != null || interstitialAd != null || rewardAd != null;
    }

    @Override
    public void render(Activity activity, IAdView adView, ViewGroup parent, SdkInfo sdkInfo, int requestId, long requestTime) {

    }

    @Override
    public void release() {
        // Only the native ad has destroy called. The interstitial and reward references are simply
        // dropped, after which isValid and show both return false.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        nativeAd = null;
        interstitialAd = null;
        rewardAd = null;
    }

    @Override
    public YyMediaView getMediaView(Context context) {
        return null;
    }

    @Override
    public Object getMediaExtraInfo() {
        return null;
    }

    @Override
    public View getAdView() {
        // The SDK view is fetched once and then reused; with no native ad it stays null.
        if (view == null && nativeAd != null) {
            view = nativeAd.getAdView();
        }
        return view;
    }

    @Override
    public String getTitle() {
        // For the interstitial and reward forms, the title and description are null.
        return nativeAd != null ? nativeAd.getTitle() : null;
    }

    @Override
    public String getDescription() {
        return nativeAd != null ? nativeAd.getDescription() : null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public double getStarRating() {
        return 0;
    }

    @Override
    public Bitmap getImage() {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public String getAdSource() {
        return null;
    }

    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeInteractionCallback callback) {

    }
}
