/*
 * Loads each ad format from the TTAdSdk and wires its result to a per-format listener class. Every
 * request follows the same path. It builds an SdkInfo with createSdkInfo, stamps its start time
 * and request count, and builds an AdSlot whose MediationAdSlot carries requestId and positionId.
 * It then creates a TTAdNative from a context or Activity and passes a listener holding a
 * back-reference to this factory, which later calls reportEvent, splashListener, adViewListener or
 * onSplashClosed. platformType picks the express-ad path and the name getSource returns; destroy
 * releases the ad objects the factory holds.
 */
package com.elvetor.ad.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.confusion.BaseAdFactory2;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmYyAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TouTiaoAdFactory extends BaseAdFactory2 {
    Activity activity;
    /**
     * Ad handles released by destroy when they are set.
     */
    TTNativeExpressAd expressAd;
    TTNativeExpressAd bannerExpressAd;
    TTRewardVideoAd rewardVideoAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    List<YyAd> yyAds;
    /**
     * Screen size is read once when the factory is built, so later rotation or resizing does not
     * change the slot sizes below.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();// 屏幕宽度（像素）
    private int screenHeight = ScreenUtils.getScreenHeight();// 屏幕高度（像素）
    /**
     * The value 3 selects the native express path in getExpressAd and the TOU_TIAO source name;
     * any other value uses the feed path and GRO_MORE.
     */
    int platformType;
    GmYyAd gmAd, secondGmAd;

    public TouTiaoAdFactory(Context ctx, int platformType) {
        super(ctx);
        this.platformType = platformType;
    }


    /**
     * When expressViewWidth is not positive, width falls back to screen width less 24dp. For
     * example, a 1080 px screen at density 3 gives 1080 - 72 = 1008 px, sent as the dp accepted
     * width (336 dp at that density) and as 1008 px in nativeAdWidth. A non-positive result gives
     * width 0.
     */
    public void loadFeedAd3(int position, int reqId, final long requestId, int adCount, String adPlaceId, int timeOut, int netType, int expressViewWidth) {
        int width1 = expressViewWidth > 0 ? expressViewWidth : screenWidth - DensityUtil.dp2px(context, 24);
        float width = width1 > 0 ? DensityUtil.px2dp(context, width1) : 0;
        float height = 0;
        // adCount is capped at 3, so a request for 5 asks for 3.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(Math.min(adCount, 3))
                .setExpressViewAcceptedSize(width, height)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", position)
                        .setExtraObject("nativeAdWidth", width1)
                        .setBidNotify(true)
                        .build())
                .build();
        SdkInfo info = createSdkInfo(adPlaceId, position, 2, netType);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(timeOut);
        // A new TTAdNative is created per request from the factory context; the listener also gets
        // startTime and timeOut for its own bookkeeping.
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        //请求广告，调用feed广告异步请求接口
        adNativeLoader.loadFeedAd(adSlot, new FeedAdLoadListener(this, adPlaceId, position, info, reqId, requestId, netType, startTime, timeOut));
    }

    @Override
    public void destroy() {
        // super.destroy runs first; an exception from any release below is caught and printed, and
        // the steps after it are skipped.
        super.destroy();
        try {
            if (gmAd != null) gmAd.release();
            if (yyAds != null && yyAds.size() > 0) {
                for (YyAd yyAd : yyAds)
                    yyAd.release();
                // The list is cleared and dropped so a second destroy skips the loop.
                yyAds.clear();
                yyAds = null;
            }
            if (bannerExpressAd != null)
                bannerExpressAd.destroy();
            if (fullScreenVideoAd != null)
                fullScreenVideoAd = null;
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getBanner(int position, int reqId, final long requestId, String adPlaceId, final ViewGroup viewGroup, int viewWidth, int viewHeight, int timeOut, int netType) {
        // A non-positive width becomes full screen width. Only a negative height is replaced, by
        // 3/20 of screen width (1080 px gives 162 px), so a height of 0 is passed through as 0.
        viewWidth = viewWidth <= 0 ? screenWidth : viewWidth;
        viewHeight = viewHeight < 0 ? screenWidth * 3 / 20 : viewHeight;
        // The container is hidden and emptied before the request, so an earlier banner is not left
        // visible while the load is pending.
        viewGroup.setVisibility(View.GONE);
        viewGroup.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, viewWidth), DensityUtil.px2dp(context, viewHeight))
                .setImageAcceptedSize(640, 320)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", position)
                        .setBidNotify(true)
                        .build())
                .build();
        SdkInfo info = createSdkInfo(adPlaceId, position, 3, netType);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(timeOut);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        adNativeLoader.loadBannerExpressAd(adSlot, new BannerAdLoadListener(this, position, info, reqId, requestId, viewGroup));
    }

    @Override
    public void getExpressAd(int position, int reqId, final long requestId, String adPlaceId, int adCount, int expressViewWidth, int timeOut, int netType) {
        XLog.e("TouTiaoAdFactory", "getExpressAd position = " + position + ", adPlaceId = " + adPlaceId);

        //非头条(3)平台改用feed广告加载
        if (platformType != 3) {
            loadFeedAd3(position, reqId, requestId, adCount, adPlaceId, timeOut, netType, expressViewWidth);
            return;
        }

        // Only a negative width falls back to screen width here, so 0 stays 0, unlike loadFeedAd3;
        // this slot carries no MediationAdSlot extras.
        int width = expressViewWidth < 0 ? screenWidth : expressViewWidth;
        float height = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(Math.min(adCount, 3))
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, width), height)
                .setImageAcceptedSize(640, 320)
                .build();
        SdkInfo info = createSdkInfo(adPlaceId, position, 2, netType);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(timeOut);
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(context);
        adNativeLoader.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this, position, info, reqId, requestId, adPlaceId, netType, startTime, timeOut));
    }

    @Override
    public void getExpressDrawFeedAd(int position, int reqId, long requestId, String adPlaceId, int viewWidth, int viewHeight, int timeout, int source) {
        XLog.e("LogUtil", "yy ExpressDrawFeedAd getExpressDrawFeedAd start");
        // Uses the context if it is an unfinished Activity, else the current Activity from
        // ActivityManager if not finishing, else a new AdActivity on the application;
        // getInteraction2 and getRewardVideo resolve theirs the same way.
        Activity activity = context instanceof Activity ? !((Activity) context).isFinishing() ? (Activity) context : null : null;
        if (activity == null) {
            activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                activity = new AdActivity(AdSdkInitializer.application);
            }
        }
        // The source argument fills the position where other requests pass netType.
        SdkInfo info = createSdkInfo(adPlaceId, position, 7, source);
        long startTime = System.currentTimeMillis();
        info.setRequestStartTime(startTime);
        info.setRequestTimes(timeout);
        // Extras from getExtraMap get the request ids added and are serialized by gromoreSlot as
        // gromoreExtra JSON; a null map is replaced by an empty one first.
        Map<String, String> extraMap = getExtraMap();
        if (extraMap == null) extraMap = new HashMap<>();
        extraMap.put("adRequestId", info.getRequestIdStr());
        extraMap.put("adSource", String.valueOf(12));
        extraMap.put("requestId", String.valueOf(requestId));
        extraMap.put("positionId", String.valueOf(position));
        XLog.e("LogUtil", "yy ExpressDrawFeedAd width = " + viewWidth + ", height =" + viewHeight);
        // The caller's exact view size, converted from px to dp, and the PRELOAD load type go into
        // the slot.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, viewWidth), DensityUtil.px2dp(context, viewHeight))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setMediationAdSlot(gromoreSlot(requestId, position, info, extraMap).build())
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        // The resolved Activity is handed to the listener as well as used to build the loader.
        adNativeLoader.loadExpressDrawFeedAd(adSlot, new ExpressAdLoadListener2(this, position, info, reqId, requestId, adPlaceId, source, startTime, timeout, activity));
    }

    @Override
    public void getInteraction(int position, int reqId, long requestId, String adPlaceId, int timeOut, int netType) {
        // Both interaction entry points load a full-screen video through getInteraction2.
        getInteraction2(position, reqId, requestId, adPlaceId, timeOut, netType);
    }

    @Override
    public void getInteraction2(int position, int reqId, long requestId, String adPlaceId, int timeOut, int netType) {
        XLog.e("TouTiaoAdFactory", "Interaction position:" + position + ", adPlaceId " + adPlaceId);
        Activity tempActivity = context instanceof Activity ? !((Activity) context).isFinishing() ? (Activity) context : null : null;
        if (tempActivity == null) {
            tempActivity = ActivityManager.getInstance().getCurrentActivity();
            if (tempActivity == null || tempActivity.isFinishing())
                tempActivity = new AdActivity(AdSdkInitializer.application);
        }
        SdkInfo info = createSdkInfo(adPlaceId, position, 5, netType);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(timeOut);
        Map<String, String> extraMap = getExtraMap();
        if (extraMap == null)
            extraMap = new HashMap<>();
        extraMap.put("adRequestId", info.getRequestIdStr());
        extraMap.put("adSource", String.valueOf(12));
        extraMap.put("requestId", String.valueOf(requestId));
        extraMap.put("positionId", String.valueOf(position));
        // The full-screen video slot asks for the whole screen size in dp with vertical
        // orientation and bid notification enabled.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setOrientation(1)//设置垂直方向
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, screenWidth), DensityUtil.px2dp(context, screenHeight)) //设置广告itemView的宽高
                .setImageAcceptedSize(640, 320)
                .setMediationAdSlot(gromoreSlot(requestId, position, info, extraMap)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(tempActivity);
        adNativeLoader.loadFullScreenVideoAd(adSlot, new FullScreenVideoCallback(this, adPlaceId, position, info, reqId, requestId));
    }

    @Override
    public void getNativeAd(int position, int reqId, final long requestId, int adCount, String adPlaceId, int timeOut, int netType) {
        XLog.e("TouTiaoAdFactory", "NativeAd position = " + position + ", adPlaceId = " + adPlaceId);
        loadFeedAd3(position, reqId, requestId, adCount, adPlaceId, timeOut, netType, screenWidth - DensityUtil.dp2px(context, 24));
    }

    @Override
    public void getNativeAd2(int position, int reqId, final long requestId, int adCount, String adPlaceId, int timeOut, int netType) {
        XLog.e("TouTiaoAdFactory", "NativeAd position = " + position + ", adPlaceId = " + adPlaceId);
        loadFeedAd3(position, reqId, requestId, adCount, adPlaceId, timeOut, netType, screenWidth - DensityUtil.dp2px(context, 24));
    }

    @Override
    public void getRewardVideo(int position, int reqId, long requestId, String adPlaceId, String otherInfo, String otherExtra, int timeout, int requestTimes, int netType) {
        // This overload fixes autoLoad to true.
        getRewardVideo(position, reqId, requestId, adPlaceId, otherInfo, otherExtra, timeout, true, requestTimes, netType);
    }

    @Override
    public String getSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }


    @Override
    public String getSource() {
        return platformType == 3 ? "TOU_TIAO" : "GRO_MORE";
    }

    @Override
    public void getSplashAd(int position, int reqId, final long requestId, String adPlaceId, final ViewGroup viewGroup, View maskView, double showRatio, boolean canClickProduct, int timeOut, int requestTimes, int netType) {
        // Passes a null Activity, so the overload below ends at once with "activity is null"
        // reported through splashListener when one is set.
        getSplashAd(null, position, reqId, requestId, adPlaceId, viewGroup, maskView, showRatio, canClickProduct, timeOut, requestTimes, netType);
    }

    @Override
    public void getRewardVideo(int position, int reqId, long requestId, String adPlaceId, String otherInfo, String otherExtra, int timeout, boolean autoLoad, int requestTimes, int netType) {
        XLog.e("TouTiaoAdFactory", "RewardVideo position:" + position + ", adPlaceId " + adPlaceId);
        Activity tempActivity = context instanceof Activity ? !((Activity) context).isFinishing() ? (Activity) context : null : null;
        if (tempActivity == null) {
            tempActivity = ActivityManager.getInstance().getCurrentActivity();
            if (tempActivity == null || tempActivity.isFinishing())
                tempActivity = new AdActivity(AdSdkInitializer.application);
        }
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(tempActivity);
        SdkInfo info = createSdkInfo(adPlaceId, position, 6, netType);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        Map<String, String> extraMap = getExtraMap();
        if (extraMap == null)
            extraMap = new HashMap<>();
        extraMap.put("adRequestId", info.getRequestIdStr());
        extraMap.put("adSource", String.valueOf(12));
        extraMap.put("requestId", String.valueOf(requestId));
        extraMap.put("positionId", String.valueOf(position));
        // otherInfo becomes the slot's user id, while otherExtra and autoLoad go to
        // RewardVideoCallback.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setUserID(otherInfo)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(DensityUtil.px2dp(context, screenWidth), DensityUtil.px2dp(context, screenHeight))
                .setOrientation(1)
                .setMediationAdSlot(gromoreSlot(requestId, position, info, extraMap)
                        .setBidNotify(true)
                        .build())
                .build();
        adNativeLoader.loadRewardVideoAd(adSlot, new RewardVideoCallback(this, adPlaceId, info, reqId, requestId, autoLoad, position, otherExtra));
    }

    @Override
    public void getSplashAd(Activity currentActivity, int position, int reqId, final long requestId, String adPlaceId, final ViewGroup viewGroup, View maskView, double showRatio, boolean canClickProduct, int timeOut, int requestTimes, int netType) {
        XLog.e("TouTiaoAdFactory", "SplashAd position = " + position + ", adPlaceId = " + adPlaceId);
        // SdkInfo is built before the Activity check so adFail can still receive it.
        SdkInfo info = createSdkInfo(adPlaceId, position, 1, netType);
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTimes(requestTimes);
        if (currentActivity == null) {
            if (splashListener != null)
                splashListener.adFail(reqId, info, "activity is null");
            return;
        }
        if (maskView != null) maskView.setVisibility(View.GONE);
        int width = screenWidth > 0 ? screenWidth : 1080;
        // Height is showRatio of the screen height, truncated: 0.85 of 2340 px gives 1989 px. Each
        // dimension falls back separately, to 1080 or 1920, when the screen size reads
        // non-positive.
        int height = screenHeight > 0 ? ((int) (showRatio * screenHeight)) : 1920;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adPlaceId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setSplashPreLoad(true)
                        .setUseSurfaceView(true)
                        .setExtraObject("requestId", requestId)
                        .setExtraObject("positionId", position)
                        .setBidNotify(true)
                        .build())
                .build();
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(currentActivity);
        // timeOut is given to loadSplashAd itself; the container goes to SplashLoadListener, which
        // fills it only on a successful load.
        adNativeLoader.loadSplashAd(adSlot, new SplashLoadListener(this, adPlaceId, info, position, reqId, viewGroup), timeOut);
    }

    /** The mediation slot that carries a request's ids and its extras to GroMore. */
    private MediationAdSlot.Builder gromoreSlot(long requestId, int position, SdkInfo info, Map<String, String> extraMap) {
        // The map is serialized after callers add their four keys, so gromoreExtra repeats
        // requestId, positionId, adRequestId and adSource next to the direct extras. The builder
        // is returned unbuilt so callers can add setBidNotify before building.
        return new MediationAdSlot.Builder()
                .setExtraObject("requestId", requestId)
                .setExtraObject("positionId", position)
                .setExtraObject("adRequestId", info.getRequestIdStr())
                .setExtraObject("adSource", String.valueOf(12))
                .setExtraObject("gromoreExtra", GsonUtils.toJson(extraMap));
    }
}
