package com.elvetor.ad.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** What the app asks of the ad library for a splash. */
public interface IAdFactory {
    void setUserId(String userId);

    void setAdSplashListener(IAdSplashListener listener);

    void getSplash(Activity activity, int adId, int requestCode, ViewGroup container, View skipView, double scale, int timeout, int maxIntervalMs);

    void destroy();
}
