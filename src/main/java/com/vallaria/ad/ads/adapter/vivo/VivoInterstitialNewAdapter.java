/*
 * Loads a vivo interstitial ad for the mediation framework's interstitial slot. The load checks,
 * listener forwarding and bid-result reporting match the full-video adapter, but this adapter
 * calls loadAd and the interstitial callbacks. Showing is different. The ad is built with the
 * Activity given to load, so showAd calls updateActivityAndShow. That method uses reflection to
 * write the Activity given to showAd into fields of the SDK's internal objects, then calls showAd
 * on the ad. getMathClass and updateActivity support the reflection. Every reflective step catches
 * Throwable and only logs it, so the show call is still attempted.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.a_2;
import com.vivo.mobilead.unified.interstitial.j;
import com.vivo.mobilead.unified.interstitial.k;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;

import java.lang.reflect.Field;
import java.util.Map;

public class VivoInterstitialNewAdapter extends MediationCustomInterstitialLoader {

    /**
     * Created in load and set to null in onDestroy. showAd and receiveBidResult skip their work
     * while it is null.
     */
    UnifiedVivoInterstitialAd vivoInterstitialAd;

    /**
     * Set to true once onAdReady fires and never cleared. receiveBidResult uses it to choose the
     * loss code.
     */
    private boolean isAdLoadSuccess = false;

    // 沿父类链向上查找，直到找到与 math 相同的类
    private Class<?> getMathClass(Class<?> clazz, Class math) {
        if (clazz == math) {
            return clazz;
        } else {
            Class<?> clazzSuper = clazz.getSuperclass();
            XLog.e(VivoAdapterConfig.TAG, "getClassJ  cls = " + clazz + ", superclass = " + clazzSuper);
            // If the direct superclass is already math, it is returned without further recursion.
            // Otherwise the search moves one level up.
            if (clazzSuper != math) {
                clazzSuper = getMathClass(clazzSuper, math);
            }
            return clazzSuper;
        }
    }

    // 通过反射把SDK内部持有的activity替换为当前展示的activity
    private void updateActivity(Activity activity, Object object) {
        try {
            // Objects that are not a_2 instances are left unchanged and only logged.
            if (object instanceof a_2) {
                Class<?> clazzA = getMathClass(object.getClass(), a_2.class);
                XLog.e(VivoAdapterConfig.TAG, "updateActivity clazzA : " + clazzA);
                Field fieldY = clazzA.getDeclaredField("y");
                // setAccessible is required to write the field from outside its class. The
                // read-back after set is only for the log.
                fieldY.setAccessible(true);
                fieldY.set(object, activity);
                XLog.e(VivoAdapterConfig.TAG, "updateActivity  filedY get= " + fieldY.get(object));
            } else {
                XLog.e(VivoAdapterConfig.TAG, "updateActivity not instanceof  a");
            }
        } catch (Throwable e) {
            // Reflection errors such as a missing field or a wrong value type are swallowed here.
            // The caller therefore continues to the next step.
            XLog.e(VivoAdapterConfig.TAG, "updateActivity  Throwable " + e);
        }
    }

    /**
     * Reads the ad's institialAdWrap field and passes it to updateActivity. If the wrapper is a j
     * or k instance, it does the same for the object in field O. Finally it calls showAd. Each of
     * the three blocks has its own try, so a failure in one still lets the later blocks run.
     */
    private void updateActivityAndShow(final Activity activity, UnifiedVivoInterstitialAd ad) {
        XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow activity : " + activity);
        try {
            // Looked up on the ad's runtime class, so this finds the field only if it is declared
            // on that class, not on a superclass.
            Field fieldB = ad.getClass().getDeclaredField("institialAdWrap");
            fieldB.setAccessible(true);
            Object valueB = fieldB.get(ad);
            {
                XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow value : " + valueB);
                updateActivity(activity, valueB);
                // The j and k branches run the same steps. Each needs its own instanceof check and
                // getMathClass call because field O is looked up on that specific class.
                if (valueB instanceof j) {
                    Class<?> clazzJ = getMathClass(valueB.getClass(), j.class);
                    Field fieldO = clazzJ.getDeclaredField("O");
                    XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow j  fieldO : " + fieldO);
                    fieldO.setAccessible(true);
                    Object valueO = fieldO.get(valueB);
                    XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow j valueO : " + valueO);
                    updateActivity(activity, valueO);
                } else if (valueB instanceof k) {
                    Class<?> clazzJ = getMathClass(valueB.getClass(), k.class);
                    Field fieldO = clazzJ.getDeclaredField("O");
                    XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow  k fieldO : " + fieldO);
                    fieldO.setAccessible(true);
                    Object valueO = fieldO.get(valueB);
                    XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow k valueO : " + valueO);
                    updateActivity(activity, valueO);
                }
            }
        } catch (Throwable e) {
            XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow Throwable : " + e);
        }

        try {
            // Reads the wrapper again only to log its state after the update. Nothing is changed
            // here.
            Field fieldB = ad.getClass().getDeclaredField("institialAdWrap");
            {
                fieldB.setAccessible(true);
                Object valueB = fieldB.get(ad);
                XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow value 2: " + valueB);
            }
        } catch (Throwable e) {
            XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow Throwable : " + e);
        }

        try {
            // Runs even if every reflective step above failed. In that case the ad uses whatever
            // Activity the SDK already holds.
            ad.showAd();
            XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow showAd " + ad);
        } catch (Throwable e) {
            XLog.e(VivoAdapterConfig.TAG, "updateActivityAndShow showAd Throwable : " + e);
        }
    }

    /**
     * Bidding type 1 is treated as client bidding, and onAdReady then reports the ad's price with
     * the load success.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, AdSlot adSlot, MediationCustomServiceConfig config) {
        if (config == null || adSlot == null) {
            callLoadFail(GmConstant.CODE_CONFIG_EMPTY, "配置为空");
            XLog.d(VivoAdapterConfig.TAG, "Interstitial 配置为空");
            return;
        }

        // Any code other than CODE_SUCCESS reaches the else branch and becomes the load failure
        // code. This includes the code set by initializeADN on other brands and the
        // not-initialized code before the async callback.
        int initCode = VivoAdapterConfig.getsInitCode();
        //聚合初始化成功
        if (initCode == GmConstant.CODE_SUCCESS) {
            Activity act = null;
            if (context instanceof Activity) {
                act = (Activity) context;
            }
            // The Activity given here is the one the SDK holds until showAd tries to replace it. A
            // missing or finishing Activity fails the load at once.
            if (act == null || act.isFinishing()) {
                callLoadFail(GmConstant.CODE_NOT_ACTIVITY, "不是activity");
                XLog.d(VivoAdapterConfig.TAG, "FullVideo 不是activity");
                return;
            }

            String adPlaceId = config.getADNNetworkSlotId();

            //透传代码位，方便数据上报
            int positionId = 0;
            // positionId defaults to 0 when no mediation slot, extra map or positionId key is
            // present. It only feeds the failure reports.
            if (adSlot.getMediationAdSlot() != null) {
                Map<String, Object> map = adSlot.getMediationAdSlot().getExtraObject();
                if (null != map && map.containsKey("positionId")) {
                    positionId = (int) map.get("positionId");
                }
            }
            final int finalPositionId = positionId;

            XLog.d(VivoAdapterConfig.TAG, "Interstitial load adid = " + adPlaceId);
            AdParams.Builder builder = new AdParams.Builder(adPlaceId);

            vivoInterstitialAd = new UnifiedVivoInterstitialAd(act, builder.build(), new UnifiedVivoInterstitialAdListener() {
                @Override
                public void onAdReady() {
                    XLog.d(VivoAdapterConfig.TAG, "Interstitial onAdReady");
                    isAdLoadSuccess = true;
                    if (isClientBidding()) {
                        // Reports the ad's own price only under client bidding. Otherwise success
                        // is reported without a price.
                        callLoadSuccess(vivoInterstitialAd != null ? vivoInterstitialAd.getPrice() : 0);
                    } else {
                        callLoadSuccess();
                    }
                }

                @Override
                public void onAdClick() {
                    XLog.d(VivoAdapterConfig.TAG, "Interstitial onAdClick");
                    callInterstitialAdClick();
                }

                @Override
                public void onAdClose() {
                    XLog.d(VivoAdapterConfig.TAG, "Interstitial onAdClose");
                    callInterstitialClosed();
                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    XLog.d(VivoAdapterConfig.TAG, "Interstitial onAdFailed " + vivoAdError);
                    //加载失败回调
                    if (vivoAdError != null) {
                        callLoadFail(vivoAdError.getCode(), vivoAdError.getMsg());
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, vivoAdError.getCode(), vivoAdError.getMsg(), "vivo", "插屏");
                    } else {
                        callLoadFail(GmConstant.CODE_UNKNOWN, "未知");
                        GmReportUtils.adFailed(finalPositionId, adPlaceId, GmConstant.CODE_UNKNOWN, "未知", "vivo", "插屏");
                    }
                }

                @Override
                public void onAdShow() {
                    XLog.d(VivoAdapterConfig.TAG, "Interstitial onAdShow");
                    callInterstitialShow();
                }
            });

            //加载广告
            vivoInterstitialAd.loadAd();
        } else {
            callLoadFail(initCode, "vivo sdk没有初始化完成");
            XLog.d(VivoAdapterConfig.TAG, "Interstitial 没有初始化完成, initCode = " + initCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only clears the reference, which turns later showAd and receiveBidResult calls into
        // no-ops.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd = null;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        XLog.d(VivoAdapterConfig.TAG, "Interstitial receiveBidResult win = " + win + ", winnerPrice = " + winnerPrice + ", loseReason = " + loseReason);
        // No win or loss notice is sent if load never created the ad.
        if (vivoInterstitialAd == null) {
            return;
        }
        if (win) {
            // The winner price is truncated to an int, so 8.7 is sent as 8.
            vivoInterstitialAd.sendWinNotification((int) winnerPrice);
        } else {
            int lossItemBidCode = 3;
            // Reasons 1 and 2 pass through unchanged. Any other reason becomes 3 before the ad is
            // ready and 10001 after it. For example, reason 4 with no onAdReady sends 3.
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
        // Skips showing when no ad exists. Otherwise it goes through the reflective Activity swap
        // instead of calling the SDK show method directly.
        if (vivoInterstitialAd != null) {
            XLog.d(VivoAdapterConfig.TAG, "Interstitial showAd activity = " + activity);
            updateActivityAndShow(activity, vivoInterstitialAd);
        }
    }
}
