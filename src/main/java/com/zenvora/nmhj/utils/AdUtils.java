/*
 * Loads, caches, shows and reports the app's ads through the factory from YyAdManager and the YyAd
 * objects it hands back. A show enters at showAdByPlace, showAd or showAdWithOptions, which check
 * the disabled flag and the config's type, then take a cached YyAd for the plain ad id. When none
 * is cached, showCachedAd loads one under the id plus 10000 and re-enters itself to show it.
 * Loaded ads sit in two static maps keyed by cache id and stay usable for 30 minutes, while a
 * third map of load start times lets only one load per key run for up to 60 seconds. Every SDK
 * callback feeds SpHelper counters, behaviour events, the server report view model and the two
 * analytics sinks filled by the report* helpers. A show needs a live activity, passed in or
 * registered with setActivity, or it fails at once.
 */
package com.zenvora.nmhj.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.thinkingdata.analytics.i.a_2;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.AdSourceConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.confusion.AdFactory;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.BaseBean_;
import com.elvetor.ad.utils.DensityUtil;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.ListUtils;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XAssentUtils;
import com.elvetor.ad.utils.XSystemUtil;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.app.YoYoApplication;
import com.zenvora.nmhj.app.util.ActionReporter;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.app.util.UserSession;
import com.zenvora.nmhj.commonfunction.antifraud.AntiFraudHelper;
import com.zenvora.nmhj.commonfunction.antifraud.AntiFraudManager;
import com.zenvora.nmhj.commonfunction.antifraud.AppInfoHelper;
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper;
import com.zenvora.nmhj.data.model.bean.AdConfigBean;
import com.zenvora.nmhj.data.model.bean.AdReportBean;
import com.zenvora.nmhj.data.model.bean.AdReportResponse;
import com.zenvora.nmhj.data.model.bean.EcpmBean;
import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean;
import com.zenvora.nmhj.ui.widget.dialog.AdRequestTimeoutDialog;
import com.zenvora.nmhj.ui.widget.dialog.LoadingDialog;
import com.zenvora.nmhj.utils.tracking.EventTracker;
import com.zenvora.nmhj.viewmodel.request.AdReportViewModel;
import com.vallaria.yoyoplat.util.GsonUtils;
import com.vallaria.yoyoplat.util.LogUtil;
import com.vallaria.yoyoplat.util.SystemUtil;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static, so the ad cache, the load start times, the loading dialog, the
 * registered activity and the report view model are shared by every caller in the process.
 */
public class AdUtils {

    /**
     * Created on first use by reportMotivationalBehavior, reportAdResult or reportRewardTime,
     * whichever runs first, and then reused by all three.
     */
    private static AdReportViewModel adReportViewModel;

    /**
     * Result of a load through requestAdByType and its three loaders. onLoaded means an ad for the
     * key is cached, either found there already or just received. onError carries the SDK message,
     * "adList is empty" for an empty native list, or the in-flight text when a load for the same
     * key started under 60 seconds ago. For an unsupported type or a null config neither method is
     * called.
     */
    public interface AdLoadCallback {
        void onLoaded();

        void onError(String err);
    }


    /** The end of a reward ad: whether the user earned the reward. */
    public interface AdShowListener {
        void onAdResult(boolean success);
    }

    /** A reward earned at an ad place. */
    public interface RewardVideoListener {
        void onReward(int adPlace);
    }

    /**
     * Events of one show started through showAdWithOptions: onShow and onReport from the SDK show
     * callbacks, onReportResult after the server answers the close report, onFail for a disabled,
     * unsupported, missing or failing ad, and onClick on each click.
     */
    public interface AdShowCallback {
        void onShow();

        /**
         * Called at most once per shown ad, guarded by the hasReward flag in showCachedAd: at show
         * time for types 3 and 4, at reward verification for other types. The bean is null when
         * the SDK passed no SdkInfo.
         */
        void onReport(EcpmBean bean);

        /**
         * @param isRewarded   是否发放奖励
         */
        void onReportResult(EcpmBean adReportBean, boolean isRewarded);

        /**
         * The text is a short reason such as "activity is nul", "showAd ad type not support",
         * "request timeout", the SDK error text or an exception's toString.
         */
        void onFail(String err);

        void onClick();
    }

    /**
     * Held weakly so the stored activity is not kept alive by this class; getActivity reads it
     * back whenever a show is started with a null activity.
     */
    public static void setActivity(Activity activity1) {
        activityRef = new WeakReference<>(activity1);
    }

    private static WeakReference<Activity> activityRef;

    /**
     * Takes, and so removes, the ad cached under the plain ad id before showing, so a second show
     * of the same id finds nothing and loads a fresh ad. The place's click-variant event from
     * reportPlaceEvent is logged here for each attempt, whether or not a cached ad exists.
     */
    private static void showAdFromConfig(Activity activity, AdConfigBean adConfigBean,
                                         boolean adReload, String contentTitle,
                                         SpannableString contentInfo, int showNoticeType,
                                         AdShowCallback callback) {
        int adId = adConfigBean.getAdId();
        LogUtils.i("AdUtils", "show adId = " + adId + ", activity = " + activity);
        // A null argument falls back to the registered activity, and a finishing activity counts
        // as none, so a show can start from code that holds no screen of its own.
        if (activity == null) {
            activity = getActivity();
        }
        if (activity == null) {
            LogUtils.i("AdUtils", "show activity is null");
            if (callback != null) callback.onFail("activity is nul");
            return;
        }
        // takeCachedAd returns null for a missing, expired or invalid entry, and showCachedAd then
        // takes its load path instead of showing directly.
        YyAd YyAd = AdUtils.takeCachedAd(adId);
        reportPlaceEvent(adConfigBean.getAdPlace(), false, false);
        showCachedAd(activity, adConfigBean, adReload, contentTitle, contentInfo, showNoticeType, YyAd, callback);
    }

    /** Shows the reward ad of a place; the listener learns whether it was earned (false on failure). */
    public static void showRewardAd(Activity activity, int place, AdShowListener listener) {
        showAdByPlace(activity, place, new AdShowCallback() {
            @Override public void onShow() {}
            @Override public void onReport(EcpmBean bean) {}
            // Both outcomes go through onReportResult: a close report answered by the server
            // passes the reward flag, and a failed show passes false through onFail.
            @Override public void onReportResult(EcpmBean bean, boolean isRewarded) { listener.onAdResult(isRewarded); }
            @Override public void onFail(String err) { listener.onAdResult(false); }
            @Override public void onClick() {}
        });
    }

    /** Shows the reward video of a place; the listener hears of the place only when the reward was earned. */
    public static void showRewardVideo(Activity activity, int place, RewardVideoListener listener) {
        showRewardAd(activity, place, success -> {
            if (success) listener.onReward(place);
        });
    }

    /**
     * AdConfigManager supplies the config for the place; a null config ends in onFail through
     * showAdWithOptions.
     */
    public static void showAdByPlace(Activity activity, int place, AdShowCallback callback) {
        AdConfigBean adConfig = AdConfigManager.getInstance().getAdConfig(place);
        showAd(activity, adConfig, callback);
    }

    public static void showAd(Activity activity, AdConfigBean adConfig, AdShowCallback callback) {
        // Defaults: no reload after close, an empty title and text, and notice type 0, which shows
        // no notice.
        showAdWithOptions(activity, adConfig, false, "", new SpannableString(""), 0, callback);
    }

    /**
     * @param adReload        关闭后是否加载新广告
     */
    public static void showAdWithOptions(Activity activity, AdConfigBean adConfigBean, boolean adReload, String contentTitle, SpannableString contentInfo, int showNoticeType, AdShowCallback callback) {
        // The SDK-wide disabled flag stops every show before the cache is touched: the user sees
        // the tip AntiFraudHelper gives for 7, or the default text when that tip is empty, and the
        // caller gets onFail.
        if (AdFactory.adDisabled) {
            String message = AntiFraudHelper.getInstance().getPunishTip(7);
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "广告加载异常，请稍后再试" : message);
            if (callback != null) {
                callback.onFail("广告被禁用");
            }
            return;
        }
        // Only types 3, 4 and 6 can be shown from here. Any other type, native type 2 included, is
        // logged, and the callback gets onFail.
        if (adConfigBean != null) {
            // Type 2 reaches the default branch here, so native ads can be loaded through
            // requestAdByType but not shown through this path.
            switch (adConfigBean.getAdType()) {
                case 3:
                case 4:
                case 6:
                    showAdFromConfig(activity, adConfigBean, adReload, contentTitle,
                            contentInfo, showNoticeType, callback);
                    break;
                default:
                    LogUtils.i("AdUtils", "showAd ad type not support");
                    if (callback != null) {
                        callback.onFail("showAd ad type not support");
                    }
                    break;
            }
        } else {
            if (callback != null) {
                callback.onFail("showAd adConfigBean is null");
            }
            LogUtils.i("AdUtils", "showAd adConfigBean is null");
        }
    }

    /**
     * Returns null when nothing was registered, the activity was collected, or it is finishing, so
     * callers only need one null check.
     */
    private static Activity getActivity() {
        Activity activity = null;
        if (AdUtils.activityRef != null) {
            activity = AdUtils.activityRef.get();
            if (activity != null && activity.isFinishing()) {
                activity = null;
            }
        }
        return activity;
    }

    /**
     * With a YyAd in hand, attaches a callback that drives counters, reports, notices and the
     * caller's AdShowCallback, then shows it on the activity. Without one, it loads a fresh ad
     * into the id plus 10000 key and, once loaded, calls itself again with that ad. The
     * one-element boolean array gives the anonymous callbacks one mutable reward flag shared for
     * this ad.
     */
    private static void showCachedAd(final Activity activity, final AdConfigBean adConfigBean,
                                     final boolean adReload, final String contentTitle,
                                     final SpannableString contentInfo, final int showNoticeType,
                                     YyAd YyAd, final AdShowCallback callback) {
        Activity showActivity = activity;
        if (showActivity == null) {
            showActivity = getActivity();
        }
        // Both activity sources are tried again here because the load path re-enters this method;
        // with neither the caller gets onFail and nothing is loaded.
        if (showActivity == null) {
            LogUtils.i("AdUtils", "show activity is null");
            if (callback != null) callback.onFail("activity is nul");
            return;
        }
        if (YyAd != null) {
            // hasReward is set once: on show for types 3 and 4, on reward verification for others.
            // It stops onReport from firing twice and decides at close whether the ad counts as
            // rewarded.
            final boolean[] hasReward = new boolean[]{false};
            // One image view per show, built on the application context. adShow may add it to the
            // current screen after a delay, and adDismissed hides it.
            final ImageView imgStauts = new ImageView(YoYoApplication.instance.getApplicationContext());
            YyAd.addCallback(new YyAd.Callback() {

                @Override
                public void adShow(SdkInfo sdkInfo, int requestTimes, long duration) {
                    SpHelper sp = SpHelper.INSTANCE;
                    // ad_show_num counts shows from this callback and from the native loader's
                    // adShow, each followed by a refresh of the user properties.
                    sp.putInt("ad_show_num", sp.getInt("ad_show_num", 0) + 1);
                    YoYoApplication.instance.setSSUserProperties();
                    // Reward type 6 and place 50 additionally report action 17 and behaviour 46,
                    // bump ad_show_excitation and get the delayed status image.
                    if (adConfigBean.getAdType() == 6 || adConfigBean.getAdPlace() == 50) {
                        ActionReporter.INSTANCE.report(17, false);
                        reportMotivationalBehavior(46, String.valueOf(adConfigBean.getId()),
                                String.valueOf(adConfigBean.getAdPlace()), "");
                        // After 500 ms the current activity is checked, and the image is added
                        // only when isAdActivity matches one of the ad SDK screens; otherwise the
                        // task returns without touching any view.
                        RxTimer.timer(500L).subscribe(ignore -> {
                            LogUtils.e("AdUtils",
                                    "currentActivity = " + ActivityManager.getInstance().getCurrentActivity());
                            //当前不是广告页面就不展示
                            if (!isAdActivity() || imgStauts == null) {
                                return;
                            }
                            try {
                                if (ActivityManager.getInstance().getCurrentActivity() != null) {
                                    // Place 50 uses one drawable and every other place in this
                                    // branch uses the other.
                                    if (adConfigBean.getAdPlace() == 50)
                                        imgStauts.setImageResource(R.drawable.ad_stauts_1);
                                    else imgStauts.setImageResource(R.drawable.ad_stauts_3);
                                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    // A top margin of 60 dp, converted to pixels with the current
                                    // activity's density, pushes the image below the top edge of
                                    // the content view.
                                    params.topMargin = DensityUtil.dp2px(ActivityManager.getInstance().getCurrentActivity(), 60.0F);

                                    ViewGroup viewGroup = ActivityManager.getInstance().getCurrentActivity().findViewById(android.R.id.content);
                                    // The image is added only under the content view; place 50
                                    // with type 4 picks a drawable but never attaches it.
                                    if ((adConfigBean.getAdPlace() != 50 || adConfigBean.getAdType() != 4)
                                            && viewGroup != null) {
                                        viewGroup.addView(imgStauts, params);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from finding or changing the view is logged, so
                                // the delayed task never reaches the RxJava error path.
                                LogUtils.i("AdUtils", e.toString());
                            }
                        });
                        sp.putInt("ad_show_excitation", sp.getInt("ad_show_excitation", 0) + 1);
                        YoYoApplication.instance.setSSUserProperties();
                    }
                    // Built before setShowStartTime further down, so this show report carries no
                    // exposure duration unless the SdkInfo already held a start time from an
                    // earlier show.
                    final AdReportBean adReportBean = buildAdReportBean(sdkInfo, adConfigBean);
                    if (callback != null) {
                        callback.onShow();
                    }
                    // showNoticeType 0 or below shows nothing, 2 waits for onRewardVerify, and any
                    // other positive value shows the notice now.
                    if (showNoticeType > 0 && showNoticeType != 2) {
                        PopupUtil.INSTANCE.showNotice(contentTitle, contentInfo, showNoticeType);
                    }
                    // Types 3 and 4 get no reward callback from the SDK, so being shown counts as
                    // earning: the flag is set here and onReport fires at once, along with the
                    // interaction counter.
                    if (!hasReward[0]) {
                        if (adConfigBean.getAdType() == 3
                                || adConfigBean.getAdType() == 4) {
                            hasReward[0] = true;
                            if (callback != null) {
                                callback.onReport(adReportBean);
                            }
                            sp.putInt("ad_show_interaction", sp.getInt("ad_show_interaction", 0)
                                    + 1);
                            YoYoApplication.instance.setSSUserProperties();
                        }
                    }
                    // The event map always has adId and adPlace; adSdkVersion is added only when
                    // the SdkInfo has a non-empty version.
                    Map<String, String> map = new HashMap<>();
                    map.put("adId", String.valueOf(adConfigBean.getAdId()));
                    map.put("adPlace", String.valueOf(adConfigBean.getAdPlace()));
                    if (sdkInfo != null) {
                        if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                            map.put("adSdkVersion", sdkInfo.getSdkVersion());
                        }
                    }
                    // Reward type 6 logs the reward show event; types 3 and 4 log the interaction
                    // one.
                    String id = adConfigBean.getAdType() == 6 ? "report_reward_ad_show" : "report_interaction_ad_show";
                    EventReporter.onEventWithParams(id, map);
                    // Type 1 sends the server show report; no callback is passed because the show
                    // report has no caller result.
                    reportAdResult(adReportBean, 1, null, null, false);

                    // Saved before scheduleRewardReport below, which reads this key back; swapping
                    // the two would time the bean of the previous ad.
                    sp.putObject("AdReportBean", adReportBean);//保存到本地
                    // Show start time for buildAdReportBean; a close 32,000 ms after this reports
                    // an exposure duration of 32,000.
                    if (sdkInfo != null) sdkInfo.setShowStartTime(System.currentTimeMillis());
                    reportPlaceEvent(adConfigBean.getAdPlace(), true, false);
                    // Places 28 to 38 and 44 skip the is_show_ad flag and the background timer and
                    // log their own show event; every other place marks an ad as on screen and
                    // starts the 60-second timer.
                    if (adConfigBean.getAdPlace() != 28 && adConfigBean.getAdPlace() != 29
                            && adConfigBean.getAdPlace() != 30 && adConfigBean.getAdPlace() != 31
                            && adConfigBean.getAdPlace() != 32 && adConfigBean.getAdPlace() != 33
                            && adConfigBean.getAdPlace() != 34 && adConfigBean.getAdPlace() != 35
                            && adConfigBean.getAdPlace() != 36 && adConfigBean.getAdPlace() != 44
                            && adConfigBean.getAdPlace() != 37 && adConfigBean.getAdPlace() != 38) {
                        sp.putBoolean("is_show_ad", true);
                        scheduleRewardReport();
                    } else {
                        EventReporter.onEvent(EventNames.NEW_QQ_SHOW);
                    }
                    // Places 39 to 43 log an extra show event, paired with the success event
                    // logged at close when rewarded.
                    if (adConfigBean.getAdPlace() == 39 || adConfigBean.getAdPlace() == 40
                            || adConfigBean.getAdPlace() == 41 || adConfigBean.getAdPlace() == 42
                            || adConfigBean.getAdPlace() == 43) {
                        EventReporter.onEvent(EventNames.REWARD_PLACE_SHOW);
                    }

                }

                @Override
                public void adDismissed(SdkInfo sdkInfo, int requestTimes, long duration) {
                    EventReporter.onEvent("new_motivational_video_ad_play_time");
                    // Rebuilt at close so the bean includes the exposure duration measured from
                    // the start time set in adShow.
                    final AdReportBean adReportBean = buildAdReportBean(sdkInfo, adConfigBean);
                    // Hiding the image leaves it attached; it stays in the view tree of the screen
                    // it was added to.
                    if (imgStauts != null) {
                        imgStauts.setVisibility(View.GONE);
                    }
                    // The close report, the reward events and the early-close toast all sit inside
                    // this check, so with a null callback none of them runs.
                    if (callback != null) {
                        // onReportResult reaches the caller only after the server answers the
                        // close report, success or failure, with the reward flag as it stood at
                        // close.
                        reportAdResult(adReportBean, 2,
                                callback, adReportBean, hasReward[0]);
                        if (adConfigBean.getAdType() == 6 && hasReward[0]) {
                            reportMotivationalBehavior(49, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()), "");
                        }

                        // A rewarded close logs the place's success event; an unrewarded close at
                        // one of the listed places tells the user the reward was not credited
                        // because the ad was closed early.
                        if (hasReward[0]) {
                            reportPlaceEvent(adConfigBean.getAdPlace(), false, true);
                            if (adConfigBean.getAdPlace() == 39
                                    || adConfigBean.getAdPlace() == 40
                                    || adConfigBean.getAdPlace() == 41
                                    || adConfigBean.getAdPlace() == 42
                                    || adConfigBean.getAdPlace() == 43)
                                EventReporter.onEvent(EventNames.REWARD_PLACE_SUCCEED);
                        } else if (adConfigBean.getAdPlace() == 7
                                || adConfigBean.getAdPlace() == 19
                                || adConfigBean.getAdPlace() == 22
                                || adConfigBean.getAdPlace() == 50
                                || adConfigBean.getAdPlace() == 8
                                || adConfigBean.getAdPlace() == 9
                                || adConfigBean.getAdPlace() == 12
                                || adConfigBean.getAdPlace() == 14
                                || adConfigBean.getAdPlace() == 18
                                || adConfigBean.getAdPlace() == 21
                                || adConfigBean.getAdPlace() == 41
                                || adConfigBean.getAdPlace() == 42
                                || adConfigBean.getAdPlace() == 13
                                || adConfigBean.getAdPlace() == 63
                                || adConfigBean.getAdPlace() == 64
                                || adConfigBean.getAdPlace() == 65
                                || adConfigBean.getAdPlace() == 76
                                || adConfigBean.getAdPlace() == 77
                                || adConfigBean.getAdPlace() == 130
                                || adConfigBean.getAdPlace() == 131
                                || adConfigBean.getAdPlace() == 132
                                || adConfigBean.getAdPlace() == 192
                                || adConfigBean.getAdPlace() == 191
                                || adConfigBean.getAdPlace() == 190
                                || adConfigBean.getAdPlace() == 191) {
                            ToastUtils.showShort("提前关闭，奖励入账失败");
                        }
                    }
                    // The reload goes through the reward loader with the plain id, so the next
                    // showAdFromConfig for this config can find it cached.
                    if (adReload) {
                        requestRewardAdDefault(YoYoApplication.instance.getApplicationContext(), adConfigBean, null);
                    }
                    // Cleared after close, so a later tick of the background timer finds the flag
                    // false and reportRewardTime sends nothing.
                    SpHelper.INSTANCE.putBoolean("is_show_ad", false);
                }

                @Override
                public void adFail(SdkInfo sdkInfo, int requestTimes, long duration, String err) {
                    // The is_show_ad flag is only cleared on failure when a callback was given.
                    if (callback != null) {
                        callback.onFail(err);
                        SpHelper.INSTANCE.putBoolean("is_show_ad", false);
                    }
                }

                @Override
                public void onRewardVerify(SdkInfo sdkInfo, int requestTimes, long duration) {
                    // Notice type 2 is shown at reward time instead of at show time.
                    if (showNoticeType == 2) {
                        PopupUtil.INSTANCE.showNotice(contentTitle, contentInfo, showNoticeType);
                    }
                    // Only the first verification reports; a repeat, or a verify after a type 3 or
                    // 4 show already set the flag, is ignored.
                    if (!hasReward[0] && callback != null) {
                        hasReward[0] = true;
                        AdReportBean adReportBean = buildAdReportBean(sdkInfo, adConfigBean);
                        callback.onReport(adReportBean);
                    }
                }

                @Override
                public void onAdClick(SdkInfo sdkInfo, int requestTimes, long duration, View view) {
                    if (callback != null) {
                        // onClick fires on every click, before the click events are built.
                        callback.onClick();
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("adId", String.valueOf(adConfigBean.getAdId()));
                    map.put("adPlace", String.valueOf(adConfigBean.getAdPlace()));
                    if (sdkInfo != null) {
                        if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                            map.put("adSdkVersion", sdkInfo.getSdkVersion());
                        }
                        // clickTimes is sent only when the SDK counts at least one click.
                        if (sdkInfo.getClickTimes() > 0) {
                            map.put("clickTimes", String.valueOf(sdkInfo.getClickTimes()));
                        }
                    }
                    String id = adConfigBean.getAdType() == 6
                            ? "report_reward_ad_click"
                            : "report_interaction_ad_click";
                    EventReporter.onEventWithParams(id, map);
                    // Places 28 to 38 and 44, the ones that skip the background timer, log their
                    // own click event.
                    if (adConfigBean.getAdPlace() == 28 || adConfigBean.getAdPlace() == 29
                            || adConfigBean.getAdPlace() == 30 || adConfigBean.getAdPlace() == 31
                            || adConfigBean.getAdPlace() == 32 || adConfigBean.getAdPlace() == 33
                            || adConfigBean.getAdPlace() == 34 || adConfigBean.getAdPlace() == 35
                            || adConfigBean.getAdPlace() == 36 || adConfigBean.getAdPlace() == 44
                            || adConfigBean.getAdPlace() == 37 || adConfigBean.getAdPlace() == 38) {
                        EventReporter.onEvent(EventNames.NEW_QQ_CLK);
                    }
                    // A click clears is_show_ad, so if the user leaves the app afterwards the
                    // background timer sends no watch duration.
                    SpHelper.INSTANCE.putBoolean("is_show_ad", false);
                }

            });
            // Exceptions thrown by the SDK's show are logged. The callback gets onFail for
            // them.
            if (showActivity != null) {
                try {
                    YyAd.show(showActivity);
                } catch (Exception e) {
                    LogUtils.i("AdUtils", e.toString());
                    if (callback != null) callback.onFail(e.toString());
                }
            }
        } else {
            // Reward type 6 and these reward-style places get the loading dialog while the load
            // runs; other interstitials load with no dialog.
            if (adConfigBean.getAdType() == 6
                    || adConfigBean.getAdPlace() == 46
                    || adConfigBean.getAdPlace() == 63
                    || adConfigBean.getAdPlace() == 7
                    || adConfigBean.getAdPlace() == 19
                    || adConfigBean.getAdPlace() == 22
                    || adConfigBean.getAdPlace() == 50
                    || adConfigBean.getAdPlace() == 8
                    || adConfigBean.getAdPlace() == 9
                    || adConfigBean.getAdPlace() == 12
                    || adConfigBean.getAdPlace() == 14
                    || adConfigBean.getAdPlace() == 18
                    || adConfigBean.getAdPlace() == 21
                    || adConfigBean.getAdPlace() == 41
                    || adConfigBean.getAdPlace() == 42
                    || adConfigBean.getAdPlace() == 13
                    || adConfigBean.getAdPlace() == 63
                    || adConfigBean.getAdPlace() == 64
                    || adConfigBean.getAdPlace() == 65
                    || adConfigBean.getAdPlace() == 76
                    || adConfigBean.getAdPlace() == 77
                    || adConfigBean.getAdPlace() == 130
                    || adConfigBean.getAdPlace() == 131
                    || adConfigBean.getAdPlace() == 132
                    || adConfigBean.getAdPlace() == 192
                    || adConfigBean.getAdPlace() == 191
                    || adConfigBean.getAdPlace() == 190
                    || adConfigBean.getAdPlace() == 191) {
                showLoading(showActivity, 0);
            }

            // Start of the interval that decides below whether a slow reward ad is still shown.
            long timestamp = System.currentTimeMillis();
            Activity finalShowActivity = showActivity;
            // isNoCache true puts the loaded ad under the id plus 10000, apart from the plain-id
            // key that preloads fill; for ad id 205 that is key 10205, which onLoaded then takes.
            requestAdByType(showActivity, adConfigBean, true, new AdLoadCallback() {
                @Override
                public void onLoaded() {
                    // The dialog closes before the ad is shown or the timeout dialog appears, on
                    // success and, in onError, on failure.
                    dismissLoading();
                    String timeStamp = CountdownHelper.getIntervalSeconds(String.valueOf(timestamp), String.valueOf(System.currentTimeMillis()));
                    // This list differs from the dialog list above: places 190, 191 and 192 get
                    // the dialog but land in this branch, so they are shown however long the load
                    // took.
                    if (adConfigBean.getAdType() != 6
                            && adConfigBean.getAdPlace() != 46
                            && adConfigBean.getAdPlace() != 63
                            && adConfigBean.getAdPlace() != 7
                            && adConfigBean.getAdPlace() != 19
                            && adConfigBean.getAdPlace() != 22
                            && adConfigBean.getAdPlace() != 50
                            && adConfigBean.getAdPlace() != 8
                            && adConfigBean.getAdPlace() != 9
                            && adConfigBean.getAdPlace() != 12
                            && adConfigBean.getAdPlace() != 14
                            && adConfigBean.getAdPlace() != 18
                            && adConfigBean.getAdPlace() != 21
                            && adConfigBean.getAdPlace() != 41
                            && adConfigBean.getAdPlace() != 42
                            && adConfigBean.getAdPlace() != 13
                            && adConfigBean.getAdPlace() != 63
                            && adConfigBean.getAdPlace() != 64
                            && adConfigBean.getAdPlace() != 65
                            && adConfigBean.getAdPlace() != 76
                            && adConfigBean.getAdPlace() != 77
                            && adConfigBean.getAdPlace() != 130
                            && adConfigBean.getAdPlace() != 131
                            && adConfigBean.getAdPlace() != 132) {
                        // Re-entering showCachedAd with the loaded ad attaches the show callbacks
                        // and shows it on the same activity.
                        YyAd YyAd = takeCachedAd(adConfigBean.getAdId() + 10000);
                        if (YyAd != null) {
                            showCachedAd(finalShowActivity, adConfigBean, adReload, contentTitle,
                                    contentInfo, showNoticeType, YyAd, callback);
                        } else {
                            // The key can be empty even after onLoaded, for example when the load
                            // answered from the plain-id cache and nothing was stored under the
                            // offset key.
                            if (callback != null) callback.onFail("YyAd is  null");
                        }
                    } else {
                        // A reward ad that took 15 seconds or more is not shown. The timeout
                        // dialog appears instead and the callback fails; the ad stays cached under
                        // the offset key. For example, 14.2 shows the ad and 15.0 shows the
                        // dialog. The threshold matches the 15-second fallback that closes the
                        // loading dialog.
                        if (Double.valueOf(timeStamp) < 15.0) {
                            YyAd YyAd = takeCachedAd(adConfigBean.getAdId() + 10000);
                            if (YyAd != null) {
                                showCachedAd(finalShowActivity, adConfigBean, adReload, contentTitle,
                                        contentInfo, showNoticeType, YyAd, callback);
                            } else {
                                if (callback != null) callback.onFail("YyAd is  null");
                            }
                        } else {
                            // The timed-out ad is not taken, so it stays under the offset key for
                            // up to 30 minutes.
                            AdRequestTimeoutDialog requestTimeoutDialog = new AdRequestTimeoutDialog(finalShowActivity);
                            requestTimeoutDialog.show();
                            if (callback != null) callback.onFail("request timeout");
                        }
                    }
                }

                @Override
                public void onError(String err) {
                    // Load errors, including a load already in flight for the same key, reach the
                    // caller as onFail.
                    if (callback != null) {
                        callback.onFail(err);
                    }
                    dismissLoading();
                    if (adConfigBean.getAdType() == 6) {
                        ((f.h.c.m) null).j(R.layout.custom_center_toast_reward_failed);
                        ((f.h.c.m) null).k("内容加载失败");
                    }
                }
            });

        }
    }

    /**
     * Loads into the plain-id cache, the key showAdFromConfig takes from, so a later show of the
     * same id can start without a load.
     */
    public static void preloadAd(Context context, AdConfigBean adConfigBean, AdLoadCallback callback) {
        requestAd(context, adConfigBean, callback);
    }

    public static void requestAd(Context context, AdConfigBean adConfigBean, AdLoadCallback callback) {
        requestAdByType(context, adConfigBean, false, callback);
    }

    /**
     * Routes by config type: 2 to the native loader with the screen width as its adCount argument,
     * 3 and 4 to the interstitial loader, 6 to the reward loader. The native loader has no
     * isNoCache parameter and always uses the plain id. Any other type or a null config is only
     * logged and the callback is never called.
     */
    public static void requestAdByType(Context context, AdConfigBean adConfigBean, boolean isNoCache, AdLoadCallback callback) {
        if (adConfigBean != null) {
            switch (adConfigBean.getAdType()) {
                case 2:
                    requestNativeAd(context, adConfigBean, callback, ScreenUtils.getScreenWidth());
                    break;
                case 3:
                case 4:
                    requestInteractionAd(context, adConfigBean, isNoCache, callback);
                    break;
                case 6:
                    requestRewardAd(context, adConfigBean, isNoCache, callback);
                    break;
                default:
                    LogUtils.i("AdUtils", "requestAd ad type not support adType = " + adConfigBean.getAdType());
                    break;
            }
        } else {
            LogUtils.i("AdUtils", "showAd adConfigBean is null");
        }
    }

    /**
     * A load into the plain-id key, used by the reload after a close.
     */
    private static void requestRewardAdDefault(Context context, AdConfigBean adConfigBean, AdLoadCallback callback) {
        requestRewardAd(context, adConfigBean, false, callback);
    }

    /**
     * Answers at once from the plain-id cache, refuses while a load for the same key began under
     * 60 seconds ago, and otherwise records the start time, installs a listener on the factory and
     * requests the video. The listener caches the ad on success, releases the key on success or
     * failure and reports each SDK phase.
     */
    private static void requestRewardAd(Context context, AdConfigBean adConfigBean, boolean isNoCache, final AdLoadCallback callback) {
        int adId = adConfigBean.getAdId();
        LogUtils.i("AdUtils", "requestRewardAd adId = " + adId);
        // The cache check uses the plain id even when isNoCache sends the new ad to the offset
        // key, so a plain-id hit answers onLoaded without filling the offset key.
        if (hasCachedAd(adId)) {
            LogUtils.i("AdUtils", "requestRewardAd isHaveAdCache");
            if (callback != null) callback.onLoaded();
            return;
        }

        // Ad id 305 loads into 305, or into 10305 when isNoCache is true; showCachedAd reads the
        // latter with takeCachedAd(adId + 10000).
        final int rewardCacheAdId = adConfigBean.getAdId() + (isNoCache ? 10000 : 0);
        if (isAdRequesting(rewardCacheAdId)) {
            LogUtils.i("AdUtils", "requestRewardAd is request ing");
            if (callback != null) {
                callback.onError("is request ing");
            }
            return;
        }

        adConfigBean.getAdPlace();
        // The start time marks the key as loading for isAdRequesting; adSuccess and adFail both
        // put 0 back.
        requestStartTimes.put(rewardCacheAdId, System.currentTimeMillis());
        AdFactory adFactory = YyAdManager.getAdFactory(context);
        // The user id handed to the ad SDK is the uuid stored in SpHelper.
        adFactory.setUserId(SpHelper.INSTANCE.getString("uuid"));
        adFactory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestTimes, YyAd YyAd) {
                // 记录成功请求时间
                requestStartTimes.put(rewardCacheAdId, 0L);
                LogUtils.i("AdUtils", "RewardAd adSuccess YyAd = " + YyAd);
                // Cached before the caller's onLoaded runs, so a caller that takes the ad inside
                // onLoaded finds it.
                cacheAd(rewardCacheAdId, YyAd);
                if (callback != null) {
                    callback.onLoaded();
                }
                reportMotivationalBehavior(44, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()), "");
                if (sdkInfo == null) {
                    return;
                }
                // The SDK's source fields may be null; empty strings are sent in their place so
                // the analytics events always carry both keys.
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                // The request time is the interval between the SDK's own request start and end
                // times; this report needs the SdkInfo, so it is skipped when the SDK gave none,
                // after the behaviour event has gone out.
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u6fc0\u52b1\u89c6\u9891", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u6210\u529f", "", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), "", requestTimes);
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestTimes, String err) {
                // 标记加载失败
                requestStartTimes.put(rewardCacheAdId, 0L);
                LogUtils.i("AdUtils", "RewardAd adFail " + err);
                if (callback != null) {
                    callback.onError(err);
                }
                // Load failures post behaviour 45 with the error text through the app's event view
                // model.
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(45, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), err));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u6fc0\u52b1\u89c6\u9891", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u5931\u8d25", "", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), err, requestTimes);
            }


            @Override
            public void adShow(SdkInfo sdkInfo, int requestTimes) {
                // Show counts per config are kept by AdConfigManager; this listener runs alongside
                // the YyAd callback that showCachedAd attaches.
                AdConfigManager.getInstance().addShowCount(adConfigBean);
                LogUtils.i("AdUtils", "RewardAd adShow");
                // The anti-fraud manager gets type 6 literally here, whereas the interstitial and
                // native loaders pass the config's type.
                AntiFraudManager.getInstance().onAdShow(6, sdkInfo);
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdShow(source, sdkInfo.getAdPlaceId(), "\u6fc0\u52b1\u89c6\u9891", gromoreSource, adConfigBean.getAdPlace(),
                        sdkInfo.getUuAdId(), "", "", "", sdkInfo.getECPM());
            }

            @Override
            public void startRequestAd(int adId, SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "RewardAd requestTimes = " + requestTimes);
                reportMotivationalBehavior(43, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()), "");
                if (sdkInfo == null) {
                    return;
                }
                // The request report sits in a try because reportAdRequest declares a checked
                // exception.
                try {
                    String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                    String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                    reportAdRequest(source, sdkInfo.getAdPlaceId(), gromoreSource, "\u6fc0\u52b1\u89c6\u9891", adConfigBean.getAdPlace(), sdkInfo.getUuAdId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void adSkip(SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "RewardAd adSkip");
            }

            @Override
            public void adRewardVerify(SdkInfo sdkInfo, int requestTimes, List<?> requestIdList) {
                LogUtils.i("AdUtils", "RewardAd adRewardVerify");
                // Reward verification posts behaviour 49; showCachedAd posts 49 again at close for
                // type 6 ads that earned their reward.
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(49, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "RewardAd adClick");
                AntiFraudManager.getInstance().onAdClick(6, sdkInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(47, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdClick(source, sdkInfo.getAdPlaceId(), "\u6fc0\u52b1\u89c6\u9891", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "", "", sdkInfo.getECPM(), sdkInfo.getClickTimes());
            }

            @Override
            public void adClose(SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "RewardAd adDismissed ");
                // Close is passed to the anti-fraud manager before the behaviour event and the
                // SdkInfo-dependent report.
                AntiFraudManager.getInstance().onAdClose(6, sdkInfo);
                reportMotivationalBehavior(48, String.valueOf(adConfigBean.getId()), String.valueOf(adConfigBean.getAdPlace()), "");
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdClose(source, sdkInfo.getAdPlaceId(), "\u6fc0\u52b1\u89c6\u9891", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "", "", "", sdkInfo.getECPM());
            }
        });
        // The request count is added before the SDK call, so it also counts requests that later
        // fail.
        AdConfigManager.getInstance().addRequestCount(adConfigBean);
        // Common device and session parameters, plus this config's type, place and id, go with the
        // reward request.
        Map<String, String> paramsMap = buildCommonParams();
        paramsMap.put("adType", String.valueOf(adConfigBean.getAdType()));
        paramsMap.put("adPlacement", String.valueOf(adConfigBean.getAdPlace()));
        paramsMap.put("adId", String.valueOf(adConfigBean.getAdId()));
        paramsMap.put("pkgChannel", "vivo");
        adFactory.setRequestParams(paramsMap);
        adFactory.getRewardVideo(adId, adId, "", "", 5);
    }

    /**
     * Interstitial loader for types 3 and 4, shaped like the reward loader but with interaction
     * events and behaviour codes 50 to 55.
     */
    private static void requestInteractionAd(Context context, AdConfigBean adConfigBean, boolean isNoCache, final AdLoadCallback callback) {
        int adId = adConfigBean.getAdId();
        LogUtils.i("AdUtils", "requestInteractionAd adId = " + adId);
        if (hasCachedAd(adId)) {
            LogUtils.i("AdUtils", "requestInteractionAd isHaveAdCache");
            if (callback != null) {
                callback.onLoaded();
            }
            return;
        }

        final int interactionCacheAdId = adConfigBean.getAdId() + (isNoCache ? 10000 : 0);
        // Places 219 and 224 skip the in-flight guard, so a new request starts even when one from
        // under 60 seconds ago has not answered.
        if (isAdRequesting(interactionCacheAdId)
                && (adConfigBean.getAdPlace() != 219 && adConfigBean.getAdPlace() != 224)) {
            LogUtils.i("AdUtils", "requestInteractionAd is request ing");
            if (callback != null) {
                callback.onError("is request ing");
            }
            return;
        }
        final int adPlace = adConfigBean.getAdPlace();
        requestStartTimes.put(interactionCacheAdId, System.currentTimeMillis());
        AdFactory adFactory = YyAdManager.getAdFactory(context);
        adFactory.setUserId(SpHelper.INSTANCE.getString("uuid"));
        adFactory.setAdInteractionListener(new IAdInteractionListener() {

            @Override
            public void adReady(SdkInfo sdkInfo, int requestTimes, YyAd YyAd) {
                requestStartTimes.put(interactionCacheAdId, 0L);
                LogUtils.i("AdUtils", "InteractionAd adSuccess YyAd = " + YyAd);

                // The ad is cached under the plain or offset key chosen above, then onLoaded runs.
                cacheAd(interactionCacheAdId, YyAd);
                if (callback != null) {
                    callback.onLoaded();
                }
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                // The request-end event uses the same map shape for success and failure, told
                // apart by isSuccess and, on failure, errorMsg.
                map.put("isSuccess", String.valueOf(true));
                EventReporter.onEventWithParams("report_interaction_ad_request_end", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(51, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));

                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u65b0\u63d2\u5c4f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u6210\u529f", "", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), "", requestTimes);
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestTimes, String err) {
                requestStartTimes.put(interactionCacheAdId, 0L);
                LogUtils.i("AdUtils", "InteractionAd adFail " + err);
                if (callback != null) {
                    callback.onError(err);
                }
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                map.put("isSuccess", String.valueOf(false));
                map.put("errorMsg", String.valueOf(err));
                EventReporter.onEventWithParams("report_interaction_ad_request_end", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(52, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), err));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u65b0\u63d2\u5c4f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u5931\u8d25", "", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), err, requestTimes);
            }

            @Override
            public void startRequestAd(int requestNo, SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "InteractionAd requestTimes = " + requestTimes);
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                // requestTimes is the SDK's running count of request attempts for this load.
                map.put("requestTimes", String.valueOf(requestTimes));
                EventReporter.onEventWithParams("report_interaction_ad_start_request2", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(50, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                try {
                    String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                    String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                    reportAdRequest(source, sdkInfo.getAdPlaceId(), gromoreSource, "\u65b0\u63d2\u5c4f", adConfigBean.getAdPlace(), sdkInfo.getUuAdId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestTimes) {
                AdConfigManager.getInstance().addShowCount(adConfigBean);
                LogUtils.i("AdUtils", "InteractionAd adShow");
                // Show, click and close go to the anti-fraud manager with the config's type, 3 or
                // 4.
                AntiFraudManager.getInstance().onAdShow(adConfigBean.getAdType(), sdkInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(53, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdShow(source, sdkInfo.getAdPlaceId(), "\u65b0\u63d2\u5c4f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "", "", sdkInfo.getECPM());
            }

            @Override
            public void adClick(SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "InteractionAd adClick");
                AntiFraudManager.getInstance().onAdClick(adConfigBean.getAdType(), sdkInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(54, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdClick(source, sdkInfo.getAdPlaceId(), "\u65b0\u63d2\u5c4f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "", "", sdkInfo.getECPM(), sdkInfo.getClickTimes());
            }

            @Override
            public void adDismissed(SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "InteractionAd adDismissed");
                AntiFraudManager.getInstance().onAdClose(adConfigBean.getAdType(), sdkInfo);
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(55, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));

                // Day of month from the device calendar, 1 to 31.
                Calendar calendar = Calendar.getInstance();
                int today = calendar.get(Calendar.DATE);
                SpHelper sp = SpHelper.INSTANCE;
                // The first-show flag defaults to true and is cleared only when an interstitial at
                // place 60 or 123 closes; the day of month is stored with it.
                if (sp.getBoolean("frist_show_interactionad", true)) {
                    if (adConfigBean.getAdPlace() == 60 || adConfigBean.getAdPlace() == 123) {
                        sp.putBoolean("frist_show_interactionad", false);
                        sp.putInt("today_fristshow_interactionad", today);
                    }
                }
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdClose(source, sdkInfo.getAdPlaceId(), "\u65b0\u63d2\u5c4f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "", "", "", sdkInfo.getECPM());
            }
        });
        // Request count and start event are recorded before the SDK call, so they also count
        // requests that later fail.
        AdConfigManager.getInstance().addRequestCount(adConfigBean);
        Map<String, String> map = new HashMap<>();
        map.put("adId", String.valueOf(adId));
        map.put("adPlace", String.valueOf(adPlace));
        EventReporter.onEventWithParams("report_interaction_ad_start_request", map);
        // Type 4 is requested through getInteraction2 and type 3 through getInteraction; both pass
        // the place as the third argument.
        if (adConfigBean.getAdType() == 4) {
            adFactory.getInteraction2(adId, adId, adConfigBean.getAdPlace());
        } else {
            adFactory.getInteraction(adId, adId, adConfigBean.getAdPlace());
        }
    }

    /**
     * Loads a native express ad into the plain-id key. Only the first ad of the returned list is
     * kept, and it gets a YyAd callback that reports its close using the SdkInfo from the load.
     */
    public static void requestNativeAd(Context context, AdConfigBean adConfigBean,
                                       final AdUtils.AdLoadCallback callback, int adCount) {
        int adId = adConfigBean.getAdId();
        LogUtils.i("AdUtils", "requestNativeAd adId = " + adId);
        if (hasCachedAd(adId)) {
            LogUtils.i("AdUtils", "requestNativeAd isHaveAdCache");
            if (callback != null) {
                callback.onLoaded();
            }
            return;
        }
        // Native ads have no offset key, so the in-flight guard uses the same id as the cache
        // check.
        final int cacheAdId = adConfigBean.getAdId();
        if (isAdRequesting(cacheAdId)) {
            LogUtils.i("AdUtils", "requestNativeAd is request ing");
            if (callback != null) {
                callback.onError("requestNativeAd is request ing");
            }
            return;
        }
        final int adPlace = adConfigBean.getAdPlace();
        requestStartTimes.put(cacheAdId, System.currentTimeMillis());
        AdFactory adFactory = YyAdManager.getAdFactory(context);
        adFactory.setUserId(SpHelper.INSTANCE.getString("uuid"));
        adFactory.setAdView(new IAdView() {
            @Override
            public void adSuccess(SdkInfo sdkInfo, int requestTimes, long duration, final List<YyAd> adList) {
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                // An empty list is a failure: the key is released, the caller gets onError and the
                // request-end event records it.
                if (ListUtils.isEmpty(adList)) {
                    requestStartTimes.put(cacheAdId, 0L);
                    LogUtils.i("AdUtils", "NativeAd adFail adList is empty");
                    if (callback != null) {
                        callback.onError("adList is empty");
                    }
                    map.put("isSuccess", String.valueOf(false));
                    map.put("errorMsg", "adList is empty");
                    EventReporter.onEventWithParams("report_native_ad_request_end", map);
                    return;
                }

                // Ads after the first in the list are not cached or referenced again.
                final YyAd YyAd = adList.get(0);
                YyAd.addCallback(new YyAd.Callback() {

                    @Override
                    public void adShow(SdkInfo sdkInfo, int requestTimes, long duration) {
                    }

                    @Override
                    public void adDismissed(SdkInfo dismissInfo, int dismissRequestTimes, long dismissDuration) {
                        // 判空同时检查关闭回调和请求成功时的信息，上报用请求成功时的信息
                        if (dismissInfo != null && sdkInfo != null) {

                            String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                            String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                            reportAdClose(source, sdkInfo.getAdPlaceId(), "\u539f\u751f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "", "\u6a21\u677f", "", "", sdkInfo.getECPM());
                        }
                    }

                    @Override
                    public void adFail(SdkInfo sdkInfo, int requestTimes, long duration, String err) {
                    }


                    @Override
                    public void onRewardVerify(SdkInfo sdkInfo, int requestTimes, long duration) {

                    }

                    @Override
                    public void onAdClick(SdkInfo sdkInfo, int requestTimes, long duration, View clickView) {

                    }
                });
                // The key is released only after the list check, so both the empty-list return and
                // this success leave it free.
                requestStartTimes.put(cacheAdId, 0L);
                LogUtils.i("AdUtils", "NativeAd adSuccess YyAd = " + YyAd);
                cacheAd(cacheAdId, YyAd);
                if (callback != null) {
                    callback.onLoaded();
                }

                map.put("isSuccess", String.valueOf(true));
                EventReporter.onEventWithParams("report_native_ad_request_end", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(38, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u539f\u751f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u6210\u529f", "\u6a21\u677f", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), "", requestTimes);
            }

            @Override
            public void adFail(SdkInfo sdkInfo, int requestTimes, long duration, String err) {
                requestStartTimes.put(cacheAdId, 0L);
                LogUtils.i("AdUtils", "NativeAd adFail " + err);
                if (callback != null) {
                    callback.onError(err);
                }
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                map.put("isSuccess", String.valueOf(false));
                map.put("errorMsg", String.valueOf(err));
                EventReporter.onEventWithParams("report_native_ad_request_end", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(39, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), err));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdRequestEnd(source, sdkInfo.getAdPlaceId(), "\u539f\u751f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u5931\u8d25", "", CountdownHelper.getIntervalSeconds(String.valueOf(sdkInfo.getRequestStartTime()), String.valueOf(sdkInfo.getRequestEndTime())), err, requestTimes);
            }

            @Override
            public void adShow(SdkInfo sdkInfo, int requestTimes, long duration) {
                AdConfigManager.getInstance().addShowCount(adConfigBean);
                LogUtils.i("AdUtils", "NativeAd adShow");
                AntiFraudManager.getInstance().onAdShow(adConfigBean.getAdType(), sdkInfo);
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                EventReporter.onEventWithParams("report_native_ad_show", map);
                // Places 23 to 27 log an extra show event, with a matching click event below.
                if (adPlace == 23 || adPlace == 24 || adPlace == 25 || adPlace == 26 || adPlace == 27) {
                    EventReporter.onEvent(EventNames.INVITE_FRIENDS_SHOW);
                }
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(40, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                SpHelper sp = SpHelper.INSTANCE;
                // Native shows bump both the native counter and ad_show_num, refreshing the user
                // properties after each.
                sp.putInt("ad_show_native", sp.getInt("ad_show_native", 0) + 1);
                YoYoApplication.instance.setSSUserProperties();
                sp.putInt("ad_show_num", sp.getInt("ad_show_num", 0) + 1);
                YoYoApplication.instance.setSSUserProperties();
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdShow(source, sdkInfo.getAdPlaceId(), "\u539f\u751f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u6a21\u677f", "", "", sdkInfo.getECPM());
            }

            @Override
            public void onAdClick(SdkInfo sdkInfo, int requestTimes, long duration, View clickView) {
                LogUtils.i("AdUtils", "InteractionAd adClick");
                AntiFraudManager.getInstance().onAdClick(adConfigBean.getAdType(), sdkInfo);
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                    // requestTimes and clickTimes come from the SdkInfo here, not from the
                    // callback arguments.
                    if (sdkInfo.getRequestTimes() > 0) {
                        map.put("requestTimes", String.valueOf(sdkInfo.getRequestTimes()));
                    }
                    map.put("clickTimes", String.valueOf(sdkInfo.getClickTimes()));
                }
                EventReporter.onEventWithParams("report_native_ad_click", map);
                if (adPlace == 23 || adPlace == 24 || adPlace == 25 || adPlace == 26 || adPlace == 27) {
                    EventReporter.onEvent(EventNames.INVITE_FRIENDS_CLK);
                }
                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(41, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                reportAdClick(source, sdkInfo.getAdPlaceId(), "\u539f\u751f", gromoreSource, adConfigBean.getAdPlace(), sdkInfo.getUuAdId(), "\u6a21\u677f", "", "", sdkInfo.getECPM(), sdkInfo.getClickTimes());
            }

            @Override
            public void startRequestAd(int requestNo, SdkInfo sdkInfo, int requestTimes) {
                LogUtils.i("AdUtils", "InteractionAd requestTimes = " + requestTimes);
                Map<String, String> map = new HashMap<>();
                map.put("adId", String.valueOf(adId));
                map.put("adPlace", String.valueOf(adPlace));
                if (sdkInfo != null) {
                    if (!StringUtil.isNull(sdkInfo.getSdkVersion())) {
                        map.put("adSdkVersion", sdkInfo.getSdkVersion());
                    }
                }
                map.put("requestTimes", String.valueOf(requestTimes));
                EventReporter.onEventWithParams("report_native_ad_start_request2", map);

                YoYoApplication.eventViewModelInstance.getReportBehaviorEvent()
                        .setValue(new ReportBehaviorBean(37, String.valueOf(adConfigBean.getAdId()), String.valueOf(adConfigBean.getAdPlace()), ""));
                if (sdkInfo == null) {
                    return;
                }
                try {
                    String source = sdkInfo.getSource() != null ? sdkInfo.getSource() : "";
                    String gromoreSource = sdkInfo.getGromoreSource() != null ? sdkInfo.getGromoreSource() : "";
                    reportAdRequest(source, sdkInfo.getAdPlaceId(), gromoreSource, "\u539f\u751f", adConfigBean.getAdPlace(), sdkInfo.getUuAdId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Request count and start event are recorded before the SDK call, matching the other two
        // loaders.
        AdConfigManager.getInstance().addRequestCount(adConfigBean);
        Map<String, String> map = new HashMap<>();
        map.put("adId", String.valueOf(adId));
        map.put("adPlace", String.valueOf(adPlace));
        EventReporter.onEventWithParams("report_native_ad_start_request", map);
        adFactory.getExpressAd(adId, adId, 1, adCount);
    }

    /**
     * The app id comes from the first stored ad-source row. The bundled "yoyo_ad_config.json" is
     * read only when that table is empty. Its id is used only if the file's media package name
     * starts with this app's package name. With no DAO session, or with no row and no usable file, the
     * result is "".
     */
    public static String getAppId2(Context context) {
        if (GreenDaoManager.getInstance().getDaoSession() != null) {
            List<AdSourceConfigListBean> adSourceConfigListBeans = GreenDaoManager.getInstance().getDaoSession().getAdSourceConfigListBeanDao().loadAll();
            LogUtil.e("AdSdkInfo", " adSourceConfigListBeans = " + adSourceConfigListBeans);
            if (adSourceConfigListBeans == null || adSourceConfigListBeans.size() == 0) {
                //如果数据库的数据为空，就读取本地默认的广告配置
                BaseBean_ baseBean_ = null;
                try {
                    String json = XAssentUtils.getJsonFromAssent(context, "yoyo_ad_config.json");
                    if (!TextUtils.isEmpty(json)) {
                        // A read or parse exception is swallowed and leaves baseBean_ null, which
                        // falls through to the empty-table result below.
                        baseBean_ = (AdConfig) com.blankj.utilcode.util.GsonUtils.fromJson(json, AdConfig.class);
                    }
                } catch (Exception e) {
                }
                if (baseBean_ != null) {
                    AdConfig.RespDataBean alliedAdConfigRespData = (AdConfig.RespDataBean) baseBean_.getResp_data();
                    if (alliedAdConfigRespData != null && alliedAdConfigRespData.getMedia() != null) {
                        if (alliedAdConfigRespData.getMedia().getPkgName() != null && alliedAdConfigRespData.getMedia().getPkgName().startsWith(context.getPackageName())) {
                            // Only the file's first ad-source entry is read for the id.
                            return ((AdSourceConfigListBean) alliedAdConfigRespData.getAdSourceConfigList().get(0)).getAppId();
                        }
                    }
                }
            }
            return adSourceConfigListBeans == null || adSourceConfigListBeans.isEmpty() ? "" : adSourceConfigListBeans.get(0).getAppId();
        }
        return "";
    }

    /**
     * A key counts as loading for 60 seconds after its start time. Example: start 1,000,000 ms,
     * check 1,045,000 ms gives 45,000 < 60,000, so true; a check at 1,061,000 ms gives false, so a
     * load that never answers stops blocking. The loaders store 0 on success or failure, which
     * puts the difference far above 60,000.
     */
    private static boolean isAdRequesting(int cacheAdId) {
        if (requestStartTimes.containsKey(cacheAdId)) {
            long startTime = requestStartTimes.get(cacheAdId);
            if (Math.abs(System.currentTimeMillis() - startTime) < 60 * 1000) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks one of a place's three events: success when isSuccess, else show when isShow, else the
     * click variant that showAdFromConfig logs on every attempt. Places 14 and 18 also set the
     * home-press state on show, and places without a case log nothing.
     */
    private static void reportPlaceEvent(int adPlace, boolean isShow, boolean isSuccess) {
        switch (adPlace) {
            case 12:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_new_user_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_new_user_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_new_user_click");
                }
                break;
            case 14:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_alipay_succeed");
                } else if (isShow) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_check_in);
                    EventReporter.onEvent("new_motivational_video_ad_alipay_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_alipay_click");
                }
                break;
            case 21:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_luckygold_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_luckygold_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_luckygold_click");
                }
                break;
            case 7:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_task_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_task_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_task_click");
                }
                break;
            case 8:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_revive_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_revive_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_revive_click");
                }
                break;
            case 18:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_wechat_succeed");
                } else if (isShow) {
                    YoYoApplication.instance.setHomePress(HomePress.ad_wechat_welfare);
                    EventReporter.onEvent("new_motivational_video_ad_wechat_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_wechat_click");
                }
                break;
            case 9:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_double_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_double_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_double_click");
                }
                break;
            case 19:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_short_video_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_short_video_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_short_video_click");
                }
                break;
            case 5:
                if (isSuccess) {
                    EventReporter.onEvent("new_motivational_video_ad_right_redbag_succeed");
                } else if (isShow) {
                    EventReporter.onEvent("new_motivational_video_ad_right_redbag_show");
                } else {
                    EventReporter.onEvent("new_motivational_video_ad_right_redbag_click");
                }
                break;
        }
    }

    /**
     * A null ad is ignored; a second ad for the same key replaces the first and restarts its
     * 30-minute window.
     */
    public static void cacheAd(int cacheAdId, YyAd YyAd) {
        if (YyAd != null) {
            synchronized (cacheLock) {
                adCache.put(cacheAdId, YyAd);
                adCacheTime.put(cacheAdId, System.currentTimeMillis());
            }
        }
    }

    /**
     * Cached ads and their store times share keys: the plain ad id holds preloaded ads, and the id
     * plus 10000 holds ads loaded for an immediate show.
     */
    private static Map<Integer, YyAd> adCache = new HashMap<>();
    private static Map<Integer, Long> adCacheTime = new HashMap<>();
    /**
     * Load start time per cache key; 0 means the last load for that key has answered.
     */
    private static Map<Integer, Long> requestStartTimes = new HashMap<>();
    /**
     * Guards the paired updates of adCache and adCacheTime, so a key is added to or removed from
     * both maps together.
     */
    private static final Object cacheLock = new Object();

    /**
     * The lookup also drops an expired or invalid entry, so checking can empty the cache for that
     * key.
     */
    public static boolean hasCachedAd(int adId) {
        return getCachedAd(adId) != null;
    }

    /**
     * Removes the entry on success, so a cached ad is handed out once.
     */
    public static YyAd takeCachedAd(int adId) {
        return getCachedAdInternal(adId, true, 30 * 60 * 1000L);
    }

    public static YyAd getCachedAd(int adId) {
        return getCachedAdInternal(adId, false, 30 * 60 * 1000L);
    }

    /**
     * An entry younger than maxCacheTime is returned, and removed when removeCache is set. A
     * timed-out entry, or an ad whose isValid is false, is dropped from both maps and null comes
     * back. With the 1,800,000 ms limit, an ad stored at 0 and read at 1,700,000 is returned,
     * while a read at 1,900,000 drops it. A key never cached returns null without touching the
     * maps.
     */
    private static YyAd getCachedAdInternal(int adId, boolean removeCache, long maxCacheTime) {
        YyAd YyAd = null;
        if (adCacheTime.containsKey(adId)) {
            Long cacheTime = adCacheTime.get(adId);
            long nowTime = System.currentTimeMillis();
            boolean isNotTimeout = Math.abs(nowTime - cacheTime) < maxCacheTime;
            if (isNotTimeout) {
                synchronized (cacheLock) {
                    if (removeCache) {
                        adCacheTime.remove(adId);
                        YyAd = adCache.remove(adId);
                    } else {
                        YyAd = adCache.get(adId);
                    }
                }
            }
            // A timed-out entry also reaches this branch, since YyAd stays null; this is where
            // stale entries are cleared.
            if (YyAd == null || !YyAd.isValid()) {
                synchronized (cacheLock) {
                    adCacheTime.remove(adId);
                    adCache.remove(adId);
                }
                YyAd = null;
            }
        }
        return YyAd;
    }

    /**
     * A single loading dialog shared by all callers, plus its fallback timer.
     */
    private static LoadingDialog loadingDialog;
    private static Disposable timeoutDisposable;

    /**
     * Because dismissLoading clears the field first, every call builds a new dialog and a new
     * 15-second timer, closing any earlier dialog and cancelling its timer.
     */
    public static void showLoading(Activity activity, int finishTime) {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, R.layout.custom_center_toast_reward_loading, finishTime);
            loadingDialog.display();
            // 这里的持续时间是做显示时间的兜底
            timeoutDisposable = RxTimer.timer(15_000L).subscribe(
                    ignore -> dismissLoading()
            );
        }
    }

    /**
     * With no dialog and no live timer nothing happens. When the fallback timer fires it calls
     * this method, and the isDisposed check skips disposing a timer that has already run.
     */
    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
            loadingDialog = null;
        }

        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
    }

    /**
     * Decides by class-name prefix whether the current activity is one of the known ad SDK
     * screens; no current activity, or no component name, gives false.
     */
    public static boolean isAdActivity() {
        Activity activity = ActivityManager.getInstance().getCurrentActivity();

        if (activity == null) return false;
        ComponentName componentName = activity.getComponentName();
        String clsName = null;
        if (componentName != null) {
            clsName = componentName.getClassName();
        }
        if (clsName == null) return false;

        return clsName.startsWith("com.qq.e.ads.")
                || clsName.startsWith("com.kwad.sdk.") //快手
                || clsName.startsWith("com.baidu.mobads.sdk.")
                || clsName.startsWith("com.bytedance.sdk.openadsdk.")
                || clsName.startsWith("com.vivo.")
                || clsName.startsWith("com.ss.android.");
    }

    /**
     * Splits long text so each Log.i call gets at most 2001 minus the tag length characters. With
     * the 7-character tag AdUtils, 5,000 characters go out as 1,994, 1,994 and 1,012.
     */
    public static void logLong(String tag, String content) {
        int maxLogSize = 2001 - tag.length();
        while (content.length() > maxLogSize) {
            String lo = content.substring(0, maxLogSize);
            Log.i(tag, lo);
            content = content.substring(maxLogSize);
        }
        Log.i(tag, content);
    }

    /**
     * Sends the behaviour code and the ad id through the shared view model, creating it on first
     * use.
     */
    public static void reportMotivationalBehavior(int pageId, String adId, String place, String buttonType) {
        if (adReportViewModel == null) {
            adReportViewModel = new AdReportViewModel();
        }
        adReportViewModel.reportBehavior(pageId, adId, "", "");
    }

    /**
     * Type 1 sends a show report and type 2 a close report; any other value sends nothing. A null
     * bean stops before either, so a close whose SdkInfo was null never reaches onReportResult.
     * Any answer carrying a risk punishment record hands it to AntiFraudHelper.
     */
    public static void reportAdResult(AdReportBean adReportBean, int type,
                                      AdShowCallback callback,
                                      EcpmBean adEcpm,
                                      boolean rewarded) {
        if (adReportBean == null) {
            LogUtils.i("AdUtils", "adReport adReportBean is null");
            return;
        }
        if (adReportViewModel == null) {
            adReportViewModel = new AdReportViewModel();
        }
        LogUtils.i("AdUtils", "adReport type = " + type + ", adReportBean = " + GsonUtils.toJson(adReportBean));
        if (type == 1) {
            adReportViewModel.reportShow(adReportBean, new AdReportViewModel.ReportCallback() {
                @Override
                public void onSuccess(@Nullable AdReportResponse data) {
                    LogUtils.i("AdUtils", "adReport onSuccess type = " + type);
                    if (data != null) {
                        AntiFraudHelper.getInstance().handlePunishRecord(data.getRiskPunishRecord(), true);
                    }
                }

                @Override
                public void onFailed(@Nullable String err) {
                    LogUtils.i("AdUtils", "adReport onFailed type = " + type + ", err = " + err);
                }
            });
        } else if (type == 2) {
            adReportViewModel.reportClose(adReportBean, new AdReportViewModel.ReportCallback() {
                @Override
                public void onSuccess(@Nullable AdReportResponse data) {
                    if (data != null) {
                        AntiFraudHelper.getInstance().handlePunishRecord(data.getRiskPunishRecord(), true);
                    }
                    // Type 2 needs a non-null callback; showCachedAd only calls it that way,
                    // inside its own callback check.
                    callback.onReportResult(adEcpm, rewarded);
                    LogUtils.i("AdUtils", "adReport onSuccess type = " + type);
                }

                @Override
                public void onFailed(@Nullable String err) {
                    // A failed close report still releases the caller with the same reward flag,
                    // so the reward decision does not wait on the server.
                    callback.onReportResult(adEcpm, rewarded);
                    LogUtils.i("AdUtils", "adReport onFailed type = " + type + ", err = " + err);
                }
            });
        }
    }

    /**
     * Sends the watched time in whole seconds, cast to int, only while is_show_ad is still set and
     * the time is non-zero; it shares the lazily created view model.
     */
    public static void reportRewardTime(long calendarTimer, AdReportBean adReportBean) {
        if (adReportViewModel == null) {
            adReportViewModel = new AdReportViewModel();
        }
        if (!SpHelper.INSTANCE.getBoolean("is_show_ad", false)) {
            return;
        }
        if (calendarTimer == 0) {
            return;
        }
        adReportViewModel.reportDuration(adReportBean, (int) calendarTimer, new AdReportViewModel.ReportCallback() {
            @Override
            public void onSuccess(@Nullable AdReportResponse data) {
                LogUtils.i("AdUtils", "adReport onSuccess type = " + calendarTimer);
            }

            @Override
            public void onFailed(@Nullable String err) {
                LogUtils.i("AdUtils", "adReport onFailed type = " + calendarTimer + ", err = " + err);
            }
        });
    }

    /**
     * 创建广告上报对象
     */
    public static AdReportBean buildAdReportBean(SdkInfo adSdkInfo, AdConfigBean adConfigBean) {
        // Null SdkInfo gives a null bean, which reportAdResult logs and skips.
        if (adSdkInfo != null) {
            AdReportBean adReportBean = new AdReportBean();
            // The SDK's type code is converted with convertAdType before it is stored.
            adReportBean.setAdType(convertAdType(adSdkInfo.getAdType()));
            adReportBean.setAdId(adSdkInfo.getUuAdId());
            adReportBean.setAdSource(adSdkInfo.getSourceInt());
            adReportBean.setPlatformAdId(adSdkInfo.getAdPlaceId());
            String ecpmStr = adSdkInfo.getECPM();
            if (!TextUtils.isEmpty(ecpmStr)) {
                adReportBean.setEcpm(ecpmStr);
            }
            // The SDK's request place wins, the config's place is the fallback, and with neither
            // above 0 the placement stays unset.
            if (adSdkInfo.getRequestPlace() > 0) {
                adReportBean.setAdPlacement(adSdkInfo.getRequestPlace());
            } else if (adConfigBean != null && adConfigBean.getAdPlace() > 0) {
                adReportBean.setAdPlacement(adConfigBean.getAdPlace());
            }

            // A negative bidding type is left unset, so 0 is sent as a real value.
            if (adSdkInfo.getGromoreBiddingType() >= 0) {
                adReportBean.setBiddingType(adSdkInfo.getGromoreBiddingType());
            }
            adReportBean.setRequestId(adSdkInfo.getRequestIdStr());
            adReportBean.setDisplayMode(2);
            if (adSdkInfo.getClickTimes() > 0) {
                adReportBean.setClickNum(adSdkInfo.getClickTimes());
            }
            // The start time comes from showCachedAd's adShow; a start at 5,000 ms with the bean
            // built at 17,500 ms gives 12,500.
            if (adSdkInfo.getShowStartTime() > 0) {
                long duration = System.currentTimeMillis() - adSdkInfo.getShowStartTime();
                adReportBean.setExposureDuration(duration);
            }
            return adReportBean;
        }
        return null;
    }

    /**
     * Maps the SDK's type code to the report's code: 1, 2 and 6 stay the same, 3 becomes 5, 4
     * becomes 3, 5 becomes 4, and any other value becomes 0.
     */
    private static int convertAdType(int yunAdType) {
        int adType = 0;
        switch (yunAdType) {
            case 1:
                adType = 1;
                break;
            case 2:
                adType = 2;
                break;
            case 3:
                adType = 5;
                break;
            case 4:
                adType = 3;
                break;
            case 5:
                adType = 4;
                break;
            case 6:
                adType = 6;
                break;
        }
        return adType;
    }

    /**
     * Times the saved AdReportBean for up to 60 seconds in 1-second ticks and reports how long the
     * ad ran once the app is first seen in the background. The isReportSuccess flag, reset here,
     * limits this to one report. The code reads l as milliseconds left, so l = 42,000 reports
     * (60,000 - 42,000) / 1000 = 18 seconds. Nothing is sent if no bean was saved, if the app
     * stays in front all minute, or if is_show_ad was cleared first.
     */
    public static void scheduleRewardReport() {
        String logo = "jdoe";
        SpHelper.INSTANCE.putBoolean("isReportSuccess", false); // 记录是否上报过
        AdReportBean reportBean = SpHelper.INSTANCE.getObject("AdReportBean", AdReportBean.class);
        if (reportBean != null) {
            CountDownTimerSupport countDownHelper = new CountDownTimerSupport(60 * 1000L, 1000L);
            countDownHelper.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long l) {
                    if (YoYoApplication.instance.isBackground()) {
                        if (!SpHelper.INSTANCE.getBoolean("isReportSuccess", false)) {
                            SpHelper.INSTANCE.putBoolean("isReportSuccess", true);
                            LogUtils.i(logo, "观看视频倒计时：" + (60 * 1000 - l));
                            AdUtils.reportRewardTime((60 * 1000 - l) / 1000, reportBean);
                            // Pausing and stopping on the first background tick keeps later ticks
                            // from firing; the isReportSuccess flag also blocks repeats.
                            countDownHelper.pause();
                            countDownHelper.stop();
                            onFinish();
                        }
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onCancel() {
                }
            });
            countDownHelper.start();
        }
    }

    /**
     * Common request parameters. timestamp is server time in whole seconds, so 123,456 ms gives
     * 123; user agreement is 2 or 1, SIM card and adb are 1 or 0; attributeSource is added only
     * when above 0.
     */
    private static Map<String, String> buildCommonParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSession.INSTANCE.getToken());
        paramsMap.put("uid", UserSession.INSTANCE.getUid());
        paramsMap.put("timestamp", String.valueOf((AdConfigManager.getServerTime() / 1000L)));
        paramsMap.put("appVersion", AppUtils.getAppVersionName());
        paramsMap.put("appVersionInt", String.valueOf(AppInfoHelper.getVersionCode()));
        paramsMap.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
        paramsMap.put("androidId", XSystemUtil.getAndroidId(YoYoApplication.instance.getApplicationContext()));
        paramsMap.put("imei", XSystemUtil.getIMEI(YoYoApplication.instance.getApplicationContext()));
        paramsMap.put("phoneModel", Build.MODEL);
        paramsMap.put("phoneBrand", Build.BRAND);
        paramsMap.put("channel", String.valueOf(AppFlowState.getChannel()));
        paramsMap.put("productType", String.valueOf(AppFlowState.getProductType()));//获取广告产品类型
        paramsMap.put("oaid", YoYoApplication.instance.getOAID());
        paramsMap.put("accessPermission", SpHelper.INSTANCE.getBooleanValue("is_user_agree") ? "2" : "1");
        paramsMap.put("hasSimCard", SystemUtil.hasSimCard(YoYoApplication.instance.getApplicationContext()) ? "1" : "0");
        paramsMap.put("isAdbEnable", !SystemUtil.isAdbEnable(YoYoApplication.instance.getApplicationContext()) ? "0" : "1");
        // 广告归因来源
        if (AdConfigManager.getInstance().getAttributeSource() > 0) {
            paramsMap.put("attributeSource", String.valueOf(AdConfigManager.getInstance().getAttributeSource()));
        }
        paramsMap.put("displayMode", "2");
        return paramsMap;
    }

    /**
     * Sends one click event to two sinks: a JSONObject handed to a_2.a.g as ad_click, and a string
     * map tracked by EventTracker as ia_ad_click. An empty ad id becomes "0". ecpm is parsed as a
     * double and truncated, and ad_ecpm_yuan is that value over 100, rounded: "1250.7" gives 1250
     * and 13. A non-numeric ecpm throws inside the try, so neither event is sent.
     */
    public static void reportAdClick(String platform, String adId, String adType, String adSource, int adPlace,
                                     int placementId, String nativeType, String selfNativeType, String buttonType,
                                     String ecpm, int clickTimes) {
        try {
            String reportAdId;
            if (TextUtils.isEmpty(adId)) {
                reportAdId = "0";
            } else {
                reportAdId = adId;
            }
            int ecpmValue;
            if (!TextUtils.isEmpty(ecpm)) {
                ecpmValue = (int) Double.parseDouble(ecpm);
            } else {
                ecpmValue = 0;
            }
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", reportAdId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            object.put("native_selfnative_type", selfNativeType);
            object.put("native_type", nativeType);
            object.put("native_button_type", buttonType);
            object.put("ad_ecpm", ecpmValue);
            object.put("click_times", clickTimes);
            float ecpmYuan = ecpmValue / 100.0F;
            object.put("ad_ecpm_yuan", Math.round(ecpmYuan));
            a_2.a.g("ad_click", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", reportAdId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            map.put("native_selfnative_type", selfNativeType);
            map.put("native_type", nativeType);
            map.put("native_button_type", buttonType);
            map.put("ad_ecpm", String.valueOf(ecpmValue));
            map.put("click_times", String.valueOf(clickTimes));
            map.put("ad_ecpm_yuan", String.valueOf(Math.round(ecpmYuan)));
            EventTracker.INSTANCE.track("ia_ad_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as reportAdClick under ad_close and ia_ad_close, with show_time instead of
     * click_times; show_time goes only into the JSON object.
     */
    public static void reportAdClose(String platform, String adId, String adType, String adSource, int adPlace,
                                     int placementId, String showTime, String nativeType, String selfNativeType,
                                     String buttonType, String ecpm) {
        try {
            String reportAdId;
            if (TextUtils.isEmpty(adId)) {
                reportAdId = "0";
            } else {
                reportAdId = adId;
            }
            int ecpmValue;
            if (!TextUtils.isEmpty(ecpm)) {
                ecpmValue = (int) Double.parseDouble(ecpm);
            } else {
                ecpmValue = 0;
            }
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", reportAdId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            object.put("native_selfnative_type", selfNativeType);
            object.put("show_time", showTime);
            object.put("native_type", nativeType);
            object.put("native_button_type", buttonType);
            object.put("ad_ecpm", ecpmValue);
            float ecpmYuan = ecpmValue / 100.0F;
            object.put("ad_ecpm_yuan", Math.round(ecpmYuan));
            a_2.a.g("ad_close", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", reportAdId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            map.put("native_selfnative_type", selfNativeType);
            map.put("native_type", nativeType);
            map.put("native_button_type", buttonType);
            map.put("ad_ecpm", String.valueOf(ecpmValue));
            map.put("ad_ecpm_yuan", String.valueOf(Math.round(ecpmYuan)));
            EventTracker.INSTANCE.track("ia_ad_close", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request-start event under ad_request_all and ia_ad_request_start, with an empty ad id sent
     * as "0"; errors while building or sending are caught and printed.
     */
    public static void reportAdRequestAll(String platform, String adId, String adSource, String adType, int adPlace,
                                          int placementId) throws Exception {
        if (TextUtils.isEmpty(adId)) {
            adId = "0";
        }
        try {
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", adId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            a_2.a.g("ad_request_all", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", adId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            EventTracker.INSTANCE.track("ia_ad_request_start", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request-end event. The JSON object sent as ad_request_end carries native_type, request_time
     * and error_code, while the ia_ad_request_end map leaves those three out. The loaders pass
     * their requestTimes as errorCode, sent as a string.
     */
    public static void reportAdRequestEnd(String platform, String adId, String adType, String adSource, int adPlace,
                                          int placementId, String resultType, String nativeType, String requestTime,
                                          String errorInfo, int errorCode) {
        String reportAdId;
        if (TextUtils.isEmpty(adId)) {
            reportAdId = "0";
        } else {
            reportAdId = adId;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", reportAdId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            object.put("result_type", resultType);
            object.put("native_type", nativeType);
            object.put("request_time", requestTime);
            object.put("error_info", errorInfo);
            object.put("error_code", String.valueOf(errorCode));
            a_2.a.g("ad_request_end", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", reportAdId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("result_type", resultType);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            map.put("error_info", errorInfo);
            EventTracker.INSTANCE.track("ia_ad_request_end", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the request-all event first, then ad_request and ia_ad_request_start2 with the same
     * fields. Unlike reportAdShow and reportAdClick, adSource comes before adType here; the
     * loaders pass the gromore source third and the type label fourth.
     */
    public static void reportAdRequest(String platform, String adId, String adSource, String adType, int adPlace,
                                       int placementId) throws Exception {
        String reportAdId;
        if (TextUtils.isEmpty(adId)) {
            reportAdId = "0";
        } else {
            reportAdId = adId;
        }
        reportAdRequestAll(platform, reportAdId, adSource, adType, adPlace, placementId);
        try {
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", reportAdId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            a_2.a.g("ad_request", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", reportAdId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            EventTracker.INSTANCE.track("ia_ad_request_start2", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as reportAdClick under ad_show and ia_ad_show, without click_times; the same ecpm
     * parsing and rounding apply.
     */
    public static void reportAdShow(String platform, String adId, String adType, String adSource, int adPlace,
                                    int placementId, String nativeType, String selfNativeType, String buttonType,
                                    String ecpm) {
        try {
            String reportAdId;
            if (TextUtils.isEmpty(adId)) {
                reportAdId = "0";
            } else {
                reportAdId = adId;
            }
            int ecpmValue;
            if (!TextUtils.isEmpty(ecpm)) {
                ecpmValue = (int) Double.parseDouble(ecpm);
            } else {
                ecpmValue = 0;
            }
            JSONObject object = new JSONObject();
            object.put("ad_platform", platform);
            object.put("ad_id", reportAdId);
            object.put("ad_type", adType);
            object.put("ad_source", adSource);
            object.put("ad_placement_name", getPlacementName(adPlace));
            object.put("ad_placement_id", placementId);
            object.put("native_selfnative_type", selfNativeType);
            object.put("native_type", nativeType);
            object.put("native_button_type", buttonType);
            object.put("ad_ecpm", ecpmValue);
            float ecpmYuan = ecpmValue / 100.0F;
            object.put("ad_ecpm_yuan", Math.round(ecpmYuan));
            a_2.a.g("ad_show", object);
            HashMap<String, String> map = new HashMap<>();
            map.put("ad_platform", platform);
            map.put("ad_id", reportAdId);
            map.put("ad_type", adType);
            map.put("ad_source", adSource);
            map.put("ad_placement_name", getPlacementName(adPlace));
            map.put("ad_placement_id", String.valueOf(placementId));
            map.put("native_selfnative_type", selfNativeType);
            map.put("native_type", nativeType);
            map.put("native_button_type", buttonType);
            map.put("ad_ecpm", String.valueOf(ecpmValue));
            map.put("ad_ecpm_yuan", String.valueOf(Math.round(ecpmYuan)));
            EventTracker.INSTANCE.track("ia_ad_show", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 广告位编号对应的上报名称，未知编号直接用数字
    private static String getPlacementName(int adPlace) {
        // Starts as the decimal form, so a code without a case, such as 23 or 38, is reported as
        // "23" or "38".
        String name = String.valueOf(adPlace);
        switch (adPlace) {
            case 1:
                name = "\u542f\u52a8\u5f00\u5c4f";
                break;
            case 2:
                name = "\u60ac\u6d6e\u901a\u77e5";
                break;
            case 3:
                name = "\u540e\u53f0\u5207\u6362\u542f\u52a8";
                break;
            case 4:
                name = "\u8fdb\u5165";
                break;
            case 5:
                name = "\u5173\u5361\u95f4\u9694 (\u6bcf\u4e2aX\u9053\u9898\u6b63\u786e\u7b54\u6848\u4e0a\u663e\u793a\u7ea2\u5305\u56fe\u6807\uff0c\u70b9\u51fb\u64ad\u653e\u6fc0\u52b1\u89c6\u9891)";
                break;
            case 6:
                name = "\u7b54\u9898\u5e7f\u544a";
                break;
            case 7:
                name = "\u4efb\u52a1\u9886\u53d6\u5e7f\u544a";
                break;
            case 8:
                name = "\u590d\u6d3b";
                break;
            case 9:
                name = "\u5173\u5361\u7ffb\u500d";
                break;
            case 10:
                name = "\u6fc0\u52b1\u5143\u5b9d";
                break;
            case 11:
                name = "\u63d0\u73b0\u5f39\u6846\u539f\u751f\u5e7f\u544a";
                break;
            case 12:
                name = "\u65b0\u4eba\u63d0\u73b0\u5e7f\u544a\u573a\u666f";
                break;
            case 13:
                name = "\u7b54\u9898\u798f\u5229";
                break;
            case 14:
                name = "\u6bcf\u65e5\u73b0\u91d1";
                break;
            case 15:
                name = "\u60ca\u559c\u7ea2\u5305";
                break;
            case 16:
                name = "\u767b\u5f55\u7ea2\u5305";
                break;
            case 17:
                name = "\u6fc0\u52b1\u89c6\u9891\u4e4b\u540e";
                break;
            case 18:
                name = "\u5fae\u4fe1\u63d0\u73b0\u798f\u5229";
                break;
            case 19:
                name = "\u77ed\u89c6\u9891\u7ea2\u5305";
                break;
            case 20:
                name = "\u77ed\u89c6\u9891\u7ea2\u5305_\u63d2\u5c4f";
                break;
            case 21:
                name = "\u5e78\u8fd0\u5143\u5b9d";
                break;
            case 22:
                name = "\u770b\u89c6\u9891\u63d0\u73b0";
                break;
            case 24:
                name = "L\u9000\u51fa\u7a97\u539f\u751f";
                break;
            case 25:
                name = "L\u652f\u4ed8\u5b9d\u7a97\u539f\u751f";
                break;
            case 26:
                name = "L\u63d0\u73b0\u7ed3\u679c\u7a97\u539f\u751f";
                break;
            case 27:
                name = "L\u63d0\u73b0\u6821\u9a8c\u5931\u8d25\u7a97\u539f\u751f";
                break;
            case 28:
                name = "L\u9886\u5956\u63d2\u5c4f";
                break;
            case 29:
                name = "L\u9000\u51fa\u63d2\u5c4f";
                break;
            case 30:
                name = "L\u652f\u4ed8\u5b9d\u63d2\u5c4f";
                break;
            case 31:
                name = "L\u63d0\u73b0\u7ed3\u679c\u63d2\u5c4f";
                break;
            case 32:
                name = "L\u63d0\u73b0\u6821\u9a8c\u5931\u8d25\u63d2\u5c4f";
                break;
            case 33:
                name = "L\u5207\u6362tab\u63d2\u5c4f(\u65b0\u7528\u6237)";
                break;
            case 34:
                name = "L\u63d0\u73b0\u8bb0\u5f55\u63d2\u5c4f";
                break;
            case 35:
                name = "L\u8bbe\u7f6e\u63d2\u5c4f";
                break;
            case 36:
                name = "L\u7ffb\u500d\u65e0\u6fc0\u52b1\u63d2\u5c4f";
                break;
            case 37:
                name = "L\u64ad8\u4e2a\u63d2\u5c4f";
                break;
            case 39:
                name = "L\u7b54\u5bf9\u81ea\u52a8\u6fc0\u52b1";
                break;
            case 40:
                name = "L\u77ed\u89c6\u9891\u6fc0\u52b1";
                break;
            case 41:
                name = "L\u63d0\u73b0\u524d\u6fc0\u52b1";
                break;
            case 42:
                name = "L\u63d0\u73b0\u540e\u6fc0\u52b1";
                break;
            case 43:
                name = "L\u7b54\u9519\u81ea\u52a8\u6fc0\u52b1";
                break;
            case 44:
                name = " L\u7ffb\u500d\u6fc0\u52b1\u540e\u63d2\u5c4f";
                break;
            case 45:
                name = "\u8fdb\u5165\u63d0\u73b0\u9875\u63d2\u5c4f";
                break;
            case 46:
                name = "\u65b0\u4eba\u7ea2\u5305\u5956\u52b1\u6fc0\u52b1\u89c6\u9891";
                break;
            case 47:
                name = "\u9996\u6b21\u5173\u5361\u95f4\u9694\u5e7f\u544a";
                break;
            case 48:
                name = "\u9996\u6b21\u77ed\u89c6\u9891\u7ea2\u5305";
                break;
            case 49:
                name = "L\u5207\u6362tab\u63d2\u5c4f(\u8001\u7528\u6237)";
                break;
            case 50:
                name = "\u77ed\u5267\u89e3\u9501";
                break;
            case 51:
                name = "\u4f1a\u5458banner\u539f\u751f\u5e7f\u544a";
                break;
            case 52:
                name = "VIP\u6211\u7684\u4f1a\u5458\u539f\u751f\u539f\u751f\u5e7f\u544a";
                break;
            case 53:
                name = "tab12\u5267\u573a\u539f\u751f";
                break;
            case 54:
                name = "tab17\u5355\u77ed\u5267\u539f\u751f";
                break;
            case 55:
                name = "tab20\u5206\u7c7b\u539f\u751f";
                break;
            case 56:
                name = "\u699c\u5355\u9875\u56de\u5230\u5206\u7c7b\u9875\u63d2\u5c4f";
                break;
            case 57:
                name = "\u699c\u5355\u9875\u56de\u5230\u77ed\u5267\u9875\u63d2\u5c4f";
                break;
            case 58:
                name = "\u8bb0\u5f55\u9875\u56de\u5230\u77ed\u5267\u9875\u63d2\u5c4f";
                break;
            case 59:
                name = "tab21\u6211\u7684\u4e8c\u7ea7\u9875\u9762\u5173\u95ed\u63d2\u5c4f";
                break;
            case 60:
                name = "\u64ad\u653e\u9875\u56de\u5230\u77ed\u5267\u9875\u63d2\u5c4f";
                break;
            case 61:
                name = "\u5207\u6362tab4\u6b21";
                break;
            case 62:
                name = "\u65b0\u7528\u6237\u542f\u52a8\u63d2\u5c4f";
                break;
            case 63:
                name = "\u65b0\u4eba\u5956\u52b1\u7ffb\u500d\u6fc0\u52b1\u89c6\u9891";
                break;
            case 64:
                name = "\u901a\u7528\u7ffb\u500d\u6fc0\u52b1\u89c6\u9891";
                break;
            case 65:
                name = "\u6bcf\u65e5\u7b7e\u5230\u7ffb\u500d";
                break;
            case 71:
                name = "\u77ed\u89c6\u9891\u7ea2\u5305\u7ffb\u500d\u5956\u52b1";
                break;
            case 76:
                name = "\u4efb\u52a1\u9886\u53d6\u5956\u52b1\u7ffb\u500d\u6fc0\u52b1";
                break;
            case 77:
                name = "\u770b\u89c6\u9891\u5f97\u5956\u52b1\u7ffb\u500d\u6fc0\u52b1";
                break;
            case 78:
                name = "\u65b0\u7528\u6237\u542f\u52a8\u5f00\u5c4f\u5e7f\u544a";
                break;
            case 85:
                name = "\u5ba2\u6237\u7aef\u63d0\u73b0\u6821\u9a8c\u5f39\u7a97\u5173\u95ed\u5e7f\u544a";
                break;
            case 86:
                name = "\u6211\u7684\u63d0\u73b0\u5f39\u7a97\u989d\u5916\u89c6\u9891\u5e7f\u544a";
                break;
            case 89:
                name = "\u542f\u52a8\u63d2\u5c4f";
                break;
            case 123:
                name = "\u63d0\u73b0\u7ed3\u679c\u5f39\u7a97\u5173\u95ed\u5e7f\u544a";
                break;
            case 124:
                name = "\u63d0\u73b0\u52a8\u753b\u5e7f\u544a";
                break;
            case 126:
                name = "\u6bcf\u65e5\u5355\u6b21\u63d0\u73b0";
                break;
            case 130:
                name = "\u767b\u5f55\u9886\u73b0\u91d1\u5e7f\u544a";
                break;
            case 131:
                name = "\u767b\u5f55\u9886\u73b0\u91d1\u7ffb\u500d\u5e7f\u544a";
                break;
            case 132:
                name = "\u5b9d\u7bb1\u83b7\u53d6\u7ffb\u500d\u5956\u52b1\u5e7f\u544a";
                break;
            case 137:
                name = "\u7b2c\u4e8c\u6b21\u542f\u52a8\u5f00\u5c4f";
                break;
            case 147:
                name = "tab12\u770b\u5267\u5e7f\u544a";
                break;
            case 148:
                name = "\u77ed\u5267\u64ad\u653e\u9875\u770b\u5267\u5e7f\u544a";
                break;
            case 174:
                name = "\u767b\u5f55\u9886\u73b0\u91d1\u5f39\u7a97\u5173\u95ed\u5e7f\u544a";
                break;
            case 175:
                name = "\u901a\u7528\u7ffb\u500d\u723d\u7ffb\u5929\u5173\u95ed\u5e7f\u544a";
                break;
            case 176:
                name = "\u5b9d\u7bb1\u5956\u52b1\u5173\u95ed\u5e7f\u544a";
                break;
            case 177:
                name = "\u5e7f\u544a\u89e3\u9501\u5f39\u7a97\u5173\u95ed\u5e7f\u544a";
                break;
            case 178:
                name = "\u63d0\u73b0\u91d1\u989d\u4e0d\u8db3\u5e7f\u544a";
                break;
            case 179:
                name = "\u63d0\u73b0\u91d1\u989d\u4e0d\u8db3\u5173\u95ed\u5e7f\u544a";
                break;
            case 180:
                name = "\u63d0\u73b0\u5956\u52b1\u5173\u95ed\u5e7f\u544a";
                break;
            case 187:
                name = "tab\u70b9\u51fb";
                break;
            case 188:
                name = "\u65b0\u7528\u6237\u975e\u9996\u6b21\u63d2\u5c4f";
                break;
            // 189 and 191 share one name, so their events cannot be told apart by name alone.
            case 189:
            case 191:
                name = "\u63d0\u73b0\u9875\u9762\u5173\u95ed\u5e7f\u544a";
                break;
            case 190:
                name = "\u77ed\u5267_\u4efb\u52a1\u9875\u5b9d\u7bb1\u5f00\u542f";
                break;
            case 192:
                name = "\u77ed\u5267_\u77ed\u5267_\u7b7e\u5230\u652f\u4ed8\u5b9d\u6253\u6b3e";
                break;
            case 193:
                name = "\u77ed\u5267_\u5956\u52b1\u5165\u8d26\u540e\u5e7f\u544a";
                break;
            default:
                break;
        }
        return name;
    }
}
