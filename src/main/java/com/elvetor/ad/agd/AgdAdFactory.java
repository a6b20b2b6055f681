package com.elvetor.ad.agd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ComponentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.huawei.appgallery.agd.agdpro.api.AdsContext;
import com.huawei.appgallery.agd.agdpro.api.InterstitialLoadListener;
import com.huawei.appgallery.agd.agdpro.api.RewardLoadListener;
import com.huawei.appgallery.agd.agdpro.api.TemplateLoadListener;
import com.huawei.appgallery.agd.core.api.AdSlot;
import com.elvetor.ad.activity.ComponentAdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.IAdSplashListener;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.adapter.agd.AdapterConfig;

/**
 * Every load except splash hosts AdsContext on a fresh ComponentAdActivity and stores it in
 * adActivity, replacing the previous one.
 */
public class AgdAdFactory extends BaseAdFactory2 {

    private ComponentAdActivity adActivity = null;
    private AgdAd splashAd;
    private AgdAd rewardAd;
    private AgdAd interstitialAd;

    public AgdAdFactory(Context context) {
        super(context);
        XLog.d(" AgdAdFactoty", "create");
    }

    @Override
    public void destroy() {
        super.destroy();
        // Each held ad is released and cleared, while adActivity is only dropped.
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
        // With a null activity this overload always ends in the failure branch of the delegate.
        getSplashAd(null, price, priceType, tmout, codeId, container, skipView, ratio, isShowCountDown, showType, priority, isHotSpace);
    }

    @Override
    public void getSplashAd(Activity activity, int price, int priceType, long tmout, final String codeId, ViewGroup container, View skipView, double ratio, boolean isShowCountDown, int showType, int priority, int isHotSpace) {
        XLog.d(" AgdAdFactoty", "getSplashAd activity = " + activity + ", position = " + price + ", adPlaceId = " + codeId);
        // The third createSdkInfo argument differs per format: 1 splash, 2 feed and app ads, 5
        // interstitial, 6 reward video.
        final SdkInfo sdkInfo = createSdkInfo(codeId, price, 1, isHotSpace);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        sdkInfo.setRequestTimes(priority);
        // AdsContext needs a ComponentActivity, so null, finishing or other hosts are rejected.
        // The failure reaches splashListener only if one is set, and nothing is loaded.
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
        });
    }

    @Override
    public void getExpressAd(int expressSize, int price, long tmout, final String codeId, int imageAcceptedWidth, final int imageAcceptedHeight, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getExpressAd position = " + expressSize + ", adPlaceId = " + codeId + ", width = " + imageAcceptedHeight);
        // Unlike splash, priority fills the fourth createSdkInfo argument and showType is recorded
        // as request times.
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 2, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        // The created activity lets this load run without any caller-supplied activity.
        adActivity = new ComponentAdActivity();
        new AdsContext(adActivity).loadFeedAds(new AdSlot.Builder()
                .slotId(codeId)
                .adCount(imageAcceptedWidth)
                .darkMode(-1)
                .build(), new TemplateLoadListener() {
        });
    }

    @Override
    public void getInteraction(int expressSize, int price, long tmout, final String codeId, int showType, int priority) {
        // Delegates unchanged to getInteraction2.
        getInteraction2(expressSize, price, tmout, codeId, showType, priority);
    }

    @Override
    public void getInteraction2(int expressSize, int price, long tmout, final String codeId, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getInteraction2 position = " + expressSize + ", adPlaceId = " + codeId);
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 5, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        new AdsContext(adActivity).loadInterstitialAd(new AdSlot.Builder()
                .slotId(codeId)
                .darkMode(-1)
                .orientation(2)
                .build(), new InterstitialLoadListener() {
        });
    }

    @Override
    public void getNativeAd2(int expressSize, int price, long tmout, int imageCount, final String codeId, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "AppAd position = " + expressSize + ", adPlaceId = " + codeId);
        final SdkInfo sdkInfo = createSdkInfo(codeId, expressSize, 2, priority);
        sdkInfo.setRequestTimes(showType);
        sdkInfo.setRequestStartTime(System.currentTimeMillis());
        adActivity = new ComponentAdActivity();
        new AdsContext(adActivity).loadAppAds(new AdSlot.Builder()
                .slotId(codeId)
                .adCount(imageCount)
                .darkMode(-1)
                .build(), new TemplateLoadListener() {
        });
    }

    @Override
    public void getRewardVideo(int price, int clickButtonWidth, long tmout, final String codeId, String rewardName, String rewardAmount, int span, int showType, int priority) {
        // isMute defaults to false here. The full overload does not read it, since sound is set by
        // soundStatus(1).
        getRewardVideo(price, clickButtonWidth, tmout, codeId, rewardName, rewardAmount, span, false, showType, priority);
    }

    @Override
    public void getRewardVideo(int price, int clickButtonWidth, long tmout, final String codeId, String rewardName, String rewardAmount, int span, boolean isMute, int showType, int priority) {
        XLog.d(" AgdAdFactoty", "getRewardVideo position = " + price + ", adPlaceId = " + codeId);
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
        });
    }
}
