/*
 * Mirrors IAdBannerListener but adds the request key, so events can be matched to their request;
 * adDislikeSelected has no key, and there is no startRequestAd.
 */
package com.elvetor.ad.main;

import android.app.Activity;

import com.elvetor.ad.bean.SdkInfo;

/** A network factory's banner events, with the request's key. */
public interface IAdBannerListener_ {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestKey);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestKey);

    void adDismissed(SdkInfo sdkInfo, int requestCode, long requestKey);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestKey);

    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestKey, String msg);

    Activity getActivity();
}
