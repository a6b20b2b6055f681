/*
 * Loads and shows a vivo rewarded video for the mediation SDK. It translates vivo's load, display,
 * reward and video callbacks into the loader's matching call methods. load validates the config
 * and initialization, then creates the ad with a load listener and a media listener and starts an
 * asynchronous load. showAd and receiveBidResult act on the same vivoRewardVideoAd field, so they
 * do nothing before load has created it or after onDestroy has cleared it. isAdLoadSuccess is set
 * when the ad is ready and decides which loss code is sent.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;

import java.util.Map;

public class VivoRewardAdapter extends MediationCustomRewardVideoLoader {
    /**
     * Created in load and set to null in onDestroy; while it is null, showAd and bid notifications
     * are skipped.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private boolean isAdLoadSuccess = false;

    /**
     * True only when getBiddingType returns 1; the load success then carries vivo's price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        // Unlike the splash loader, loading needs no Activity here; the Activity is only needed
        // later, in showAd.
        if (serviceConfig == null || adSlot == null) {
            callLoadFail(GmConstant.CODE_CONFIG_EMPTY, "配置为空");
            XLog.d(VivoAdapterConfig.TAG, "Reward 配置为空");
            return;
        }

        // Any init code other than CODE_SUCCESS becomes the failure code, and no vivo request is
        // made.
        int initCode = VivoAdapterConfig.getsInitCode();
        if (initCode != GmConstant.CODE_SUCCESS) {
            callLoadFail(initCode, "vivo sdk没有初始化完成");
            XLog.d(VivoAdapterConfig.TAG, "Reward 没有初始化完成, initCode = " + initCode);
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
        XLog.d(VivoAdapterConfig.TAG, "Reward load adid = " + adPlaceId);

        final int finalPositionId = positionId;

        AdParams.Builder builder = new AdParams.Builder(adPlaceId);
        // onAdReady reads vivoRewardVideoAd, which is assigned once the constructor returns and
        // before loadAd starts the request; if it is null, the price is 0.0.
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(context, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onAdReady");
                // Set before success is reported, so a later loss notification sends 10001 instead
                // of 3.
                isAdLoadSuccess = true;
                if (isClientBidding()) {
                    callLoadSuccess(vivoRewardVideoAd != null ? vivoRewardVideoAd.getPrice() : 0.0);
                } else {
                    callLoadSuccess();
                }
            }

            @Override
            public void onAdShow() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onAdShow");
                callRewardVideoAdShow();
            }

            @Override
            public void onAdClose() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onAdClose");
                // The close report is handed to ThreadUtils.runOnUiThreadDelayed with 500L instead of being sent from
                // inside vivo's callback.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XLog.d(VivoAdapterConfig.TAG, "Reward onAdClose run");
                        // Runs on the main thread half a second after vivo reports the close.
                        callRewardVideoAdClosed();
                    }
                }, 500L);
            }

            @Override
            public void onAdClick() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onAdClick");
                callRewardVideoAdClick();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                XLog.d(VivoAdapterConfig.TAG, "Reward onAdFailed " + vivoAdError);
                // A null error is reported as CODE_UNKNOWN; both branches notify mediation and
                // GmReportUtils with the ad type for rewarded video.
                if (vivoAdError != null) {
                    callLoadFail(vivoAdError.getCode(), vivoAdError.getMsg());
                    GmReportUtils.adFailed(finalPositionId, adPlaceId, vivoAdError.getCode(), vivoAdError.getMsg(), "vivo", "激励视频");
                } else {
                    callLoadFail(GmConstant.CODE_UNKNOWN, "未知");
                    GmReportUtils.adFailed(finalPositionId, adPlaceId, GmConstant.CODE_UNKNOWN, "未知", "vivo", "激励视频");
                }
            }

            @Override
            public void onRewardVerify() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onRewardVerify");
                // vivo's callback has no reward details, so the item always reports a verified
                // reward with amount 0, an empty name and no custom data.
                MediationRewardItem item = new MediationRewardItem() {
                    @Override
                    public boolean rewardVerify() {
                        return true;
                    }

                    @Override
                    public float getAmount() {
                        return 0;
                    }

                    @Override
                    public String getRewardName() {
                        return "";
                    }

                    @Override
                    public Map<String, Object> getCustomData() {
                        return null;
                    }
                };

                callRewardVideoRewardVerify(item);
            }
        });
        // Start, play and pause are ignored; error, completion and caching are forwarded to
        // mediation.
        vivoRewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                XLog.d(VivoAdapterConfig.TAG, "Reward onVideoError " + vivoAdError);
                callRewardVideoError();
            }

            @Override
            public void onVideoCompletion() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onVideoCached");
                callRewardVideoComplete();
            }

            @Override
            public void onVideoCached() {
                XLog.d(VivoAdapterConfig.TAG, "Reward onVideoCached");
                callAdVideoCache();
            }
        });
        // Starts the request; results come back through the two listeners above.
        vivoRewardVideoAd.loadAd();
    }

    @Override
    public void showAd(Activity activity) {
        // A call made before load, or after onDestroy, is ignored.
        if (vivoRewardVideoAd != null) {
            XLog.d(VivoAdapterConfig.TAG, "Reward showAd activity = " + activity);
            vivoRewardVideoAd.showAd(activity);
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extraInfo) {
        super.receiveBidResult(win, winnerPrice, loseReason, extraInfo);
        XLog.d(VivoAdapterConfig.TAG, "Reward receiveBidResult win = " + win + ", winnerPrice = " + winnerPrice + ", loseReason = " + loseReason);
        if (vivoRewardVideoAd != null) {
            if (win) {
                // The int cast drops the fraction of winnerPrice, for example 8.7 becomes 8.
                vivoRewardVideoAd.sendWinNotification((int) winnerPrice);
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
                vivoRewardVideoAd.sendLossNotification(ext, (int) winnerPrice);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference turns later showAd and receiveBidResult calls into no-ops.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd = null;
        }
    }
}
