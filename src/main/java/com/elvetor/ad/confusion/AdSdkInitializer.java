/*
 * Reads the list of ad source configurations and starts the ad network SDK for each entry whose
 * classes are present, choosing the network by the entry's numeric ad source id. The list comes
 * from the GreenDao table, or from a bundled asset when the table is empty. Each network's start
 * path records an inited flag and, for several networks, an elapsed start time in milliseconds,
 * where -1 means not measured. Several networks finish through asynchronous callbacks or delayed
 * background tasks, so their flags can change after initAllSources returns. The singleton holds
 * all this state, and setChannel and setSubChannel should run before initAllSources because the
 * TouTiao and Windmill paths read them during start.
 */
package com.elvetor.ad.confusion;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATSDK;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.dp.DPSdk;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.AdSourceConfigListBean;
import com.elvetor.ad.main.PermissionSettings;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.StringUtil;
import com.elvetor.ad.utils.XAssentUtils;
import com.elvetor.ad.utils.XLog;
import com.elvetor.ad.utils.XPropertyUtils;
import com.elvetor.ad.utils.XSystemUtil;
import com.elvetor.yyplat.ad.SdkManager;
import com.elvetor.yyplat.util.YyPlatUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.windmill.sdk.WMAdConfig;
import com.windmill.sdk.WMCustomController;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillConsentStatus;
import com.windmill.sdk.WindMillUserAgeStatus;
import com.vallaria.ad.ads.GmConstant;
import com.vallaria.ad.ads.GmReportUtils;
import com.vallaria.ad.ads.ISdkInitListener;
import com.vallaria.ad.ads.adapter.agd.AdapterConfig;
import com.vallaria.ad.ads.adapter.oppo.AdapterConfigNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 广告SDK初始化管理类
 * 负责各类广告平台SDK的初始化
 */
public class AdSdkInitializer {
    /** Application 上下文 */
    public static Application application;
    /** 单例实例 */
    private static volatile AdSdkInitializer instance;

    /**
     * 获取AdSdkInitializer单例实例
     */
    public static AdSdkInitializer getInstance() {
        // Double-checked locking. The volatile field ensures that a thread seeing a non-null
        // instance also sees it fully built. The lock stops two threads from creating separate
        // instances whose flags would diverge.
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

/**
 * 初始化所有广告源
 * 根据禁用配置决定初始化哪些广告平台SDK
 * @param application 应用实例
 * @param disableSourceIds 禁用的广告源ID集合
 */
    public void initAllSources(Application application, Set<Integer> disableSourceIds, YyAdManager.IAdInitCallBack initCallBack) {
        // The Application goes in a static field so calls that take no context can use it, such as
        // initVivoConfig and initDpSdk; those depend on this method having run first. The disabled
        // set is stored so init2 and isSourceDisabled see it.
        AdSdkInitializer.application = application;
        this.disabledAdSourceIds = disableSourceIds;
        long time = System.currentTimeMillis();
        XLog.e("AdSdkInfo", "yy init ad " + time);
        // With no DAO session the method returns before any SDK starts and before initCallBack is
        // called, so a caller waiting on initEnd hears nothing.
        if (GreenDaoManager.getInstance().getDaoSession() == null) {
            return;
        }

        // The database copy takes priority. The bundled asset is read only when the table yields
        // no rows.
        List<AdSourceConfigListBean> adSourceConfigListBeans = GreenDaoManager.getInstance().getDaoSession().getAdSourceConfigListBeanDao().loadAll();
        XLog.e("AdSdkInfo", " adSourceConfigListBeans = "+adSourceConfigListBeans.toString());
        if (adSourceConfigListBeans == null||adSourceConfigListBeans.size()==0){
            AdConfig adConfig = null;
            try {
                // Any read or JSON parse failure is swallowed and leaves adConfig null, so there
                // is no asset fallback and the list stays as loaded.
                String adConfigJson = XAssentUtils.getJsonFromAssent(application, "yoyo_ad_config.json");
                if(!TextUtils.isEmpty(adConfigJson))
                    adConfig = GsonUtils.fromJson(adConfigJson, AdConfig.class);
            } catch (Exception e) {
            }
            if(adConfig!=null){
                AdConfig.RespDataBean respDataBean = adConfig.getResp_data();
                // The asset's media package name must begin with this app's package name. For
                // example, an app "com.a.b" accepts "com.a.b" or "com.a.b.lite" but not "com.x.b",
                // and in that last case the empty database list is kept.
                if(respDataBean!=null&&respDataBean.getMedia()!=null&&respDataBean.getMedia().getPkgName()!=null
                        &&respDataBean.getMedia().getPkgName().startsWith(application.getPackageName())){
                    adSourceConfigListBeans = respDataBean.getAdSourceConfigList();
                }
            }
        }


        XLog.e("AdSdkInfo", "init " + (System.currentTimeMillis() - time));
        // Entries are handled in stored order. An entry whose appId StringUtil.isNull rejects is
        // skipped before any disable check.
        for (AdSourceConfigListBean listbean : adSourceConfigListBeans) {
            String appId = listbean.getAppId();

            int adSourceId = listbean.getAdSourceId();
            XLog.e("AdSdkInfo", "getAdSourceId = " + adSourceId + ", appId = " + appId);
            if (StringUtil.isNull(appId)) {
                continue;
            }
            // Only ids 3, 12 and 16 are skipped when listed as disabled, and any other disabled id
            // still reaches the switch. The vivo path (15) applies the disabled set later, inside
            // initVivoConfig through isSourceDisabled.
            if (disableSourceIds != null && disableSourceIds.size() > 0 && disableSourceIds.contains(adSourceId)) {
                XLog.e("AdSdkInfo", "disableAdSourceId " + adSourceId);
                if (adSourceId == 3) {//禁止穿山甲
                    continue;
                } else if (adSourceId == 12) {//禁止穿山甲
                    continue;
                } else if (adSourceId == 16) {//禁止oppo
                    continue;
                }
            }
            // Some ids share one path: 3 and 12 both start TouTiao, and 18 and 19 both start
            // Xiaomi. initTouTiao returns early once touTiaoStarted is set, so a list holding both
            // 3 and 12 starts TouTiao only once. Unknown ids hit default and are ignored.
            switch (adSourceId) {
                case 6:
                    // The platform SDK starts only when its entry class is on the classpath. Any
                    // Throwable from SdkManager.init, linkage errors included, leaves yyPlatInited
                    // false.
                    if (XSystemUtil.hasClass("com.elvetor.yyplat.sdk.YYSdk")) {
                        try {
                            SdkManager.getInstance().init(application, appId);
                            XLog.e(" init YY_PLAT");
                            yyPlatInited = true;
                        } catch (Throwable e) {
                            yyPlatInited = false;
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    initBaidu(application, appId);
                    break;
                case 13:
                    initSigmob(application,appId);
                    break;
                case 3:
                case 12://穿山甲
                    initTouTiao(application,appId);
                    break;
                case 10://快手
                    // KS is not started here. scheduleKsInit stores the appId and starts KS 30
                    // seconds later on a background thread, so on a first run ksInited is still
                    // false when hasAd is computed below.
                    scheduleKsInit(application,appId);
                    break;
                case 2:
                    initTencent(application, appId);
                    break;
                case 16:
                    initOppo(appId);
                    break;
                case 15:
                    initVivo(appId);
                    break;
                case 18:
                case 19:
                    initXiaomi(appId);
                    break;
                case 22:
                    initHuawei(appId);
                    break;
                case 21:
                    initAgd(appId);
                    break;
                case 20://猛犀
                    initWindmill(application,appId);
                    break;
                case 17:
                    initTopOn(application,appId);
                    break;
                default:
                    break;
            }
        }

        // hasAd is a snapshot taken at this moment. Flags set by callbacks that have not fired
        // yet, such as the delayed KS and Sigmob starts, are not counted. isHasAd keeps this value
        // until the next initAllSources call.
        hasAd = baiduInited || mintegralInited || touTiaoInited || yyPlatInited
                || ironSourceInited || tencentInited || appLovinInited || ksInited ||
                sigmobInited || unityInited||vivoInited || oppoInited || xiaomiInited || windmillInited
                ||topOnInited;
        XLog.e("AdSdkInfo", "hasAd = " + hasAd + ", hasTouTiao " + touTiaoInited + ", hasTencent " + tencentInited + ", hasYyPlat " + yyPlatInited + ", hasKS " + ksInited);
        XLog.e("AdSdkInfo", "init  1 " + (System.currentTimeMillis() - time));
        // Only timings that were measured go into the map. Each time field starts at -1, and
        // several start paths turn a negative elapsed time back into -1, so those keys are left
        // out. Timings that callbacks have not yet written are also absent. For example, a TouTiao
        // start whose synchronous call took 120 ms adds "init_time_pangle" → 120, while a network
        // that never started adds nothing.
        if (initCallBack != null) {
            Map<String, Long> originalInitInfo = new HashMap<>();
            if (touTiaoInitTime >= 0) {
                originalInitInfo.put("init_time_pangle", touTiaoInitTime);
            }
            if (baiduInitTime >= 0) {
                originalInitInfo.put("init_time_baidu", baiduInitTime);
            }
            if (gmInitTime >= 0) {
                originalInitInfo.put("init_time_gm", gmInitTime);
            }
            if (tencentInitTime >= 0) {
                originalInitInfo.put("init_time_gdt", tencentInitTime);
            }
            if (vivoInitTime >= 0) {
                originalInitInfo.put("init_time_vivo", vivoInitTime);
            }
            if (oppoInitTime >= 0) {
                originalInitInfo.put("init_time_oppo", oppoInitTime);
            }
            if (xiaomiInitTime >= 0) {
                originalInitInfo.put("init_time_xiaomi", xiaomiInitTime);
            }
            if (agdInitTime >= 0) {
                originalInitInfo.put("init_time_agd", agdInitTime);
            }
            if (huaweiInitTime >= 0) {
                originalInitInfo.put("init_time_huawei", huaweiInitTime);
            }
            if (topOnInitTime >= 0) {
                originalInitInfo.put("init_time_topon", topOnInitTime);
            }
            initCallBack.initEnd(originalInitInfo);
        }
    }

    public void onAdSdkInit(Context context,String appId) {

    }

    /**
     * 初始化百度广告SDK
     */
    private void initBaidu(final Context context, String appId) {
        XLog.e(" init BAIDU, appid = " + appId);
        // The Baidu start runs only if BDAdConfig is on the classpath; otherwise this method only
        // logs.
        if (XSystemUtil.hasClass("com.baidu.mobads.sdk.api.BDAdConfig")) {
            final long time = System.currentTimeMillis();

            // baiduInitTime is set inside the success callback, so it measures from here until the
            // SDK reports success. It stays -1 on failure, and it is also absent from the timing
            // map if success arrives after initAllSources builds that map.
            new BDAdConfig.Builder()
                    .setAppsid(appId)
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    .setDebug(XLog.DEBUG)
                    .setWXAppid(YyAdManager.getWxAppId())
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                        @Override
                        public void success() {
                            XLog.e("AdSdkInfo", "initBaidu SDK初始化成功");
                            baiduInited = true;
                            baiduInitTime = System.currentTimeMillis() - time;
                        }

                        @Override
                        public void fail() {
                            XLog.e("AdSdkInfo", "initBaidu SDK初始化失败");
                            baiduInited = false;
                        }
                    })
                    .putExtraParam("pk_change_rc", PermissionSettings.isCanUsePackageBroadcast() ? "true" : "false")
                    .putExtraParam("mi_market_rc", !PermissionSettings.isCanUsePackageBroadcast() ? "false" : "true")
                    .build(context)
                    .init();
            // The permission switches are applied after init() and copy PermissionSettings as it
            // is at this moment. Later PermissionSettings changes are not pushed from here.
            MobadsPermissionSettings.setPermissionReadDeviceID(PermissionSettings.isCanUsePhoneState());
            MobadsPermissionSettings.setPermissionLocation(PermissionSettings.isCanUseLocation());
            MobadsPermissionSettings.setPermissionStorage(PermissionSettings.isCanUseStorage());
            MobadsPermissionSettings.setPermissionAppList(PermissionSettings.isCanUseAppList());

            XLog.e(" init BAIDU");
        } else {
            XLog.e("not have BAIDU");
        }
    }

    /**
     * Starts the adapter through AdapterConfig.init, and agdInited and agdInitTime change only
     * inside the listener. A negative elapsed time, from the system clock being set back, becomes
     * -1, so the timing map skips it and GmReportUtils receives -1 with source id 21.
     */
    private void initAgd(String appId){
        XLog.d("AdSdkInfo", "initAgd appId = " + appId);
        final long time = System.currentTimeMillis();
        AdapterConfig.init(appId,new ISdkInitListener(){

            @Override
            public void onFailed(String failMsg) {
                agdInited = false;
                XLog.d("AdSdkInfo", "initAgd onFailed: " + failMsg);
            }

            @Override
            public void onSuccess() {
                XLog.d("AdSdkInfo", "initAgd onSuccess");
                agdInited = true;
                long agdInit = System.currentTimeMillis() - time;
                if (agdInit < 0) {
                    agdInit = -1;
                }
                agdInitTime = agdInit;
                GmReportUtils.adSdkInitSuccess(21, agdInitTime);
            }
        });
    }

    /**
     * Same shape as initAgd: it calls AdapterConfig.init with this appId and, on success, reports
     * source id 22 with huaweiInitTime clamped to -1 when negative.
     */
    private void initHuawei(String appId){
        XLog.d("AdSdkInfo", "initHuawei appId = " + appId);
        final long time = System.currentTimeMillis();
        AdapterConfig.init(appId,new ISdkInitListener(){

            @Override
            public void onFailed(String failMsg) {
                huaweiInited = false;
                XLog.d("AdSdkInfo", "initHuawei onFailed: " + failMsg);
            }

            @Override
            public void onSuccess() {
                XLog.d("AdSdkInfo", "initHuawei onSuccess");
                huaweiInited = true;
                long huaweiInit = System.currentTimeMillis() - time;
                if (huaweiInit < 0) {
                    huaweiInit = -1;
                }
                huaweiInitTime = huaweiInit;
                GmReportUtils.adSdkInitSuccess(22, huaweiInitTime);
            }
        });
    }

    /**
     * KS starts only on API 23 and above and only when KsAdSDK is present; otherwise it is never
     * started. The appId is kept in the static ksAppId because initKs takes no appId. The task
     * waits 30 seconds on the IO pool before calling initKs, and an interrupt during that sleep is
     * swallowed, so initKs then runs at once.
     */
    private void scheduleKsInit(final Context context, String appId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XSystemUtil.hasClass("com.kwad.sdk.api.KsAdSDK")) {
                ksAppId = appId;
                ThreadUtils.getIoPool().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000 * 30);
                        } catch (Exception e) {
                            ;
                        }
                        initKs(context);
                    }
                });

            }
        }
    }

    /**
     * Written by scheduleKsInit and read by initKs. While it is null or empty initKs does nothing,
     * so a direct initKs call before scheduling has no effect.
     */
    private static String ksAppId = null;

    /**
     * The muid holds the app id and key joined by "_": "100_abc" gives app id "100" and key "abc".
     * Without "_" nothing is started. The adult and personalization settings are applied before
     * that check whenever WindAds is present.
     */
    private void initSigmob(Context context,String muid) {
        if (XSystemUtil.hasClass("com.sigmob.windad.WindAds")) {
            final WindAds windAds = WindAds.sharedAds();
            windAds.setAdult(true);
            windAds.setPersonalizedAdvertisingOn(false);
            if (!StringUtils.isEmpty(muid) && muid.contains("_")) {
                String[] arr = muid.split("_");
                final String siAppid = arr[0];
                final String siKey = arr[1];
                // After a 10 second delay on the IO pool, an SDK that is already initialized is
                // just marked inited. Otherwise startWithOptions runs and its boolean return
                // becomes sigmobInited.
                ThreadUtils.getIoPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000 * 10);
                        } catch (Exception e) {
                            ;
                        }
                        if (windAds.isInit()) {
                            sigmobInited = true;
                            XLog.e(" init SIGMOB isInit");
                        } else {
                            XLog.e(" init SIGMOB startWithOptions");
                            WindAdOptions options = new WindAdOptions(siAppid, siKey);
                            options.setCustomController(new WindCustomController() {

                            });

                            sigmobInited = windAds.startWithOptions(context, options);
                        }
                        XLog.e(" init SIGMOB hasSigmob = " + sigmobInited);
                    }
                });
            }


            // This log runs right after the task is queued, before the delayed start, so it shows
            // the value from before this start.
            XLog.e(" init SIGMOB hasSigmob = " + sigmobInited);
        }

    }

    /**
     * rid has the form "appId_appKey": "a1_k9" gives app id "a1" and key "k9". The start steps run
     * in order: ATSDK.init, the optional WX app id, local strategy from the "topon" asset path,
     * network-log debug, then ATSDK.start.
     */
    private void initTopOn(Context context,String rid) {
        XLog.d("AdSdkInfo", "initTopOn appId = " + rid);
        if (rid != null && rid.contains("_")) {
            try {
                final long time = System.currentTimeMillis();
                String[] arr = rid.split("_");
                String topOnAppId = arr[0];
                String topOnAppKey = arr[1];
                XLog.d("AdSdkInfo", "initTopOn topOnAppId = " + topOnAppId);
                ATSDK.init(context, topOnAppId, topOnAppKey);

                if (!TextUtils.isEmpty(YyAdManager.getWxAppId())) {
                    ATSDK.setWXAppId(YyAdManager.getWxAppId());
                }
                ATSDK.setLocalStrategyAssetPath(context, "topon");
                ATSDK.setNetworkLogDebug(YyPlatUtil.isDebug());
                ATSDK.start();
                // topOnInited and its time are set only after ATSDK.start returns without
                // throwing. The time covers the synchronous calls above, a negative value becomes
                // -1, and it is reported under id 17. An Exception lands in the empty catch and
                // leaves topOnInited unchanged.
                topOnInited = true;
                long topOnInit = System.currentTimeMillis() - time;
                if (topOnInit < 0) {
                    topOnInit = -1;
                }
                topOnInitTime = topOnInit;
                 GmReportUtils.adSdkInitSuccess(17, topOnInitTime);
            } catch (Exception e) {

            }
        } else {
            topOnInited = false;
        }
    }

    private void initWindmill(Context context,String appId) {
        XLog.d("AdSdkInfo", " initWindmillSdk appId = " + appId);
        // Returns without starting when appId is empty or WindMillAd is not on the classpath.
        if (TextUtils.isEmpty(appId) || !XSystemUtil.hasClass("com.windmill.sdk.WindMillAd")) {
            XLog.d("AdSdkInfo", " initWindmillSdk  not has WindMillAd");
            return;
        }
        try {
            WindMillAd windMillAd = WindMillAd.sharedAds();
            if (!TextUtils.isEmpty(YyAdManager.getWxAppId())) {
                windMillAd.setWxOpenAppId(YyAdManager.getWxAppId());
            }
            // Adult, personalization on, not age restricted and GDPR consent accepted are all set
            // before startWithAppId, so they apply to that start.
            windMillAd.setAdult(true);
            windMillAd.setPersonalizedAdvertisingOn(true);
            windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO);
            windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT);

            Map<String, String> log = new HashMap<>();
            // channel and subChannel come from the setters; if those were never called, both map
            // values are null.
            log.put("channel", channel);
            log.put("sub_channel", subChannel);//归因子渠道
            windMillAd.initCustomMap(log);
            windMillAd.setLocalStrategyAssetPath(context, "sigmob");
            WMAdConfig wmAdConfig = new WMAdConfig.Builder().customController(new WMCustomController() {

            }).build();
            windMillAd.startWithAppId(context, appId, wmAdConfig);
            // windmillInited becomes true as soon as startWithAppId returns, without waiting for
            // any callback. An Exception leaves the flag as it was.
            windmillInited = true;
        } catch (Exception e) {
            XLog.e("AdSdkInfo", " initWindmillSdk  Exception = " + e);
        }

    }

    private void onTouTiaoReady(final Context context, final String muid) {
    }


    public void init2(Application application) {
        // Reruns initAllSources with the disabled set from the previous call and no callback.
        // TouTiao and Tencent return through their started flags. KS's delayed task returns once
        // ksInited is true, and vivo replays its cached result. The other networks run their start
        // paths again.
        initAllSources(application,disabledAdSourceIds,null);
    }

    /**
     * 初始化穿山甲广告SDK
     */
    private void initTouTiao(final Context context, String appId) {
        // Three gates apply: an empty appId logs and stops, a start already begun returns, and a
        // missing TTAdSdk class logs. If TouTiaoSdk already reports itself initialized, the flag
        // is set without starting again.
        if (TextUtils.isEmpty(appId)) {
            XLog.e("AdSdkInfo", "init TOU_TIAO appId is empty");
        } else if (touTiaoStarted) {
            return;
        } else if (XSystemUtil.hasClass("com.bytedance.sdk.openadsdk.TTAdSdk")) {
            if (TouTiaoSdk.isInitSuccess() || TouTiaoSdk.isInitialized()) {
                XLog.e("AdSdkInfo", "init TOU_TIAO isInitSuccess");
                touTiaoInited = true;
                onTouTiaoReady(context, appId);
            } else {
                try {
                    // touTiaoStarted is set before the call so that a second call during startup
                    // returns early. The catch clears it so a later call can try again.
                    touTiaoStarted = true;
                    XLog.e("AdSdkInfo", "init TOU_TIAO appId = " + appId);
                    final long time = System.currentTimeMillis();
                    TouTiaoSdk.init(context, appId, channel, subChannel, new TouTiaoSdk.TouTiaoInitCallback() {

                        @Override
                        public void success() {
                            XLog.e("AdSdkInfo", "init TOU_TIAO success");
                            touTiaoInited = true;
                            // initCallback is read when the result arrives, on the UI thread. A
                            // callback set through setInitCallback after the start still hears the
                            // outcome, but one set after the result does not.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (initCallback != null) {
                                        initCallback.success();
                                    }
                                }
                            });


                            // The report under id 12 uses the time until this callback.
                            // touTiaoInitTime below measures only the synchronous init call and is
                            // the value that feeds the timing map.
                            long touTiaoInit = System.currentTimeMillis() - time;
                            if (touTiaoInit < 0) {
                                touTiaoInit = -1;
                            }
                            GmReportUtils.adSdkInitSuccess(12, touTiaoInit);

                            onTouTiaoReady(context, appId);
                        }

                        @Override
                        public void fail(final int code, final String msg) {
                            touTiaoInited = false;
                            XLog.e("AdSdkInfo", "init TOU_TIAO fail：" + msg);
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (initCallback != null) {
                                        initCallback.fail(code, msg);
                                    }
                                }
                            });
                        }

                    });
                    touTiaoInitTime = (System.currentTimeMillis() - time);
                } catch (Throwable e) {
                    touTiaoStarted = false;
                    touTiaoInited = false;
                    XLog.e("AdSdkInfo", "init TOU_TIAO exception: "+e);
                }
            }
        } else {
            XLog.e("AdSdkInfo", "not has TOU_TIAO jar");
        }
    }

    /**
     * Looks up this package's label through PackageManager. Returns "" when the package is not
     * found or the info is null. initKs uses it as the app name.
     */
    public static String getAppName(Context context) {
        String appName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            appName = (String) (appInfo != null ? packageManager.getApplicationLabel(appInfo) : "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }


    /**
     * Read by initTouTiao and initWindmill during start, so it must be set before initAllSources.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public void setExtraCallback(InitCallback callback) {
        this.extraCallback = callback;
    }

    /** Who hears how the Pangle init went. */
    public void setInitCallback(InitCallback callback) {
        this.initCallback = callback;
    }

    /** Starts Pangle's content (draw video) SDK; the listener hears how that went. */
    public void initDpSdk(DPSdk.StartListener listener) {
        // Uses the static application field, so initAllSources must already have stored it.
        // DPSdk.init gets the "SDK_Setting.json" settings name and a null config, and start must
        // follow init.
        DPSdk.init(application, "SDK_Setting.json", null);
        DPSdk.start(listener);
    }

    public void initTencent(Context context, String appId) {
        // tencentStarted is set before the start so repeated calls return, and the catch clears it
        // so a later call can retry. initWithoutStart registers the app id and start performs the
        // start. Both callbacks record tencentInitTime, so once a callback has fired the timing
        // map includes failed starts too.
        if (tencentStarted) {
            return;
        } else if (XSystemUtil.hasClass("com.qq.e.comm.managers.GDTAdSdk")) {
            try {
                tencentStarted = true;
                final long time = System.currentTimeMillis();
                XLog.e("init TENCENT appId = " + appId);

                GDTAdSdk.initWithoutStart(context, appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override
                    public void onStartSuccess() {
                        tencentInited = true;
                        tencentInitTime = (System.currentTimeMillis() - time);
                        XLog.e("init TENCENT onStartSuccess");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        tencentInited = false;
                        tencentInitTime = (System.currentTimeMillis() - time);
                        XLog.e("init TENCENT onStartFailed: "+e);
                    }
                });

            } catch (Throwable e) {
                tencentInited = false;
                tencentStarted = false;
                e.printStackTrace();
            }
        }
    }


    public void initKs(Context context) {
        // Returns at once after KS has reported success. It needs ksAppId from scheduleKsInit.
        // ksInited changes only in KsInitCallback, while KsAdSDK.start runs right after init
        // returns.
        if (ksInited)
            return;
        if (!TextUtils.isEmpty(ksAppId) && XSystemUtil.hasClass("com.kwad.sdk.api.KsAdSDK")) {
            try {
                XLog.e(" init KS start");
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(ksAppId)
                        .appName(getAppName(context))
                        .showNotification(true) // 是否展示下载通知栏
                        .debug(XPropertyUtils.isLogEnabled())
                        .setInitCallback(new KsInitCallback() {
                            @Override
                            public void onFail(int code, String msg) {
                                ksInited = false;
                            }

                            @Override
                            public void onSuccess() {
                                ksInited = true;
                            }
                        })
                        .customController(new KsCustomController() {

                            public boolean canReadInstalledPackages() {
                                return PermissionSettings.isCanUseAppList();
                            }

                            public boolean canReadLocation() {
                                // 媒体可以根据自身产品逻辑决定是否允许
                                return PermissionSettings.isCanUseLocation();
                            }

                            public boolean canUseMacAddress() {
                                // 媒体可以根据自身产品逻辑决定是否允许
                                return  PermissionSettings.isCanUsePhoneState();
                            }

                            public boolean canUseNetworkState() {
                                return PermissionSettings.isCanUseWifiState();
                            }

                            public boolean canUseOaid() {
                                return PermissionSettings.isCanUsePhoneState();
                            }

                            public boolean canUsePhoneState() {
                                return PermissionSettings.isCanUsePhoneState();
                            }

                            public boolean canUseStoragePermission() {
                                return PermissionSettings.isCanUseStorage();
                            }

                            public String getAndroidId() {
                            return XSystemUtil.getAndroidId(context);
                            }

                            public String getImei() {
                                return XSystemUtil.getIMEI(context);
                            }


                            public String getOaid() {
                                return PermissionSettings.getOaid();
                            }


                        })
                        .build());
                KsAdSDK.start();
                XLog.e(" init KS :" + ksAppId);
            } catch (Exception e) {
                ksInited = false;
                e.printStackTrace();
            }
        }
    }

    public void initOppo(String appId) {
        try {
            // Requires MediationCustomInitLoader on the classpath, then starts through
            // AdapterConfigNew. On success it records oppoInitTime, with a negative value clamped
            // to -1, and reports id 16. Any Throwable is swallowed and leaves oppoInited
            // unchanged.
            if (!XSystemUtil.hasClass("com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader")) {
                XLog.e("AdSdkInfo", "not have MediationCustomInitLoader");
                return;
            }
            final long time = System.currentTimeMillis();
            AdapterConfigNew.init(appId, new ISdkInitListener() {
                @Override
                public void onSuccess() {
                    oppoInited = true;
                    long oppoInit = System.currentTimeMillis() - time;
                    if (oppoInit < 0) {
                        oppoInit = -1;
                    }
                    oppoInitTime = oppoInit;

                    GmReportUtils.adSdkInitSuccess(16, oppoInitTime);
                }

                @Override
                public void onFailed(String msg) {
                    oppoInited = false;
                }
            });
        } catch (Throwable t) {

        }
    }



    /**
     * Result listener for initVivoConfig. onFailed carries one of the GmConstant codes kept in
     * lastInitCode.
     */
    public interface AdInitListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }


    /**
     * vivoInited is set only from the listener, which runs synchronously when a result is already
     * cached. vivoInitTime measures only the synchronous initVivoConfig call, not the time to
     * success. The report under id 15 uses the time until onSuccess.
     */
    public void initVivo(String appId){
        final long time = System.currentTimeMillis();
        initVivoConfig(appId, new AdSdkInitializer.AdInitListener() {
            @Override
            public void onSuccess() {
                vivoInited = true;
                long vivoInit = System.currentTimeMillis() - time;
                if (vivoInit < 0) {
                    vivoInit = -1;
                }
                GmReportUtils.adSdkInitSuccess(15, vivoInit);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        vivoInitTime = (System.currentTimeMillis() - time);
    }
    public void initVivoConfig(String appId, AdSdkInitializer.AdInitListener listener) {
        // A non-empty appId replaces the cached mediaId, so a later call with an empty appId
        // reuses the earlier one. The checks then run in order: a missing SDK or an empty mediaId
        // fails at once, a cached result is replayed, the listener joins pendingListeners, the
        // disabled check runs, and only a caller that finds configLoading false starts
        // VivoAdManager.
        if (!TextUtils.isEmpty(appId)) {
            mediaId = appId;
        }
        if (!XSystemUtil.hasClass("com.vivo.mobilead.manager.VInitCallback")) {
            XLog.d("AdSdkInfo", "init 没有集成vivo广告SDK");
            lastInitCode = GmConstant.CODE_NOT_HAVE_SDK;
            if (listener != null) {
                listener.onFailed(lastInitCode, "没有集成vivo广告SDK");
            }
            return;
        }
        if (TextUtils.isEmpty(mediaId)) {
            XLog.d("AdSdkInfo", "init 广告AppId为空");
            lastInitCode = GmConstant.CODE_CONFIG_EMPTY;
            if (listener != null) {
                listener.onFailed(lastInitCode, "广告AppId为空");
            }
            return;
        }
        if (vivoConfigResult != null) {
            if (listener != null) {
                if (vivoConfigResult) {
                    listener.onSuccess();
                } else {
                    listener.onFailed(lastInitCode, "");
                }
            }
            return;
        }
        if (listener != null) {
            pendingListeners.add(listener);
        }

        // A listener already queued gets an immediate onFailed with CODE_DISABLE. vivoConfigResult
        // stays null, so the next call goes through every check again.
        if (getInstance().isSourceDisabled(15)) {
            lastInitCode = GmConstant.CODE_DISABLE;
            XLog.d("AdSdkInfo", "init 广告源被禁止使用");
            if (listener != null) {
                listener.onFailed(lastInitCode, "广告源被禁止使用");
            }
            return;
        }

        // configLoading is set here and cleared in both SDK callbacks, so only one
        // VivoAdManager.init is in flight. Callers arriving meanwhile are answered when it calls
        // back.
        if (configLoading) {
            return;
        }
        configLoading = true;

        final long time = System.currentTimeMillis();
        XLog.d("AdSdkInfo", "Config start AppId = " + mediaId);
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(XPropertyUtils.isLogEnabled())
                .setCustomController(new VCustomController() {

                    public boolean isCanUseAndroidId() {
                        return PermissionSettings.isCanUseAndroidId();
                    }

                    public boolean isCanUsePhoneState() {
                        return PermissionSettings.isCanUsePhoneState();
                    }

                    public boolean isCanUseWriteExternal() {
                        return PermissionSettings.isCanUseStorage();
                    }

                    public boolean isCanUseLocation() {
                        return PermissionSettings.isCanUseLocation();
                    }

                    public boolean isCanUseMac() {
                        return PermissionSettings.isCanUseLocation();
                    }

                    public boolean isCanUseApplist() {
                        return PermissionSettings.isCanUseAppList();
                    }

                    public boolean isCanPersonalRecommend() {
                        return true;
                    }

                    public boolean isCanUseImsi() {
                        return PermissionSettings.isCanUsePhoneState();
                    }

                    public boolean isCanUseIp() {
                        return PermissionSettings.isCanUsePhoneState();
                    }

                    public String getImei() {
                        return XSystemUtil.getIMEI(application);
                    }
                })
                .build();

        VivoAdManager.getInstance().init(application, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                // Success is cached as true, and every listener queued so far gets onSuccess.
                // pendingListeners is not cleared, but later calls take the cached branch above
                // and never reach this loop.
                lastInitCode = GmConstant.CODE_SUCCESS;
                vivoConfigResult = true;
                configLoading = false;
                XLog.d("AdSdkInfo", "Config suceess");// 初始化成功
                if (pendingListeners != null && !pendingListeners.isEmpty()) {
                    for (AdSdkInitializer.AdInitListener item : pendingListeners) {
                        if (item != null) {
                            item.onSuccess();
                        }
                    }
                }
            }

            @Override
            public void failed(@NonNull VivoAdError adError) {
                // Failure is cached as false with CODE_NOT_INIT. Later calls replay onFailed with
                // that code and an empty message instead of starting again.
                lastInitCode = GmConstant.CODE_NOT_INIT;
                vivoConfigResult = false;
                configLoading = false;
                XLog.e("AdSdkInfo", "Config failed: " + adError.toString());// 初始化失败
                if (pendingListeners != null && !pendingListeners.isEmpty()) {
                    for (AdSdkInitializer.AdInitListener item : pendingListeners) {
                        if (item != null) {
                            item.onFailed(lastInitCode, adError != null ? adError.getMsg() : "");
                        }
                    }
                }
            }
        });
        XLog.d("AdSdkInfo", "Config int use =" + (System.currentTimeMillis() - time));
    }


    public boolean isSourceDisabled(int adSource) {
        // Returns false when no disabled set has been stored yet or the stored set is null.
        return disabledAdSourceIds != null && disabledAdSourceIds.contains(adSource);
    }

    public void initXiaomi(String appId){
        try {
            // Same shape as initOppo but through the xiaomi AdapterConfig. Success is reported
            // under id 19 whether the entry carried id 18 or 19.
            if (!XSystemUtil.hasClass("com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader")) {
                XLog.e("AdSdkInfo", "not have MediationCustomInitLoader");
                return;
            }
            final long time = System.currentTimeMillis();
            com.vallaria.ad.ads.adapter.xiaomi.AdapterConfig.init(appId, new ISdkInitListener() {
                @Override
                public void onSuccess() {
                    xiaomiInited = true;
                    long xiaomiInit = System.currentTimeMillis() - time;
                    if (xiaomiInit < 0) {
                        xiaomiInit = -1;
                    }
                    xiaomiInitTime = xiaomiInit;

                    GmReportUtils.adSdkInitSuccess(19, xiaomiInitTime);
                }

                @Override
                public void onFailed(String msg) {
                    xiaomiInited = false;
                }
            });
        } catch (Throwable t) {

        }
    }

    /** 穿山甲初始化接口 */
    private InitCallback initCallback;
    /** 额外的初始化回调 */
    private InitCallback extraCallback;
    /** 广告渠道 */
    private String channel;
    /** 广告子渠道 */
    private String subChannel;
    /** 穿山甲SDK是否已初始化 */
    private boolean touTiaoInited;
    /** 穿山甲SDK是否已启动 */
    private boolean touTiaoStarted;
    /** 腾讯广告SDK是否已初始化 */
    private boolean tencentInited;
    /** 腾讯广告SDK是否已启动 */
    private boolean tencentStarted;
    /** 百度广告SDK是否已初始化 */
    private boolean baiduInited;
    /** 快手广告SDK是否已初始化 */
    private boolean ksInited;
    /** MobsIntegral广告SDK是否已初始化 */
    private boolean mintegralInited;
    /** IronSource广告SDK是否已初始化 */
    private boolean ironSourceInited;
    /** YYPlat广告SDK是否已初始化 */
    private boolean yyPlatInited;
    /** AppLovin广告SDK是否已初始化 */
    private boolean appLovinInited;
    /** Sigmob广告SDK是否已初始化 */
    private boolean sigmobInited;
    /** Unity广告SDK是否已初始化 */
    private boolean unityInited;
    /** vivo广告SDK是否已初始化 */
    private boolean vivoInited;
    /** Oppo广告SDK是否已初始化 */
    private boolean oppoInited;
    /** Xiaomi广告SDK是否已初始化 */
    private boolean xiaomiInited;
    /** Windmill广告SDK是否已初始化 */
    private boolean windmillInited;
    /** AGD广告SDK是否已初始化 */
    private boolean agdInited;
    /** 华为广告SDK是否已初始化 */
    private boolean huaweiInited;
    /** TopOn广告SDK是否已初始化 */
    private boolean topOnInited;
    /** 穿山甲SDK初始化时间 */
    private long touTiaoInitTime = -1;
    /** 百度广告SDK初始化时间 */
    private long baiduInitTime = -1;
    /** GM初始化时间 */
    private long gmInitTime = -1;
    /** 腾讯广告SDK初始化时间 */
    private long tencentInitTime = -1;
    /** vivo广告SDK初始化时间 */
    private long vivoInitTime = -1;
    /** Oppo广告SDK初始化时间 */
    private long oppoInitTime = -1;
    /** Xiaomi广告SDK初始化时间 */
    private long xiaomiInitTime = -1;
    /** AGD广告SDK初始化时间 */
    private long agdInitTime = -1;
    /** 华为广告SDK初始化时间 */
    private long huaweiInitTime = -1;
    /** TopOn广告SDK初始化时间 */
    private long topOnInitTime = -1;

    /** 是否有广告 */
    private boolean hasAd;
    /** 最后一次初始化的错误码 */
    private int lastInitCode = GmConstant.CODE_NOT_INIT;
    /** 是否正在加载配置 */
    private boolean configLoading = false;
    /** vivo广告配置结果 null表示尚无结果 true表示已经初始化，false表示初始化失败*/
    private Boolean vivoConfigResult = null;
    /** 媒体ID */
    private String mediaId = null;

    /** 禁用的广告源 */
    private Set<Integer> disabledAdSourceIds;
    /** 初始化完成的监听器list */
    private List<AdInitListener> pendingListeners = new ArrayList<>();
    /** 是否有用户同意 */
    private boolean consentGranted;

    public boolean isConsentGranted() {
        return consentGranted;
    }

    public void setConsentGranted(boolean consentGranted) {
        this.consentGranted = consentGranted;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * True from the moment a TouTiao start begins. isTouTiaoInitialized turns true only once the
     * SDK reports success or was already initialized.
     */
    public boolean isTouTiaoStarted() {
        return touTiaoStarted;
    }

    public boolean isTouTiaoInitialized() {
        return touTiaoInited;
    }


    /**
     * Receives the TouTiao start result on the UI thread. fail passes on the SDK's code and
     * message.
     */
    public interface InitCallback {
        public void success();

        public void fail(int code, String errorMsg);
    }

    public boolean isYyPlatInited() {
        return yyPlatInited;
    }

    public boolean isBaiduInited() { return baiduInited; }

    public boolean isTouTiaoInited() { return touTiaoInited; }

    public boolean isXiaomiInited() { return xiaomiInited; }

    public boolean isWindmillInited() { return windmillInited; }

    public boolean isAgdInited() { return agdInited; }

    public boolean isHuaweiInited() { return huaweiInited; }

    public boolean isKsInited() { return ksInited; }


    public boolean isOppoInited() { return oppoInited; }

    public boolean isVivoInited() { return vivoInited; }

    public boolean isTencentInited() { return tencentInited; }

    public boolean isSigmobInited() { return sigmobInited; }

    public boolean isTopOnInited() { return topOnInited; }

    /**
     * Returns the value computed by the last initAllSources call, which is false before any call.
     */
    public boolean isHasAd() {
        return hasAd;
    }
}
