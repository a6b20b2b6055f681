/*
 * Loads a vivo splash ad for the mediation SDK and shows it by adding the returned view to the
 * caller's container. load requires a ready SDK and an Activity context, then sets a fetch timeout
 * of 5000 and orientation value 1 and starts an asynchronous load. onAdReady stores the view and
 * marks success. showAd, receiveBidResult and onDestroy then work on the stored view and ad
 * object. Both skip and time-over are reported as a dismissal.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;

import java.util.Map;

public class VivoSplashAdapter extends MediationCustomSplashLoader {
    /**
     * Holds the view from onAdReady; showAd adds nothing until it has been set.
     */
    private View adView;
    private UnifiedVivoSplashAd vivoSplashAd;
    /**
     * Read only when a bid is lost, to choose loss code 3 when the ad never loaded.
     */
    private boolean isAdLoadSuccess = false;

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        if (serviceConfig == null || adSlot == null) {
            callLoadFail(GmConstant.CODE_CONFIG_EMPTY, "配置为空");
            XLog.d(VivoAdapterConfig.TAG, "Splash 配置为空");
            return;
        }

        int initCode = VivoAdapterConfig.getsInitCode();
        if (initCode != GmConstant.CODE_SUCCESS) {
            callLoadFail(initCode, "vivo sdk没有初始化完成");
            XLog.d(VivoAdapterConfig.TAG, "Splash 没有初始化完成, initCode = " + initCode);
            return;
        }

        // Unlike the native loader, there is no fallback to the current activity: a context that
        // is not an Activity fails here.
        if (!(context instanceof Activity)) {
            callLoadFail(GmConstant.CODE_NOT_ACTIVITY, "不是activity");
            XLog.d(VivoAdapterConfig.TAG, "Splash 不是activity");
            return;
        }

        // positionId stays 0 unless the slot's extra map has an Integer "positionId"; it is only
        // used in failure reports.
        int positionId = 0;
        if (adSlot.getMediationAdSlot() != null) {
            Map<String, Object> map = adSlot.getMediationAdSlot().getExtraObject();
            if (map != null && map.containsKey("positionId")) {
                positionId = (int) map.get("positionId");
            }
        }

        //广告平台的Slot Id
        final String adPlaceId = serviceConfig.getADNNetworkSlotId();
        XLog.d(VivoAdapterConfig.TAG, "Splash load adid = " + adPlaceId);

        final int finalPositionId = positionId;

        AdParams.Builder builder = new AdParams.Builder(adPlaceId);
        //设置开屏超时时长
        builder.setFetchTimeout(5000);
        //设置期望拉取开屏的方向
        builder.setSplashOrientation(1);

        // This constructor takes the listener before the params, the reverse of the native and
        // reward constructors.
        vivoSplashAd = new UnifiedVivoSplashAd((Activity) context, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(@NonNull View view) {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdReady");
                adView = view;
                isAdLoadSuccess = true;
                // The price falls back to 0.0 if the ad field is null.
                if (isClientBidding()) {
                    callLoadSuccess(vivoSplashAd != null ? vivoSplashAd.getPrice() : 0.0);
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdFailed " + vivoAdError);
                // Checked even though it is annotated NonNull; a null error is reported as
                // CODE_UNKNOWN to both mediation and GmReportUtils.
                if (vivoAdError != null) {
                    callLoadFail(vivoAdError.getCode(), vivoAdError.getMsg());
                    GmReportUtils.adFailed(finalPositionId, adPlaceId, vivoAdError.getCode(), vivoAdError.getMsg(), "vivo", "开屏");
                } else {
                    callLoadFail(GmConstant.CODE_UNKNOWN, "未知");
                    GmReportUtils.adFailed(finalPositionId, adPlaceId, GmConstant.CODE_UNKNOWN, "未知", "vivo", "开屏");
                }
            }

            @Override
            public void onAdShow() {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdShow ");
                callSplashAdShow();
            }

            @Override
            public void onAdClick() {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdClick");
                callSplashAdClicked();
            }

            @Override
            public void onAdSkip() {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdSkip");
                // A user skip and time-over both end the same way, as a single dismissal in
                // mediation.
                callSplashAdDismiss();
            }

            @Override
            public void onAdTimeOver() {
                XLog.d(VivoAdapterConfig.TAG, "Splash onAdTimeOver");
                callSplashAdDismiss();
            }
        }, builder.build());
        vivoSplashAd.loadAd();
    }

    @Override
    public void showAd(ViewGroup container) {
        // Call this once per loaded ad; the view then belongs to the container, and a second
        // addView of a view that already has a parent throws.
        if (adView != null) {
            XLog.d(VivoAdapterConfig.TAG, "Splash showAd");
            container.addView(adView);
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        super.receiveBidResult(win, winnerPrice, loseReason, extraInfo);
        XLog.d(VivoAdapterConfig.TAG, "Splash receiveBidResult win = " + win + ", winnerPrice = " + winnerPrice + ", loseReason = " + loseReason);
        if (vivoSplashAd != null) {
            if (win) {
                // The int cast drops the fraction of winnerPrice, so 15.5 is sent as 15.
                vivoSplashAd.sendWinNotification((int) winnerPrice);
            } else {
                // loseReason 1 and 2 are passed through; any other reason sends 3 if the ad never
                // loaded and 10001 otherwise.
                int ext = 10001;
                if (loseReason == 1) {
                    ext = 1;
                } else if (loseReason == 2) {
                    ext = 2;
                } else {
                    if (!isAdLoadSuccess) {
                        ext = 3;
                    }
                }

                vivoSplashAd.sendLossNotification(ext, (int) winnerPrice);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vivoSplashAd != null) {
            // The vivo ad is destroyed and then set to null, so later bid results send nothing.
            vivoSplashAd.destroy();
            vivoSplashAd = null;
        }
    }
}
