/*
 * Adapts the vivo mobile ad SDK to the host's BaseAdFactory2 contract for native express,
 * interstitial, rewarded video and splash ads. Each get method fills an SdkInfo record for the
 * request, builds AdParams from the ad place id, creates the SDK ad object with an anonymous
 * listener and starts loading; everything after that happens in SDK callbacks. Those callbacks
 * stamp request end times and prices on the SdkInfo, send win notifications, wrap ready ads in
 * VivoAd holders and forward events to the listeners and to reportAdState inherited from the base
 * class. Fields keep only the latest SDK object and holder of each kind, so a new request of a
 * kind replaces what an earlier one stored. The inherited isMainRequest flag decides whether a
 * ready native or reward ad goes to a listener or into adResults at resultIndex.
 */
package com.elvetor.ad.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each request's callbacks close over their own SdkInfo, loadNum and resultId, while the ad and
 * holder fields below are shared across requests of the same kind and read at callback time.
 */
public class VivoAdFactory extends BaseAdFactory2 {

    /**
     * The splash callbacks read this field for price and win notification; each getSplashAd call
     * replaces it.
     */
    private UnifiedVivoSplashAd splashAd;
    /**
     * Shared by getInteraction and getInteraction2, so either method overwrites the ad the other
     * stored.
     */
    private UnifiedVivoInterstitialAd interstitialAd;
    /**
     * The reward callbacks read this field rather than a local, so a later getRewardVideo call
     * changes which ad an earlier request's callbacks price and wrap.
     */
    private UnifiedVivoRewardVideoAd rewardVideoAd;
    /**
     * Set by every native onAdReady; the callbacks themselves use their own readyHolder copy, so
     * this field only tracks the most recent ready native ad.
     */
    private VivoAd nativeAdHolder = null;
    /**
     * Set by getInteraction's onAdReady or getInteraction2's onVideoCached; show, close and click
     * callbacks of either method notify whichever holder is current.
     */
    private VivoAd interactionAdHolder = null;
    /**
     * Created at ready time (or at video cache time with cacheFirst); the show, click, close,
     * reward and video error callbacks notify it only when it is non-null.
     */
    private VivoAd rewardAdHolder = null;

    /**
     * The base class keeps the context as mContext, which the native and interstitial paths check
     * for an Activity and the reward path hands straight to the SDK.
     */
    public VivoAdFactory(Context context) {
        super(context);
        XLog.d("VAdFactoty", "create");
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getRealMetrics exists only from API 17, so older devices fall back to getMetrics,
            // which leaves out system decoration.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                wm.getDefaultDisplay().getMetrics(displayMetrics);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void getExpressAd(int screen, int loadNum, final long resultId, String adId, int adCount, int adWidth, int ecpmlevel, int limit) {
        XLog.d("VAdFactoty", "getExpressAd position = " + screen + ", adPlaceId = " + adId + ", width = " + adWidth);
        final SdkInfo sdkInfo = createSdkInfo(adId, screen, 2, limit);
        sdkInfo.setRequestTimes(ecpmlevel);
        // Kept in a local because onAdReady writes the request count and start time onto the
        // SdkInfo again before reporting success.
        final long startTime = System.currentTimeMillis();
        sdkInfo.setRequestStartTime(startTime);
        Activity activity;
        // The SDK constructor needs an Activity: mContext is used when it is one, otherwise the
        // foreground activity; with neither, the request fails at once with a TYPE_FAIL report and
        // adFail, and the SDK is never called.
        if (this.mContext instanceof Activity) {
            activity = (Activity) this.mContext;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null) {
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (adViewListener != null) {
                    adViewListener.adFail(sdkInfo, loadNum, resultId, "must activity");
                }
                XLog.d("VAdFactoty", "Native 不是activity");
                return;
            }
        }

        AdParams.Builder builder = new AdParams.Builder(adId);
        builder.setVideoPolicy(1);

        // Width is given in dp and converted to pixels, e.g. 300 dp on a screen of density 3.0
        // becomes 900 px; zero or a negative width leaves the SDK's default width.
        if (adWidth > 0) {
            builder.setNativeExpressWidth(SizeUtils.dp2px(adWidth));
        }
        UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), new UnifiedVivoNativeExpressAdListener() {
            // Per-request copy of the holder, so close, show and click act on this request's view
            // even after a later request has replaced nativeAdHolder.
            private VivoAd readyHolder;

            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                XLog.d("VAdFactoty", "Native onAdReady");
                nativeAdHolder = new VivoAd(adView);
                readyHolder = nativeAdHolder;
                nativeAdHolder.setSdkInfo(sdkInfo);
                List<com.elvetor.ad.main.YyAd> adObjects = new ArrayList<>();
                adObjects.add(nativeAdHolder);
                sdkInfo.setRequestTimes(ecpmlevel);
                sdkInfo.setRequestStartTime(startTime);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // Only a positive price becomes the ECPM; otherwise the record keeps whatever
                // value it already had.
                if (adView != null && adView.getPrice() > 0) {
                    sdkInfo.setECPM(String.valueOf(adView.getPrice()));
                }
                // A main request reports through adViewListener and records TYPE_SUCCESS; any
                // other request only stores the one-element list in adResults at resultIndex, with
                // no listener call and no state report.
                if (isMainRequest) {
                    XLog.e("VAdFactoty", "yy ad GroMore success main");
                    if (adViewListener != null) {
                        adViewListener.adSuccess(sdkInfo, loadNum, resultId, adObjects);
                    }
                    reportAdState(screen, AnalysisUtils.TYPE_SUCCESS);
                } else {
                    XLog.e("VAdFactoty", "yy ad GroMore success");
                    adResults.get(resultIndex).setList(adObjects);
                }
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                XLog.d("VAdFactoty", "Native onAdClose");
                // The exception is caught so a close cannot crash the host. That includes
                // this request's holder still being null.
                try {
                    // Detaching the view from its parent makes the closed ad disappear from the
                    // host layout; a view with no parent is left alone.
                    View view = readyHolder.getView();
                    if (view != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                } catch (Exception e) {
                    XLog.d("VAdFactoty", "onAdClose Exception = " + e);
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                XLog.d("VAdFactoty", "onAdShow position = " + screen + ", adPlaceId = " + adId);
                // The price is read again at show time because it may differ from the one seen at
                // ready time, and the show is then sent to both the factory listener and the
                // holder's own listeners.
                reportAdState(screen, AnalysisUtils.TYPE_PRESENT);
                if (vivoNativeExpressView != null && vivoNativeExpressView.getPrice() > 0) {
                    sdkInfo.setECPM(String.valueOf(vivoNativeExpressView.getPrice()));
                }
                if (adViewListener != null) {
                    adViewListener.adShow(sdkInfo, loadNum, resultId);
                }
                if (readyHolder != null) {
                    readyHolder.notifyAdShow(sdkInfo, loadNum, resultId);
                }
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                XLog.d("VAdFactoty", "onAdClick position = " + screen + ", adPlaceId = " + adId);
                reportAdState(screen, AnalysisUtils.TYPE_CLICK);
                if (adViewListener != null) {
                    // Clicks pass null as the last argument to both the listener and the holder.
                    adViewListener.onAdClick(sdkInfo, loadNum, resultId, null);
                }
                if (readyHolder != null) {
                    readyHolder.notifyAdClick(sdkInfo, loadNum, resultId, null);
                }
            }


            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // The error is turned into text with String.valueOf, so a null error is passed on
                // as "null".
                XLog.d("VAdFactoty", "Native onAdFailed " + vivoAdError);
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (adViewListener != null) {
                    adViewListener.adFail(sdkInfo, loadNum, resultId, String.valueOf(vivoAdError));
                }
            }
        });
        // Starts the asynchronous request; nothing is reported until one of the listener methods
        // above runs.
        unifiedVivoNativeExpressAd.loadAd();
    }

    @Override
    public void getInteraction(int screen, int loadNum, final long resultId, String adId, int ecpmlevel, int limit) {
        XLog.d("VAdFactoty", "getInteraction position = " + screen + ", adPlaceId = " + adId + ", mContext = " + this.mContext);
        final SdkInfo sdkInfo = createSdkInfo(adId, screen, 5, limit);
        sdkInfo.setRequestTimes(ecpmlevel);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity activity;
        if (this.mContext instanceof Activity && !((Activity) this.mContext).isFinishing()) {
            activity = (Activity) this.mContext;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = new AdActivity(AdSdkInitializer.application);
            }
        }

        AdParams.Builder builder = new AdParams.Builder(adId);
        // The ad is stored in the shared interstitialAd field, and the callbacks other than
        // onAdReady read that field rather than a local. A later getInteraction or getInteraction2
        // call replaces it, and the earlier request's other callbacks then see the newer ad.
        // onAdReady reads requestAd, which keeps this request's ad.
        final UnifiedVivoInterstitialAd[] requestAd = new UnifiedVivoInterstitialAd[1];
        // Every callback closes over this call's SdkInfo, loadNum and resultId even though the ad
        // object itself is stored in a field.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                XLog.d("VAdFactoty", "getInteraction FullVideo onAdReady");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                UnifiedVivoInterstitialAd ad = requestAd[0];
                // A win notification is sent when the price is positive or a price level string is
                // present; in the second case getPrice may still be 0 and is passed as it is.
                if (ad != null && (ad.getPrice() > 0 || !TextUtils.isEmpty(ad.getPriceLevel()))) {
                    ad.sendWinNotification(ad.getPrice());
                }
                // A null ad here is treated as a load failure and reported with the text "not
                // ready".
                if (ad != null) {
                    if (ad.getPrice() > 0) {
                        sdkInfo.setECPM(String.valueOf(ad.getPrice()));
                    }
                    // The holder replaces any earlier interstitial holder, so later show, close
                    // and click events of either interstitial method notify this one.
                    interactionAdHolder = new VivoAd(ad, adId, 4);
                    interactionAdHolder.setSdkInfo(sdkInfo);
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, loadNum, interactionAdHolder);
                    }
                } else {
                    XLog.e("VAdFactoty", "getInteraction onFullVideoCached but not ready ");
                    reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                    if (interactionListener != null) {
                        interactionListener.adFail(sdkInfo, loadNum, "not ready");
                    }
                }
            }

            @Override
            public void onAdShow() {
                XLog.d("VAdFactoty", "getInteraction onAdShow");
                if (interstitialAd != null && interstitialAd.getPrice() > 0) {
                    sdkInfo.setECPM(String.valueOf(interstitialAd.getPrice()));
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdShow(sdkInfo, loadNum, resultId);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, loadNum);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("VAdFactoty", "getInteraction onAdClose");
                // Closing notifies the factory listener before the holder.
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, loadNum);
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdDismissed(sdkInfo, loadNum, resultId);
                }
            }

            @Override
            public void onAdClick() {
                XLog.d("VAdFactoty", "getInteraction onAdClick");
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, loadNum);
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdClick(sdkInfo, loadNum, resultId, null);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "getInteraction onAdFailed " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // Load failures and video errors take the same route: end time, TYPE_FAIL report
                // and adFail with the error text.
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, loadNum, String.valueOf(vivoAdError));
                }
            }
        });
        // Filled in after construction because the listener is created inside the constructor
        // call, before the ad object exists; loading only starts at loadAd below, so onAdReady
        // finds the slot set.
        requestAd[0] = interstitialAd;
        // Video errors count as request failures; the other video events are only logged or
        // ignored.
        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "getInteraction onVideoError " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, loadNum, String.valueOf(vivoAdError));
                }
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoCached() {
                XLog.d("VAdFactoty", "getInteraction onVideoCached");
            }

            @Override
            public void onVideoCompletion() {
                XLog.d("VAdFactoty", "getInteraction onVideoCompletion");
            }
        });
        // Plain loadAd, so readiness comes from onAdReady; the video variant below uses
        // loadVideoAd and waits for onVideoCached.
        interstitialAd.loadAd();
    }

    @Override
    public void getInteraction2(int screen, int loadNum, final long resultId, String adId, int ecpmlevel, int limit) {
        XLog.d("VAdFactoty", "getInteraction2 position = " + screen + ", adPlaceId = " + adId);
        final SdkInfo sdkInfo = createSdkInfo(adId, screen, 5, limit);
        sdkInfo.setRequestTimes(ecpmlevel);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        Activity activity;
        if (this.mContext instanceof Activity && !((Activity) this.mContext).isFinishing()) {
            activity = (Activity) this.mContext;
        } else {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = new AdActivity(AdSdkInitializer.application);
            }
        }
        AdParams.Builder builder = new AdParams.Builder(adId);
        // onAdReady and onVideoCached read requestAd, which keeps this request's ad.
        final UnifiedVivoInterstitialAd[] requestAd = new UnifiedVivoInterstitialAd[1];
        interstitialAd = new UnifiedVivoInterstitialAd(activity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                XLog.d("VAdFactoty", "getInteraction2 onAdReady");
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                UnifiedVivoInterstitialAd ad = requestAd[0];
                if (ad != null && (ad.getPrice() > 0 || !TextUtils.isEmpty(ad.getPriceLevel()))) {
                    ad.sendWinNotification(ad.getPrice());
                }
            }

            @Override
            public void onAdShow() {
                XLog.d("VAdFactoty", "getInteraction2 onAdShow");
                XLog.d("VAdFactoty", "getInteraction2 onInterstitialShow");
                // As in getInteraction, the price is read from the shared field, which a newer
                // interstitial request may have replaced.
                if (interstitialAd != null && interstitialAd.getPrice() > 0) {
                    sdkInfo.setECPM(String.valueOf(interstitialAd.getPrice()));
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdShow(sdkInfo, loadNum, resultId);
                }
                if (interactionListener != null) {
                    interactionListener.adShow(sdkInfo, loadNum);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("VAdFactoty", "getInteraction2 onAdClose");
                if (interactionListener != null) {
                    interactionListener.adDismissed(sdkInfo, loadNum);
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdDismissed(sdkInfo, loadNum, resultId);
                }
            }

            @Override
            public void onAdClick() {
                XLog.d("VAdFactoty", "getInteraction2 onAdClick");
                if (interactionListener != null) {
                    interactionListener.adClick(sdkInfo, loadNum);
                }
                if (interactionAdHolder != null) {
                    interactionAdHolder.notifyAdClick(sdkInfo, loadNum, resultId, null);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "getInteraction2 onAdFailed " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, loadNum, String.valueOf(vivoAdError));
                }
            }
        });
        // Same ordering as in getInteraction: the slot is filled before loadVideoAd starts the
        // request.
        requestAd[0] = interstitialAd;
        interstitialAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "getInteraction2 onVideoError " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, loadNum, String.valueOf(vivoAdError));
                }
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            @Override
            public void onVideoCached() {
                // Uses requestAd rather than the shared field, so the holder wraps this request's
                // ad even if another request has started since.
                XLog.d("VAdFactoty", "getInteraction2 onVideoCached");
                UnifiedVivoInterstitialAd ad = requestAd[0];
                if (ad != null) {
                    if (ad.getPrice() > 0) {
                        sdkInfo.setECPM(String.valueOf(ad.getPrice()));
                    }
                    interactionAdHolder = new VivoAd(ad, adId, 5);
                    interactionAdHolder.setSdkInfo(sdkInfo);
                    if (interactionListener != null) {
                        interactionListener.adReady(sdkInfo, loadNum, interactionAdHolder);
                    }
                } else {
                    XLog.e("VAdFactoty", "getInteraction2 onFullVideoCached but not ready ");
                    reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                    if (interactionListener != null) {
                        interactionListener.adFail(sdkInfo, loadNum, "not ready");
                    }
                }
            }

            @Override
            public void onVideoCompletion() {
                XLog.d("VAdFactoty", "getInteraction2 onVideoCompletion");
            }
        });

        // loadVideoAd pairs with the onVideoCached readiness above.
        interstitialAd.loadVideoAd();
    }

    @Override
    public void getNativeAd2(int screen, int loadNum, final long resultId, int adCount, String adId, int ecpmlevel, int limit) {
        XLog.e("VAdFactoty", "yy ad GroMore fail not support NativeAd2");
        if (adViewListener != null) {
            SdkInfo sdkInfo = createSdkInfo(adId, screen, 2, limit);
            adViewListener.adFail(sdkInfo, loadNum, resultId, "不支持自渲染");
        }
    }

    @Override
    public void getRewardVideo(int screen, int loadNum, final long resultId, String adId, String userId, String customData, int screenOrientation, int ecpmlevel, int limit) {
        // Delegates with cacheFirst false, so success is reported at onAdReady.
        getRewardVideo(screen, loadNum, resultId, adId, userId, customData, screenOrientation, false, ecpmlevel, limit);
    }

    @Override
    public void getRewardVideo(int screen, int loadNum, final long resultId, String adId, String userId, String customData, int screenOrientation, final boolean cacheFirst, int ecpmlevel, int limit) {
        XLog.d("VAdFactoty", "getRewardVideo position = " + screen + ", adPlaceId = " + adId);
        final SdkInfo sdkInfo = createSdkInfo(adId, screen, 6, limit);
        sdkInfo.setRequestTimes(ecpmlevel);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        AdParams.Builder builder = new AdParams.Builder(adId);
        rewardVideoAd = new UnifiedVivoRewardVideoAd(this.mContext, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                XLog.d("VAdFactoty", "Reward onAdReady");
                // Without cacheFirst the ad is reported as soon as it is ready
                if (!cacheFirst) {
                    // The shared field is read here, so the ad wrapped is whichever reward ad was
                    // created last.
                    if (rewardVideoAd != null) {
                        sdkInfo.setRequestEndTime(System.currentTimeMillis());
                        if (rewardVideoAd != null && (rewardVideoAd.getPrice() > 0 || !TextUtils.isEmpty(rewardVideoAd.getPriceLevel()))) {
                            rewardVideoAd.sendWinNotification(rewardVideoAd.getPrice());
                        }
                        // Creating the holder before routing lets the show, click, close and
                        // reward callbacks find it.
                        rewardAdHolder = new VivoAd(rewardVideoAd, adId);
                        rewardAdHolder.setSdkInfo(sdkInfo);
                        // For a non-main request the holder is stored into the AdResult at
                        // resultIndex, as for native ads, and no listener call or state report
                        // happens.
                        if (isMainRequest) {
                            if (rewardVideoListener != null) {
                                rewardVideoListener.adSuccess(sdkInfo, loadNum, resultId, rewardAdHolder);
                            }
                            reportAdState(screen, AnalysisUtils.TYPE_SUCCESS);
                        } else {
                            adResults.get(resultIndex).setList(Collections.singletonList(rewardAdHolder));
                        }
                    }
                }
            }

            @Override
            public void onAdShow() {
                XLog.d("VAdFactoty", "Reward onAdShow");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adShow(sdkInfo, loadNum, resultId);
                }
                if (rewardAdHolder != null) {
                    rewardAdHolder.notifyAdShow(sdkInfo, loadNum, resultId);
                }
            }

            @Override
            public void onAdClick() {
                XLog.d("VAdFactoty", "Reward onAdClick");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClick(sdkInfo, loadNum, resultId);
                }
                if (rewardAdHolder != null) {
                    rewardAdHolder.notifyAdClick(sdkInfo, loadNum, resultId, null);
                }
            }

            @Override
            public void onAdClose() {
                XLog.d("VAdFactoty", "Reward onAdClose");
                if (rewardVideoListener != null) {
                    rewardVideoListener.adClose(sdkInfo, loadNum, resultId);
                }
                if (rewardAdHolder != null) {
                    rewardAdHolder.notifyAdDismissed(sdkInfo, loadNum, resultId);
                }
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                // Only the listener hears about this failure; unlike the other ad kinds no failure
                // state is reported here.
                XLog.e("VAdFactoty", "Reward onError " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                if (rewardVideoListener != null) {
                    rewardVideoListener.adFail(sdkInfo, loadNum, resultId, String.valueOf(vivoAdError));
                }
            }

            @Override
            public void onRewardVerify() {
                XLog.d("VAdFactoty", "Reward onRewardVerify");
                XLog.e("VAdFactoty", "getRewardVideo onRewardVerify");
                if (rewardVideoListener != null) {
                    // The reward is passed on with a fresh empty list.
                    rewardVideoListener.adRewardVerify(sdkInfo, loadNum, resultId, new ArrayList<>());
                }
                if (rewardAdHolder != null) {
                    rewardAdHolder.notifyRewardVerify(sdkInfo, loadNum, resultId);
                }
            }
        });
        // One-element array so the anonymous media listener can set it; onVideoError reads it to
        // tell an error before caching from one during playback. For example, with cacheFirst true
        // an error before caching becomes adFail, and after caching it goes to the holder.
        final boolean[] videoCached = new boolean[1];
        rewardVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoPlay() {

            }

            // With cacheFirst, an error before the video is cached is reported to
            // rewardVideoListener as a failure. Otherwise the error reaches only the holder's report.
            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "Reward onVideoError " + vivoAdError);
                if (cacheFirst && !videoCached[0]) {
                    sdkInfo.setRequestEndTime(System.currentTimeMillis());
                    if (rewardVideoListener != null) {
                        rewardVideoListener.adFail(sdkInfo, loadNum, resultId, String.valueOf(vivoAdError));
                    }
                } else if (rewardAdHolder != null) {
                    // With cacheFirst false, or after caching, the error reaches only the holder,
                    // and only when one exists.
                    rewardAdHolder.notifyAdFail(sdkInfo, loadNum, resultId, "onVideoError()");
                }
            }

            @Override
            public void onVideoCached() {
                XLog.d("VAdFactoty", "Reward onVideoCached");
                // Set before the cacheFirst check, so the flag is true for both modes once the
                // video is cached.
                videoCached[0] = true;
                // With cacheFirst the ad is reported only once the video is cached
                if (cacheFirst) {
                    if (rewardVideoAd != null) {
                        sdkInfo.setRequestEndTime(System.currentTimeMillis());
                        if (rewardVideoAd != null && (rewardVideoAd.getPrice() > 0 || !TextUtils.isEmpty(rewardVideoAd.getPriceLevel()))) {
                            rewardVideoAd.sendWinNotification(rewardVideoAd.getPrice());
                        }
                        // The same routing as onAdReady, moved here so a cacheFirst caller is told
                        // of success only when the video can play.
                        rewardAdHolder = new VivoAd(rewardVideoAd, adId);
                        rewardAdHolder.setSdkInfo(sdkInfo);
                        if (isMainRequest) {
                            if (rewardVideoListener != null) {
                                rewardVideoListener.adSuccess(sdkInfo, loadNum, resultId, rewardAdHolder);
                            }
                            reportAdState(screen, AnalysisUtils.TYPE_SUCCESS);
                        } else {
                            adResults.get(resultIndex).setList(Collections.singletonList(rewardAdHolder));
                        }
                    }
                }
            }

            @Override
            public void onVideoCompletion() {
                XLog.d("VAdFactoty", "Reward onVideoCached");
            }
        });
        // Both onAdReady and onVideoCached may follow, and cacheFirst decides which one reports.
        rewardVideoAd.loadAd();
    }


    @Override
    public void getSplashAd(int screen, int loadNum, final long resultId, String adId, final ViewGroup adContainer, View viewBg, double widthDp2HeightDpScale, boolean finishWhenStop, int timeout, int maxRequestTime, int limit) {
        // Passes a null activity, so the overload below always fails at once with "activity is
        // null" and never loads.
        getSplashAd(null, screen, loadNum, resultId, adId, adContainer, viewBg, widthDp2HeightDpScale, finishWhenStop, timeout, maxRequestTime, limit);
    }

    @Override
    public void getSplashAd(Activity activity, final int screen, final int loadNum, final long resultId, final String adId, final ViewGroup adContainer, View viewBg, double widthDp2HeightDpScale, boolean finishWhenStop, int timeout, int maxRequestTime, int limit) {

        XLog.d("VAdFactoty", "getSplashAd activity = " + activity + ", position = " + screen + ", adPlaceId = " + adId);
        int loadTimeout;
        if (timeout > 0) {
            loadTimeout = timeout;
        } else {
            loadTimeout = finishWhenStop ? 5000 : 3000;
        }
        final SdkInfo sdkInfo = createSdkInfo(adId, screen, 1, limit);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(maxRequestTime);

        // A missing activity is reported only to splashListener, with no state report.
        if (activity == null) {
            if (splashListener != null) {
                splashListener.adFail(loadNum, sdkInfo, "activity is null");
            }
            return;
        }
        XLog.d("VAdFactoty", "Splash load adid = " + adId);
        AdParams.Builder builder = new AdParams.Builder(adId);
        builder.setFetchTimeout(loadTimeout);
        builder.setSplashOrientation(1);

        // The splash callbacks read the splashAd field, so a newer splash request changes which ad
        // they price.
        splashAd = new UnifiedVivoSplashAd(activity, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdTimeOver() {
                XLog.d("VAdFactoty", "Splash onAdTimeOver");
                reportAdState(screen, AnalysisUtils.TYPE_SKIP);
                // A timed-out splash and a skipped one both record TYPE_SKIP and close through
                // onSplashClose, differing only in the flag passed (false here, true on skip).
                onSplashClose(loadNum, sdkInfo, false);
            }

            @Override
            public void onAdReady(@NonNull View adView) {
                XLog.d("VAdFactoty", "Splash onAdReady");
                // When the listener declines to show, the view is never added and no win
                // notification or adReady is sent; with no listener the ad is shown.
                if (splashListener != null && !splashListener.adReadyShow(loadNum, sdkInfo)) {
                    XLog.e("VAdFactoty", "getSplashAd 不需要展示");
                    return;
                }
                if (splashAd != null && (splashAd.getPrice() > 0 || !TextUtils.isEmpty(splashAd.getPriceLevel()))) {
                    splashAd.sendWinNotification(splashAd.getPrice());
                }
                if (splashAd != null) {
                    // The SDK's view is added to the caller's container; the ECPM is then set from
                    // the price even when it is zero, unlike the positive-only checks elsewhere.
                    adContainer.addView(adView);
                    sdkInfo.setRequestEndTime(System.currentTimeMillis());
                    sdkInfo.setECPM(String.valueOf(splashAd.getPrice()));
                    if (splashListener != null) {
                        splashListener.adReady(loadNum, sdkInfo);
                    }
                }
                XLog.e("VAdFactoty", "getSplashAd load splash ad success ");
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                XLog.d("VAdFactoty", "Splash onAdFailed " + vivoAdError);
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdState(screen, AnalysisUtils.TYPE_FAIL);
                if (splashListener != null) {
                    // A null error is reported with the text "unknown" instead of its message.
                    splashListener.adFail(loadNum, sdkInfo, vivoAdError != null ? vivoAdError.getMsg() : "unknown");
                }
            }

            @Override
            public void onAdSkip() {
                XLog.d("VAdFactoty", "getSplashAd onAdSkip");
                reportAdState(screen, AnalysisUtils.TYPE_SKIP);
                onSplashClose(loadNum, sdkInfo, true);
            }

            @Override
            public void onAdShow() {
                XLog.d("VAdFactoty", "getSplashAd onAdShow");
                reportAdState(screen, AnalysisUtils.TYPE_PRESENT);
                if (splashAd != null && splashAd.getPrice() > 0) {
                    sdkInfo.setECPM(String.valueOf(splashAd.getPrice()));
                }
                if (splashListener != null) {
                    splashListener.adShow(loadNum, sdkInfo);
                }
            }

            @Override
            public void onAdClick() {
                XLog.d("VAdFactoty", "getSplashAd onAdClicked");
                reportAdState(screen, AnalysisUtils.TYPE_CLICK);
                if (splashListener != null) {
                    splashListener.adClick(loadNum, sdkInfo);
                }
            }
        }, builder.build());

        splashAd.loadAd();
    }

    @Override
    public String getSdkVersion() {
        // Returns a fixed version string; the SDK is not asked for its version.
        return "6.1.5.1";
    }

    @Override
    public String getSource() {
        // The source tag that identifies this factory's ads to the host.
        return "VIVO";
    }
}
