package com.zenvora.nmhj.ui.fragment.approval

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.IDPWidget
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.CashReward
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.AnswerWithdrawBean
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.FlopBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.play.entity.UserCashInfo
import com.zenvora.nmhj.privacy.PrivacyState
import com.zenvora.nmhj.ui.widget.dialog.CheckInConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.FlopDialog
import com.zenvora.nmhj.ui.widget.dialog.SelectWelfareDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.RewardToast
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.Job

class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {
    private val logTag = "HomeToutiaoApprovalFragment"

    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    private var wrongAnswerCount = 0

    private var currentIndex = 0

    private var countdownJob: Job? = null

    private var animatorSet: AnimatorSet? = null

    private var autoScrollJob: Job? = null

    private var luckyJob: Job? = null

    private var rightAnswerCount = 0

    private var totalAnswerCount = 0

    private var ingotsCount = 0

    private var cashAmount: Double = 0.0

    private var accumulatedMoney: Double = 0.0

    private var startTime = 0L

    private var isPageShown = false

    private var flopTimeMillis = 0L

    private var displayedCash: Double = 0.0

    private var answerLogId = 0

    private var cashLabel: TextView? = null

    private var alipaySign: AlipaySignBean? = null

    private var wxTask: WxTaskNewBean? = null

    private var checkInDialog: CheckInDialog? = null

    private var withdrawId = 0

    private var isCheckInFlow = false

    private var isAdShowing = false

    private var currentFragment: Fragment? = null

    private var dpWidget: IDPWidget? = null

    private var todayAnswerCount = 0

    private var shortVideoConfig: ShortVideoConfig? = null

    private var ecpmBean: EcpmBean? = null

    private var autoPopupTimer: CountDownTimerSupport? = null

    private var adWatchCount = 0

    private var withdrawType = 0

    private var luckyGoldCount = 0

    private var clickCount = 0

    private var cashRate: Double = 0.0

    private var countDownTimer: CountDownTimerSupport? = null

    // Last answer task progress for which the task state was taken over
    private var lastTaskProgress: Int? = null

    @Volatile
    private var everyDayWithdrawList = CopyOnWriteArrayList<EverydayWithdrawBean>()

    private var answerExtractConfigs = ArrayList<AnswerExtractConfig>()

    private var alipayAccount: String? = null

    private var firstResume = false

    private fun onAlipaySignStatus(status: Int?) {
        if (status != null && status == 2) {
            alipaySign?.alipayAccount = alipayAccount
            if (isCheckInFlow) {
                loadRewardAd(14)
            } else {
                requestHomeViewModel.applyWithdraw(withdrawId, withdrawType)
            }
        }
    }

    private fun showCheckInConfirm(amount: Double, title: String) {
        CheckInConfirmDialog(requireContext(), amount, object : CheckInConfirmDialog.CheckInConfirmListener {
            override fun onConfirm(confirmed: Boolean) {
                checkInDialog?.addSelfBarrage(amount)
                ActionReporter.report(19)
                WithdrawSucDialog(requireContext(), amount, true, Tab.HOME, WithdrawSucListener(this@HomeToutiaoApprovalFragment)).apply {
                    show()
                    setOnDismissListener {
                        requestHomeViewModel.requestAlipaySign()
                    }
                }
            }
        }).show()
        EventReporter.onEvent("new_alipay_payment_show")
    }

    private fun onUserInfoChanged(userInfo: UserInfoVo22) {
        LogUtils.i("DevLog", "class = HomeFragment,method = createObserver333")
        thread { }
    }

    private fun onUserCashInfo(info: UserCashInfo) {
        LogUtils.i("DevLog", "class = HomeFragment,method = createObserver get current cash")
        answerLogId = info.answerLogId
        rightAnswerCount = info.rightAnswer
        mViewBind.tvAddCash.text = "+$cashRate"
        mViewBind.tvAddCash.postDelayed({
            showCashIncreaseAnimation(displayedCash.toFloat(), info.userHaveCashNum.toFloat(), mViewBind.tvWithdrawLeft)
        }, 2500L)
        val answerTaskProgress = info.answerTaskProgress
        if (answerTaskProgress == SpHelper.getInt("answerTaskDemand", 0)) {
            if (rightAnswerCount == 5 && !PrivacyState.isAgreed()) {
                LogUtils.e("\u4e0d\u5f39\u51fa\u62bd\u5956\u5f39\u7a97")
            } else {
                if (lastTaskProgress != info.answerTaskProgress) {
                    lastTaskProgress = info.answerTaskProgress
                }
            }
        }
        if (info.dayAnswer == 7 || info.dayAnswer == 17) {
            appViewModel.answerMilestone.value = true
        }
        appViewModel.dayRightAnswer.value = info.dayRightAnswer
        rightAnswerCount = info.rightAnswer
        todayAnswerCount = info.todayAnswer
        totalAnswerCount = info.totalAnswer
        SpHelper.putInt("userRightAnswer", info.rightAnswer)
        SpHelper.putInt("userTotalAnswer", info.totalAnswer)
        SpHelper.putInt("answerTaskProgress", info.answerTaskProgress)
        SpHelper.putDouble("userHaveCashNum", info.userHaveCashNum)
        appViewModel.currentCash.value = CurrentCashBean(info.userHaveCashNum, false)
        appViewModel.userRightAnswer.value = info.rightAnswer
        appViewModel.userTotalAnswer.value = info.totalAnswer
        appViewModel.cashInfoLoaded.value = true
        mViewBind.tvRightNum.text = "${info.dayRightAnswer}"
        mViewBind.tvErrorNum.text = "${info.dayErrorAnswer}"
        appViewModel.answerRefreshed.value = true
        cashRate = CashReward.next()
        if (isPageShown) {
            updateAnswerProgress(info.totalAnswer, info.rightAnswer)
        }
        if (info.awardType == 1) {
            RewardToast.show("${MoneyFormatter.format(cashRate)}", null, 2)
        }
    }

    private fun showDoubleRewardDialog(response: AdRewardResponse) {
        DoubleRewardDialog(
            requireContext(),
            cashRate,
            response.yuanBao,
            DoubleRewardListener(response, this)
        ).show()
    }

    private fun onAnswerWithdraw(bean: AnswerWithdrawBean) {
        mViewBind.tvWithdrawLeft.text = "${bean.userHaveCashNum}"
        appViewModel.userRightAnswer.value = bean.userRightAnswer
        rightAnswerCount = bean.userRightAnswer
        totalAnswerCount = bean.userTotalAnswer
        SpHelper.putInt("userRightAnswer", bean.userRightAnswer)
        SpHelper.putInt("userTotalAnswer", bean.userTotalAnswer)
        SpHelper.putInt("answerTaskDemand", bean.answerTaskDemand)
        SpHelper.putInt("answerTaskProgress", bean.answerTaskProgress)
        SpHelper.putDouble("userHaveCashNum", bean.userHaveCashNum)
        mViewBind.tvRightNum.text = "${bean.userRightAnswerDay}"
        mViewBind.tvErrorNum.text = "${bean.userErrorAnswerDay}"
        cashAmount = bean.userHaveCashNum
        displayedCash = bean.userHaveCashNum
        appViewModel.currentCash.value = CurrentCashBean(bean.userHaveCashNum, true)
        cashRate = CashReward.next()
        updateRightAnswerDay(bean.userRightAnswerDay)
        wrongAnswerCount = bean.userTotalAnswer - bean.userRightAnswer
        answerExtractConfigs.clear()
        // At most eight extract configs are kept
        if (bean.answerExtractConfig.size > 8) {
            answerExtractConfigs.addAll(bean.answerExtractConfig.subList(0, 8))
        } else {
            answerExtractConfigs.addAll(bean.answerExtractConfig)
        }
    }

    private fun observeFlop() {
        if (isResumed) {
            requestHomeViewModel.flopInfo().observe(this@HomeToutiaoApprovalFragment, ::showFlopDialog)
            SpHelper.putBoolean("is_need_show_flop", false)
        }
    }

    private fun onIngotsAdded(response: AdRewardResponse) {
        LogUtils.i(logTag, "ingotsAdded yuanbao = " + response.yuanBao)
        if (response.yuanBao != 0) {
            mViewBind.tvAddIngots.text = "+" + response.yuanBao
            if (response.adPlace != 21 && response.adPlace != 19 && response.adPlace != 5
                && response.adPlace != 8 && response.adPlace != 9
            ) {
                if (response.adPlace == 22) {
                    mViewBind.tvAddIngots.text = "+" + (response.userHaveYuanBaoNum - ingotsCount)
                    cashRate = CashReward.next()
                    requestHomeViewModel.submitReward(
                        cashRate, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4
                    )
                    RxTimer.timer(2500L).subscribe { loadRewardAd(44) }
                } else if (response.adPlace != 14) {
                    showIngotsAdded(response.yuanBao)
                    ActionReporter.report(0)
                    ActionReporter.report(5)
                    mViewBind.clIngots.postDelayed({
                        showTextIncreaseAnimation(ingotsCount, response.userHaveYuanBaoNum, mViewBind.tvIngotsBg)
                        ingotsCount = response.userHaveYuanBaoNum
                        LogUtils.i("DevLog", "class = HomeFragment,method = ingotsAdded $isPageShown")
                        requestHomeViewModel.refreshUserCash()
                    }, 2500L)
                }
            } else {
                showDoubleRewardDialog(response)
            }
        } else {
            mViewBind.llAddIngots.visibility = View.GONE
            mViewBind.tvAddCash.textSize = 48f
        }
    }

    private fun showFlopDialog(bean: FlopBean) {
        FlopDialog(requireContext(), bean, object : FlopDialog.FlopListener {
            override fun onFlop(position: Int) {
                YoYoApplication.instance.homePress = HomePress.home_fragment
                RxTimer.timer(500L).subscribe { showSelectWelfare(position) }
            }
        }).show()
    }

    private fun showSelectWelfare(position: Int) {
        SelectWelfareDialog(requireContext(), position, wxTask, object : SelectWelfareDialog.SelectListener {
            override fun onSelect(type: Int) {
                YoYoApplication.instance.homePress = HomePress.home_fragment
                requestHomeViewModel.wxTaskInfo(type).observe(this@HomeToutiaoApprovalFragment) { task: WxTaskNewBean ->
                    showWxTaskDialog(task)
                    EventReporter.onEvent("new_wechat_gift_main_task_first_show")
                }
            }
        }).show()
    }

    private fun showHandGuide(view: View?) {
        view?.let {
            LogUtils.i(logTag, "showHandGuide")
            it.visibility = View.VISIBLE
            if (animatorSet == null) {
                animatorSet = AnimatorSet()
            }
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.15f, 1f)
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.15f, 1f)
            scaleX.repeatCount = ObjectAnimator.INFINITE
            scaleY.repeatCount = ObjectAnimator.INFINITE
            animatorSet?.duration = 500
            animatorSet?.interpolator = DecelerateInterpolator()
            animatorSet?.play(scaleX)?.with(scaleY)
            it.bringToFront()
            animatorSet?.start()
        }
    }

    private fun showTextIncreaseAnimation(cur: Int, target: Int, tv_animation: TextView) {
        tv_animation.clearAnimation()
        ValueAnimator.ofInt(cur, target).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateAnimationText(tv_animation, it)
            }
            start()
        }
    }

    private fun onEverydayWithdrawConfig(list: ArrayList<EverydayWithdrawBean>?) {
        LogUtils.i("DevLog", "class = HomeFragment,method = createObserver everydayWithdrawConfig ")
        if (list != null) {
            everyDayWithdrawList.clear()
            everyDayWithdrawList.addAll(list)
        }
    }

    private fun updateAnimationText(tv_animation: TextView, animator: ValueAnimator) {
        val value = animator.animatedValue.toString()
        LogUtils.i("DevLog", "class = HomeFragment,method = showTextIncreaseAnimation $value")
        tv_animation.text = value
    }
}
