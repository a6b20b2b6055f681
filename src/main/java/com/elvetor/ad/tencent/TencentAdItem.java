/*
 * Wraps one ad from the network's SDK in the app's common ad type, and the constructor or bind
 * call used decides which member is set and so how the item behaves. An express item renders its
 * view on the first getView call. A self-rendered item binds clicks on a container the app lays
 * out, and it supplies the title and description. A reward video or interstitial is shown through
 * show. The on* methods pass SDK listener events, with the caller's SdkInfo, ad type and request
 * id, to the base class's fire* reports.
 */
package com.elvetor.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.Arrays;

/** A GDT ad as the app holds it: an express view, a self-rendered ad, or a reward video or interstitial to show. */
public class TencentAdItem extends BaseYyAd {
    private Context context;
    private NativeExpressADView expressView;
    private NativeUnifiedADData nativeData;
    private RewardVideoAD rewardVideoAD;
    private UnifiedInterstitialAD interstitialAD;
    /**
     * Chooses in show between the full-screen call and the plain interstitial call, and only the
     * last bind call decides it.
     */
    private boolean fullScreen;
    /**
     * Guards the render so that repeated getView calls render the express view once.
     */
    private boolean rendered;

    public TencentAdItem(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public TencentAdItem(String adPlaceId, NativeExpressADView expressView) {
        this.adPlaceId = adPlaceId;
        this.expressView = expressView;
    }

    public TencentAdItem(Context context, String adPlaceId, NativeUnifiedADData nativeData) {
        this(context, adPlaceId);
        this.nativeData = nativeData;
    }

    public void bindRewardVideo(RewardVideoAD ad) {
        rewardVideoAD = ad;
    }

    /**
     * bindInterstitial and bindFullScreen share interstitialAD, so a later call replaces both the
     * earlier ad and its mode.
     */
    public void bindInterstitial(UnifiedInterstitialAD ad) {
        interstitialAD = ad;
        fullScreen = false;
    }

    public void bindFullScreen(UnifiedInterstitialAD ad) {
        interstitialAD = ad;
        fullScreen = true;
    }

    public NativeExpressADView getExpressView() {
        return expressView;
    }

    @Override
    public View getView() {
        if (expressView != null && !rendered) {
            rendered = true;
            expressView.render();
        }
        // Null for items not built with an express view, which isNativeExpress reports as false.
        return expressView;
    }

    @Override
    public boolean isNativeExpress() {
        return expressView != null;
    }

    @Override
    public void onAdClicked(ViewGroup container, View... clickViews) {
        // Only a self-rendered item binds clicks; for any other kind the call does nothing.
        if (nativeData != null) {
            nativeData.bindAdToView(container, Arrays.asList(clickViews));
        }
    }

    @Override
    public String getTitle() {
        // Items without native data give an empty title, and getDescription does the same for the
        // description.
        return nativeData != null ? nativeData.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return nativeData != null ? nativeData.getDesc() : "";
    }

    @Override
    public boolean show(Activity activity) {
        // A bound reward video wins over a bound interstitial, and false tells the caller that
        // nothing was bound to show.
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD(activity);
            return true;
        }
        if (interstitialAD != null) {
            if (fullScreen) {
                interstitialAD.showFullScreenAD(activity);
            } else {
                interstitialAD.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public int getSource() {
        return 2;
    }

    @Override
    public String getSourceName() {
        return "TENCENT";
    }

    public void onShow(SdkInfo info, int adType, long requestId) {
        fireShow(info, adType, requestId);
    }

    public void onClick(SdkInfo info, int adType, long requestId, View view) {
        fireClick(info, adType, requestId, view);
    }

    public void onClose(SdkInfo info, int adType, long requestId) {
        fireDismiss(info, adType, requestId);
    }

    public void onReward(SdkInfo info, int adType, long requestId) {
        fireReward(info, adType, requestId);
    }

    public void onError(SdkInfo info, int adType, long requestId, String msg) {
        fireFail(info, adType, requestId, msg);
    }
}
