package com.zenvora.nmhj.ui.fragment.approval

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.ext.isAvailable
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.FloatingWindowManager
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.PopupUtil
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import kotlinx.coroutines.Job

/**
 * Drives reward ads by placement number, their prompts and follow-up chains, and the animated
 * yuanbao and cash rewards shown after each report.
 */
class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    private var isAdShowing = false
    private var accumulatedMoney = 0.0
    private var lastWatchTimeMillis = 0L
    private var washCount = 0
    private var answerCount = 0
    private var answerRound = 0
    private var adWatchCount = 0
    private var lastYuanbao = 0
    private var washSeconds = 0
    private var baseReward = 0.0
    private var lastCashNum = 0.0
    private var cashReward = 0.0
    private var watchAdYuanbao = 0
    private var luckyGoldCount = 0
    private var clickCount = 0
    private var missedCount = 0
    private var redbagClaims = 0
    private var isAnswerDone = false
    private var canReward = false
    private var isRefresh = false
    private var ingotsAdCount = 0
    private var wxTask: WxTaskNewBean? = null
    private var withdrawDialog: EverydayWithdrawDialog? = null
    private var checkInDialog: CheckInDialog? = null
    private var answerRewardDialog: AnswerRewardDialog? = null

    private var shortVideoConfig: ShortVideoConfig? = null
    private var countDownHelper: CountDownTimerSupport? = null
    private var rewardCountDown: CountDownTimerSupport? = null

    private var withdrawJob: Job? = null
    private var autoScrollJob: Job? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var answerItemRight: AnswerItemView
    private lateinit var cashLabel: TextView
    private lateinit var answerExtractConfigs: ArrayList<AnswerExtractConfig>
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var firstPopup: Boolean = false
    private lateinit var eventParams: Map<String, String>

    private fun onShortVideoConfigLoaded(config: ShortVideoConfig) {
        // The config is kept only when the switch is 1. Otherwise showRewardDialog returns early
        // because shortVideoConfig stays null.
        if (config.shortVideoTemplate.answerPageActivitySwitch == 1) {
            shortVideoConfig = config
            setupRedPacketTimer(config)
            mViewBind.answerActivityView.visibility = View.GONE
        } else {
            mViewBind.answerActivityView.visibility = View.GONE
        }
        // Computed whatever the switch value is, so the label is always filled.
        watchAdYuanbao = calcWatchAdYuanBao()
        mViewBind.tvWatchAdYuanbao.text = "+$watchAdYuanbao"
        // Hide the lucky-gold cover after five seconds
        RxTimer.delay(5000L).subscribe {
            mViewBind.luckyGoldCover.visibility = View.GONE
            EventReporter.report("new_video_luckygold_icon_show")
        }
    }

    private fun showRewardAdFor(place: Int) {
        // Returns without showing anything when the placement has no config or its adId is not
        // positive.
        val config = AdConfigManager.getInstance().getAdConfig(place) ?: return
        if (config.adId <= 0) return

        when (place) {
            // Placements 5, 8 and 9 chain into placement 17 once rewarded, so 17 is preloaded
            // before they show.
            5, 8, 9 -> preloadAd(17)
        }

        AdUtils.showAdByPlace(activity, config.adPlace, object : AdUtils.AdShowCallback {
            override fun onShow() {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adShow")
                if (isAnimatingOf()) clearRewardState()

                // Prompt popups are shown only for adType 6; other ad types just get the report
                // below.
                if (config.adType == 6) {
                    when (place) {
                        5 -> {
                            AnswerItemView.sRightNumber = 0
                            getAlipayEntryView()?.updateAnswerView()
                            getWxEntryView()?.updateAnswerView()

                            // Under three coins, the generic prompt is always shown instead of a
                            // remaining-amount prompt.
                            if (getCoinNum() < 3) {
                                PopupUtil.show(null, MoneyFormatter.highlight("看完视频\n立即提现", "立即提现", "#f9d622")!!, 5)
                            } else {
                                val total = AdUtil.getNextWithdrawAmount(getCashAmount2())
                                if (total > 0) {
                                    // The clock's parity picks one of two prompts at about even
                                    // odds. For example, with a next withdraw amount of 0.3 and
                                    // 0.25 in hand, the prompt says 0.05 more is needed.
                                    if (System.currentTimeMillis() % 2 == 0L) {
                                        val diff = MoneyFormatter.formatMoney(total - getCashAmount2())
                                        val sub = "可提现${MoneyFormatter.formatMoneyText(total.toString())}元"
                                        PopupUtil.show(null, MoneyFormatter.highlight("再赚${diff}元\n$sub", sub, "#f9d622")!!, 4)
                                    } else {
                                        PopupUtil.show(null, MoneyFormatter.highlight("看完视频\n立即提现", "立即提现", "#f9d622")!!, 5)
                                    }
                                } else {
                                    PopupUtil.show(null, MoneyFormatter.highlight("看完视频\n立即提现", "立即提现", "#f9d622")!!, 5)
                                }
                            }
                        }

                        // Placement 17 is the chained follow-up and shows no popup of its own.
                        17 -> {}

                        else -> {
                            if (isCanReward()) {
                                getCountdownJob()?.cancel()
                                // The right-answer counter is reset once it reaches the configured
                                // limit, so the next round counts from zero.
                                val order = AdConfigManager.getInstance().getRightAnswerLimit()
                                if (AnswerItemView.sRightNumber >= order) {
                                    AnswerItemView.sRightNumber = 0
                                }
                                PopupUtil.show(null, MoneyFormatter.highlight("看完视频\n即可复活", "即可复活", "#f9d622")!!, 5)
                            } else {
                                PopupUtil.show(null, MoneyFormatter.highlightWithSize("看完视频\n获得额外奖励", "获得额外奖励", "#f9d622", 24), 7)
                            }
                        }
                    }
                }

                //上报广告观看
                if (place == 22) {
                    EventReporter.report(EventNames.REWARD_AD_SHOW)
                }

            }

            override fun onFail(msg: String) {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adShowFailed $msg")
                // The fallback reward is shown only when a 5/8/9 placement has already stored its
                // ecpm bean.
                if (getEcpmBean() != null) showFallbackReward()
            }

            override fun onReport(ecpmBean: EcpmBean) {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adRewardVerify")
            }

            override fun onReportResult(ecpmBean: EcpmBean, isReward: Boolean) {
                if (isAnimatingOf()) setAdState(2)
                LogUtils.i(getLogTag(), "adClose isReward = $isReward")
                // Skips all rewards and view-model calls when the fragment is no longer available,
                // such as after it is detached.
                if (this@HomeToutiaoApprovalFragment.isAvailable(YoYoApplication.instance.applicationContext)) {
                    // Only rewarded closes of ad types 6, 3 and 4 count towards adVideoCount and
                    // grant rewards.
                    if (isReward && (ecpmBean.adType == 6 || ecpmBean.adType == 3 || ecpmBean.adType == 4)) {
                        SpHelper.putInt("adVideoCount", SpHelper.getInt("adVideoCount") + 1)
                        when (ecpmBean.adPlacement) {
                            14 -> {
                                getRequestViewModel().completeTask(getPendingTaskType(), getTaskCount())
                                getRequestViewModel().reportEcpm(ecpmBean)
                            }

                            21 -> {
                                getRequestViewModel().reportEcpm(ecpmBean)
                                appViewModel.adRewardEvent.setValue(true)
                            }

                            22 -> {
                                getRequestViewModel().reportEcpm(ecpmBean)
                            }

                            19 -> {
                                getRequestViewModel().reportEcpm(ecpmBean)
                            }

                            // The bean is stored first so that a failure or close of placement 17
                            // can still pay out through showFallbackReward.
                            5, 8, 9 -> {
                                setEcpmBean(ecpmBean)
                                val config = AdConfigManager.getInstance().getAdConfig(17)
                                if (config == null) {
                                    showFallbackReward()
                                } else {
                                    showRewardAdFor(17)
                                }
                            }
                        }
                    } else if (ecpmBean.adPlacement == 17) {
                        if (getEcpmBean() != null) showFallbackReward()
                    }
                }

                // 上报广告关闭
                if (place == 22) {
                    EventReporter.report(EventNames.REWARD_AD_CLOSE)
                }
            }


            override fun onClick() {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adClick")
            }
        })
    }

    private fun showRewardDialog() {
        // Guards against stacking a second dialog, showing while paused, or covering an open
        // floating window.
        if (answerRewardDialog?.isShowing == true) return
        if (!isResumed) return
        if (FloatingWindowManager.isShowing(requireActivity())) return
        val temp = shortVideoConfig ?: return
        answerRewardDialog =
            AnswerRewardDialog(
                requireContext(),
                temp,
                false,
                0,
                object : AnswerRewardDialog.RewardListener {
                    override fun onConfirm() {
                        // The claim is counted before the conditions are checked, and the red
                        // packet is reloaded only after the check.
                        redbagClaims++
                        checkRewardConditions()
                        shortVideoConfig?.let { reloadRedPacket(it) }
                    }

                    override fun onWatchAd() {
                        showRewardAdFor(19)
                    }

                    override fun onWithdraw() {
                        ingotsAdCount++
                        cashReward = MoneyFormatter.formatMoney(AdUtil.getRewardAmount() * 0.5).toDouble()
                        getRequestViewModel()
                            .reportVideoReward(
                                2,
                                cashReward,
                                0,
                                eventParams
                            )
                    }

                    override fun onDismissed() {
                    }
                })
        answerRewardDialog?.show()
        EventReporter.report("new_tab_short_video_redbag_dialog_show")
        // Set after show, and it runs on every dismissal, returning the home-press state to the
        // video fragment.
        answerRewardDialog?.setOnDismissListener {
            YoYoApplication.instance.setHomePress(HomePress.video_fragment)
        }
    }

    // Type 2 shows the cash reward; otherwise yuanbao and cash gains are animated and the scene is refreshed
    private fun onVideoReported(response: VideoReportResponse) {
        if (response.type == 2) {
            showRewardTips(mViewBind.rewardCashView, false)
            showRedPacketViews()
            ActionReporter.report(0)
            ActionReporter.report(5)
            mViewBind.tvCashReward.text = "+${cashReward}元"
            // Delayed 2.5 s so the count-up from the previous cash value starts after the reward
            // tips appear.
            mViewBind.tvCashReward.postDelayed({
                animateTextIncrease(lastCashNum.toFloat(), response.userHaveCashNum.toFloat(), mViewBind.tvWithdrawLeft)
            }, 2500L)
            checkAdRewardConditions()
            resetRewardProgress()
        } else {
            if (response.isShowAnima) {
                // Shows only the gain since the last known total. For example, 120 now against 100
                // before shows +20.
                mViewBind.tvYuanbaoReward.text = "+${response.userHaveYuanbao - lastYuanbao}"
                showRewardTips(mViewBind.rewardCashView, true)
                updateYuanBaoCount(response.userHaveYuanbao - lastYuanbao)
                mViewBind.yuanbaoRewardView.postDelayed({ onIngotsReported(response) }, 2500L)
                showRedPacketViews()
                mViewBind.tvCashReward.text = "+${MoneyFormatter.formatMoney(response.userHaveCashNum - lastCashNum)}元"
                // The yuanbao and cash follow-ups run on the same 2.5 s delay, so the two updates
                // land together.
                mViewBind.tvCashReward.postDelayed({ onCashReported(response) }, 2500L)
            }
            if (response.sceneType == 2) {
                // The ecpm is updated before the yuanbao value is recalculated and redrawn.
                shortVideoConfig?.ecpm = response.ecpm
                watchAdYuanbao = calcWatchAdYuanBao()
                mViewBind.tvWatchAdYuanbao.text = "+$watchAdYuanbao"
                mViewBind.luckyGoldCover.visibility = View.GONE
                // The lucky-gold icon is hidden again ten seconds after the cover is removed.
                RxTimer.delay(10000L).subscribe { hideLuckyGoldIcon(it) }
            } else if (response.sceneType == 1) {
                // A scene-1 report restarts the ingot ad count and the reward progress.
                ingotsAdCount = 0
                resetRewardProgress()
            }
        }
    }

    private fun startCountdown(countdownView: ImageView) {
        PagLoader.reset(countdownView)
        countDownHelper = CountDownTimerSupport(5000, 1000)
        countDownHelper?.setOnCountDownTimerListener(CountdownListener(countdownView, this))
        PagLoader.play(countdownView)
        countDownHelper?.start()
    }
}
