/*
 * Loads one vivo native express ad for the mediation SDK and reports the result back through
 * callLoadSuccess and callLoadFail. load checks the config, then SDK initialization, then that an
 * Activity is available, in that order. It then builds AdParams from the slot id and the slot's
 * accepted image size and starts an asynchronous load. The load's listener fills in the view, the
 * wrapper and the success flag. receiveBidResult reads those same fields, so it can only notify
 * vivo after onAdReady has run. Only express rendering is supported.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VivoNativeAdapter extends MediationCustomNativeLoader {
    private VivoNativeExpressView nativeExpressView;
    private VivoNativeAd vivoNativeAd;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Set only in onAdReady; receiveBidResult reads it to choose loss code 3 when the ad never
     * loaded.
     */
    private boolean isAdLoadSuccess = false;

    /**
     * True only when the mediation bidding type equals 1; in that case the wrapper is given the
     * vivo view's price before success is reported.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Each early failure calls callLoadFail once and returns, so no vivo request is made.
        if (serviceConfig == null || adSlot == null) {
            callLoadFail(GmConstant.CODE_CONFIG_EMPTY, "配置为空");
            XLog.d(VivoAdapterConfig.TAG, "Native 配置为空");
            return;
        }

        // Any init code other than CODE_SUCCESS is passed on unchanged as the failure code.
        int initCode = VivoAdapterConfig.getsInitCode();
        if (initCode != GmConstant.CODE_SUCCESS) {
            callLoadFail(initCode, "vivo sdk没有初始化完成");
            XLog.d(VivoAdapterConfig.TAG, "Native 没有初始化完成, initCode = " + initCode);
            return;
        }

        Activity activity;
        // A context that is not an Activity, such as the application context, falls back to the
        // activity that ActivityManager reports as current; the load fails only if that is also
        // null.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null) {
                callLoadFail(GmConstant.CODE_NOT_ACTIVITY, "不是activity");
                XLog.d(VivoAdapterConfig.TAG, "Native 不是activity");
                return;
            }
        }

        // positionId stays 0 unless the mediation slot's extra map holds a "positionId" entry,
        // which must be an Integer for the cast to work; it is only used in failure reports.
        int positionId = 0;
        if (adSlot.getMediationAdSlot() != null) {
            Map<String, Object> map = adSlot.getMediationAdSlot().getExtraObject();
            if (map != null && map.containsKey("positionId")) {
                positionId = (int) map.get("positionId");
            }
        }

        //广告平台的Slot Id
        final String adPlaceId = serviceConfig.getADNNetworkSlotId();
        XLog.d(VivoAdapterConfig.TAG, "Native load adid = " + adPlaceId);

        // Copied into an effectively final local so the anonymous listener can capture it.
        final int finalPositionId = positionId;

        int mImgAcceptedWidth = adSlot.getImgAcceptedWidth();
        int mImgAcceptedHeight = adSlot.getImgAcceptedHeight();
        XLog.d(VivoAdapterConfig.TAG, "Native load width = " + mImgAcceptedWidth + ", height = " + mImgAcceptedHeight);

        // Width and height are set only when positive, so a slot that reports 640 by 0 sets only
        // the width and leaves the height unset on the builder.
        AdParams.Builder builder = new AdParams.Builder(adPlaceId);

        //设置视频播放网络条件
        builder.setVideoPolicy(1);

        //设置期望广告大小，未提供时不设置
        if (mImgAcceptedWidth > 0) {
            builder.setNativeExpressWidth(mImgAcceptedWidth);
        }

        if (mImgAcceptedHeight > 0) {
            builder.setNativeExpressHegiht(mImgAcceptedHeight);
        }

        // Slots that are not express-rendered fail right away with CODE_AD_TYPE_ERROR and start no
        // request.
        if (isExpressRender()) {
            nativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
                @Override
                public void onAdReady(VivoNativeExpressView view) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onAdReady");

                    // The flag, view and wrapper are stored before callLoadSuccess, so a bid
                    // result that arrives just after success can see them.
                    isAdLoadSuccess = true;
                    nativeExpressView = view;
                    vivoNativeAd = new VivoNativeAd(nativeExpressView);
                    if (isClientBidding()) {
                        // If the view is null, the price reported is 0.0.
                        vivoNativeAd.setBiddingPrice(nativeExpressView != null ? nativeExpressView.getPrice() : 0.0);
                    }

                    List<MediationCustomNativeAd> ads = new ArrayList<>();
                    ads.add(vivoNativeAd);
                    callLoadSuccess(ads);
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onAdFailed " + vivoAdError);
                    // A null error is reported as CODE_UNKNOWN; in both cases the failure goes to
                    // the mediation SDK and also to GmReportUtils, with the position id, slot id
                    // and ad type.
                    if (vivoAdError != null) {
                        callLoadFail(vivoAdError.getCode(), vivoAdError.getMsg());
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, vivoAdError.getCode(), vivoAdError.getMsg(), "vivo", "原生");
                    } else {
                        callLoadFail(GmConstant.CODE_UNKNOWN, "未知");
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, GmConstant.CODE_UNKNOWN, "未知", "vivo", "原生");
                    }
                }

                @Override
                public void onAdShow(VivoNativeExpressView view) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onAdShow");
                    // Show, click and close events are forwarded only once onAdReady has created
                    // the wrapper.
                    if (vivoNativeAd != null) {
                        vivoNativeAd.callAdShow();
                    }
                }

                @Override
                public void onAdClick(VivoNativeExpressView view) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onAdClick");
                    if (vivoNativeAd != null) {
                        vivoNativeAd.callAdClick();
                    }
                }

                @Override
                public void onAdClose(VivoNativeExpressView view) {
                    XLog.d(VivoAdapterConfig.TAG, "Native onAdClose");
                    // Closing the express view is reported to mediation as a dislike, not as a
                    // separate close event.
                    if (vivoNativeAd != null) {
                        vivoNativeAd.callDislikeShow();
                    }
                }
            });
            nativeExpressAd.loadAd();
        } else {
            callLoadFail(GmConstant.CODE_AD_TYPE_ERROR, "不支持自渲染广告");
            XLog.d(VivoAdapterConfig.TAG, "Native 不支持自渲染广告");
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        super.receiveBidResult(win, winnerPrice, loseReason, extraInfo);
        XLog.d(VivoAdapterConfig.TAG, "Native receiveBidResult win = " + win + ", winnerPrice = " + winnerPrice + ", loseReason = " + loseReason);
        // If no view has loaded, nothing is sent to vivo; only the super call records the result.
        if (nativeExpressView != null) {
            if (win) {
                // The int cast drops the fraction of winnerPrice, so 12.9 is sent as 12.
                nativeExpressView.sendWinNotification((int) winnerPrice);
            } else {
                // Loss code mapping: loseReason 1 and 2 are passed through as is; any other reason
                // sends 3 if the ad never loaded and 10001 if it did.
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
                nativeExpressView.sendLossNotification(ext, (int) winnerPrice);
            }
        }
    }
}
