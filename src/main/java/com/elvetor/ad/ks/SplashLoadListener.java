/*
 * Receives the result of a splash request from KsAdProvider.getSplashAd. Errors report a fail
 * status, stamp the end time and call adFail. On load it first asks the splash listener through
 * adReadyShow whether to go on. It then sets ECPM and the end time, calls adReady, and gets the
 * ad's View with a SplashInteractionListener2 attached. When a container was given, it replaces
 * the container's children with that view at full size.
 */
package com.elvetor.ad.ks;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;

class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    final int adId;
    final int adType;
    final SdkInfo info;
    /**
     * This is the skip view from getSplashAd; SplashInteractionListener2 gives it a click handler
     * at show start.
     */
    final View splash;
    final ViewGroup hideView;

    public SplashLoadListener(KsAdProvider ksAdProvider, int adId, SdkInfo info, int adType, View splash, ViewGroup hideView) {
        this.provider = ksAdProvider;
        this.adId = adId;
        this.adType = adType;
        this.info = info;
        this.splash = splash;
        this.hideView = hideView;
    }

    KsAdProvider provider;

    @Override
    public void onError(int code, String msg) {
        XLog.e(provider.tag, "onError " + msg);
        provider.reportStatus(adId, AnalysisUtils.TYPE_FAIL);
        info.setRequestEndTime(System.currentTimeMillis());
        if (provider.splashListener != null) {
            provider.splashListener.adFail(adType, info, msg);
        }
    }

    @Override
    public void onRequestResult(int i) {
        // The fill count is only logged.
        XLog.e(provider.tag, "开屏广告请求填充 " + i);
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        // When adReadyShow returns false the loaded ad is dropped with no end time, status or
        // view. With no splash listener set, loading goes on.
        if ( provider.splashListener != null && !provider.splashListener.adReadyShow(adType, info)) {
            XLog.e(provider.tag, "getSplashAd 不需要展示");
            return;
        }

        if (ksSplashScreenAd != null) {
            info.setECPM(String.valueOf(ksSplashScreenAd.getECPM()));
        }

        XLog.e(provider.tag, "onADLoaded " + ksSplashScreenAd);
        info.setRequestEndTime(System.currentTimeMillis());
        if (provider.splashListener != null) {
            // adReady is called before the view exists, so the listener is told before anything is
            // placed on screen.
            provider.splashListener.adReady(adType, info);
        }
        View splashView = ksSplashScreenAd.getView(provider.context, new SplashInteractionListener2(this,ksSplashScreenAd));

        // Without a hideView the ad view is created but not attached anywhere by this class.
        if (null != hideView) {
            // Earlier children are removed, so the container holds only the ad view, stretched to
            // fill it.
            hideView.removeAllViews();
            splashView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            hideView.addView(splashView);
        }
    }
}
