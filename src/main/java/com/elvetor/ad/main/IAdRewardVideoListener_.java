/*
 * The same events as IAdRewardVideoListener except startRequestAd, each with the request id after
 * the code, so events can be matched to their request.
 */
package com.elvetor.ad.main;

import com.elvetor.ad.bean.SdkInfo;

import java.util.List;

/** A network factory's reward-video events, with the request's id. */
public interface IAdRewardVideoListener_ {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestId);

    void adClose(SdkInfo sdkInfo, int requestCode, long requestId);

    void adSkip(SdkInfo sdkInfo, int requestCode, long requestId);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String msg);

    /**
     * Rewards again come as a list of unfixed element type.
     */
    void adRewardVerify(SdkInfo sdkInfo, int requestCode, long requestId, List<?> rewards);
}
