package com.zenvora.nmhj.ui.fragment.approval

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.elvetor.ad.confusion.AdSdkInitializer
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.app.ext.isPageVisible
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import com.ym.mfjdq.R
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlinx.coroutines.Job

class HomeToutiaoApprovalFragment :
    BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    private var countDownHelper: CountDownTimerSupport? = null
    private var currentPosition = 0
    private var countDownTimer: CountDownTimer? = null
    private var countdownJob: Job? = null
    private var middleAdJob: Job? = null
    private var autoScrollJob: Job? = null
    private var withdrawJob: Job? = null
    private var scrollCount = 0
    private var adSeenCount = 0
    private var baseReward = 0.00
    private var everydayWithdrawBean: EverydayWithdrawBean? = null
    private var firstResume = false
    private var lastRefreshTime = 0L
    private var cashAmount2 = false
    private var cashReward = 0.00
    private var accumulatedMoney: Double = 0.00
    private var missedCount = 0
    private var checkInDialog: CheckInDialog? = null
    private var isInitialized = false
    private var destroyed = false
    private var dpWidget: IDPWidget? = null
    private var shortVideoConfig: ShortVideoConfig? = null
    private var countDownTimer2: CountDownTimerSupport? = null
    private var answerRound = 0
    private var withdrawDialog: EverydayWithdrawDialog? = null
    private var popTimes = 0
    private var autoSwitchCount = 0
    private var autoPopupTimer: CountDownTimerSupport? = null
    private var answerRewardDialog: AnswerRewardDialog? = null
    private var answerTaskDemand: Int? = 0
    private var answerExtractConfigs = arrayListOf<AnswerExtractConfig>()
    private val eventParams: MutableMap<String, String> = mutableMapOf()
    private var activityType: String? = null
    private var hotVideoShown = false
    private var firstPopup = true

    override fun createObserver() {
        eventViewModel.userLoginInfo.observeInFragment(this) {
            onUserLoginInfoChanged(it)
        }
        eventViewModel.loginStatus.observeInFragment(this) {
            onLoginStatusChanged(it)
        }
        eventViewModel.refreshSwitch.observeInFragment(this) {
            onRefreshSwitch(it)
        }

        eventViewModel.tabIndex.observeInFragment(this) {
            onTabIndexChanged(it)
        }

        // Observers bound to `this` follow the fragment lifecycle, while viewLifecycleOwner
        // observers are removed with the view.
        requestLoginViewModel.loginCode.observe(this) {
            onLoginCodeChanged(it)
        }

        requestLoginViewModel.userConfig.observe(viewLifecycleOwner) {
            onUserConfigLoaded(it)
        }

        val model = requestHomeViewModel
        model.userCashInfo.observe(viewLifecycleOwner) {
            onUserCashInfo(it)
        }

        model.withdrawConfig.observe(viewLifecycleOwner) {
            onWithdrawConfigLoaded(it)
        }
        model.adReward.observe(viewLifecycleOwner) {
            onAdRewardAdded(it)
        }

        model.rewardList.observe(viewLifecycleOwner) {
            onRewardListLoaded(it)
        }

        model.shortVideoConfigResult.observe(viewLifecycleOwner) {
            onShortVideoConfig(it)
        }
        model.videoReport.observe(viewLifecycleOwner) {
            onVideoReported(it)
        }

        eventViewModel.everydayWithdraw.observeInFragment(this) {
            onEverydayWithdrawStatus(it)
        }

        eventViewModel.rewardConfig.observeInFragment(this) {
            onRewardConfigChanged(it)
        }
        eventViewModel.autoClickSignal.observeInFragment(this) {
            onAutoClickSignal(it)
        }

        eventViewModel.barrageConfig.observeInFragment(this) {
            onBarrageConfigChanged(it)
        }
        eventViewModel.adSwitch.observeInFragment(this) {
        }
        commonViewModel.userInfo.observe(this) {
            onCommonUserInfo(it)
        }

        eventViewModel.alipaySign.observeInFragment(this) {
            onAlipaySignChanged(it)
        }

        requestHomeViewModel.checkInResult.observe(this) {
            onCheckInResult(it)
        }

        eventViewModel.wxTask.observe(this) {
            onWxTaskChanged(it)
        }

        eventViewModel.popupSwitch.observeInFragment(this) {
            onPopupSwitchChanged(it)
        }
        eventViewModel.guideStep.observeInFragment(this) {
            onGuideStepChanged(it)
        }
    }

    private fun onIngotsReported(result: VideoReportResponse) {
        // Animates from the previous ingot count to the reported one. The count is stored
        // afterwards so the next report starts from this value.
        animateIngotsCount(
            adSeenCount,
            result.userHaveYuanbao, mViewBind.tvIngotsBg
        )
        adSeenCount = result.userHaveYuanbao
        LogUtils.i("Pengphy", "class = HomeFragment,method = ingotsAdded $cashAmount2")
        requestHomeViewModel.requestUserCash()
    }

    private fun onCashReported(result: VideoReportResponse) {
        // Animates from the last amount that finished animating to the newly reported total.
        val startValue = accumulatedMoney.toFloat()
        val endValue = result.userHaveCashNum.toFloat()
        animateTextIncrease(startValue, endValue, mViewBind.tvWithdrawLeft)
    }

    /**
     * 数字递增动画，结束后记录最终金额
     */
    private fun animateTextIncrease(startValue: Float, endValue: Float, view: TextView) {
        view.clearAnimation()
        // The value runs linearly over 1000 ms. For example, 0.30 to 0.50 shows about 0.40 at 500
        // ms.
        val animator = ValueAnimator.ofFloat(startValue, endValue)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toDouble()
            LogUtils.i("Pengphy", "class = HomeFragment,method = showTextIncreaseAnimation $value")
            view.text = MoneyFormatter.format(value) + "元"
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.i("Pengphy", "class = HomeFragment,method = showTextIncreaseAnimation onAnimationEnd")
                // The stored amount changes only when the animation ends. If it is cancelled,
                // accumulatedMoney keeps the old value, and the next cash report animates from
                // there.
                accumulatedMoney = endValue.toDouble()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    private fun hideLuckyGoldIcon(time: Long?) {
        mViewBind.imgLuckyGold.visibility = View.GONE
        EventReporter.report("new_video_luckygold_icon_show")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without the stored WeChat login flag, a tourist login is requested.
        if (!SpHelper.getBoolean("wx_login_status", false)) {
            requestLoginViewModel.touristLogin()
        }

        mViewBind.switchBarrage.isChecked =
            SpHelper.getBoolean("show_barrage_view", true)
        mViewBind.switchBarrage.setOnCheckedChangeListener { button, isChecked ->
            onBarrageSwitchChanged(button, isChecked)
        }

        // SDK 已初始化则直接加载，否则等待初始化回调
        if (DPSdk.isStartSuccess()) {
            attachDpWidget()
        } else {
            // If the SDK is not started yet, the widget is attached from the init callback. On
            // failure the init-fail layout is shown instead.
            AdSdkInitializer.getInstance().setInitCallback(object : AdSdkInitializer.InitCallback {
                override fun fail(code: Int, errorMsg: String?) {
                    this@HomeToutiaoApprovalFragment.mViewBind.layoutInitFail.visibility = View.VISIBLE
                    LogUtils.e("wxy", "初始化失败")
                }

                override fun success() {
                    attachDpWidget()
                    this@HomeToutiaoApprovalFragment.mViewBind.layoutInitFail.visibility = View.GONE
                }
            })
        }

        initClick()
        // Runs onDelayedTask once, 60 seconds after the view is set up.
        Handler().postDelayed({
            onDelayedTask()
        }, 60000L)

        mViewBind.llContent?.setOnTouchListener { view, event ->
            onContentTouch(view, event)
        }
    }

    /**
     * 每日提现状态变化
     */
    private fun onEverydayWithdrawStatus(bean: EverydayWithdrawBean) {
        when (bean.status) {
            1 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->继续答题")
                withdrawDialog?.dismiss()
            }

            2 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->去领取")
                everydayWithdrawBean = bean
                // The bean was just assigned, so the 0 fallback applies only if the assignment is
                // changed.
                requestHomeViewModel.receiveEverydayWithdraw(everydayWithdrawBean?.id ?: 0)
                withdrawDialog?.dismiss()
            }

            3 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->提现")
                // Status 3 means the balance is not enough, so it only shows a top toast and
                // leaves the dialog open.
                f.h.c.m.j(R.layout.custom_toast_system_maintain_view)
                f.h.c.m.e(Gravity.TOP)
                f.h.c.m.k("金额不足，继续加油")

            }

            4 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->已过期")

            }
        }
    }

    override fun lazyLoadData() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Coroutine jobs and timers are stopped here so none of them touch the binding after the
        // view is gone.
        if (countdownJob != null) {
            countdownJob?.cancel()
            countdownJob = null
        }
        if (middleAdJob != null) {
            middleAdJob?.cancel()
            middleAdJob = null
        }

        countDownTimer?.cancel()

        // Failures while stopping the PAG animation are ignored so teardown can finish.
        try {
            PagLoader.stop(mViewBind.imgCenterRightEverydayWithdraw)
        } catch (ignore: Throwable) {
        }

        countDownTimer2?.stop()
        countDownHelper?.stop()
        autoPopupTimer?.stop()
    }


    override fun onPause() {
        super.onPause()
        // Full release happens only when the activity is finishing; an ordinary pause just pauses
        // the timers below.
        if (activity?.isFinishing == true) {
            // 页面真正销毁时回收
            ActionReporter.release()
            mViewBind?.barrageView?.destroy()
            if (countdownJob != null) {
                countdownJob?.cancel()
                countdownJob = null
            }
            countDownTimer?.cancel()
        }
        // Paused timers keep their remaining time.
        autoPopupTimer?.pause()
        countDownTimer2?.pause()
        countDownHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        YoYoApplication.instance.setHomePress(HomePress.home_fragment)
        EventReporter.report("new_tab_answer_show")
        // Each resume reports a show event for every window that is currently visible.
        if (mViewBind.layoutGoldWindow.visibility == View.VISIBLE) {
            EventReporter.report("new_tab_answer_gold_window_show")
        }
        if (mViewBind.layoutRedbagWindow.visibility == View.VISIBLE) {
            EventReporter.report("new_tab_answer_redbag_window_show")
        }
        if (mViewBind.layoutShortVideoWindow.visibility == View.VISIBLE) {
            EventReporter.report("new_tab_answer_short_video_window_show")
        }
        if (mViewBind.layoutEverydayWindow.visibility == View.VISIBLE) {
            EventReporter.report("new_tab_answer_every_day_window_show")
        }
        // Resumes the timers paused in onPause.
        autoPopupTimer?.resume()
        countDownHelper?.resume()
    }

    /**
     * 红包弹窗自动弹出倒计时：首次与后续使用不同的秒数
     */
    private fun startAutoPopupCountDown(config: ShortVideoConfig) {
        // The popup countdown runs only while autoSwitchCount is negative; at zero or above this
        // returns before any timer is created or started.
        if (autoSwitchCount >= 0) {
            return
        }
        val videoConfig = config.shortVideoConfig
        val popupTime =
            if (firstPopup) videoConfig.firstAutoPopupTime else videoConfig.followUpAutoPopupTime
        if (autoPopupTimer == null) {
            // The timer runs in milliseconds with a one-second tick, so a popup time of 5 gives 5
            // × 1000 = 5000 ms. It is built only when none exists, so a later call restarts the
            // same timer with the duration it was created with.
            autoPopupTimer = CountDownTimerSupport(popupTime * 1000L, 1000L)
            autoPopupTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onFinish() {
                    // Only follow-up popups count toward autoSwitchCount; the first automatic
                    // popup does not.
                    if (!firstPopup) {
                        autoSwitchCount++
                    }
                    EventReporter.report("new_tab_short_video_redbag_auto_click")
                    showAutoPopup()
                    // 首次弹出后释放计时器，后续按轮次时间重新创建
                    if (firstPopup) {
                        firstPopup = false
                        autoPopupTimer = null
                    }
                }

                override fun onTick(millisUntilFinished: Long) {}

                override fun onCancel() {}
            })
        }
        autoPopupTimer?.start()
    }

    /**
     * 倒计时结束后自动切换到下一个视频
     */
    private fun startAutoScrollNextVideo(seconds: Int) {
        if (autoScrollJob != null) {
            autoScrollJob?.cancel()
            autoScrollJob = null
        }
        // Any earlier countdown is cancelled first, so only one auto-scroll job is live at a time.
        autoScrollJob = TimeUtil.countDown(seconds, { remaining: Int ->
            LogUtils.i("Pengphy", "class = HomeFragment,method = startAutoScrollNextVideo111=== $remaining")
            autoScrollHintView?.visibility = View.VISIBLE
            val hint = "切换到下一秒(" + remaining + "s)"
            autoScrollHintView?.text = KeywordHighlightUtils.highlight(
                hint, "(" + remaining + "s)",
                resources.getColor(R.color.color_green)
            )
        }, {
            autoScrollHintView?.visibility = View.GONE
            // This advances only while the job is still active, the page is visible and resumed,
            // and the widget exists; otherwise the countdown ends without changing the page.
            if (autoScrollJob?.isActive == true) {
                val nextPosition = scrollCount + 1
                if (isPageVisible(this, requireContext()) && isResumed && dpWidget != null) {
                    // Moves one page past currentPosition.
                    dpWidget!!.setCurrentPage(currentPosition + 1)
                }
            }
        }, lifecycleScope)
    }

    private fun onTimerTick(time: Long?) {}

    private fun showHotPopup() {}

    private fun updateProgress(current: Int, total: Int) {}

    private fun hideBarrageView() {}
}
