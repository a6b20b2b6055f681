/*
 * Runs the app's startup gate: on first run it shows a privacy agreement dialog, and on later runs
 * it goes straight to a splash ad chosen by the scene passed in the intent. Agreeing initializes
 * the SDKs. After a 2.5 s delay, a user with no token gets a visitor login and the flow restarts;
 * a user with a token gets a pre-launch config, which chooses between a splash ad on place 78 and
 * the WeChat/Alipay/visitor login dialog. Ad callbacks chain from the primary slot to an optional
 * secondary slot (place 137) and end in goToMain. goToMain needs a stored token, fetches the tab
 * config and opens MainActivity or the teenage-mode screen. State is shared through SpHelper
 * preferences (token, uuid, login flags) and through guard flags that make repeated ad requests
 * and visitor logins no-ops.
 */
package com.zenvora.nmhj.ui.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.elvetor.ad.bean.SdkInfo
import com.elvetor.ad.confusion.AdSdkInitializer
import com.elvetor.ad.main.IAdFactory
import com.elvetor.ad.main.SplashAdapter
import com.elvetor.ad.main.YyAdManager
import com.elvetor.ad.utils.StringUtil
import com.elvetor.ad.utils.XSystemUtil
import com.tencent.ysdk.api.YSDKApi
import com.tencent.ysdk.framework.common.ePlatform
import com.tencent.ysdk.module.user.UserListener
import com.tencent.ysdk.module.user.UserLoginRet
import com.tencent.ysdk.module.user.UserRelationRet
import com.tencent.ysdk.module.user.WakeupRet
import com.zenvora.nmhj.state.PrivacyState
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.DeviceCheckUtil
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.app.util.WxLoginHelper
import com.zenvora.nmhj.commonfunction.antifraud.AntiFraudHelper
import com.zenvora.nmhj.commonfunction.antifraud.AntiFraudManager
import com.zenvora.nmhj.commonfunction.attribution.AttributionReporter
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper
import com.zenvora.nmhj.commonfunction.notification.NotificationNewUtils
import com.zenvora.nmhj.data.model.bean.AdConfigBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.commonBeforeConfigBean
import com.zenvora.nmhj.ui.widget.SplashHorizontalProgressBar
import com.zenvora.nmhj.ui.widget.dialog.NetErrorDialog
import com.zenvora.nmhj.ui.widget.dialog.UserLicenseDialog
import com.zenvora.nmhj.ui.widget.dialog.UserLicenseDialogTwo
import com.zenvora.nmhj.ui.widget.dialog.WxLoginFullScreenDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.AppFlowState
import com.zenvora.nmhj.utils.DialogContentProvider
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.track.FunctionEventTracker
import com.zenvora.nmhj.viewmodel.request.RequestConfigViewModel
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.yy.common.safe.InitModeUtil
import com.yy.common.safe.XiaobaiSaveSpUtils
import com.ym.mfjdq.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    private val logTag = "SplashActivityNew"
    /**
     * The view models are built directly as plain fields, so they live exactly as long as this
     * activity instance; goToMain and onAgreePrivacy both use this one.
     */
    val requestConfigViewModel = RequestConfigViewModel()
    private val loginViewModel = RequestLoginViewModel()
    private val userInfoViewModel = RequestUserInfoModel()
    private val homeViewModel = RequestHomeViewModel()
    /**
     * Shared by goToMain's tab-config observer. It is created only while null, so a second null
     * tab config does not open another dialog, and a non-null tab config dismisses it.
     */
    var netErrorDialog: NetErrorDialog? = null
    /**
     * Reused by the Alipay handlers in showWxLoginDialog, which clear it before each fill so keys
     * from an earlier event never leak into the next report.
     */
    private val eventParams = HashMap<String, String>()
    private var wxLoginDialog: WxLoginFullScreenDialog? = null

    /** 1 为支付宝登录，2 为微信登录 */
    private var loginType = 1
    var isWxBind = false
    /**
     * Read by the primary slot's adDismissed and adFail: while false and a place-137 config
     * exists, they chain into the secondary slot; when true they go to main instead.
     */
    var isFristRequest = false
    /**
     * Filled from the KEY_AD_SCENES extra, defaulting to 1 when the extra is absent. A value of 0
     * makes requestAdByScene skip ads and go to main. launch() defaults scenes to 0, so a bare
     * launch(context) skips the splash ad, while an intent without the extra requests scene 1.
     */
    private var mAdScenes = 0
    /**
     * tabType and pageType are only forwarded unchanged as extras to MainActivity in goToMain.
     */
    private var tabType = 0
    private var pageType = 0

    /**
     * Matched literally in usbStateReceiver. The receiver is registered in initDeviceFlags and
     * unregistered in onDestroy.
     */
    private val USB_STATE_ACTION = "android.hardware.usb.action.USB_STATE"
    private var usbStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == USB_STATE_ACTION) {
                // Bundle.getBoolean returns false when the "connected" key is missing, so that
                // case is stored as not connected.
                val connected = intent.extras!!.getBoolean("connected")
                //判断是是usb模式下的什么状态  
                SpHelper.putBoolean("is_usb", connected)
            }
        }
    }

    /**
     * A nonzero noticeStyle marks a launch from a notification; it is reported as pattern_type in
     * onCreate.
     */
    private var noticeStyle = 0

    /**
     * Only the value 1 counts as an ordinary notification, which also calls onNotificationClick
     * with noticeId; any other value is reported as a permanent-notification click.
     */
    private var isNormalNotice = 0  //是否为普通通知栏
    private var noticeId = 0

    /**
     * 实名认证
     */
    private var realNameDone = false
    /**
     * Makes initYSDK register the user listener only once; loginYsdk calls initYSDK lazily if this
     * is still false.
     */
    private var ysdkInitialized = false
    /**
     * Caps the automatic re-login for flags 3000 and 3103 at one retry; flag 3101 retries on every
     * notification and does not touch this flag.
     */
    private var ysdkLoginRetried = false

    /** 首启登录开关关闭时为 true，走访客登录 */
    private var visitorLoginFirst = false

    /** 启动登录是否启用 */
    private var startLoginEnabled = false

    /** 防止重复请求第二广告位 */
    private var secondaryAdRequested = false

    /** 防止重复请求第一广告位 */
    private var primaryAdRequested = false

    /** 标记广告是否已显示 */
    private var splashAdShown = false

    /** 第一广告位容器 */
    private var adContainer: ViewGroup? = null

    /** 第二广告位容器 */
    private var adContainerTwo: ViewGroup? = null

    /** 第一广告工厂 */
    private var adFactory: IAdFactory? = null

    /** 第二广告工厂 */
    private var adFactoryTwo: IAdFactory? = null

    /** 防止重复登录 */
    private var visitorLoginInProgress = false

    /** 进度条订阅 */
    private var progressSubscription: Disposable? = null

    /**
     * Starts a guest login; the result arrives asynchronously in the OnLoginNotify listener set in
     * initYSDK, which may call this again.
     */
    private fun loginYsdk() {
        if (!ysdkInitialized) initYSDK()
        LogUtils.i(logTag, "loginYSDK")
        YSDKApi.login(ePlatform.Guest)
    }

    /**
     * Probes the classpath by reflection; only ClassNotFoundException is caught, so any other
     * failure raised while loading the class propagates to onCreate.
     */
    private fun isClassAvailable(className: String): Boolean = try {
        Class.forName(className); true
    } catch (e: ClassNotFoundException) {
        false
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so that the splash layout inflates with it.
        setTheme(R.style.CaigeSplashTheme2)

        // When the YSDK class is not on the classpath, real-name verification counts as done up
        // front, which stops onActivityResult from forwarding results to YSDKApi.
        if (!isClassAvailable("com.tencent.ysdk.api.YSDKApi")) realNameDone = true
        LogUtils.i(logTag, "进入启动页")
        setContentView(R.layout.activity_splash)
        // Registers usbStateReceiver. This must stay ahead of any early return, because onDestroy
        // unregisters it unconditionally.
        initDeviceFlags()

        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)

        // 初始化广告容器
        adContainer = findViewById(R.id.splash_view)
        // The primary slot renders into splash_view and the secondary slot into splash_view_two;
        // the secondary slot's failure handler hides only the second container.
        adContainerTwo = findViewById(R.id.splash_view_two)

        // Returning users who already agreed see the progress bar at once; first-run users start
        // it from the dialog's confirm click instead.
        if (SpHelper.getBoolean("is_user_agree")) {
            startLoadingProgress()
        }

        // active_time is written only once, when still empty; showPermissionDialog carries it
        // across its preference reset, so it survives the first-run wipe.
        if (SpHelper.getString("active_time", "") == "") {
            SpHelper.putString("active_time", TimeUtil.currentTimeText())
        }

        EventReporter.onEvent("new_splash_page_show")

        try {
            // Any exception while reading the extras is swallowed, so every field keeps its
            // earlier value; for example, mAdScenes stays 0 and requestAdByScene then goes
            // straight to main.
            mAdScenes = intent.getIntExtra(KEY_AD_SCENES, 1)
            tabType = intent.getIntExtra("tabType", 0)
            pageType = intent.getIntExtra("pageType", 0)
            noticeStyle = intent.getIntExtra("noticeStyle", 0)
            isNormalNotice = intent.getIntExtra("isNorNotice", 0)
            noticeId = intent.getIntExtra("notice_id", 0)

            // Click events are reported only for notification launches, marked by a nonzero
            // noticeStyle.
            if (noticeStyle != 0) {
                val param = HashMap<String, String>()
                param["pattern_type"] = noticeStyle.toString()
                if (isNormalNotice == 1) {
                    EventReporter.onEventWithParams("new_ordinary_notify_click", param)
                    NotificationNewUtils.getInstance().onNotificationClick(this, noticeId)
                } else {
                    EventReporter.onEventWithParams("new_permanent_notify_click", param)
                }
            }

        } catch (e: Exception) {
        }

        // 弹权限弹窗
        showPermissionDialog()
        // A login code is used only when no account is bound yet. loginType 2 makes the login
        // result below record wx_login_status.
        appViewModel.wxCodeEvent.observeInActivity(this) { code ->
            if (!SpHelper.getBoolean("is_bind_wx")) {
                // loginType is set before the login call so the shared loginInfoEvent observer
                // records wx_login_status rather than is_bind_alipay when the result arrives.
                loginType = 2
                EventReporter.onEvent("start_login_wechat_success")
                isWxBind = true
                loginViewModel.wxLogin(code, false)
            }
        }

        // Handles the result of both WeChat and Alipay logins. It stores the user info, level,
        // token and uuid, then refreshes the ad config and navigates. When userInfoVo is null, the
        // uuid stored is the text "null".
        appViewModel.loginInfoEvent.observeInActivity(this) {
            SpHelper.putObject("wx_login_info", it.userInfoVo)
            SpHelper.putInt("wx_degree", it.userLevel)
            SpHelper.putString("token", it.userInfoVo?.token)
            SpHelper.putString("uuid", it.userInfoVo?.id.toString())
            // loginType is 2 for WeChat codes and 1 for Alipay auth. Either way, the matching flag
            // stops the dialogs from logging in again with that method.
            if (loginType == 2) {
                SpHelper.putBoolean("wx_login_status", true)
            } else {
                SpHelper.putBoolean("is_bind_alipay", true)
            }
            AdConfigManager.getInstance().refreshAdConfig(YoYoApplication.instance.applicationContext, true)
            wxLoginDialog?.dismiss()
            // goToMain reads the token written above. Without it, goToMain would see the default
            // "10000" and only show the restart toast.
            goToMain()
        }
        // 设置首页点击来源
        SpHelper.putString("home_click_type", "启动页")
        // This click source is overwritten with a different label when a splash ad is shown.
        YoYoApplication.instance.setHomePress(HomePress.home_click)

        // Another component can ask for privacy agreement again. All preferences are wiped first
        // and the agree flow reruns as on a first launch.
        appViewModel.agreePrivacyEvent.observeInActivity(this) {
            SpHelper.reset()
            onAgreePrivacy(true)
        }
    }

    /**
     * 注册USB相关监听器
     */
    private fun initDeviceFlags() {
        // 注册USB插拔
        val fiiter = IntentFilter()
        fiiter.addAction(USB_STATE_ACTION)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(usbStateReceiver, fiiter)

        //判断是否有SIM卡  
        SpHelper.putBoolean("is_sim_card", DeviceCheckUtil.hasSimCard(YoYoApplication.instance.applicationContext))

        //判断是否开启了adb
        SpHelper.putBoolean("is_adb", DeviceCheckUtil.isAdbEnabled(YoYoApplication.instance.applicationContext))
    }

    // ========== 第一步：根据广告位ID请求开屏广告 ==========
    private fun requestAdByScene(canRetry: Boolean, secondScene: Boolean) {
        LogUtils.i(logTag, "requestAd mAdScenes = $mAdScenes")
        // Scene 0 means no splash ad for this launch, for example when launch() was called without
        // a scenes argument.
        if (mAdScenes == 0) {
            goToMain()
            return
        }

        // Both configs are looked up on every call, but each branch uses only one of them: the
        // scene's own config for the first slot, or the fixed place 78 for secondScene.
        val adConfigBean = AdConfigManager.getInstance().getAdConfig(mAdScenes)
        val adConfigBeanTwo = AdConfigManager.getInstance().getAdConfig(78)

        // In the secondScene branch a missing place-78 config returns without navigating;
        // onAgreePrivacy checks that config for null before taking this path.
        if (secondScene) {
            // 请求第二广告位
            if (adConfigBeanTwo != null) {
                requestPrimarySplashAd(adConfigBeanTwo)
            }
        } else {
            if (adConfigBean != null) {
                // Only adType 1 is requested. Any other type goes straight to main.
                if (adConfigBean.adType == 1) {
                    requestPrimarySplashAd(adConfigBean)
                } else {
                    LogUtils.e(logTag, "adType not support, to main")
                    goToMain()
                }
            } else {
                // A missing config gets one retry after 2000 ms with canRetry false, plus a 6000
                // ms timeout. Example: a returning user enters with canRetry true and the config
                // still loading. At 2 s the retry either finds the config and requests the ad or
                // goes to main. At 6 s the timeout goes to main if no ad has been shown and the
                // activity is not finishing.
                if (canRetry) {
                    LogUtils.e(logTag, "adConfigBean is null, tryAgain")
                    RxTimer.timer(2000).subscribe(
                        { retryRequestAd(secondScene, it) },
                        { onAdRetryError(it) },
                        { }
                    )
                    RxTimer.timer(6000).subscribe(
                        { onSplashTimeout(it) },
                        { onSplashTimeoutError(it) }
                    )
                } else {
                    LogUtils.e(logTag, "adConfigBean is null, to main")
                    goToMain()
                }
            }
        }
    }

    /**
     * The timer tick value is ignored; only the retry with canRetry false matters, so a retry can
     * never schedule another retry.
     */
    private fun retryRequestAd(secondScene: Boolean, aLong: Long) {
        requestAdByScene(false, secondScene)
    }

    /**
     * A failing retry timer falls back to the main screen rather than leaving the splash stuck.
     */
    private fun onAdRetryError(throwable: Throwable) {
        goToMain()
    }

    /**
     * splashAdShown, set in the primary adShow, keeps the timeout from cutting into a visible ad;
     * the isFinishing check avoids a second navigation once goToMain has already finished the
     * activity.
     */
    private fun onSplashTimeout(aLong: Long) {
        if (!splashAdShown && !isFinishing) goToMain()
    }

    /**
     * A timer error is handled like the timeout itself: the app goes to main.
     */
    private fun onSplashTimeoutError(throwable: Throwable) {
        goToMain()
    }

    // ========== 第二步：请求第一开屏广告位 ==========
    private fun requestPrimarySplashAd(adConfigBean: AdConfigBean) {
        // Repeated requests for the primary slot are ignored after the first. For example,
        // onAgreePrivacy can call requestAdByScene(false, true) right away and again after 1500
        // ms; the delayed call returns here without a second request.
        if (primaryAdRequested) return
        primaryAdRequested = true

        // The factory is created once and reused; onDestroy destroys it.
        if (adFactory == null) {
            adFactory = YyAdManager.getAdFactory(applicationContext)
        }

        val adSenseId = adConfigBean.adId
        val scenes = adConfigBean.adPlace
        // The user id comes from the stored uuid and must be set before getSplash issues the
        // request.
        adFactory!!.setUserId(SpHelper.getString("uuid"))

        // Listener callbacks report each phase (start, ready, show, click, dismiss, fail) to
        // several analytics paths, always tagged with this config's adId and adPlace. Only dismiss
        // and fail drive navigation.
        adFactory!!.setAdSplashListener(object : SplashAdapter() {
            override fun adReadyShow(requestCode: Int, info: SdkInfo?): Boolean {
                LogUtils.i(logTag, "requestSplashAd:adReadyShow: ")
                return super.adReadyShow(requestCode, info)
            }

            // The super call comes first, then splashAdShown is set, which disarms the 6000 ms
            // timeout started in requestAdByScene.
            override fun adShow(requestCode: Int, info: SdkInfo?) {
                super.adShow(requestCode, info)
                splashAdShown = true
                LogUtils.i(logTag, "requestSplashAd:adShow: ")
                // The show is recorded with AdConfigManager before any reporting, for the same
                // config that was passed to onAdRequest before the request.
                AdConfigManager.getInstance().onAdShown(adConfigBean)

                val params = HashMap<String, String>()
                params["adId"] = adSenseId.toString()
                params["adPlace"] = scenes.toString()
                info?.let {
                    if (!StringUtil.isNull(it.sdkVersion)) params["adSdkVersion"] = it.sdkVersion
                    if (!StringUtil.isNull(it.source)) params["adProvider"] = it.source
                }
                EventReporter.onEventWithParams("report_splash_ad_show", params)
                AntiFraudManager.getInstance().onAdShow(1, info)
                // showStartTime is stamped only after AntiFraudManager.onAdShow has received the
                // info.
                info?.let { it.showStartTime = System.currentTimeMillis() }
                userInfoViewModel.reportAction(34, adSenseId.toString())
                // The per-splash and overall show counters each gain one per show, and the user
                // properties are refreshed after each increment.
                SpHelper.putInt("ad_show_splash", SpHelper.getInt("ad_show_splash", 0) + 1)
                YoYoApplication.instance.setSSUserProperties()
                SpHelper.putInt("ad_show_num", SpHelper.getInt("ad_show_num", 0) + 1)
                YoYoApplication.instance.setSSUserProperties()

                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdShow(info.source ?: "", info.adPlaceId, "开屏广告", pose, adConfigBean.adPlace, info.uuAdId, "", "", "", info.getECPM())
                }
                SpHelper.putString("home_click_type", "启动开屏广告页")
                YoYoApplication.instance.setHomePress(HomePress.home_click)

                // When the shown ad is on place 78, an extra request for place 89 is fired with no
                // listener. adFail does the same, so place 89 is requested whether the place-78 ad
                // succeeds or fails.
                if (adConfigBean.adPlace == 78) {
                    val adConfigBeanTxl = AdConfigManager.getInstance().getAdConfig(89)
                    AdUtils.requestAd(this@SplashActivity, adConfigBeanTxl, null)
                }
            }

            override fun adClick(requestCode: Int, info: SdkInfo?) {
                super.adClick(requestCode, info)
                LogUtils.i(logTag, "requestSplashAd:adClick: ")

                val params = HashMap<String, String>()
                params["adId"] = adSenseId.toString()
                params["adPlace"] = scenes.toString()
                info?.let {
                    if (!StringUtil.isNull(it.sdkVersion)) params["adSdkVersion"] = it.sdkVersion
                    if (!StringUtil.isNull(it.source)) params["adProvider"] = it.source
                    // clickTimes is added only when positive, so a zero or negative count leaves
                    // the key out of the event.
                    if (it.clickTimes > 0) params["clickTimes"] = it.clickTimes.toString()
                }
                EventReporter.onEventWithParams("report_splash_ad_click", params)
                AntiFraudManager.getInstance().onAdClick(1, info)
                userInfoViewModel.reportAction(35, adSenseId.toString())

                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdClick(info.source ?: "", info.adPlaceId, "开屏广告", pose, adConfigBean.adPlace, info.uuAdId, "", "", "", info.getECPM(), info.clickTimes)
                }
            }

            // Navigation is decided first and the close is reported afterwards. If goToMain
            // finishes the activity, these reports still run on the finishing instance.
            override fun adDismissed(requestCode: Int, initiative: Boolean, info: SdkInfo?) {
                super.adDismissed(requestCode, initiative, info)
                LogUtils.i("TraceLog", "toMain 333")
                // When a place-137 config exists and isFristRequest is false, the primary
                // container is cleared and the secondary slot is requested; otherwise the flow
                // ends in goToMain.
                val adConfigBeanTwo = AdConfigManager.getInstance().getAdConfig(137)
                if (adConfigBeanTwo != null && !isFristRequest) {
                    adContainer?.removeAllViews()
                    requestSecondarySplashAd(adConfigBeanTwo)
                } else {
                    goToMain()
                }
                AntiFraudManager.getInstance().onAdDismiss(1, info)
                userInfoViewModel.reportAction(36, adSenseId.toString())

                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdClose(info.source ?: "", info.adPlaceId, "开屏广告", pose, adConfigBean.adPlace, info.uuAdId, "", "", "", "", info.getECPM())
                }
            }

            // On failure the event carries isSuccess "false" and the error message when one is
            // given. The detailed request-end report is sent only when the info has a non-empty
            // requestIdStr.
            override fun adFail(requestCode: Int, info: SdkInfo?, errorMsg: String?) {
                super.adFail(requestCode, info, errorMsg)
                LogUtils.i(logTag, "requestSplashAd:adFail: $requestCode++++$info+++$errorMsg")
                LogUtils.i("TraceLog", "toMain 444")

                val params = HashMap<String, String>()
                params["adId"] = adSenseId.toString()
                params["adPlace"] = scenes.toString()
                info?.let {
                    if (!StringUtil.isNull(it.sdkVersion)) params["adSdkVersion"] = it.sdkVersion
                    if (!StringUtil.isNull(it.source)) params["adProvider"] = it.source
                }
                params["isSuccess"] = "false"
                errorMsg?.let { params["errorMsg"] = it }
                EventReporter.onEventWithParams("report_splash_ad_request_end", params)
                userInfoViewModel.reportAction(33, adSenseId.toString())

                if (info != null) {
                    if (!EventReporter.isEmpty(info.requestIdStr)) {
                        val pose = info.gromoreSource ?: ""
                        AdUtils.reportAdRequestEnd(info.source ?: "", info.adPlaceId, "开屏广告", pose, adConfigBean.adPlace, info.uuAdId, "失败", "", TimeUtil.durationBetween(info.requestStartTime.toString(), info.requestEndTime.toString()), errorMsg, requestCode)
                    }
                }
                // Place 89 is requested after a place-78 failure just as after a place-78 show.
                if (adConfigBean.adPlace == 78) {
                    val adConfigBeanTxl = AdConfigManager.getInstance().getAdConfig(89)
                    AdUtils.requestAd(this@SplashActivity, adConfigBeanTxl, null)
                }
                // Same chaining rule as in adDismissed, so a failed primary ad can still be
                // followed by the secondary slot.
                val adConfigBeanTwo = AdConfigManager.getInstance().getAdConfig(137)
                if (adConfigBeanTwo != null && !isFristRequest) {
                    adContainer?.removeAllViews()
                    requestSecondarySplashAd(adConfigBeanTwo)
                } else {
                    goToMain()
                }
            }

            // On success the request duration is computed by TimeUtil.durationBetween from
            // requestStartTime and requestEndTime, passed as strings.
            override fun adReady(requestCode: Int, info: SdkInfo?) {
                super.adReady(requestCode, info)
                val params = HashMap<String, String>()
                params["adId"] = adSenseId.toString()
                params["adPlace"] = scenes.toString()
                info?.let {
                    if (!StringUtil.isNull(it.sdkVersion)) params["adSdkVersion"] = it.sdkVersion
                    if (!StringUtil.isNull(it.source)) params["adProvider"] = it.source
                }
                params["isSuccess"] = "true"
                EventReporter.onEventWithParams("report_splash_ad_request_end", params)

                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdRequestEnd(info.source ?: "", info.adPlaceId, "开屏广告", pose, adConfigBean.adPlace, info.uuAdId, "成功", "", TimeUtil.durationBetween(info.requestStartTime.toString(), info.requestEndTime.toString()), "", requestCode)
                }
                userInfoViewModel.reportAction(32, adSenseId.toString())
            }

            // Tick events are passed to the adapter unchanged.
            override fun adTick(requestCode: Int, info: SdkInfo?, view: View?, time: Long) {
                super.adTick(requestCode, info, view, time)
            }

            // Unlike the other callbacks, info is non-null here, so no null checks are needed;
            // requestTimes is reported as text.
            override fun startRequestAd(requestCode: Int, info: SdkInfo, requestTimes: Int) {
                super.startRequestAd(requestCode, info, requestTimes)
                val params = HashMap<String, String>()
                params["adId"] = adSenseId.toString()
                params["adPlace"] = scenes.toString()
                if (!StringUtil.isNull(info.sdkVersion)) params["adSdkVersion"] = info.sdkVersion
                if (!StringUtil.isNull(info.source)) params["adProvider"] = info.source
                params["requestTimes"] = requestTimes.toString()
                EventReporter.onEventWithParams("report_splash_ad_start_request2", params)
                val pose = info.gromoreSource ?: ""
                AdUtils.reportAdRequest(info.source ?: "", info.adPlaceId, pose, "开屏广告", adConfigBean.adPlace, info.uuAdId)
                userInfoViewModel.reportAction(31, adSenseId.toString())
            }
        })

        // The request is recorded with AdConfigManager before getSplash, and the start event is
        // sent from here as well.
        AdConfigManager.getInstance().onAdRequest(adConfigBean)
        val params = HashMap<String, String>()
        params["adId"] = adSenseId.toString()
        params["adPlace"] = scenes.toString()
        EventReporter.onEventWithParams("report_splash_ad_start_request", params)
        // The same adSenseId is passed as both id arguments. The primary slot uses 6000 for both
        // trailing numeric arguments, where the secondary slot uses 5000.
        adFactory!!.getSplash(this, adSenseId, adSenseId, adContainer, null, 1.0, 6000, 6000)
    }

    // ========== 第三步：请求第二开屏广告位 ==========
    private fun requestSecondarySplashAd(adConfigBean: AdConfigBean) {
        // Guards against a second secondary request, since both adDismissed and adFail of the
        // primary slot can lead here.
        if (secondaryAdRequested) return
        secondaryAdRequested = true

        // Uses its own factory, separate from the primary one, so each slot keeps its own
        // listener; onDestroy destroys both.
        if (adFactoryTwo == null) {
            adFactoryTwo = YyAdManager.getAdFactory(applicationContext)
        }

        LogUtils.i(logTag, "requestSplashAdTwo:startRequest: ")
        val adSenseId = adConfigBean.adId
        val scenes = adConfigBean.adPlace
        adFactoryTwo!!.setUserId(SpHelper.getString("uuid"))

        // Reports less than the primary listener (no EventReporter events) and never chains
        // further: both dismiss and fail end in goToMain.
        adFactoryTwo!!.setAdSplashListener(object : SplashAdapter() {
            override fun adShow(requestCode: Int, info: SdkInfo?) {
                super.adShow(requestCode, info)
                LogUtils.i(logTag, "requestSplashAdTwo:adShow: ")
                info?.let { it.showStartTime = System.currentTimeMillis() }
                SpHelper.putInt("ad_show_splash", SpHelper.getInt("ad_show_splash", 0) + 1)
                YoYoApplication.instance.setSSUserProperties()
                SpHelper.putInt("ad_show_num", SpHelper.getInt("ad_show_num", 0) + 1)
                YoYoApplication.instance.setSSUserProperties()
                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdShow(info.source ?: "", info.adPlaceId, "开屏广告", pose, scenes, info.uuAdId, "", "", "", info.getECPM())
                }
                SpHelper.putString("home_click_type", "启动页开屏广告页")
                YoYoApplication.instance.setHomePress(HomePress.home_click)
            }

            override fun adClick(requestCode: Int, info: SdkInfo?) {
                super.adClick(requestCode, info)
                LogUtils.i(logTag, "requestSplashAd:adClick: ")
                AntiFraudManager.getInstance().onAdClick(1, info)
                if (info != null) {
                    val pose = info.gromoreSource ?: ""
                    AdUtils.reportAdClick(info.source ?: "", info.adPlaceId, "开屏广告", pose, scenes, info.uuAdId, "", "", "", info.getECPM(), info.clickTimes)
                }
            }

            // The close is reported first, then the app navigates to main, then AntiFraudManager
            // is told of the dismissal.
            override fun adDismissed(requestCode: Int, initiative: Boolean, info: SdkInfo?) {
                super.adDismissed(requestCode, initiative, info)
                val pose = info!!.gromoreSource ?: ""
                AdUtils.reportAdClose(info.source ?: "", info.adPlaceId, "开屏广告", pose, scenes, info.uuAdId, "", "", "", "", info.getECPM())
                goToMain()
                AntiFraudManager.getInstance().onAdDismiss(1, info)
            }

            override fun adFail(requestCode: Int, info: SdkInfo?, errorMsg: String?) {
                super.adFail(requestCode, info, errorMsg)
                LogUtils.i(logTag, "requestSplashAdTwo:adFail: $requestCode++++$info+++$errorMsg")
                LogUtils.i("TraceLog", "toMain 444")
                // Only the second container is hidden on failure; the app then goes to main.
                adContainerTwo?.visibility = View.GONE
                if (info != null) {
                    AdUtils.reportAdRequestEnd(info.source, info.adPlaceId, "开屏广告", "", scenes, info.uuAdId!!, "失败", "", CountdownHelper.calcDuration(info.requestStartTime.toString(), info.requestEndTime.toString()), errorMsg, requestCode)
                }
                goToMain()
            }

            // The duration here comes from CountdownHelper.calcDuration, not from TimeUtil as in
            // the primary slot.
            override fun adReady(requestCode: Int, info: SdkInfo?) {
                super.adReady(requestCode, info)
                AdUtils.reportAdRequestEnd(info?.source, info?.adPlaceId, "开屏广告", "", scenes, info?.uuAdId!!, "成功", "", CountdownHelper.calcDuration(info?.requestStartTime.toString(), info?.requestEndTime.toString()), "", requestCode)
            }

            // Logs and defers to the adapter's default answer on whether to show.
            override fun adReadyShow(requestCode: Int, info: SdkInfo?): Boolean {
                LogUtils.i(logTag, "requestSplashAdTwo:adReadyShow: ")
                return super.adReadyShow(requestCode, info)
            }

            override fun adTick(requestCode: Int, info: SdkInfo?, view: View?, time: Long) {
                super.adTick(requestCode, info, view, time)
            }

            override fun startRequestAd(requestCode: Int, info: SdkInfo, requestTimes: Int) {
                super.startRequestAd(requestCode, info, requestTimes)
                val pose = info.gromoreSource ?: ""
                AdUtils.reportAdRequest(info.source ?: "", info.adPlaceId, pose, "开屏广告", scenes, info.uuAdId)
                userInfoViewModel.reportAction(31, adSenseId.toString())
            }
        })

        // Recorded with AdConfigManager just before the request, as for the primary slot.
        AdConfigManager.getInstance().onAdRequest(adConfigBean)
        adFactoryTwo!!.getSplash(this, adSenseId, adSenseId, adContainerTwo, null, 1.0, 5000, 5000)
    }

    // ========== 申请隐私协议回调 ==========
    fun onAgreePrivacy(show: Boolean) {
        // 用户同意了隐私协议
        SpHelper.putBoolean("is_user_agree", true)
        // 用户同意了隐私协议
        YoYoApplication.instance.updatePermissionSettings(true)
        // 初始化sdk
        YoYoApplication.instance.init(true, true)
        // onAgreePrivacy stores consent and initializes the application SDKs immediately, then
        // does the rest after 2.5 s. user_agree_time keeps the first agreement only, because later
        // re-entries (retry, visitor-login success) find it already set.
        if (SpHelper.getString("user_agree_time", "") == "") {
            SpHelper.putString("user_agree_time", TimeUtil.currentTimeText())
        }
        LogUtils.i(logTag, "当前小白:" + XiaobaiSaveSpUtils.getInstance().getXiaobaiState())
        // 初始防诈sdk
        RxTimer.timer(2500).subscribe(
            {
                // After the 2500 ms delay, the Android ID and IMEI are handed to InitModeUtil
                // before any login or config request.
                InitModeUtil.getInstance().setAndroidId(XSystemUtil.getAndroidId(this@SplashActivity))
                InitModeUtil.getInstance().setImei(XSystemUtil.getIMEI(this@SplashActivity))
                FunctionEventTracker.track("ia_func_app_permission_click_ok", HashMap())
                val agreePrivacyObj = JSONObject()
                agreePrivacyObj.put("click_type", "同意")
                cn.thinkingdata.analytics.i.a_2.a.g("start_privacy_click", agreePrivacyObj)
                // The default "10000" stands for no stored token. A first run therefore does a
                // visitor login, and on success calls onAgreePrivacy again; that second pass,
                // after another 2.5 s, takes the token branch if the login has stored a token.
                if ("10000" == SpHelper.getString("token", "10000")) {
                    // 登录
                    loginViewModel.visitorLogin(object : RequestLoginViewModel.LoginResultListener {
                        override fun onLoginSuccess(userInfo: UserInfoVo22) {
                            LogUtils.i(logTag, "登陆成功")
                            AdConfigManager.getInstance().initAdConfig(applicationContext)
                            val antiFraudHelper = AntiFraudHelper.getInstance()
                            antiFraudHelper.init(applicationContext, null)
                            // The re-entry repeats the consent writes, SDK init and the ok-click
                            // events of this method.
                            onAgreePrivacy(true)
                        }

                        // Each failure builds a new NetErrorDialog, separate from the field used
                        // by goToMain. Retry restarts the whole agree flow, including the 2.5 s
                        // delay.
                        override fun onFailed(err: String?) {
                            LogUtils.i(logTag, "登陆失败")
                            val netErrorDialog = NetErrorDialog(this@SplashActivity, object : NetErrorDialog.NetErrorListener {
                                override fun onRetry() {
                                    onAgreePrivacy(false)
                                }
                            })
                            netErrorDialog.show()
                        }
                    })
                } else {
                    // A user with a token gets the pre-launch config, which decides between the
                    // splash-ad path and the login-dialog path.
                    requestConfigViewModel.requestBeforeConfig(object : RequestConfigViewModel.ConfigCallback {
                        override fun onConfigLoaded(config: commonBeforeConfigBean?) {
                            // Anything other than 1 turns visitorLoginFirst on, including a null
                            // config or a missing switch. For example, a null config gives null !=
                            // 1, which is true.
                            visitorLoginFirst = config?.commonBeforeConfig?.firstStartLoginSwitch != 1;
                            // The close-button switch is stored as exactly 1 or 0; null or any
                            // other value stores 0.
                            if(config?.commonBeforeConfig?.firstStartLoginCloseBtnSwitch==1){
                                SpHelper.putInt("firstStartLoginCloseBtnSwitch",1);
                            }else{
                                SpHelper.putInt("firstStartLoginCloseBtnSwitch",0);
                            }

                            startLoginEnabled = false

                            AdConfigManager.getInstance().refreshAdConfig(this@SplashActivity, true)
                            val firstRequestObj = JSONObject()
                            cn.thinkingdata.analytics.i.a_2.a.g("start_adsdk_first_request_start", firstRequestObj)
                            SpHelper.putBoolean("frist_report_user_ss", true)


                            // Decision: with visitorLoginFirst and a place-78 config, the
                            // secondScene ad is requested. Without that config, or without
                            // visitorLoginFirst, the login dialog opens unless login was skipped,
                            // in which case the app goes to main. With visitorLoginFirst on,
                            // showWxLoginDialog runs a delayed visitor login instead of showing
                            // the dialog.
                            if (visitorLoginFirst) {
                                if (AdConfigManager.getInstance().getAdConfig(78) != null) {
                                    // When the TouTiao SDK has started but is not yet initialized,
                                    // a second attempt is scheduled 1500 ms later; the immediate
                                    // call below has already set primaryAdRequested, so the
                                    // delayed one is ignored by the guard.
                                    if (AdSdkInitializer.getInstance().isTouTiaoStarted && !AdSdkInitializer.getInstance().isTouTiaoInitialized) {
                                        RxTimer.timer(1500).subscribe(
                                            {
                                                requestAdByScene(false, true)
                                            },
                                            {}
                                        )
                                    }
                                    requestAdByScene(false, true)
                                } else {
                                    if (!PrivacyState.isLoginSkipped()) {
                                        showWxLoginDialog()
                                    } else {
                                        goToMain()
                                    }
                                }
                            } else {
                                if (!PrivacyState.isLoginSkipped()) {
                                    showWxLoginDialog()
                                } else {
                                    goToMain()
                                }
                            }
                        }

                        // A config failure restarts the whole agree flow after another 2.5 s.
                        override fun onFailed(errMsg: String?) {
                            onAgreePrivacy(false)
                        }
                    })
                    AttributionReporter.report(this@SplashActivity, 100104)
                }
            },
            {}
        )
        // These run at once, without waiting for the 2500 ms timer, so they fire again on every
        // re-entry into onAgreePrivacy.
        EventReporter.onEvent("new_permission_dialog_click_ok")
        AttributionReporter.report(YoYoApplication.instance.applicationContext, 100105)
        cn.thinkingdata.analytics.i.a_2.a.b()

    }

    // ========== 显示权限协议弹窗 ==========
    private fun showPermissionDialog() {
        // Agreement is checked through PrivacyState, not through the is_user_agree preference that
        // onCreate reads.
        if (!PrivacyState.isAgreementAccepted()) {
            EventReporter.onEvent("new_permission_dialog_show")
            // When the agreement is not yet accepted, stored preferences are cleared before the
            // dialog is shown. A first run then starts with empty state, apart from the activation
            // time and device flags.
            val activeTime = SpHelper.getString("active_time", "")
            // The wipe clears every stored preference. The activation time is written back and the
            // device flags written by initDeviceFlags are recomputed; the is_usb value is not
            // restored here.
            SpHelper.reset()
            SpHelper.putString("active_time", activeTime)
            SpHelper.putBoolean("is_sim_card", DeviceCheckUtil.hasSimCard(YoYoApplication.instance.applicationContext))
            SpHelper.putBoolean("is_adb", DeviceCheckUtil.isAdbEnabled(YoYoApplication.instance.applicationContext))
            // Any one of these app variants gets the second dialog layout and title; every other
            // variant gets the default dialog. Both have the same buttons and behavior.
            if (AppFlowState.isVariantAlpha() || AppFlowState.isVariantBeta() || AppFlowState.isVariantGamma() || AppFlowState.isVariantDelta() || AppFlowState.isVariantEpsilon() || AppFlowState.isVariantZeta() || AppFlowState.isVariantEta() || AppFlowState.isVariantTheta() || AppFlowState.isVariantIota() || AppFlowState.isVariantKappa() || AppFlowState.isVariantLambda() || AppFlowState.isVariantMu() || AppFlowState.isVariantNu() || AppFlowState.isVariantXi() || AppFlowState.isVariantOmicron()) {
                // 展示第二套文案
                val userLicenseDialog =
                    UserLicenseDialogTwo(this, R.layout.user_license_dialog_layout_two)
                userLicenseDialog.setTitle(R.string.str_dialog_user_title_two)
                userLicenseDialog.setCancelText(R.string.mind_clear_permission_cancel)
                userLicenseDialog.setConfirmText(R.string.mind_clear_permission_grand)
                userLicenseDialog.setContent(DialogContentProvider(this).getContent())
                userLicenseDialog.initView()
                userLicenseDialog.setOnCancelClick {
                    userLicenseDialog.dismissDialog()
                    // Declining ends the whole process, not just this activity.
                    System.exit(0)
                }
                userLicenseDialog.setOnConfirmClick {
                    // The progress bar starts before the dialog closes and the agree flow begins,
                    // so it is already running during the 2.5 s delay.
                    startLoadingProgress()
                    userLicenseDialog.dismissDialog()
                    onAgreePrivacy(true)
                }
                userLicenseDialog.setOnDismiss {
                }

                userLicenseDialog.showDialog()
            } else {
                val userLicenseDialog = UserLicenseDialog(this, R.layout.user_license_dialog_layout)
                userLicenseDialog.setTitle(R.string.str_dialog_user_title)
                userLicenseDialog.setCancelText(R.string.mind_clear_permission_cancel)
                userLicenseDialog.setConfirmText(R.string.mind_clear_permission_grand)
                userLicenseDialog.setContent(DialogContentProvider(this).getContent())
                userLicenseDialog.initView()
                userLicenseDialog.setOnCancelClick {
                    userLicenseDialog.dismissDialog()
                    System.exit(0)
                }
                userLicenseDialog.setOnConfirmClick {
                    startLoadingProgress()
                    userLicenseDialog.dismissDialog()
                    onAgreePrivacy(true)
                }
                userLicenseDialog.setOnDismiss {

                }
                userLicenseDialog.showDialog()
            }
        } else {
            // Returning users skip the dialog and go to the scene's splash ad, with one retry
            // allowed if the ad config is not loaded yet.
            SpHelper.putBoolean("FristIntoMain", false)
            requestAdByScene(true, false)
        }
    }

    // ========== 显示微信登录弹窗 ==========
    fun showWxLoginDialog() {
        // Any earlier dialog is dismissed before a new one replaces it, so visitor-login failures
        // that reopen the dialog do not stack windows.
        wxLoginDialog?.dismiss()
        // WeChat login only starts the helper; the resulting code comes back through wxCodeEvent,
        // observed in onCreate.
        wxLoginDialog = WxLoginFullScreenDialog(this, object : WxLoginFullScreenDialog.WxLoginListener {
            override fun onWxLoginClicked() {
                userInfoViewModel.reportAction(16)
                WxLoginHelper.login(this@SplashActivity)
            }

            override fun onAlipayLoginClicked() {
                userInfoViewModel.reportAction(18)
                // Earlier observers are removed before the request and a new one is attached, so
                // repeated clicks do not run several auth flows for one sign result.
                val aliPayData = userInfoViewModel.aliSignData
                aliPayData.removeObservers(this@SplashActivity)
                userInfoViewModel.requestAliSign()
                aliPayData.observe(this@SplashActivity) { aliSignBean ->
                    eventParams.clear()
                    // rtaType is converted with toString, so a missing value is reported as the
                    // text "null".
                    eventParams["rtaType"] = YoYoApplication.instance?.rtaType.toString()
                    eventParams["activity_type"] = "login"
                    EventReporter.onEventWithParams("alipay_request", eventParams)
                    userInfoViewModel.reportAction(19)
                    // On the auth callback the dialog closes and, unless Alipay is already bound,
                    // an Alipay login starts with loginType 1; the result arrives through
                    // loginInfoEvent. A null authCode is sent as the text "null".
                    AlipayHelper.auth(this@SplashActivity, aliSignBean.url, object : AlipayHelper.AlipayCallback {
                        override fun onPayCallback(z1: Boolean, payResult: PayResult?) {
                            wxLoginDialog?.dismiss()
                            EventReporter.onEvent("start_login_alipay_success")
                            if (!SpHelper.getBoolean("is_bind_alipay")) {
                                loginType = 1
                                loginViewModel.alipayLogin(payResult?.authCode.toString(), 0)
                            }
                        }

                        override fun onAlipayFailback(failCode: String?, failMsg: String?) {
                            eventParams.clear()
                            eventParams["activity_type"] = "login"
                            // failCode "6001" is reported as a cancel; every other code, null
                            // included, is reported as a failure.
                            if (failCode == "6001") {
                                EventReporter.onEventWithParams("alipay_click_cancel", eventParams)
                            } else {
                                EventReporter.onEventWithParams("alipay_fail", eventParams)
                            }
                        }
                    })
                }
            }

            override fun onVisitorLoginClicked() {
                // When WeChat login has already succeeded, the visitor button goes straight to
                // main.
                if (!SpHelper.getBoolean("wx_login_status", false)) {
                    // The in-progress flag is set after the call is started and cleared in both
                    // callbacks, so taps made during a pending login are ignored.
                    if (!visitorLoginInProgress) {
                        ToastUtils.showShort("访客登录中...")
                        loginViewModel.visitorLogin(object : RequestLoginViewModel.LoginResultListener {
                            override fun onLoginSuccess(userInfo: UserInfoVo22) {
                                LogUtils.i(logTag, "访客登录成功")
                                goToMain()
                                visitorLoginInProgress = false
                            }

                            override fun onFailed(err: String?) {
                                visitorLoginInProgress = false
                                LogUtils.i(logTag, "访客登录失败")
                                ToastUtils.showShort("访客登录失败")
                                showWxLoginDialog()
                            }
                        })
                        visitorLoginInProgress = true
                    }
                } else {
                    goToMain()
                }
            }
        })

        // With visitorLoginFirst on, the dialog is built but not shown and a visitor login runs
        // after 1500 ms. Its failure path calls this method again, and again only schedules a
        // login.
        if (visitorLoginFirst) {
            visitorLogin()
        } else {
            wxLoginDialog?.show()
            SpHelper.putString("login_into_page", "启动登录页")
            val loginObj = JSONObject()
            cn.thinkingdata.analytics.i.a_2.a.g("start_login_show", loginObj)
            userInfoViewModel.reportAction(4)
            // Place 89 is also requested whenever the login page is shown.
            AdUtils.requestAd(this, AdConfigManager.getInstance().getAdConfig(89), null)
        }
    }

    /**
     * Opens the next screen. It requires a stored token, then requests the home config and user
     * info, and routes to teenage mode or waits for the tab config before opening MainActivity.
     * Retries from the error dialog call it again.
     */
    fun goToMain() {
        try {
            FunctionEventTracker.track("ia_func_app_lication_start", HashMap())
            // Without a token the user only sees a toast and stays on the splash screen.
            if ("10000" != SpHelper.getString("token", "10000")) {
                // The preference defaults to true, so this block runs once per install until
                // preferences are wiped, which resets it.
                if (SpHelper.getBoolean("frist_request_tabcofig", true)) {
                    if (AdSdkInitializer.getInstance().isTouTiaoStarted && !AdSdkInitializer.getInstance().isTouTiaoInitialized) {
                        val firstRequestObj = JSONObject()
                        cn.thinkingdata.analytics.i.a_2.a.g("start_first_adsdk_incomplete", firstRequestObj)
                    }
                    SpHelper.putBoolean("frist_request_tabcofig", false)
                    userInfoViewModel.reportAction(98)
                }
                // These requests are fired without waiting for their results; only the tab config
                // gates navigation.
                homeViewModel.requestHomeConfig("第一次")
                loginViewModel.requestUserInfo(SpHelper.getString("uuid")!!)
                // Teenage mode bypasses the tab config entirely and opens its own main activity.
                if (SpHelper.getBoolean("teenage_mode_switch", false)) {
                    startActivity(Intent(this, TeenageModeMainActivity::class.java))
                    finish()
                } else {
                    // Earlier observers are removed before a new request so that retries from
                    // NetErrorDialog do not add observers or start MainActivity more than once.
                    requestConfigViewModel.tabConfigData.removeObservers(this)
                    requestConfigViewModel.requestTabConfig()
                    requestConfigViewModel.tabConfigData.observe(
                        this,
                        Observer { tabConfig ->
                            if (tabConfig != null) {
                                // The tab config is persisted before MainActivity starts.
                                SpHelper.putObject("tabCofig", tabConfig)
                                LogUtils.i(
                                    "tracer",
                                    "开始跳转首页时间：" + System.currentTimeMillis()
                                )
                                val intent = Intent(this, MainActivity::class.java)
                                intent.putExtra("tabType", tabType)
                                intent.putExtra("pageType", pageType)
                                startActivity(intent)
                                finish()
                                // The fade transition is applied right after finish so the splash
                                // fades into the main screen.
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                netErrorDialog?.dismiss()
                            } else {
                                // A null tab config reports the failure and offers a retry through
                                // the shared dialog, which calls goToMain again.
                                userInfoViewModel.reportAction(26)
                                if (netErrorDialog == null) {
                                    netErrorDialog = NetErrorDialog(this, object : NetErrorDialog.NetErrorListener {
                                        override fun onRetry() {
                                            goToMain()
                                        }
                                    })
                                    netErrorDialog?.show()
                                }
                            }
                        }
                    )
                }
            } else {
                ToastUtils.showShort("登录异常，请重启APP")
            }
        } catch (e: Exception) {
            // Any exception is only logged, which can leave the user on the splash screen.
            LogUtils.i(logTag, "to main error =" + e.message)
        }
    }

    /**
     * Runs when the timer from visitorLogin fires. An existing WeChat login goes to main, and an
     * in-progress login does nothing.
     */
    private fun retryVisitorLogin(aLong: Long) {
        if (SpHelper.getBoolean("wx_login_status")) {
            goToMain()
        } else if (!visitorLoginInProgress) {
            // While KEY_LOCAL_CONFIG is still empty, the login is postponed by another 1500 ms
            // timer. This polls at 1.5 s intervals until the value appears, for example a login
            // starts on the third tick when the config lands after 4 s.
            if (TextUtils.isEmpty(SpHelper.getString("KEY_LOCAL_CONFIG", ""))) {
                visitorLogin()
            } else {
                // Failure reopens the login dialog, which with visitorLoginFirst on schedules yet
                // another delayed attempt.
                loginViewModel.visitorLogin(object : RequestLoginViewModel.LoginResultListener {
                    override fun onLoginSuccess(userInfo: UserInfoVo22) {
                        LogUtils.i(logTag, "访客登录成功")
                        goToMain()
                        visitorLoginInProgress = false
                    }

                    override fun onFailed(err: String?) {
                        LogUtils.i(logTag, "访客登录失败")
                        visitorLoginInProgress = false
                        ToastUtils.showShort("访客登录失败")
                        showWxLoginDialog()
                    }
                })
                // Set after the call starts and cleared in both callbacks, which keeps overlapping
                // timers from starting a second login.
                visitorLoginInProgress = true
            }
        }
    }

    /**
     * Drives a fake loading bar: the values 1 to 100 are emitted on an IO thread with 60 ms
     * between them, so the bar reaches 100 % after about 6 s whatever the real loading state.
     */
    private fun startLoadingProgress() {
        // Both views must exist in activity_splash, because the non-null assertions throw
        // otherwise.
        val horizontalProgressBar = findViewById<SplashHorizontalProgressBar>(R.id.custom_progress_bar)!!
        val horizontalProgressBarText = findViewById<TextView>(R.id.tv_bottom_progress_copy)!!
        horizontalProgressBar.setMax(100)
        Observable.create<Any> { emitter ->
            val integers = ArrayList<Any>()
            integers.clear()
            for (i in 1..100) {
                emitter.onNext(i)
                try {
                    // The sleep is on the IO thread, never on the main thread; an interrupt is
                    // printed and the loop simply continues.
                    Thread.sleep(60)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<Any> {
                // Keeps the subscription so onDestroy can dispose it and stop progress updates
                // from reaching released views.
                override fun onSubscribe(d: Disposable) {
                    progressSubscription = d
                }

                override fun onNext(o: Any) {
                    // Ticks that arrive while the activity is finishing are dropped.
                    if (isFinishing) return
                    val number = o as Number
                    val i = number.toInt()
                    horizontalProgressBar.setProgress(i)
                    horizontalProgressBarText.text = "精彩短剧正在加载... $i%"
                    // The emitter never signals completion itself; at 100 the observer calls its
                    // own onComplete, which only logs.
                    if (i == 100) {
                        onComplete()
                    }
                }

                // Errors are ignored and leave the bar at its last value.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    LogUtils.d("TraceLog:Class name = CommerEntranceSActivity ,methodname = onComplete ,")
                    LogUtils.i("TraceLog", "toMain 555")
                }
            })
    }

    /**
     * Registers the user listener once and reports initialization; every later call only logs.
     */
    fun initYSDK() {
        LogUtils.d(logTag, "初始化实名认证")
        if (!ysdkInitialized) {
            ysdkInitialized = true
            YSDKApi.init()
            YSDKApi.setUserListener(object : UserListener {
                override fun OnLoginNotify(userLoginRet: UserLoginRet) {
                    LogUtils.e(logTag, "userLoginRet = $userLoginRet")
                    // Login outcomes are handled by flag: 0 succeeds, 3101 asks for verification
                    // and retries, 3000 and 3103 retry once, and any other flag logs out.
                    when (userLoginRet.flag) {
                        // Success marks real-name verification done, which stops activity results
                        // going to YSDK, records consent and opens the login dialog.
                        0 -> {
                            EventReporter.onEvent("real_name_authentication_success")
                            realNameDone = true
                            SpHelper.putBoolean("is_user_agree", true)
                            showWxLoginDialog()
                        }
                        // The verification toast is shown and a new login starts on every 3101
                        // notification, with no retry limit.
                        3101 -> {
                            ToastUtils.showShort("您还未进行实名认证，请先进行实名认证！")
                            val data = HashMap<String, String>()
                            data["errorCode"] = userLoginRet.flag.toString()
                            EventReporter.onEventWithParams("real_name_authentication_failed", data)
                            loginYsdk()
                        }
                        // 这两种错误只重试一次登录
                        3000, 3103 -> {
                            val data = HashMap<String, String>()
                            data["errorCode"] = userLoginRet.flag.toString()
                            EventReporter.onEventWithParams("real_name_authentication_failed", data)
                            // ysdkLoginRetried is never reset, so only the first 3000 or 3103
                            // failure of this activity instance triggers a re-login.
                            if (!ysdkLoginRetried) {
                                ysdkLoginRetried = true
                                loginYsdk()
                            }
                        }
                        else -> {
                            // Unknown flags end with a logout and no retry.
                            ToastUtils.showShort("您还未进行实名认证，请先进行实名认证！")
                            val data = HashMap<String, String>()
                            data["errorCode"] = userLoginRet.flag.toString()
                            EventReporter.onEventWithParams("real_name_authentication_failed", data)
                            YSDKApi.logout()
                        }
                    }
                }

                override fun OnRelationNotify(userRelationRet: UserRelationRet) {
                    LogUtils.e(logTag, "userRelationRet = $userRelationRet")
                }

                override fun OnWakeupNotify(wakeupRet: WakeupRet) {
                    LogUtils.e(logTag, "wakeupRet = $wakeupRet")
                }
            })
            YSDKApi.setAntiAddictLogEnable(true)
            EventReporter.onEvent("real_name_authentication_init")
        }
    }

    /**
     * Public entry point that only starts a guest login; YSDK itself is initialized on demand.
     */
    fun initYsdk() {
        loginYsdk()
    }

    /**
     * Results are forwarded to YSDK only until real-name verification completes or was never
     * needed because the YSDK class is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!realNameDone) {
            YSDKApi.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the primary container; the factories are destroyed below and the progress
        // subscription is disposed.
        adContainer?.removeAllViews()
        adContainer = null
        // Pairs with the registration in initDeviceFlags, which runs in every onCreate.
        unregisterReceiver(usbStateReceiver)
        adFactory?.destroy()
        adFactoryTwo?.destroy()
        progressSubscription?.dispose()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i("tracer", "开始展示：" + System.currentTimeMillis())
    }

    fun visitorLogin() {
        // Delays the visitor login by 1500 ms; retryVisitorLogin may schedule further delays.
        RxTimer.timer(1500).subscribe { aLong -> retryVisitorLogin(aLong) }
    }

    companion object {
        /**
         * Intent extra key for the splash ad scene, read in onCreate with a default of 1.
         */
        const val KEY_AD_SCENES = "ad_scenes"

        /**
         * scenes defaults to 0, which makes the splash skip ads and go to main.
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and start failures are
         * swallowed.
         */
        fun launch(context: Context, scenes: Int = 0, tabType: Int = 0, pageType: Int = 0) {
            try {
                val intent = Intent(context, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(KEY_AD_SCENES, scenes)
                intent.putExtra("tabType", tabType)
                intent.putExtra("pageType", pageType)
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

}
