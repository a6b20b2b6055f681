/*
 * Follows one splash ad from show start to end and reports its errors, clicks and skips through
 * the provider. It reads provider, adId, adType, info and the skip view from the
 * SplashLoadListener that created it. At show start it refreshes ECPM and tells the splash
 * listener. It also makes a tap on the skip view run skipSplash, and calls setProgressNum when
 * that view is a CircleBarView. The end goes through reportSplashEnd, with true for a skip and
 * false for a normal end.
 */
package com.elvetor.ad.ks;

import android.view.View;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.XLog;

class SplashInteractionListener2 implements KsSplashScreenAd.SplashScreenAdInteractionListener {

    final SplashLoadListener loadListener;
    final KsSplashScreenAd splashScreenAd;

    public SplashInteractionListener2(SplashLoadListener loadListener, KsSplashScreenAd ksSplashScreenAd) {
        this.loadListener = loadListener;
        this.splashScreenAd = ksSplashScreenAd;
    }

    @Override
    public void onSkippedAd() {
        XLog.e(loadListener.provider.tag, "onSkippedAd ");
        // Passing true marks this end as a skip; onAdShowEnd passes false.
        loadListener.provider.reportSplashEnd(loadListener.adType, loadListener.info, true);
    }

    @Override
    public void onAdShowError(int code, String msg) {
        XLog.e(loadListener.provider.tag, "onAdShowError " + msg);
        // A show error reports a fail status and adFail but does not call reportSplashEnd.
        loadListener.provider.reportStatus(loadListener.adId, AnalysisUtils.TYPE_FAIL);
        if (loadListener.provider.splashListener != null) {
            loadListener.provider.splashListener.adFail(loadListener.adType, loadListener.info, msg);
        }
    }

    @Override
    public void onAdClicked() {
        XLog.e(loadListener.provider.tag, "onAdClicked " + splashScreenAd);
        // The click status is reported before the splash listener is told.
        loadListener.provider.reportStatus(loadListener.adId, AnalysisUtils.TYPE_CLICK);
        if (loadListener.provider.splashListener != null) {
            loadListener.provider.splashListener.adClick(loadListener.adType, loadListener.info);
        }
    }

    @Override
    public void onAdShowStart() {
        XLog.e(loadListener.provider.tag, "onAdShowStart ");
        if(splashScreenAd!=null){
            // ECPM is refreshed before adShow, so the listener sees the current value.
            loadListener.info.setECPM( String.valueOf( splashScreenAd.getECPM()));
        }
        if (loadListener.provider.splashListener != null) {
            loadListener.provider.splashListener.adShow(loadListener.adType, loadListener.info);
        }

       // The skip handler is installed only at show start, so it exists only for ads that begin to
       // show.
       loadListener.splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipSplash(loadListener.adId, loadListener.adType, loadListener.info, v);
            }
        });
       if(loadListener.splash instanceof CircleBarView){
           ((CircleBarView)loadListener.splash).setProgressNum(100,5000);
       }
    }

    /**
     * Goes through onSkippedAd, which reports the skipped end once, then records the skip.
     */
    private void skipSplash(int adId, int adType, SdkInfo info, View v) {
        onSkippedAd();
        loadListener.provider.reportStatus(adId, AnalysisUtils.TYPE_SKIP);
    }

    @Override
    public void onAdShowEnd() {
        XLog.e(loadListener.provider.tag, "onAdShowEnd ");
        // This is the normal end; a skip goes through onSkippedAd with true instead.
        loadListener.provider.reportSplashEnd(loadListener.adType, loadListener.info, false);
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        // The download-tips dialog events are only logged.
        XLog.e(loadListener.provider.tag, "onDownloadTipsDialogCancel");
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
        XLog.e(loadListener.provider.tag, "onDownloadTipsDialogDismiss");
    }

    @Override
    public void onDownloadTipsDialogShow() {
        XLog.e(loadListener.provider.tag, "onDownloadTipsDialogShow");
    }
}
