/*
 * Connects a native ad loader to the mediation framework's splash, native, banner and express
 * requests. Splash and native requests split the place id into two numbers, build a
 * NativeAdLoader2, register a load listener and call load. Results are wrapped in YyNativeAd and
 * forwarded, together with statistics, to the splashListener or adViewListener inherited from
 * AdInnerFactory2. Banner and express requests fail at once with "not support" when their listener
 * is set. The latest splash and native loaders are kept in fields so that destroy can release
 * them.
 */
package com.elvetor.ad.yyplat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactory;
import com.elvetor.ad.confusion.AdInnerFactory2;
import com.elvetor.ad.main.IAdClick;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.CircleBarView;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.XLog;
import com.elvetor.yyplat.ad.NativeAdLoader2;
import com.elvetor.yyplat.ad.NativeAdResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners, context, createInfo, reportAdStatus and the splash helpers all come from
 * AdInnerFactory2; this class only reads and calls them.
 */
public class YyAdLoader extends AdInnerFactory2 {
    public YyAdLoader(Context context) {
        super(context);
    }

    @Override
    public String getSdkVersion() {
        // Reports the framework version from AdFactory, while each YyNativeAd reports its own
        // fixed string.
        return AdFactory.getVersion();
    }

    @Override
    public String getSource() {
        // Same tag as YyNativeAd.getSourceName, so loader and ads report one source name.
        return "YY_PLAT";
    }

    @Override
    public void getBaseSplashAd(int callTimes, int sdkType, long startTime, String adPlaceId, ViewGroup splashContainer, View skipView, double bidFloor, int requestCount, int callBackTimes) {
        // The base splash has no activity and no shake option, and passes needDelaySkip as true.
        showSplashAd(null, true, callTimes, sdkType, startTime, adPlaceId, splashContainer, skipView, bidFloor, false, requestCount, callBackTimes);
    }

    @Override
    public void getSplashAd(int callTimes, int sdkType, long startTime, String adPlaceId, ViewGroup splashContainer, View skipView, double bidFloor, boolean isClickShake, int clickArea, int requestCount, int callBackTimes) {
        // clickArea is accepted but not forwarded, and the activity is null here.
        showSplashAd(null, false, callTimes, sdkType, startTime, adPlaceId, splashContainer, skipView, bidFloor, isClickShake, requestCount, callBackTimes);
    }

    @Override
    public void getSplashAd(Activity activity, int callTimes, int sdkType, long startTime, String adPlaceId, ViewGroup splashContainer, View skipView, double bidFloor, boolean isClickShake, int clickArea, int requestCount, int callBackTimes) {
        // The only splash entry that forwards an activity; needDelaySkip stays false.
        showSplashAd(activity, false, callTimes, sdkType, startTime, adPlaceId, splashContainer, skipView, bidFloor, isClickShake, requestCount, callBackTimes);
    }

    /**
     * Holds the most recent splash loader for destroy(); a second showSplashAd call replaces the
     * reference to the first.
     */
    private NativeAdLoader2 splashLoader;

    /**
     * Builds the full-screen image view, starts the load, and on success wires clicks, reports
     * statistics, loads the first image with Glide, and schedules finishSplash through the skip
     * view or a timer.
     */
    public void showSplashAd(Activity activity, boolean needDelaySkip, int callTimes, int sdkType, long startTime, String adPlaceId, ViewGroup splashContainer, View skipView, double bidFloor, boolean isClickShake, int requestCount, int callBackTimes) {
        XLog.e("LogUtil", "getSplashAd position = " + callTimes);
        if (isDestroyed()) {
            XLog.e("LogUtil", "getSplashAd isDestroyed");
            return;
        }

        // The third argument is 1 for splash, 2 for native and express, and 3 for banner; the same
        // SdkInfo is passed to every splash listener call.
        SdkInfo sdkInfo = createInfo(adPlaceId, callTimes, 1, callBackTimes);
        sdkInfo.setRequestTimes(requestCount);

        // The skip view is shown before the request, and a CircleBarView is set to 100 so it looks
        // full while the ad loads.
        if (skipView != null) {
            skipView.setVisibility(View.VISIBLE);
            if (skipView instanceof CircleBarView) {
                CircleBarView circleBarView = (CircleBarView) skipView;
                circleBarView.setProgress(100.0F);
            }
        }


        // Created before the load so that touch handlers can be attached and Glide has a target;
        // -1 for both sizes means MATCH_PARENT.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        //adPlaceId 以 _ 分隔两个id，缺省第二个为 10001
        String[] adPlaceIds = adPlaceId.split("_");

        // For "123_456" the ids are 123 and 456, and for "123" they are 123 and 10001. A part that
        // is not a number makes Integer.valueOf throw before any loader is built.
        splashLoader = new NativeAdLoader2(context,
                Integer.valueOf(adPlaceIds[0]),
                adPlaceIds.length > 1 ? Integer.valueOf(adPlaceIds[1]) : 10001,
                startTime);
        splashLoader.setYyNativeListener(new NativeAdLoader2.AdLoadListener() {
            @Override
            public void fail(String errCode, String errMessage) {
                XLog.e("LogUtil", "yy ad yp fail");
                // TYPE_FAIL is reported even after destroy. Only the listener call is skipped then.
                reportAdStatus(callTimes, AnalysisUtils.TYPE_FAIL);
                if (splashListener != null && !isDestroyed()) {
                    splashListener.adFail(sdkType, sdkInfo, "错误码:" + errCode + "  错误原因:" + errMessage);
                }

            }

            @Override
            public void success(List<NativeAdResponse> list) {
                // After destroy a success is dropped without any status report, unlike fail, which
                // still reports TYPE_FAIL.
                if (isDestroyed()) {
                    XLog.e("LogUtil", "getSplashAd isDestroyed2");
                    return;
                }
                if (!ListUtils.isEmpty(list)) {
                    if (splashListener != null) {
                        // adReady is sent as soon as the response arrives, before the image is
                        // loaded.
                        splashListener.adReady(sdkType, sdkInfo);
                    }

                    // Only the first response is used; any further ones in the list are ignored.
                    NativeAdResponse nativeAdResponse = list.get(0);
                    // Tags the response with the request start time.
                    nativeAdResponse.setRequestId(startTime);
                    YyNativeAd yyNativeAd = new YyNativeAd(nativeAdResponse, adPlaceId, new IAdClick() {
                        @Override
                        public void onAdClick(View view) {
                            // Records TYPE_CLICK before notifying the listener, so the count is
                            // kept even with no listener.
                            reportAdStatus(callTimes, AnalysisUtils.TYPE_CLICK);
                            if (splashListener != null) {
                                splashListener.adClick(sdkType, sdkInfo);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            XLog.e("LogUtil", "yy ad yp show");
                        }
                    });
                    XLog.e("LogUtil", "yy ad yp success main");
                    // On the splash path TYPE_PRESENT is counted when the response arrives, not
                    // when the ad is exposed.
                    reportAdStatus(callTimes, AnalysisUtils.TYPE_PRESENT);
                    // Despite the name, this attaches touch handlers to the container and the
                    // image view, so that a down/up pair on either calls reportClick.
                    yyNativeAd.onAdClicked(splashContainer, imageView);

                    RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(yyNativeAd.getImgUrl1());
                    drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {

                            // A render failure only notifies the listener; no status is reported
                            // for it.
                            if (splashListener != null && !isDestroyed()) {
                                splashListener.adFail(sdkType, sdkInfo, "渲染失败");
                            }
                            // Returning false lets Glide go on with its own failure handling on
                            // the target.
                            return false;
                        }

                        @Override

                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // A skip view, when given, is shown and decides when the splash finishes.
                            // Without one the ad is exposed and shown all the same.
                            if (skipView != null) {
                                skipView.setVisibility(View.VISIBLE);
                            }
                            // Exposure calls onExposed on the response and then onAdShow on the
                            // IAdClick above, which here only logs.
                            yyNativeAd.exposure(splashContainer);

                            if (splashListener != null) {
                                splashListener.adShow(sdkType, sdkInfo);
                            }
                            recordShow(sdkType, callTimes, skipView, sdkInfo);

                            if (skipView instanceof CircleBarView) {
                                CircleBarView circleBarView = (CircleBarView) skipView;
                                // With a timeout of 3 the countdown runs 3000 ms; a timeout of 0
                                // or below falls back to 5000 ms.
                                circleBarView.setProgressNum(100.0F, getSplashTimeout() > 0 ? getSplashTimeout() * 1000 : 5000);
                                // This replaces any listener already on the bar's animation, so
                                // the end of the countdown is what finishes the splash.
                                circleBarView.anim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        XLog.e("LogUtil", "onAnimationEnd: 自定义广告请求完成");
                                        finishSplash(sdkType, sdkInfo, false);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            } else if (skipView == null) {
                                // With no skip view, the splash finishes after the splash timeout in
                                // seconds.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> finishSplash(sdkType, sdkInfo, false), getSplashTimeout() * 1000L);
                            } else {
                                // A skip view that is not a CircleBarView finishes the splash as
                                // soon as the image is ready.
                                finishSplash(sdkType, sdkInfo, false);
                            }
                            // Returning false lets Glide also set the drawable into imageView;
                            // true would leave the view empty.
                            return false;
                        }
                    });
                    // Loads asynchronously, so the callbacks above may run after the view is
                    // placed in the container below.
                    drawableRequestBuilder.into(imageView);
                    // The image replaces the container's contents, and TYPE_SUCCESS is reported, only
                    // in three cases: for the base splash, when there is no listener, or when
                    // adReadyShow returns true.
                    if (needDelaySkip || splashListener == null || splashListener.adReadyShow(sdkType, sdkInfo)) {
                        reportAdStatus(callTimes, AnalysisUtils.TYPE_SUCCESS);
                        if (splashContainer != null) {
                            splashContainer.removeAllViews();
                            splashContainer.addView(imageView);
                        }
                    }
                } else {

                    // An empty result is reported like a load failure, with TYPE_FAIL and "no adv".
                    XLog.e("LogUtil", "yy ad yp fail");
                    reportAdStatus(callTimes, AnalysisUtils.TYPE_FAIL);
                    if (splashListener != null && !isDestroyed()) {
                        splashListener.adFail(sdkType, sdkInfo, "no adv");
                    }

                }
            }
        });
        // The listener must be set before load so that no result is missed.
        splashLoader.load();

    }

    /**
     * Banners are not supported; the failure is sent at once on the calling thread, and nothing
     * happens when there is no listener.
     */
    @Override
    public void getBanner(int callTimes, int sdkType, long startTime, String adPlaceId, ViewGroup bannerContainer, int width, int height, int requestCount, int callBackTimes) {
        if (bannerListener != null) {
            SdkInfo info = createInfo(adPlaceId, callTimes, 3, callBackTimes);
            info.setRequestTimes(requestCount);
            bannerListener.adFail(info, sdkType, startTime, "not support");
        }
    }

    @Override
    public void getExpressAd(int callTimes, int sdkType, long startTime, String adPlaceId, int width, int height, int requestCount, int callBackTimes) {
        if (adViewListener != null) {
            SdkInfo info = createInfo(adPlaceId, callTimes, 2, callBackTimes);
            info.setRequestTimes(requestCount);
            adViewListener.adFail(info, sdkType, startTime, "not support");
        }
    }

    /**
     * Latest native loader for destroy(); each getNativeAd call replaces it.
     */
    private NativeAdLoader2 nativeLoader;

    /**
     * Unlike the splash path, this wraps every response, and either hands the ads to
     * adViewListener or stores them in adResults, depending on isNative.
     */
    @Override
    public void getNativeAd(int callTimes, int sdkType, long startTime, int loadCount, String adPlaceId, int requestCount, int callBackTimes) {
        XLog.e("LogUtil", "start yy ad yp position = " + callTimes + ", adPlaceId = " + adPlaceId);
        if (isDestroyed()) {
            return;
        }

        SdkInfo sdkInfo = createInfo(adPlaceId, callTimes, 2, callBackTimes);
        sdkInfo.setRequestTimes(requestCount);
        //adPlaceId 以 _ 分隔两个id，缺省第二个为 10001
        String[] adPlaceIds = adPlaceId.split("_");
        //构建对象
        nativeLoader = new NativeAdLoader2(context,
                Integer.valueOf(adPlaceIds[0]),
                adPlaceIds.length > 1 ? Integer.valueOf(adPlaceIds[1]) : 10001,
                startTime);
        nativeLoader.setYyNativeListener(new NativeAdLoader2.AdLoadListener() {
            @Override
            public void fail(String errCode, String errMessage) {
                XLog.e("LogUtil", "yy ad yp fail");
                // When isNative is false a failure is neither reported nor counted.
                if (isNative) {
                    if (adViewListener != null && !isDestroyed()) {
                        // configAdIds.get(callTimes, 0L) falls back to 0 when no id is set for
                        // this position; the failure is counted only when a live listener exists.
                        AnalysisUtils.addStatistics(callTimes, configAdIds.get(callTimes, 0L), AnalysisUtils.TYPE_FAIL);
                        adViewListener.adFail(sdkInfo, sdkType, startTime, "错误码:" + errCode + "  错误原因:" + errMessage);
                    }
                }
            }

            @Override
            public void success(List<NativeAdResponse> list) {
                if (isDestroyed()) {
                    return;
                }
                // There is no empty check here, so an empty response yields an empty list passed
                // to adSuccess or stored.
                int size = list.size();
                List<YyAd> adList = new ArrayList<>(size);
                for (NativeAdResponse nativeAdResponse : list) {
                    // Each ad gets its own SdkInfo for its click and show callbacks, which shadows
                    // the outer one that adSuccess receives.
                    SdkInfo sdkInfo = createInfo(adPlaceId, callTimes, 2, callBackTimes);
                    sdkInfo.setRequestTimes(requestCount);
                    nativeAdResponse.setRequestId(startTime);
                    YyAd ad = new YyNativeAd(nativeAdResponse, adPlaceId, new IAdClick() {
                        @Override
                        public void onAdClick(View view) {
                            AnalysisUtils.addStatistics(callTimes, configAdIds.get(callTimes, 0L), AnalysisUtils.TYPE_CLICK);
                            if (adViewListener != null) {
                                adViewListener.onAdClick(sdkInfo, sdkType, startTime, view);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            XLog.e("LogUtil", "yy ad yp show");

                            if (adViewListener != null) {
                                adViewListener.adShow(sdkInfo, sdkType, startTime);
                            }
                            // On the native path TYPE_PRESENT is counted at exposure, after
                            // adShow.
                            AnalysisUtils.addStatistics(callTimes, configAdIds.get(callTimes, 0L), AnalysisUtils.TYPE_PRESENT);
                        }
                    });

                    adList.add(ad);
                }
                // If isNative is false, the list is stored in adResults under requestKey for later
                // pickup, which needs an entry to exist for that key.
                if (isNative) {
                    XLog.e("LogUtil", "yy ad yp success main");
                    if (adViewListener != null && !isDestroyed()) {
                        adViewListener.adSuccess(sdkInfo, sdkType, startTime, adList);
                    }
                    // TYPE_SUCCESS is counted even when no adViewListener is set.
                    AnalysisUtils.addStatistics(callTimes, configAdIds.get(callTimes, 0L), AnalysisUtils.TYPE_SUCCESS);
                } else {
                    XLog.e("LogUtil", "yy ad yp success");
                    adResults.get(requestKey).setList(adList);
                }
            }
        });
        nativeLoader.load();
    }

    @Override
    public void destroy() {
        // Both fields keep their references after destroy; an exception from the native loader
        // skips the splash loader's destroy.
        try {
            if (nativeLoader != null) {
                nativeLoader.destroy();
            }
            if (splashLoader != null) {
                splashLoader.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
