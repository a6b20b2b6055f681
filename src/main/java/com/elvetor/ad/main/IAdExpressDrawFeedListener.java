/*
 * Events of an express draw-feed request; adSuccess hands over the loaded YyAd, and every method
 * but adDislikeSelected carries the request id.
 */
package com.elvetor.ad.main;

import android.view.View;

import com.elvetor.ad.bean.SdkInfo;

public interface IAdExpressDrawFeedListener {
    void adSuccess(SdkInfo sdkInfo, int requestCode, long requestId, YyAd ad);

    void adClick(SdkInfo sdkInfo, int requestCode, long requestId, View view);

    void adShow(SdkInfo sdkInfo, int requestCode, long requestId);

    void adFail(SdkInfo sdkInfo, int requestCode, long requestId, String msg);

    void adDislikeSelected(SdkInfo sdkInfo, int requestCode, String reason);
}
