/*
 * Keyed by request code only; adSuccess hands over the YyAd to show, and startRequestAd marks each
 * attempt.
 */
package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/** The app's reward-video listener. */
public interface IAdRewardVideoListener {
    void adSuccess(SdkInfo sdkInfo, int requestCode, YyAd ad);

    void adFail(SdkInfo sdkInfo, int requestCode, String msg);

    void adShow(SdkInfo sdkInfo, int requestCode);

    void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt);

    void adSkip(SdkInfo sdkInfo, int requestCode);

    /**
     * The rewards come as a list of unfixed element type, so a reader must check each element.
     */
    void adRewardVerify(SdkInfo sdkInfo, int requestCode, List<?> rewards);

    void adClick(SdkInfo sdkInfo, int requestCode);

    void adClose(SdkInfo sdkInfo, int requestCode);
}
