/*
 * adSuccess hands over the loaded ads together in one list, and onAdClick passes the clicked view;
 * all but startRequestAd carry the request id.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/** The listener of native and express ads. */
public interface IAdView {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, List<YyAd> ads);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String msg);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void onAdClick(SdkInfo sdkInfo, int requestCode, long requestId, View view);

    void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt);
}
