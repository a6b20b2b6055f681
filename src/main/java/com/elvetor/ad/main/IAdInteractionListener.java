/*
 * Events of an interaction request, keyed by request code; adReady hands over the loaded YyAd, and
 * startRequestAd marks each attempt.
 */
package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

public interface IAdInteractionListener {
    void adReady(SdkInfo sdkInfo, int requestCode, YyAd ad);

    void adFail(SdkInfo sdkInfo, int requestCode, String msg);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adDismissed(SdkInfo sdkInfo, int requestCode);

    void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt);
}
