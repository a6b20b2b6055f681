package com.zenvora.nmhj.ui.fragment.approval

import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.IDPWidget
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.getAppViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.commonfunction.attribution.AttributionReporter
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.ToutiaoBean
import com.zenvora.nmhj.data.model.bean.UserLoginInfo
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import com.ym.mfjdq.R
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import java.util.HashMap
import kotlinx.coroutines.Job

// Excerpt of HomeToutiaoApprovalFragment: the reward-tip, red-packet, guide-view and
// ad-condition logic. Members this code uses that are declared elsewhere in the class:
// private fun getRequestHomeViewModel(): RequestHomeViewModel
// fun animateRedPacketItem(fragment: HomeToutiaoApprovalFragment, layout: RelativeLayout, view: ImageView, target: ImageView, index: Int)
// private fun animateRewardIcon(view: ImageView)
// private fun refreshAllData()
// private fun elapsedSinceStart(): Long
// private fun preloadAd(adType: Int)
// private fun cancelJob()
// private fun showRedPacketViews()
// private fun onCountdownTick(time: Long)
// private fun showRewardAd(adType: Int)
class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    private val lazyHomeViewModel = viewModels<RequestHomeViewModel>()

    private var alipayEntryView: AnswerItemView? = null
    private var answerItemRight: AnswerItemView? = null

    private var cashLabel: TextView? = null
    private var guideView: View? = null

    /**
     * Resolved on first access, so it must not be read before mViewBind is set.
     */
    private val bindingLazy: Lazy<FragmentToutiaoVideoShellBinding> = lazy { mViewBind }

    private var dpWidget: IDPWidget? = null

    private var answerTaskDemand: Int? = null

    private var withdrawDialog: EverydayWithdrawDialog? = null
    private var cashRate = 0.0

    private var checkInDialog: CheckInDialog? = null
    private var canReward = false

    private var firstPopup = false
    /**
     * Counts toward both ad thresholds in the non-1 condition mode, and is cleared whenever an ad
     * fires or progress resets.
     */
    private var luckyGoldCount = 0

    /**
     * Timestamp in ms of the last back press that showed the exit toast.
     */
    private var lastBackPressTime = 0L

    private var activityType: String? = null

    private var missedCount = 0
    private var startTime = 0L
    private var wxTask: WxTaskNewBean? = null
    private var lastTickTime = 0L

    private var countdownJob: Job? = null


    private var autoSwitchCount = 0


    private var shortVideoConfig: ShortVideoConfig? = null

    private var adWatchCount2 = 0

    private var adCloseCount = 0
    private var pendingCount = 0

    private var countDownTimer2: CountDownTimerSupport? = null


    private fun checkAdRewardConditions() {
        // Returns quietly when no config is loaded. Once a switch is 1, its condition number must
        // be non-null or the !! throws.
        val config = shortVideoConfig?.shortVideoConfig ?: return
        if (config.interstitialAdDisplaySwitch == 1) {
            if (config.interstitialAdDisplayCondition == 1) {
                // Preloads only when exactly two counts remain before the threshold. For example,
                // with conditionNum 5 and adWatchCount2 at 3, ad type 20 is preloaded. If the
                // count jumps past that value, nothing is preloaded.
                if (config.interstitialAdConditionNum!! - adWatchCount2 == 2) preloadAd(20)
                // The counter is reset only inside the timer callback, 1500 ms later. Until then
                // adWatchCount2 stays at or above the threshold.
                if (adWatchCount2 >= config.interstitialAdConditionNum!!) {
                    RxTimer.timer(1500L).subscribe {
                        resetInterstitialCount(this, it)
                    }
                }
            } else {
                // In this mode luckyGoldCount drives the interstitial instead of adWatchCount2,
                // and the ad is shown at once with no delay.
                if (config.interstitialAdConditionNum!! - luckyGoldCount == 2) preloadAd(20)
                if (luckyGoldCount >= config.interstitialAdConditionNum!!) {
                    showRewardAd(20)
                    luckyGoldCount = 0
                }
            }
        }
        // This block runs whatever the interstitial block did, so one call can trigger both ad
        // types.
        if (config.motivationalVideoDisplaySwitch != 1) return
        if (config.motivationalVideoDisplayCondition == 1) {
            if (adWatchCount2 >= config.motivationalVideoConditionNum!!) {
                RxTimer.timer(1500L).subscribe {
                    resetAdRewardCounters(this, it)
                }
            }
        } else if (luckyGoldCount >= config.motivationalVideoConditionNum!!) {
            adWatchCount2 = 0
            luckyGoldCount = 0
            autoSwitchCount = 0
            ToastUtils.showShort("“观看广告后获得额外奖励”")
            cashRate = AdUtil.getCashRate()
            showRewardAd(19)
        }

    }

    private fun startRedPacketAnimation() {
        try {
            // With 2525 ms total and 138 ms steps there are roughly 18 ticks. Children beyond that
            // count are never animated but are still removed in onFinish.
            object :
                CountDownTimer(2525L, 138L) {
                /**
                 * Captured once when the timer is created, so children added later are not
                 * visited. Children are animated from the last to the first.
                 */
                private var index = mViewBind.rltRedPackedAnimationParentView.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (index >= 0) {
                            val childAt =
                                mViewBind.rltRedPackedAnimationParentView.getChildAt(index) as ImageView
                            animateRedPacketItem(
                                this@HomeToutiaoApprovalFragment,
                                mViewBind.rltRedPackedAnimationParentView,
                                childAt,
                                mViewBind.imgWithdrawLeft,
                                index
                            )
                            index--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e(
                            "DevLog",
                            "class = HomeFragment,method = onTick " + e.message
                        )
                    }
                }

                override fun onFinish() {
                    // The timer can outlive the fragment, so views are touched only while the
                    // activity is alive.
                    if (activity != null && !activity?.isFinishing()!!) {
                        mViewBind.redPacketAnimationLayout.visibility = View.INVISIBLE
                        mViewBind.withdrawEntryView.setAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                        )
                        // Clears the animated children so the next run starts from an empty
                        // parent.
                        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = " + e.message)
        }
    }

    private fun hideGuideItems() {
        // Both guide images must exist in guideView, or the !! throws; nothing here catches it.
        guideView?.let { guide ->
            val item1 = guide.findViewById<ImageView>(R.id.img_guide_item_1)!!
            val item2 = guide.findViewById<ImageView>(R.id.img_guide_item_2)!!
            item1.clearAnimation()
            item1.visibility = View.GONE
            item2.clearAnimation()
            item2.visibility = View.GONE
        }
    }

    /**
     * Returns an int flag (1 or 0) for reporting. An absent activity, a null view or a missing
     * image all count as hidden.
     */
    private fun isGuideItemVisible(view: View?): Int {
        if (activity == null || activity?.isFinishing()!! || view == null) return 0
        val item1 = view.findViewById<ImageView>(R.id.img_guide_item_1)
        val item2 = view.findViewById<ImageView>(R.id.img_guide_item_2)
        val show1 = item1 != null && item1.visibility == View.VISIBLE
        val show2 = item2 != null && item2.visibility == View.VISIBLE
        return if (show1 || show2) 1 else 0
    }

    private fun reportNoAnswerItem(bean: ToutiaoBean?, source: String) {
        try {
            // A null bean also returns here, since null is not -1.
            if (bean?.lastAnswer != -1) return
            // The continuous-answer streak is reset before reporting.
            SpHelper.putInt("continuousNum", 0)
            LogUtils.i("DevLog", "class = HomeFragment,method = reportNoAnswerItem 333")
            val viewModel = getRequestHomeViewModel()
            val elapsed = elapsedSinceStart()
            // A null guideView or a non-numeric source throws, and the catch below drops the whole
            // report silently.
            val visible = isGuideItemVisible(guideView!!)
            val redBag = getRedBagState()
            val sourceLong = source.toLong()
            viewModel.reportAnswerResult(2, 0.0, 0, elapsed, visible, redBag, sourceLong, 2)
        } catch (e: Throwable) {
            // ignored
        }
    }

    private fun reportRtaType(integer: Int?) {
        val map: MutableMap<String, String> = HashMap()
        map["rtaType"] = integer.toString()
        // Null and any value other than 1 or 2 map to 100124. In the map, null is stored as the
        // text "null".
        val eventId = when (integer) {
            1 -> 100122
            2 -> 100123
            else -> 100124
        }
        AttributionReporter.report(
            requireContext(),
            eventId,
            true, map
        )
    }

    /**
     * Boolean form of getRedBagState. Both answer views must be present, otherwise this is false.
     */
    private fun isShowRedBagState(): Boolean {
        if (activity == null || activity?.isFinishing() == true) return false
        val a = alipayEntryView ?: return false
        val b = answerItemRight ?: return false
        return a.isShowRedBag || b.isShowRedBag
    }

    private fun resetRewardProgress() {
        val redPacketNum = shortVideoConfig?.shortVideoConfig?.redPacketNum
        mViewBind.redPacketProgress.progress = 0
        mViewBind.redPacketProgressSmall.progress = 0
        // If redPacketNum is null, the label reads "0/null".
        mViewBind.redPacketCountText.text = "0/" + redPacketNum
        mViewBind.redPacketTipLayout.redPacketTip.visibility = View.GONE
        countDownTimer2?.start()
        firstPopup = true
        luckyGoldCount = 0
        autoSwitchCount = 0
        // The next round's reward ad (type 19) is preloaded as soon as progress resets.
        preloadAd(19)
    }

    private fun getRedBagState(): Int {
        if (activity == null || activity?.isFinishing()!!) return 0
        val a = alipayEntryView ?: return 0
        val b = answerItemRight ?: return 0
        return if (a.isShowRedBag || b.isShowRedBag) 1 else 0
    }

    private fun playRewardTipsEndAnimation(layout: View) {
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        animation.setAnimationListener(RewardTipsEndListener(layout))
        layout.startAnimation(animation)
    }

    private fun showRewardTips(view: View, isDouble: Boolean) {
        // The double variant shows the tag with 20sp text; the single variant hides it and uses
        // 48sp.
        if (isDouble) {
            mViewBind.doubleRewardTag.visibility = View.VISIBLE
            mViewBind.rewardAmountText.textSize = 20f
        } else {
            mViewBind.doubleRewardTag.visibility = View.GONE
            mViewBind.rewardAmountText.textSize = 48f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(RewardTipsShowListener(view, this))
    }

    companion object {
        @JvmStatic
        fun checkRewardConditions(fragment: HomeToutiaoApprovalFragment) {
            fragment.checkAdRewardConditions()
        }

        @JvmStatic
        private fun resetInterstitialCount(this0: HomeToutiaoApprovalFragment, it: Long?) {
            // The ad is requested before the counter is cleared.
            this0.showRewardAd(20)
            this0.adWatchCount2 = 0
        }

        @JvmStatic
        fun showRewardTipsStatic(
            fragment: HomeToutiaoApprovalFragment,
            layout: View,
            isDouble: Boolean
        ) {
            fragment.showRewardTips(layout, isDouble)
        }

        @JvmStatic
        private fun resetAdRewardCounters(this0: HomeToutiaoApprovalFragment, it: Long?) {
            this0.adWatchCount2 = 0
            this0.luckyGoldCount = 0
            this0.autoSwitchCount = 0
            ToastUtils.showShort("“观看广告后获得额外奖励”")
            this0.cashRate = AdUtil.getCashRate()
            this0.showRewardAd(19)
        }

        @JvmStatic
        fun isCanReward(fragment: HomeToutiaoApprovalFragment): Boolean {
            return fragment.canReward
        }

        @JvmStatic
        private fun onBarrageSwitchChanged(
            this0: HomeToutiaoApprovalFragment,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // Reverts the toggle when it is switched again too quickly
            if (TimeUtil.isFastClick(700L)) {
                button.isChecked = !isChecked
                return
            }
            // Stores the switch's current state, which is the new value after a fast-click check
            // passes.
            SpHelper.putBoolean("show_barrage_view", button.isChecked)
            if (isChecked) {
                this0.mViewBind.barrageView.visibility = View.VISIBLE
            } else {
                // Turning the barrage off also unchecks its input toggle and drops queued items.
                this0.mViewBind.barrageInputCheck.isChecked = false
                this0.mViewBind.barrageView.clearBarrage()
                this0.mViewBind.barrageView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun playRewardTipsEnd(fragment: HomeToutiaoApprovalFragment, layout: View) {
            fragment.playRewardTipsEndAnimation(layout)
        }

        @JvmStatic
        fun getGuideItemVisibleFlag(fragment: HomeToutiaoApprovalFragment, view: View?): Int {
            return fragment.isGuideItemVisible(view)
        }

        private fun markUserRewardReceived() {
            // setValue must run on the main thread.
            getAppViewModel().rewardReceivedEvent().setValue(true)
        }

        @JvmStatic
        fun triggerResetRedPacket(fragment: HomeToutiaoApprovalFragment) {
            fragment.showRedPacketViews()
        }

        @JvmStatic
        fun getRedBagStateValue(fragment: HomeToutiaoApprovalFragment): Int {
            return fragment.getRedBagState()
        }

        @JvmStatic
        fun getElapsedTime(fragment: HomeToutiaoApprovalFragment): Long {
            return fragment.elapsedSinceStart()
        }

        @JvmStatic
        fun startRewardAnimation(fragment: HomeToutiaoApprovalFragment, imageView: ImageView) {
            fragment.animateRewardIcon(imageView)
        }

        @JvmStatic
        fun hasRedBagShowing(fragment: HomeToutiaoApprovalFragment): Boolean {
            return fragment.isShowRedBagState()
        }

        @JvmStatic
        fun clearRewardState(fragment: HomeToutiaoApprovalFragment) {
            fragment.cancelJob()
        }

        @JvmStatic
        private fun hideGuideLayout(
            this0: HomeToutiaoApprovalFragment,
            view: View,
            event: MotionEvent
        ): Boolean {
            val guideBg = this0.mViewBind.guideLayout
            // Returning false leaves the touch unconsumed, so views below still receive it.
            guideBg.visibility = View.GONE
            return false
        }

        @JvmStatic
        fun hideGuideImages(fragment: HomeToutiaoApprovalFragment) {
            fragment.hideGuideItems()
        }

        @JvmStatic
        private fun onUserLoginInfoChanged(this0: HomeToutiaoApprovalFragment, userInfo: UserLoginInfo) {
            AdConfigManager.getInstance().loadAdConfig(YoYoApplication.getInstance().applicationContext, true)
            this0.refreshAllData()
            SpHelper.putInt("user_level", userInfo.userLevel)
        }

        @JvmStatic
        private fun onWatchTogetherStateChanged(this0: HomeToutiaoApprovalFragment, isTogether: Boolean) {
            // Changes while the fragment is not resumed are ignored, so the widget is neither
            // paused nor resumed in the background.
            if (this0.isResumed) {
                if (isTogether) {
                    this0.dpWidget?.pauseForWatchTogether()
                } else {
                    this0.dpWidget?.resumeForWatchTogether()
                }
            }
        }

        @JvmStatic
        private fun onBackPressedExit(this0: HomeToutiaoApprovalFragment, state: Int?) {
            if (state == 1) {
                // lastBackPressTime starts at 0, so the first press always shows the toast. A
                // second press within 3000 ms finishes the activity.
                if (System.currentTimeMillis() - this0.lastBackPressTime > 3000) {
                    ToastUtils.showShort("再按一次退出程序")
                    this0.lastBackPressTime = System.currentTimeMillis()
                } else {
                    this0.activity?.finish()
                }
            }
        }

        @JvmStatic
        private fun scheduleDelayedTick(it: Boolean) {
            // The Boolean argument is ignored; the tick always fires after 1000 ms.
            RxTimer.timer(1000L).subscribe { time: Long ->
                onCountdownTick(time)
            }
        }
    }
}
