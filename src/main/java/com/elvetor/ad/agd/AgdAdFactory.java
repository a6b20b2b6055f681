/*
 * Adapts AGD ad loading to the base factory's callback scheme for splash, feed, app, interstitial
 * and reward requests. Each request first builds an SdkInfo and stamps its start time. It then
 * builds an AdSlot and loads through an AdsContext, which wraps either the caller's
 * ComponentActivity (splash) or a freshly built ComponentAdActivity (all other requests). Load
 * results stamp the end time and report status through reportAdStatus before the matching
 * base-class listener is called. Interstitial and reward results are wrapped in AgdAd and held in
 * fields until destroy releases them.
 */
package com.elvetor.ad.agd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ComponentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.huawei.appgallery.agd.agdpro.api.AdsContext;
import com.huawei.appgallery.agd.agdpro.api.InterstitialAd;
import com.huawei.appgallery.agd.agdpro.api.RewardAd;
import com.huawei.appgallery.agd.agdpro.api.TemplateAd;
import com.huawei.appgallery.agd.agdpro.api.InterstitialLoadListener;
import com.huawei.appgallery.agd.agdpro.api.RewardLoadListener;
import com.huawei.appgallery.agd.agdpro.api.TemplateLoadListener;
import com.huawei.appgallery.agd.core.api.AdSlot;
import com.elvetor.ad.activity.ComponentAdActivity;
import com.elvetor.ad.bean.RewardVideoBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.adapter.agd.AdapterConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgdAdFactory extends BaseAdFactory2 {

    /**
     * Replaced by a new ComponentAdActivity on each non-splash request and cleared in destroy; the
     * field keeps the latest one referenced in the meantime.
     */
    private ComponentAdActivity adActivity = null;
    private AgdAd splashAd;
    /**
     * Each holds the latest wrapped ad of its kind so that destroy can release it; a new load of
     * the same kind replaces it.
     */
    private AgdAd rewardAd;
    private AgdAd interstitialAd;

    public AgdAdFactory(Context context) {
        super(context);
        XLog.d(" AgdAdFactoty", "create");
    }

    @Override
    public void destroy() {
        // Releases each held AgdAd, which makes its isValid false, and then drops every reference,
        // including the adapter activity.
        super.destroy();
        if (rewardAd != null) {
            rewardAd.release();
            rewardAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
        if (splashAd != null) {
            splashAd.release();
            splashAd = null;
        }
        if (adActivity != null) {
            adActivity = null;
        }
    }

    @Override
    public String getSource() {
        return "AGD";
    }

    @Override
    public String getSdkVersion() {
        return AdapterConfig.AGD_SDK_VERSION;
    }

    @Override
    public void getSplashAd(int price, int priceType, long tmout, String codeId, ViewGroup container, View skipView, double ratio, boolean isShowCountDown, int showType, int priority, int isHotSpace) {
        // Passes a null activity, so the full overload always reports adFail with "activity is
        // null" and never loads.
        getSplashAd(null, price, priceType, tmout, codeId, container, skipView, ratio, isShowCountDown, showType, priority, isHotSpace);
    }

    @Override
    public void getSplashAd(Activity activity, int price, int priceType, long tmout, final String codeId, ViewGroup container, View skipView, double ratio, boolean isShowCountDown, int showType, int priority, int isHotSpace) {
        XLog.d(" AgdAdFactoty", "getSplashAd activity = " + activity + ", position = " + price + ", adPlaceId = " + codeId);
        // price is the position for createSdkInfo and reportAdStatus, priceType is what
        // splashListener receives, and priority becomes the request count. The start time is
        // stamped before the activity check, so the early failure also carries it.
        final SdkInfo sdkInfo = createSdkInfo(codeId, price, 1, isHotSpace);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(priority);
        // AdsContext needs a ComponentActivity. A null, finishing or other kind of activity fails
        // at once through splashListener without calling reportAdStatus.
        if (activity == null || activity.isFinishing() || !(activity instanceof ComponentActivity)) {
            IAdSplashListener listener = splashListener;
            if (listener != null) {
                listener.adFail(priceType, sdkInfo, "activity is null");
            }
            return;
        }
        XLog.d(" AgdAdFactoty", "Splash load adid = " + codeId);
        new AdsContext(((ComponentActivity) activity)).loadSplashAds(new AdSlot.Builder()
                .slotId(codeId)
                .darkMode(-1)
                .acceptedSize(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                // 不关闭SDK内置的倒计时
                .disableSdkCountDown(false)
                .build(), new TemplateLoadListener() {
            @Override
            public void onAdLoad(List<TemplateAd> ads) {
                // Only the first template is used. Its interaction listener is set before adReady
                // fires, and the view is placed into the container only after adReady.
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdStatus(price, AnalysisUtils.TYPE_SUCCESS);
                TemplateAd ad = ads.get(0);
                ad.setInteractionListener(new TemplateAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        reportAdStatus(price, AnalysisUtils.TYPE_PRESENT);
                        if (splashListener != null) {
                            splashListener.adShow(priceType, sdkInfo);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        sdkInfo.adClick();
                        reportAdStatus(price, AnalysisUtils.TYPE_CLICK);
                        if (splashListener != null) {
                            splashListener.adClick(priceType, sdkInfo);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Closing goes through the base class's dismissSplash with false as the
                        // last argument; no status is reported here.
                        dismissSplash(priceType, sdkInfo, false);
                    }
                });
                if (splashListener != null) {
                    splashListener.adReady(priceType, sdkInfo);
                }
                // Clearing the container first leaves the splash view as its only child.
                container.removeAllViews();
                container.addView(ad.getView());
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK error code is stored on sdkInfo before the fail status and callback, so
                // listeners can read it.
                sdkInfo.setErrorCode(code);
                reportAdStatus(price, AnalysisUtils.TYPE_FAIL);
                if (splashListener != null) {
                    splashListener.adFail(priceType, sdkInfo, msg);
                }
            }
        });
    }

    @Override
    public void getExpressAd(int expressSize, int price, long tmout, final String codeId, int imageAcceptedWidth, final int imageAcceptedHeight, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getExpressAd position = " + expressSize + ", adPlaceId = " + codeId + ", width = " + imageAcceptedHeight);
        // expressSize is the position here, while showType becomes the request count. The number
        // of ads requested is taken from imageAcceptedWidth through adCount.
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 2, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        // FeedListener receives expressSize as adId, price as requestCode and tmout as requestKey.
        // For example, getExpressAd(3, 7, 5000, ...) reports status under 3 and calls adView with
        // 7 and 5000.
        new AdsContext(adActivity).loadFeedAds(new AdSlot.Builder()
                .slotId(codeId)
                .adCount(imageAcceptedWidth)
                .darkMode(-1)
                .build(), new FeedListener(expressSize, price, tmout, codeId, sdkInfo));
    }

    @Override
    public void getInteraction(int expressSize, int price, long tmout, final String codeId, int showType, int priority) {
        // Delegates unchanged; both entry points load the same interstitial.
        getInteraction2(expressSize, price, tmout, codeId, showType, priority);
    }

    @Override
    public void getInteraction2(int expressSize, int price, long tmout, final String codeId, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getInteraction2 position = " + expressSize + ", adPlaceId = " + codeId);
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 5, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        // On load, the SDK ad is wrapped with the listener below and stored in interstitialAd, and
        // that wrapper is what adReady hands on. Showing it later through AgdAd.show drives
        // adShow, adClick and adDismissed.
        new AdsContext(adActivity).loadInterstitialAd(new AdSlot.Builder()
                .slotId(codeId)
                .darkMode(-1)
                .orientation(2)
                .build(), new InterstitialLoadListener() {
            @Override
            public void onAdLoad(InterstitialAd ad) {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                // Status is keyed by expressSize, while interactionListener receives price.
                reportAdStatus(expressSize, AnalysisUtils.TYPE_SUCCESS);
                interstitialAd = new AgdAd(ad, new TemplateAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        reportAdStatus(expressSize, AnalysisUtils.TYPE_PRESENT);
                        if (interactionListener != null) {
                            interactionListener.adShow(sdkInfo, price);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        sdkInfo.adClick();
                        reportAdStatus(expressSize, AnalysisUtils.TYPE_CLICK);
                        if (interactionListener != null) {
                            interactionListener.adClick(sdkInfo, price);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (interactionListener != null) {
                            interactionListener.adDismissed(sdkInfo, price);
                        }
                    }
                });
                if (interactionListener != null) {
                    interactionListener.adReady(sdkInfo, price, interstitialAd);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The error code is stored before reporting, as in the other load paths.
                sdkInfo.setErrorCode(code);
                reportAdStatus(expressSize, AnalysisUtils.TYPE_FAIL);
                if (interactionListener != null) {
                    interactionListener.adFail(sdkInfo, price, msg);
                }
            }
        });
    }

    @Override
    public void getNativeAd2(int expressSize, int price, long tmout, int imageCount, final String codeId, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "AppAd position = " + expressSize + ", adPlaceId = " + codeId);
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 2, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        // App ads take the same FeedListener path as feed ads, with imageCount as the number of
        // ads requested.
        new AdsContext(adActivity).loadAppAds(new AdSlot.Builder()
                .slotId(codeId)
                .adCount(imageCount)
                .darkMode(-1)
                .build(), new FeedListener(expressSize, price, tmout, codeId, sdkInfo));
    }

    @Override
    public void getRewardVideo(int price, int clickButtonWidth, long tmout, final String codeId, String rewardName, String rewardAmount, int span, int showType, int priority) {
        // Delegates with isMute set to false.
        getRewardVideo(price, clickButtonWidth, tmout, codeId, rewardName, rewardAmount, span, false, showType, priority);
    }

    @Override
    public void getRewardVideo(int price, int clickButtonWidth, long tmout, final String codeId, String rewardName, String rewardAmount, int span, boolean isMute, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getRewardVideo position = " + price + ", adPlaceId = " + codeId);
        // price is the position for createSdkInfo and reportAdStatus. clickButtonWidth and tmout
        // are passed back unchanged on every rewardListener call.
        final SdkInfo sdkInfo = createSdkInfo(codeId, price, 6, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        AdSlot adslot = new AdSlot.Builder()
                .slotId(codeId)
                .darkMode(-1)
                .orientation(2)
                .soundStatus(1)
                .ver(0)
                .build();
        AdsContext ui = new AdsContext(adActivity);
        ui.loadRewardVideoAd(adslot, new RewardLoadListener() {
            @Override
            public void onAdLoad(RewardAd ad) {
                sdkInfo.setRequestEndTime(System.currentTimeMillis());
                reportAdStatus(price, AnalysisUtils.TYPE_SUCCESS);
                // rewardAd holds the wrapper that adSuccess hands to the caller; showing it
                // through AgdAd.show triggers the callbacks below.
                rewardAd = new AgdAd(ad, new RewardAd.RewardInteractionListener() {
                    @Override
                    public void onAdShow() {
                        reportAdStatus(price, AnalysisUtils.TYPE_PRESENT);
                        if (rewardListener != null) {
                            rewardListener.adShow(sdkInfo, clickButtonWidth, tmout);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        sdkInfo.adClick();
                        reportAdStatus(price, AnalysisUtils.TYPE_CLICK);
                        if (rewardListener != null) {
                            rewardListener.adClick(sdkInfo, clickButtonWidth, tmout);
                        }
                    }

                    @Override
                    public void onReward() {
                        reportAdStatus(price, AnalysisUtils.TYPE_PLAY_SUCCESS);
                        if (rewardListener != null) {
                            // A reward event reports TYPE_PLAY_SUCCESS and passes a one-item list
                            // holding a RewardVideoBean built from true, span and rewardAmount.
                            // For example, span 1 with amount "10" gives a single bean carrying
                            // those values.
                            rewardListener.adRewardVerify(sdkInfo, clickButtonWidth, tmout, Collections.singletonList(new RewardVideoBean(true, span, rewardAmount)));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (rewardListener != null) {
                            rewardListener.adClose(sdkInfo, clickButtonWidth, tmout);
                        }
                    }
                });
                if (rewardListener != null) {
                    rewardListener.adSuccess(sdkInfo, clickButtonWidth, tmout, rewardAd);
                }
            }

            @Override
            public void onError(int code, String msg) {
                sdkInfo.setErrorCode(code);
                reportAdStatus(price, AnalysisUtils.TYPE_FAIL);
                if (rewardListener != null) {
                    rewardListener.adFail(sdkInfo, clickButtonWidth, tmout, msg);
                }
            }
        });
    }

    /** Feed and app ads: each loaded template is one ad of the list the express listener gets. */
    private class FeedListener implements TemplateLoadListener {
        /**
         * Status is reported under adId, while requestCode and requestKey are only passed through
         * to adView.
         */
        private final int adId;
        private final int requestCode;
        private final long requestKey;
        private final String codeId;
        private final SdkInfo sdkInfo;

        FeedListener(int adId, int requestCode, long requestKey, String codeId, SdkInfo sdkInfo) {
            this.adId = adId;
            this.requestCode = requestCode;
            this.requestKey = requestKey;
            this.codeId = codeId;
            this.sdkInfo = sdkInfo;
        }

        @Override
        public void onAdLoad(List<TemplateAd> ads) {
            // Templates become YyAd entries in the same order. An empty result still reaches
            // adSuccess with an empty list, because the loop then adds nothing.
            sdkInfo.setRequestEndTime(System.currentTimeMillis());
            reportAdStatus(adId, AnalysisUtils.TYPE_SUCCESS);
            List<YyAd> list = new ArrayList<>();
            for (TemplateAd ad : ads) {
                // The view is read once and captured, so the click callback and getView both use
                // the same instance.
                View view = ad.getView();
                // Only clicks are handled here. A click counts on sdkInfo, reports TYPE_CLICK and
                // passes that ad's own view to adView.
                ad.setInteractionListener(new TemplateAd.InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        sdkInfo.adClick();
                        reportAdStatus(adId, AnalysisUtils.TYPE_CLICK);
                        if (adView != null) {
                            adView.onAdClick(sdkInfo, requestCode, requestKey, view);
                        }
                    }
                });
                // Every entry reports itself as native express and carries the request's codeId,
                // and all entries from one load share the same sdkInfo.
                list.add(new YyAd() {
                    @Override
                    public View getView() {
                        return view;
                    }

                    @Override
                    public boolean isNativeExpress() {
                        return true;
                    }

                    @Override
                    public String getAdPlaceId() {
                        return codeId;
                    }

                    @Override
                    public SdkInfo getSdkInfo() {
                        return sdkInfo;
                    }
                });
            }
            if (adView != null) {
                adView.adSuccess(sdkInfo, requestCode, requestKey, list);
            }
        }

        @Override
        public void onError(int code, String msg) {
            // The error code is stored first, so adFail listeners see it on sdkInfo.
            sdkInfo.setErrorCode(code);
            reportAdStatus(adId, AnalysisUtils.TYPE_FAIL);
            if (adView != null) {
                adView.adFail(sdkInfo, requestCode, requestKey, msg);
            }
        }
    }
}
