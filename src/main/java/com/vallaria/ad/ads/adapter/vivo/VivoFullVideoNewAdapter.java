/*
 * Loads a vivo interstitial ad in its video form and shows it through the mediation framework's
 * full-screen video slot. load checks the shared init code and that the context is a live
 * Activity, then builds the ad. It attaches an ad listener and a media listener that forward
 * events to the framework's call methods, and then starts loading. showAd later plays the loaded
 * ad. receiveBidResult uses the ad field and isAdLoadSuccess to report a win or loss price back to
 * the vivo SDK.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.fullvideo.MediationCustomFullVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;

import java.util.Map;

public class VivoFullVideoNewAdapter extends MediationCustomFullVideoLoader {

    /**
     * Created in load and set to null in onDestroy. showAd and receiveBidResult do nothing while
     * it is null.
     */
    UnifiedVivoInterstitialAd vivoInterstitialAd;

    /**
     * Set to true in onAdReady and never reset, so it records whether any load on this instance
     * reached the ready state.
     */
    private boolean isAdLoadSuccess = false;

    /**
     * A bidding type of 1 counts as client bidding. In that case the load success carries the ad's
     * own price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        if (config == null || adSlot == null) {
            callLoadFail(GmConstant.CODE_CONFIG_EMPTY, "配置为空");
            XLog.d(VivoAdapterConfig.TAG, "FullVideo 配置为空");
            return;
        }

        // Any code other than CODE_SUCCESS falls to the else branch and is passed to the framework
        // as the load failure code. This includes CODE_NOT_INIT before init finishes and
        // CODE_BRAND_ERROR on other brands.
        int initCode = VivoAdapterConfig.getsInitCode();
        //聚合初始化成功
        if (initCode == GmConstant.CODE_SUCCESS) {
            Activity act = null;
            if (context instanceof Activity) {
                act = (Activity) context;
            }
            // The SDK ad is built around this Activity. A context that is not an Activity, or an
            // Activity that is finishing, fails the load at once.
            if (act == null || act.isFinishing()) {
                callLoadFail(GmConstant.CODE_NOT_ACTIVITY, "不是activity");
                XLog.d(VivoAdapterConfig.TAG, "FullVideo 不是activity");
                return;
            }

            String adPlaceId = config.getADNNetworkSlotId();

            //透传代码位，方便数据上报
            int positionId = 0;
            // positionId stays 0 in three cases: there is no mediation slot, it has no extra map,
            // or the map has no positionId key. It is used only in failure reports.
            if (adSlot.getMediationAdSlot() != null) {
                Map<String, Object> map = adSlot.getMediationAdSlot().getExtraObject();
                if (null != map && map.containsKey("positionId")) {
                    positionId = (int) map.get("positionId");
                }
            }
            // Copied to a final local so that the anonymous listener can capture it.
            final int finalPositionId = positionId;
            XLog.d(VivoAdapterConfig.TAG, "FullVideo load adid = " + adPlaceId);
            AdParams.Builder builder = new AdParams.Builder(adPlaceId);

            vivoInterstitialAd = new UnifiedVivoInterstitialAd(act, builder.build(), new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onAdReady");
                    isAdLoadSuccess = true;
                    if (isClientBidding()) {
                        // Under client bidding, the ad's own price is reported. If the ad field is
                        // null, the reported price falls back to 0.
                        callLoadSuccess(vivoInterstitialAd != null ? vivoInterstitialAd.getPrice() : 0);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onAdClick() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onAdClick");
                    callFullVideoAdClick();
                }

                @Override
                public void onAdClose() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onAdClose");
                    callFullVideoAdClosed();
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    // Each failure goes two ways. The framework gets it as a load failure, and
                    // GmReportUtils gets it together with the position id, slot id, and network
                    // and format labels. A null error is sent as CODE_UNKNOWN.
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onAdFailed " + vivoAdError);
                    //加载失败回调
                    if (vivoAdError != null) {
                        callLoadFail(vivoAdError.getCode(), vivoAdError.getMsg());
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, vivoAdError.getCode(), vivoAdError.getMsg(), "vivo", "新插屏");
                    } else {
                        callLoadFail(GmConstant.CODE_UNKNOWN, "未知");
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, GmConstant.CODE_UNKNOWN, "未知", "vivo", "新插屏");
                    }
                }

                @Override
                public void onAdShow() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onAdShow");
                    callFullVideoAdShow();
                }
            });

            // Set before loading so that the framework receives video cache, completion and error
            // events. Start, play and pause events are ignored.
            vivoInterstitialAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoCached() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onVideoCached");
                    callAdVideoCache();
                }

                @Override
                public void onVideoCompletion() {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onVideoCompletion");
                    callFullVideoComplete();
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    XLog.d(VivoAdapterConfig.TAG, "FullVideo onVideoError " + vivoAdError);
                    callFullVideoError();
                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }
            });

            //加载广告
            vivoInterstitialAd.loadVideoAd();
        } else {
            callLoadFail(initCode, "vivo sdk没有初始化完成");
            XLog.d(VivoAdapterConfig.TAG, "FullVideo 没有初始化完成, initCode = " + initCode);
        }
    }

    @Override
    public void onDestroy() {
        // Only drops the reference. After this, showAd and receiveBidResult return without doing
        // anything.
        super.onDestroy();
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd = null;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        XLog.d(VivoAdapterConfig.TAG, "FullVideo receiveBidResult win = " + win + ", winnerPrice = " + winnerPrice + ", loseReason = " + loseReason);
        // If load never created an ad, no bid result reaches the vivo SDK. This happens when the
        // config is missing, init has not finished, or there is no Activity.
        if (vivoInterstitialAd == null) {
            return;
        }
        if (win) {
            // The int cast truncates the price toward zero, so 12.9 is sent as 12.
            vivoInterstitialAd.sendWinNotification((int) winnerPrice);
        } else {
            int lossItemBidCode = 3;
            // Loss reasons 1 and 2 are passed on unchanged. Any other reason becomes 3 if the ad
            // never became ready, or 10001 if it did. For example, loseReason 5 after onAdReady
            // sends code 10001 with the truncated winner price.
            switch (loseReason) {
                case 1:
                    lossItemBidCode = 1;
                    break;
                case 2:
                    lossItemBidCode = 2;
                    break;
                default:
                    if (!isAdLoadSuccess) {
                        lossItemBidCode = 3;
                    } else {
                        lossItemBidCode = 10001;
                    }
                    break;
            }
            vivoInterstitialAd.sendLossNotification(lossItemBidCode, (int) winnerPrice);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing if the ad was never created or if onDestroy has run. It does not check
        // isAdLoadSuccess.
        if (vivoInterstitialAd != null) {
            XLog.d(VivoAdapterConfig.TAG, "FullVideo showAd activity = " + activity);
            vivoInterstitialAd.showVideoAd(activity);
        }
    }
}
