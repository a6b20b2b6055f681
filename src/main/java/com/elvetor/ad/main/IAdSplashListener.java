/*
 * Splash events, with the request code first, unlike the other listeners here.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

public interface IAdSplashListener {
    void adFail(int requestCode, SdkInfo sdkInfo, String msg);

    void adClick(int requestCode, SdkInfo sdkInfo);

    void adShow(int requestCode, SdkInfo sdkInfo);

    void adReady(int requestCode, SdkInfo sdkInfo);

    /**
     * Unlike the rest it answers back with a boolean; SplashAdapter gives true when it wraps no
     * listener.
     */
    boolean adReadyShow(int requestCode, SdkInfo sdkInfo);

    void adTick(int requestCode, SdkInfo sdkInfo, View skipView, long secondsLeft);

    void adDismissed(int requestCode, boolean skipped, SdkInfo sdkInfo);

    void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt);
}
