/*
 * Adapts the KsAdSDK load manager to the BaseAdFactory2 request methods. Each get* method creates
 * an SdkInfo through createInfo and stamps its request start time. It then builds a KsScene from
 * exId parsed as a long and starts the matching load with a listener class from this package.
 * Those listeners read the provider's package-visible state (context, the listeners, sync, ads,
 * adResults, tag) to report results and to store loaded items. destroy() releases the items kept
 * in ads.
 */
package com.elvetor.ad.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.CircleBarView;

import java.util.List;

public class KsAdProvider extends BaseAdFactory2 {

    String tag = KsAdProvider.class.getSimpleName();
    /**
     * This is fetched once at construction. When it is null, every request method skips the SDK
     * call, but only the feed, native and splash paths report a failure.
     */
    private final KsLoadManager loadManager;
    public KsAdProvider(Context context) {
        super(context);
        loadManager = KsAdSDK.getLoadManager();
    }

    @Override
    public void getInteraction(int adId, int adType, long requestTag, String exId, int sourceType, int time) {
        SdkInfo info = createInfo(exId, adId, 4, time);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(sourceType);

        //初始化
        if (null == loadManager) {
            // This returns without a callback, so the interaction listener hears nothing of this
            // request.
            return;
        }

        // Long.parseLong throws NumberFormatException when exId is not a decimal number, and
        // nothing here catches it.
        KsScene scene = new KsScene.Builder(Long.parseLong(exId))
                .build();

        loadManager.loadFullScreenVideoAd(scene, new FullScreenLoadListener(this,info,adType,exId,requestTag));
    }

    @Override
    public void getInteraction2(int adId, int adType, long requestTag, String exId, int sourceType, int time) {
        // This takes the same path as getInteraction, a full-screen video load.
        getInteraction(adId,adType,requestTag,exId,sourceType,time);
    }

    @Override
    public void getExpressAd(int adId, int adType, long requestTag, String exId, int count, int expressW, int expressH, int time) {
        SdkInfo info = createInfo(exId, adId, 2, time);
        long requestStartTime = System.currentTimeMillis();
        info.setRequestStartTime(requestStartTime);
        // expressH becomes the request-times value and is passed to FeedLoadListener as
        // sourceType; only expressW sizes the scene.
        info.setRequestTimes(expressH);

        if (null != loadManager) {
            KsScene scene = new KsScene.Builder(Long.parseLong(exId))
                    .width(expressW)
                    .adNum(count)
                    .build();

            // FeedLoadListener fills ads and then either calls adSuccess or fills the adResults
            // entry, depending on sync.
            loadManager.loadConfigFeedAd(scene, new FeedLoadListener(this, adId, info, adType, requestTag, exId, time, requestStartTime, expressH));
        } else if (this.adListener != null) {
            this.adListener.adFail(info, adType, requestTag, "not init");
        }
    }

    @Override
    public void getNativeAd(int adId, int adType, long requestTag, int count, String exId, int sourceType, int time) {

        SdkInfo info = createInfo(exId, adId, 2, time);
        long requestStartTime = System.currentTimeMillis();
        info.setRequestStartTime(requestStartTime);
        info.setRequestTimes(sourceType);

        if (null != loadManager) {
            KsScene scene = new KsScene.Builder(Long.parseLong(exId))
                    .adNum(count) //广告个数
                    .build();

            // NativeLoadListener handles the result in the same way as the feed path, with
            // NativeClickListener on each item.
            loadManager.loadNativeAd(scene, new NativeLoadListener(this,adId,info,adType,requestTag,exId,time,requestStartTime,sourceType));
        } else if (this.adListener != null) {
            this.adListener.adFail(info, adType, requestTag, "not init");
        }
    }

    @Override
    public void getRewardVideo(int adId, int adType, long requestTag, String exId, String exId2, String exId3, int width, int height, int time) {
        // exId2, exId3 and width are not used; height becomes the request-times value.
        SdkInfo info = createInfo(exId, adId, 6, time);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(height);

        //初始化
        if (null == loadManager) {
            // As in getInteraction, a missing load manager ends the request with no callback to
            // the reward listener.
            return;
        }

        KsScene scene = new KsScene.Builder(Long.parseLong(exId))
                .build();

        loadManager.loadRewardVideoAd(scene, new RewardLoadListener2(this,info,adType,requestTag,exId,adId));
    }

    @Override
    public String getSdkVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public void getSplashAd(int adId, int adType, long requestTag, String exId, ViewGroup hideView, View splash, double ratio, boolean hasReadMask, int logo, int ad_width, int layoutId) {
        // This delegates with a null Activity; the other overload does not use the Activity
        // either.
        getSplashAd(null, adId, adType, requestTag, exId, hideView, splash, ratio, hasReadMask, logo, ad_width, layoutId);
    }

    @Override
    public void getSplashAd(Activity activity, int adId, int adType, long requestTag, String exId, ViewGroup hideView, View splash, double ratio, boolean hasReadMask, int logo, int ad_width, int layoutId) {
        // layoutId goes to createInfo as its time argument and ad_width becomes the request-times
        // value.
        SdkInfo info = createInfo(exId, adId, 1, layoutId);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(ad_width);

        //初始化
        if (null == loadManager) {
            if(splashListener != null){
                splashListener.adFail(adType, info, "not init");
            }
            return;
        }

        // The skip view is hidden here. A CircleBarView is also preset to full progress with
        // drawing on, before SplashInteractionListener2 calls setProgressNum on it at show start.
        splash.setVisibility(View.GONE);
        if(splash instanceof CircleBarView) {
            ((CircleBarView) splash).setProgress(100);
            ((CircleBarView) splash).setIsDraw(true);
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(exId))
                .build();

        // SplashLoadListener later places the ad's view into hideView.
        loadManager.loadSplashScreenAd(scene, new SplashLoadListener(this,adId,info,adType,splash,hideView));
    }

    @Override
    public String getSource() {
        return "KS";
    }

    @Override
    public void destroy() {
        super.destroy();
        // ads is null until a native or feed load succeeds. super.destroy() runs before the items
        // are released.
        if(ads!=null && ads.size()>0){
            for(YyAd ad: ads){
                ad.release();
            }
        }
    }

    /**
     * NativeLoadListener and FeedLoadListener write this field and destroy() reads it.
     */
    List<YyAd> ads = null;

}
