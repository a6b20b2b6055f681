/*
 * Events of a banner request come back with the request code the app passed; none carries a
 * request key.
 */
package com.elvetor.ad.main;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;

/** The app's banner listener. */
public interface IAdBannerListener {
    void adSuccess(SdkInfo sdkInfo, int requestCode);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void adDismissed(SdkInfo sdkInfo, int requestCode);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);

    void adFail(SdkInfo sdkInfo, int requestCode, String msg);

    Activity getActivity();

    /**
     * Heard at each try, with its attempt number.
     */
    void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt);
}
