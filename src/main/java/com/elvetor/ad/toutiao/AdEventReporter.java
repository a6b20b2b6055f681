/*
 * Wraps one express ad from the network's SDK so the app can handle it like its other ads. The
 * view comes from the SDK ad, the source number is whatever the caller passed, and release also
 * destroys the SDK ad. The set* methods are the path by which SDK listener events reach the base
 * class's click, show and fail reports.
 */
package com.elvetor.ad.toutiao;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;

/** A Pangle express or draw-feed ad as the app holds it: its rendered view, and its events to the app's callbacks. */
public class AdEventReporter extends BaseYyAd {
    private final TTNativeExpressAd expressAd;
    private final int platformType;

    public AdEventReporter(Context context, TTNativeExpressAd expressAd, String adPlaceId, int platformType, Object extra) {
        this.expressAd = expressAd;
        this.adPlaceId = adPlaceId;
        this.platformType = platformType;
    }

    @Override
    public View getView() {
        return expressAd.getExpressAdView();
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public int getSource() {
        return platformType;
    }

    @Override
    public String getSourceName() {
        // Only a platformType of 3 reads as TOU_TIAO; every other value reads as GRO_MORE.
        return platformType == 3 ? "TOU_TIAO" : "GRO_MORE";
    }

    @Override
    public void release() {
        super.release();
        expressAd.destroy();
    }

    public void setAdClicked(SdkInfo info, int adType, long requestId, View view) {
        fireClick(info, adType, requestId, view);
    }

    public void setAdShow(SdkInfo info, int adType, long requestId) {
        fireShow(info, adType, requestId);
    }

    public void setAdFail(SdkInfo info, int adType, long requestId, String msg) {
        fireFail(info, adType, requestId, msg);
    }
}
