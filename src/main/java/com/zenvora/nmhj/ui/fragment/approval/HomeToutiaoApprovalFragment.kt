package com.zenvora.nmhj.ui.fragment.approval

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import `in`.xiandan.countdowntimer.TimerState
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.elvetor.ad.confusion.AdSdkInitializer
import com.google.gson.Gson
import com.vallaria.yoyoplat.util.DisplayUtil
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.getAppState
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.app.ext.isAvailable
import com.zenvora.nmhj.app.ext.isPageVisible
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.commonfunction.attribution.AttributionReporter
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.AnswerWithdrawBean
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.FlopBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.ToutiaoBean
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.ui.widget.dialog.TheaterDialog
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.home.play.entity.AnswerModule
import com.zenvora.nmhj.home.play.entity.UserCashInfo
import com.zenvora.nmhj.state.PrivacyState
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInHintDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.ui.widget.dialog.FlopDialog
import com.zenvora.nmhj.ui.widget.dialog.SelectWelfareDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.DpWidgetHelper
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.FloatingWindowManager
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.utils.PopupUtil
import com.zenvora.nmhj.utils.RewardToast
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.request.RequestConfigViewModel
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestMineViewModel
import com.zenvora.nmhj.viewmodel.request.RequestTaskViewModel2
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.setOnclick
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.libpag.PAGFile

/**
 * Companion functions take the fragment as an explicit argument and forward to its private
 * members. The lambdas inside the fragment call them, and so can outside code. Most state is plain
 * mutable fields touched from main-thread callbacks, LiveData observers and RxTimer subscriptions.
 * mViewBind is used throughout, so none of these paths may run once the view is destroyed;
 * onDestroyView stops the timers for that reason.
 */
@Suppress("NAME_SHADOWING")
class HomeToutiaoApprovalFragment :
    BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    /**
     * Ecpm of a rewarded 5, 8 or 9 ad, parked until the follow-up placement 17 closes or fails.
     * submitEcpmReward reports it and sets this back to null, so it is paid once. Null means
     * nothing is pending.
     */
    private var ecpmBean: EcpmBean? = null
    /**
     * Latest non-null sign bean from appViewModel.alipaySign. onAlipaySignStatus later overwrites
     * its alipayAccount after an authorization, so a second check-in goes straight to checkIn.
     */
    private var alipaySign: AlipaySignBean? = null
    /**
     * Set on every onWxTaskChanged delivery, including null. A null value makes the WeChat task
     * click do nothing beyond its click event.
     */
    private var wxTask: WxTaskNewBean? = null


    /**
     * Holds the first answer option (R.id.item1) of the quiz now on screen. bindCurrentQuiz
     * replaces it on each bind and onDPRefreshFinish clears it.
     */
    private var alipayEntryView: AnswerItemView? = null
    /**
     * The draw widget's own fragment, put into fl_container by attachDpWidgetFragment.
     */
    private var currentFragment: Fragment? = null
    private var dpWidget: IDPWidget? = null
    /**
     * Quiz view of the current page. hideGuideItems, onQuizViewsBound and reportNoAnswerItem read
     * the guide images from it.
     */
    private var guideView: View? = null
    /**
     * Second answer option (R.id.item2) of the current quiz, paired with alipayEntryView in the
     * red-bag checks.
     */
    private var answerItemRight: AnswerItemView? = null
    /**
     * Countdown label inside the quiz view. startAutoScrollNextVideo writes the remaining seconds
     * into it.
     */
    private var cashLabel: TextView? = null
    private var countdownJob: Job? = null
    private var withdrawJob: Job? = null
    private var launchJob: Job? = null
    private var pendingJob: Job? = null

    private var shortVideoConfig: ShortVideoConfig? = null

    /**
     * Times one lap of the red-packet ring. setupRedPacketTimer replaces it, onPause and a switch
     * to another tab pause it, and video play or continue resumes it.
     */
    private var redPacketTimer: CountDownTimerSupport? = null
    /**
     * Created lazily by viewModels(), so the config view model is only built when
     * getRequestConfigViewModel first reads it.
     */
    private val homeViewModelLazy: Lazy<RequestConfigViewModel> = viewModels()
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var everydayWithdrawBean: EverydayWithdrawBean? = null
    /**
     * Set by checkAlipayThenRequest and by the authorization callback, then passed on to
     * showCheckInConfirm when the check-in reply arrives.
     */
    private var activityType: String? = null
    /**
     * Set when a video starts playing while the fragment is resumed. elapsedSinceStart measures
     * answer time from here.
     */
    private var startTime: Long = 0

    private var adWatchCount = 0
    /**
     * Counted against interstitialAdConditionNum and motivationalVideoConditionNum in
     * checkAdRewardConditions when their display condition is 1, and reset to 0 when the ad is
     * shown.
     */
    private var adWatchCount2 = 0

    private fun onAlipaySignChanged(alipaySign: AlipaySignBean?) {
        // A null bean, or one with activitySwitch off, only hides the window background and
        // refreshes the withdraw text. The dialog choice below runs only when the switch is on.
        if (alipaySign != null) {
            this.alipaySign = alipaySign
            if (alipaySign.activitySwitch == true) {
                // GONE here with the switch on, INVISIBLE in the other branches. INVISIBLE keeps
                // the background's layout space, GONE gives it up.
                mViewBind.alipayWindowBg.setVisibility(android.view.View.GONE)
                EventReporter.onEvent("new_tab_answer_alipay_window_show")
                // Once today's reward is received, the entrance shows the received label and stops
                // the money animation, whatever the display switches say.
                if (alipaySign.isReceived) {
                    mViewBind.alipayReceived.setVisibility(android.view.View.VISIBLE)
                    mViewBind.alipayPag.setVisibility(android.view.View.GONE)
                    mViewBind.alipayMoney.setVisibility(android.view.View.INVISIBLE)
                    PagLoader.stopAnimation(mViewBind.alipayMoney)
                } else {
                    if (alipaySign.entranceDisplaySwitch) {
                        // The amount comes from the stored "showMoney" value, formatted and given
                        // a fixed suffix. The label stays INVISIBLE while PagLoader animates it.
                        mViewBind.alipayMoney.setText(
                            MoneyFormatter.format(SpHelper.getDouble("showMoney")) + "元现金"
                        )
                        mViewBind.alipayMoney.setVisibility(android.view.View.INVISIBLE)
                        PagLoader.startAnimation(mViewBind.alipayMoney)
                    } else {
                        mViewBind.alipayMoney.setVisibility(android.view.View.GONE)
                    }
                    if (alipaySign.entranceCopywritingRotationSwitch) {
                        mViewBind.alipayReceived.setVisibility(android.view.View.GONE)
                        mViewBind.alipayPag.setVisibility(android.view.View.VISIBLE)
                        // Checking isPlaying avoids reloading check_in.pag and restarting it when
                        // the same bean is delivered again.
                        if (!mViewBind.alipayPag.isPlaying) {
                            val pagFile =
                                PAGFile.Load(requireActivity().assets, "check_in.pag")
                            mViewBind.alipayPag.setComposition(pagFile)
                            mViewBind.alipayPag.setRepeatCount(-1)
                            mViewBind.alipayPag.play()
                        }
                    } else {
                        mViewBind.alipayReceived.setVisibility(android.view.View.VISIBLE)
                        mViewBind.alipayPag.setVisibility(android.view.View.GONE)
                    }
                }
                // firstResume makes the automatic dialog decision happen only once per fragment
                // instance: on the first delivery with the activity switch on. Later deliveries
                // only refresh the entrance views.
                if (firstResume) {
                    firstResume = false
                    if (!alipaySign.isReceived) {
                        // With rtaStatus 1 or 2, a bound account and a resumed page, a user who
                        // has not usedBefore gets the hint dialog at once. A user who has
                        // usedBefore only gets the withdraw text refreshed.
                        if (alipaySign.rtaStatus == 1 || alipaySign.rtaStatus == 2) {
                            if (!TextUtils.isEmpty(alipaySign.alipayAccount) && isResumed) {
                                // 已绑定支付宝且页面处于 resumed 状态
                                if (!alipaySign.usedBefore) {
                                    CheckInHintDialog(
                                        requireContext(), alipaySign, true, true, object : CheckInHintDialog.Listener {
                                            override fun onConfirm(
                                                rtaStatus: Int,
                                                alipayAccount: String,
                                                isRiskRealName: Boolean
                                            ) {
                                                submitCheckIn(rtaStatus, alipayAccount, isRiskRealName)
                                            }
                                        }
                                    ).show()
                                } else {
                                    refreshWithdrawState()
                                }
                            } else {
                                // The popover opens at most once per calendar day. resetLuckyGold
                                // stores today's date under CheckInShowTime, so a second delivery
                                // on the same day takes the refreshWithdrawState branch.
                                if (alipaySign.popoverSwitch
                                    && !TimeUtil.currentDate().equals(SpHelper.getString("CheckInShowTime"), false)
                                ) {
                                    resetLuckyGold()
                                    EventReporter.onEvent("new_alipay_sign_in_dialog_first_show")
                                } else {
                                    refreshWithdrawState()
                                }
                            }

                        } else {
                            // Any other rtaStatus gets the same once-a-day popover rule as an
                            // account that is not yet bound.
                            if (alipaySign.popoverSwitch
                                && !TimeUtil.currentDate().equals(SpHelper.getString("CheckInShowTime"), false)
                            ) {
                                resetLuckyGold()
                                EventReporter.onEvent("new_alipay_sign_in_dialog_first_show")
                            } else {
                                refreshWithdrawState()
                            }
                        }
                    } else {
                        refreshWithdrawState()
                    }
                }
            } else {
                mViewBind.alipayWindowBg.setVisibility(android.view.View.INVISIBLE)
                refreshWithdrawState()
            }
        } else {
            mViewBind.alipayWindowBg.setVisibility(android.view.View.INVISIBLE)
            refreshWithdrawState()
        }

    }

    private fun onWxTaskChanged(wxTask: WxTaskNewBean?) {
        this.wxTask = wxTask
        // A null task turns off the pending flop flag and hides the window. No label or tip is
        // touched after that.
        if (wxTask == null) {
            SpHelper.putBoolean("is_need_show_flop", false)
            mViewBind.wechatWindow.setVisibility(android.view.View.INVISIBLE)
            return
        }
        // Both branches leave the window INVISIBLE. The active branch only adds the show event.
        if (!wxTask.isActive) {
            mViewBind.wechatWindow.setVisibility(android.view.View.INVISIBLE)
        } else {
            mViewBind.wechatWindow.setVisibility(android.view.View.INVISIBLE)
            EventReporter.onEvent("new_tab_answer_wechat_window_show")
        }
        // The label reads earned over total, for example "1.5/30" when wxMoneyHave is 1.5 and
        // lotteryAmount is 30.
        mViewBind.wechatMoney.setText(
            MoneyFormatter.format(wxTask.wxMoneyHave.toString()) + "/" + MoneyFormatter.format(
                wxTask.lotteryAmount.toString()
            )
        )
        // Money waiting to be received takes priority over the amount still to complete. With
        // hasNoReceive true and noCompleteNum 2.0, the tip shows only the receivable sum.
        if (wxTask.hasNoReceive || wxTask.noCompleteNum > 0.0) {
            PagLoader.startAnimation(mViewBind.wechatIcon)
            mViewBind.wechatTip.setVisibility(android.view.View.VISIBLE)
            PagLoader.startAnimation(mViewBind.wechatTip)
            if (wxTask.hasNoReceive) {
                var builder = SpanUtils()
                builder.append(MoneyFormatter.format(wxTask.noReceiveNum.toString()) + "元")
                builder.setSpans(ForegroundColorSpan(Color.parseColor("#FFFF2B3F")))
                builder.append("直接领取")
                mViewBind.wechatTip.setText(builder.create())
            } else if (wxTask.noCompleteNum > 0.0) {
                var builder = SpanUtils()
                builder.append(MoneyFormatter.format(wxTask.noCompleteNum.toString()) + "元")
                builder.setSpans(ForegroundColorSpan(Color.parseColor("#FFFF2B3F")))
                builder.append("待完成")
                mViewBind.wechatTip.setText(builder.create())
            }
        } else {
            // With nothing pending, the icon and tip stop animating and wxTaskFinished is raised
            // for other observers.
            PagLoader.stopAnimation(mViewBind.wechatIcon)
            mViewBind.wechatTip.setVisibility(android.view.View.INVISIBLE)
            PagLoader.stopAnimation(mViewBind.wechatTip)
            appViewModel().wxTaskFinished().value = true
        }
        // Any nonzero receiveTask turns off the pending flop flag, on top of whatever the branches
        // above did.
        if (wxTask.receiveTask != 0) {
            SpHelper.putBoolean("is_need_show_flop", false)
        }
    }

    private fun onGuideStepChanged(step: Int?) {
        // Guide steps 2, 3 and 4 start a five-second countdown on the WeChat, Alipay and ingots
        // guide images. Null and any other step are ignored. triggerGuideRefresh posts step 2.
        if (step != null && step == 2) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 点击'微信提现'活动入口")
            startCountdown(mViewBind.guideWechat)
        } else if (step != null && step == 3) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 完成支付宝签到")
            startCountdown(mViewBind.guideAlipay)
        } else if (step != null && step == 4) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 点击元宝活动入口")
            startCountdown(mViewBind.guideIngots)
        }
    }

    private fun onPopoverRequested(requested: Boolean?) {
        if (requested == true) {
            resetLuckyGold()
        }
    }

    private fun onCheckInResult(resp: CheckInResp?) {
        // A null reply is ignored. A reply opens the confirm dialog with the reward amount, marks
        // checkInFinished, and sends two attribution reports: event 100121 with the amount and
        // receiveType 1, then one chosen by rtaStatus.
        if (resp != null) {
            showCheckInConfirm(resp.rewardMoney,activityType)
            appViewModel.checkInFinished.setValue(
                true
            )
            val map: HashMap<String,String> = HashMap()
            map["amount"] = "${resp.rewardMoney}"
            map["receiveType"] = "1"
            AttributionReporter.report(requireContext(), 100121,true,map)
            reportRtaType(resp.rtaStatus)
        }
    }

    private fun updateWithdrawText(currentCashYuan: Double, accumulatedYb: Int) {
        // Worked example: with 0.1 yuan already withdrawable, the green branch shows "0.1" and
        // sets canWithdrawNow true. With nothing withdrawable, a next threshold of 0.3 yuan and
        // 1200 yuanbao accumulated, the orange branch asks for 0.3 × 10000 − 1200 = 1800 more
        // yuanbao. If both amounts are 0, the text and flag are left as they were.
        val minWithdrawYuan = AdUtil.nextWithdrawAmount(currentCashYuan)
        if (AdUtil.withdrawableAmount(currentCashYuan) > 0) {
            // 当前可提现金额
            val builder = SpanUtils()
            builder.append("当前可提现：")
            builder.append("${AdUtil.withdrawableAmount(currentCashYuan)}")
            builder.setSpans(
                ForegroundColorSpan(Color.parseColor("#FF21C548")),
                AbsoluteSizeSpan(requireContext().dp2px(11))
            )
            builder.append("元")
            mViewBind.withdrawText.setText(builder.create())
            appViewModel().canWithdrawNow().value = true
        } else if (minWithdrawYuan > 0) {
            // Converts the threshold at 10000 yuanbao per yuan before subtracting what the user
            // already holds.
            val leftYuanbao = MoneyFormatter.format((minWithdrawYuan * 10000 - accumulatedYb))
            val builder = SpanUtils()
            builder.append("再赚 ")
            builder.append(MoneyFormatter.format(leftYuanbao.toDouble().toString()) + "个元宝")
            builder.setSpans(
                ForegroundColorSpan(Color.parseColor("#FFFC643B")),
                AbsoluteSizeSpan(requireContext().dp2px(12))
            )
            builder.append(" 提现 ")
            builder.append(MoneyFormatter.format(minWithdrawYuan.toString()) + "元")
            builder.setSpans(
                ForegroundColorSpan(Color.parseColor("#FFFC643B")),
                AbsoluteSizeSpan(requireContext().dp2px(12))
            )
            mViewBind.withdrawText.setText(builder.create())
            appViewModel().canWithdrawNow().value = false
        }
    }

    /**
     * 计算广告观看额外元宝数
     */
    private fun calcWatchAdYuanBao(): Int {
        // watchAdYuanBaoMultiple is read as a JSON array of two strings, the low and high
        // multiplier. Worked example: ["1.2","1.5"] becomes the integer range 120..150; a pick of
        // 135 gives 1.35. With an ecpm of 80 the result is (80 × 10 × 1.35).toInt() = 1080. A zero
        // ecpm falls back to defaultEcpm. Bad JSON, fewer than two entries, a low above the high
        // (empty range), or a null fallback ecpm all land in the catch and give 0.
        val config = shortVideoConfig ?: return 0
        return try {
            val gson = Gson()
            val range = gson.fromJson(config.shortVideoConfig?.watchAdYuanBaoMultiple, Array<String>::class.java)
            val integerPart = (range[0].toDouble() * 100).toInt()
            val decimalPart = (range[1].toDouble() * 100).toInt()
            val randomFactor = (IntRange(integerPart, decimalPart).random() / 100.0)
            val eCPM = if (config.ecpm == 0) {
                 config.shortVideoConfig?.defaultEcpm
            } else {
                config.ecpm
            }
            (eCPM!! * 10 * randomFactor).toInt()
        } catch (_: Exception) {
            0
        }
    }

    private fun getRequestConfigViewModel(): RequestConfigViewModel {
        // Reading value builds the view model on first use. Later calls return the same instance.
        return homeViewModelLazy.value
    }

    /**
     * This starts true. onAlipaySignChanged clears it the first time it runs with activitySwitch
     * on.
     */
    private var firstResume = true

    private var missedCount = 0

    private var accumulatedMoney = 0.0
    /**
     * Read by isReliveViewShow, finishAnimation and the ad tips in showRewardAdFor, and exposed
     * through isCanReward.
     */
    private var canReward = false
    private var answerCount = 0
    private var answerCount2 = 0
    private var cashCount = 0
    private var cashAmount = 0.0
    private var quizIndex = 0


    private var pendingCount = 0
    private val requestLoginViewModel: RequestLoginViewModel by viewModels()
    private val requestMineViewModel: RequestMineViewModel by viewModels()
    private val requestTaskViewModel: RequestTaskViewModel2 by viewModels()
    private val requestUserInfoModel: RequestUserInfoModel by viewModels()

    private var currentAnswerCount = 0


    // 倒计时工具
    private var countDownHelper: CountDownTimerSupport? = null
    /**
     * Set by the relive/double click: 0 for a relive, 30% of cashReward for a double.
     */
    private var baseReward: Double = 0.0
    /**
     * Set from AdUtil.getCashRate on a right answer, or to half a random reward in the red-packet
     * withdraw. onVideoReported shows it as the cash gain.
     */
    private var cashReward: Double = 0.0
    private var isAnswerDone: Boolean = false
    private var cashAmount2: Boolean = false
    private var loopTimes: Int = 0
    private var flopTimeMillis = 0L

    private var closeTimes: Int = 0

    private fun getLocationOnScreen(view: View): IntArray {
        // Returns a new two-element array holding the view's screen x and y.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun submitEcpmReward() {
        // Makes sure AdUtil is initialized with the application context before reporting, because
        // this can run from an ad callback. Callers check ecpmBean before calling, and the !!
        // depends on that check.
        if (!AdUtil.isInitialized(YoYoApplication.instance.applicationContext)) {
            AdUtil.init(YoYoApplication.instance.applicationContext)
        }
        requestHomeViewModel.reportAdEcpm(ecpmBean!!, 0)
        ecpmBean = null
    }

    private fun finishAnimation(reportNoAnswer: Boolean, it: ToutiaoBean?, requestParams: String?) {
        // Closes the current reward round: hides the tip and reward layout and cancels the
        // countdown and auto-scroll jobs. When reportNoAnswer is set, it reports the quiz that was
        // left. requestParams carries the group id, and null becomes "".
        mViewBind.viewRewardTip.visibility = View.INVISIBLE
        countdownJob?.cancel()
        countdownJob = null
        // The continuousNum streak is cleared only when a relive is on offer and the answer round
        // is not marked done.
        if (canReward) {
            if (!isAnswerDone) {
                SpHelper.putValue("continuousNum", 0)
            }
        }
        mViewBind.layoutReward.root.visibility = View.INVISIBLE
        cancelJob()
        if (reportNoAnswer) {
            reportNoAnswerItem(it, requestParams ?: "")
        }
    }

    private fun showIngotsAnimation(goldCount: Int) {
        // Ten ingot images are stacked at imgIngots' window position, raised by half its height.
        // startIngotsCountdown then flies them to the withdraw icon.
        mViewBind.rltIngotsAnimationParentView.removeAllViews()
        // 获取中心元素在窗口中的位置
        val coordinates = IntArray(2)
        mViewBind.imgIngots.getLocationInWindow(coordinates)
        repeat(10) {
            val fallingIngots = ImageView(context)
            fallingIngots.setBackgroundResource(R.drawable.home_ingots)
            fallingIngots.x = coordinates[0].toFloat()
            fallingIngots.y = coordinates[1].toFloat() - mViewBind.imgIngots.measuredHeight / 2
            mViewBind.rltIngotsAnimationParentView.addView(fallingIngots)
        }
        startIngotsCountdown(goldCount)
    }

    private fun pulseView(view: ImageView) {
        // Pulses the view between scale 1.0 and 1.15 and back every 500 ms, repeating on both axes
        // without end. It is brought to the front so the pulse draws above its siblings.
        view.visibility = View.VISIBLE
        val set = AnimatorSet()
        val animatorX =
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.15f, 1.0f)
        val animatorY =
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.15f, 1.0f)
        animatorX.repeatCount = ObjectAnimator.INFINITE
        animatorY.repeatCount = ObjectAnimator.INFINITE

        set.duration = 500
        set.interpolator = DecelerateInterpolator()
        set.play(animatorX).with(animatorY)
        view.bringToFront()
        set.start()
    }

    // 每次计时从最后一个元宝开始，依次飞向提现按钮
    private fun startIngotsCountdown(goldCount: Int) {
        // A 2525 ms timer ticking every 138 ms gives about 18 ticks, enough for the ten ingots.
        // Each tick flies one of them.
        try {
            object : CountDownTimer(2525L, 138L) {
                /**
                 * Counting down from the last child matters: playFlyAnimation removes each image
                 * when it lands, and removing a higher index leaves the lower indexes in place.
                 */
                private var index = mViewBind.rltIngotsAnimationParentView.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.e("Kestrel", "class = HomeFragment,method = onTick $millisUntilFinished")
                    // A missing or non-ImageView child throws inside the tick. The error is logged
                    // and only that tick is skipped.
                    try {
                        if (index >= 0) {
                            val imageView = (mViewBind.rltIngotsAnimationParentView.getChildAt(index)) as ImageView
                            playFlyAnimation(mViewBind.rltIngotsAnimationParentView, imageView, mViewBind.imgIngotsWithdraw, index)
                            index--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e("Kestrel", "class = HomeFragment,method = onTick ${e.message}")
                    }
                }

                override fun onFinish() {
                    // Leftover ingots are cleared at the end only while the activity is not
                    // finishing, so a closing screen is not touched.
                    activity?.let {
                        if (!it.isFinishing) {
                            mViewBind.imgIngots.visibility = View.INVISIBLE
                            mViewBind.rltIngotsAnimationParentView.removeAllViews()
                        }
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = ${e.message}")
        }
    }

    // 已有支付宝账号时直接发起请求，否则检查支付宝后获取签约信息
    private fun checkAlipayThenRequest(
        requestCount: Int,
        activityType: String?,
        needRewardAd: Boolean,
        goldBase: Int
    ) {
        // The gold base is stored first so the placement-14 ad path can later call checkIn with
        // the same base.
        luckyGoldBase = goldBase
        if (TextUtils.isEmpty(alipaySign?.alipayAccount)) {
            // Without a bound account the Alipay app is required. If it is missing, only the
            // alipay_no event and a toast happen. Otherwise authorization starts and
            // onAlipayAuthSign continues the flow.
            if (!AdUtil.isAlipayInstalled()) {
                eventParams.clear()
                eventParams["rtaType"] = alipaySign?.rtaStatus.toString()
                eventParams["activity_type"] = "dailycash"
                EventReporter.onEventWithParams("alipay_no", eventParams)
                ToastUtils.showShort("请先安装支付宝")
                return
            }
            requestUserInfoModel.requestAlipayAuth().observe(this) {
                onAlipayAuthSign(
                    this, requestCount, needRewardAd, it
                )
            }
        } else {
            // A bound account saves the request count and type for the ad path. activityType!!
            // throws when null, and every caller shown passes "dailycash".
            pendingCount = requestCount
            this.activityType = activityType!!
            // With an ad required, the check-in waits for placement 14's rewarded close, which
            // calls checkIn(pendingCount, luckyGoldBase).
            if (needRewardAd) {
                showRewardAdFor(14)
                return
            }
            requestHomeViewModel.checkIn(requestCount, goldBase)
        }
    }


    private var answerLogId = 0
    private var isAdShowing = false
    private var isAdShown = false
    private var isCountdownRunning = false
    private var lastRewardTime = 0L
    private var adCloseCount = 0
    private var autoScrollJob: Job? = null
    private var luckyJob: Job? = null
    private var luckyGoldBase: Int = 0

    companion object {
        /**
         * Switches the app to the mine tab and raises redPacketClicked for whatever observes it
         * there.
         */
        private fun onRedPacketTabClick(view: View) {
            appViewModel.switchTab.setValue(Tab.MINE)
            getAppState().redPacketClicked.setValue(true)
            EventReporter.report("new_tab_answer_redbag_window_click")
        }

        fun notifyToutiaoResult(fragment: HomeToutiaoApprovalFragment, success: Boolean, extra: ToutiaoBean?, error: String?) {
            // Forwards success as finishAnimation's reportNoAnswer flag and error as its request
            // parameters (the group id).
            fragment.finishAnimation(success, extra, error)
        }

        fun updateRewardStage(fragment: HomeToutiaoApprovalFragment, newStage: Int) {
            fragment.applyRewardStage(newStage)
        }

        private fun onAlipayAuthSign(fragment: HomeToutiaoApprovalFragment, taskType: Int, watchRequired: Boolean, aliSignBean: AliSignBean) {
            // Starts authorization with the sign URL. On the callback, the task count, the
            // returned user id and the ad requirement are stored on the fragment, and the auth
            // code is sent to alipayLogin with type 2. onAlipaySignStatus later takes over once
            // the status is 2.
            ToastUtils.showShort("现金将在授权成功后到账")
            fragment.eventParams.clear()
            fragment.eventParams["rtaType"] = fragment.alipaySign?.rtaStatus.toString()
            fragment.eventParams["activity_type"] = "dailycash"
            EventReporter.report("alipay_request", fragment.eventParams)
            AlipayHelper.auth(fragment.requireActivity(), aliSignBean.url, object : AlipayHelper.AlipayCallback {

                override fun onPayCallback(isPaySuccess: Boolean, result: PayResult?) {
                    fragment.withdrawId = taskType
                    // result?.userId!! throws when the callback brings no result or no user id.
                    fragment.alipayAccount = result?.userId!!
                    fragment.isCheckInFlow = watchRequired
                    fragment.requestLoginViewModel.alipayLogin(result?.authCode.toString(),2)
                    fragment.activityType = "dailycash"
                    appViewModel().alipayBindSuccess().value = true
                }

                override fun onAlipayFailback(status: String?, errorMessage: String?) {
                    fragment.eventParams.clear()
                    fragment.eventParams["rtaType"] = fragment.alipaySign?.rtaStatus.toString()
                    fragment.eventParams["activity_type"] = "dailycash"
                    // Status "6001" is reported as a cancel and any other status as a failure,
                    // both with the rtaType and activity type parameters.
                    if ( status.equals("6001")){
                        EventReporter.report("alipay_click_cancel",fragment.eventParams)
                    }else {
                        EventReporter.report("alipay_fail",fragment.eventParams)
                    }
                }
            })
        }

        fun attachDpWidget(fragment: HomeToutiaoApprovalFragment) {
            fragment.attachDpWidgetFragment()
        }

        @JvmStatic
        fun checkRewardConditions(fragment: HomeToutiaoApprovalFragment) {
            fragment.checkAdRewardConditions()
        }

        @JvmStatic
        private fun resetInterstitialCount(fragment: HomeToutiaoApprovalFragment, it: Long?) {
            fragment.showRewardAdFor(20)
            fragment.adWatchCount2 = 0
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
        private fun resetAdRewardCounters(fragment: HomeToutiaoApprovalFragment, it: Long?) {
            fragment.adWatchCount2 = 0
            fragment.luckyGoldCount = 0
            fragment.autoSwitchCount = 0
            ToastUtils.showShort("“观看广告后获得额外奖励”")
            fragment.cashRate = AdUtil.getCashRate()
            fragment.showRewardAdFor(19)
        }

        @JvmStatic
        fun isCanReward(fragment: HomeToutiaoApprovalFragment): Boolean {
            return fragment.canReward
        }

        @JvmStatic
        private fun onBarrageSwitchChanged(
            fragment: HomeToutiaoApprovalFragment,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // Reverts the toggle when it is switched again too quickly
            if (!TimeUtil.canClick(700L)) {
                button.isChecked = !isChecked
                return
            }
            // The stored value is read from the button, so a reverted toggle never reaches this
            // line. Turning the barrage off also unchecks its input toggle and clears what is
            // already shown.
            SpHelper.putBoolean("show_barrage_view", button.isChecked)
            if (isChecked) {
                fragment.mViewBind.barrageView.visibility = View.VISIBLE
            } else {
                fragment.mViewBind.barrageInputCheck.isChecked = false
                fragment.mViewBind.barrageView.clearBarrage()
                fragment.mViewBind.barrageView.visibility = View.GONE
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
            appViewModel().rewardReceivedEvent().setValue(true)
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
            fragment.pulseView(imageView)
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
            fragment: HomeToutiaoApprovalFragment,
            view: View,
            event: MotionEvent
        ): Boolean {
            // Returns false so the touch is not consumed and still reaches the content under the
            // guide.
            val guideBg = fragment.mViewBind.guideLayout
            guideBg.visibility = View.GONE
            return false
        }

        @JvmStatic
        fun hideGuideImages(fragment: HomeToutiaoApprovalFragment) {
            fragment.hideGuideItems()
        }

        @JvmStatic
        private fun onUserLoginInfoChanged(fragment: HomeToutiaoApprovalFragment, userInfo: UserInfoVo22) {
            AdConfigManager.getInstance().refreshAdConfig(YoYoApplication.getInstance().applicationContext, true)
            fragment.refreshAllData()
            SpHelper.putInt("user_level", userInfo.userLevel)
        }

        @JvmStatic
        private fun onWatchTogetherStateChanged(fragment: HomeToutiaoApprovalFragment, isTogether: Boolean) {
            if (fragment.isResumed) {
                if (isTogether) {
                    fragment.dpWidget?.pauseForWatchTogether()
                } else {
                    fragment.dpWidget?.resumeForWatchTogether()
                }
            }
        }

        @JvmStatic
        private fun onBackPressedExit(fragment: HomeToutiaoApprovalFragment, state: Int?) {
            // Only state 1 counts. Two presses within 3000 ms close the activity. Example: a press
            // at t shows the toast; a second at t+2000 finishes; one at t+4000 shows the toast
            // again and restarts the window.
            if (state == 1) {
                if (System.currentTimeMillis() - fragment.lastBackPressTime > 3000) {
                    ToastUtils.showShort("再按一次退出程序")
                    fragment.lastBackPressTime = System.currentTimeMillis()
                } else {
                    fragment.activity?.finish()
                }
            }
        }

        @JvmStatic
        private fun scheduleDelayedTick(fragment: HomeToutiaoApprovalFragment, it: Boolean) {
            // One second later, the emitted timer value is passed to onTimerTick.
            RxTimer.timer(1000L).subscribe { time: Long ->
                fragment.onTimerTick(time)
            }
        }
    }

    private fun initClick() {
        // The icon and text forward to redPacketLayout's click, so all three share one handler.
        mViewBind.redPacketLayout.setOnClickListener { onRedPacketTabClick(it) }
        setOnclick(mViewBind.redPacketIcon, mViewBind.redPacketText) {
            mViewBind.redPacketLayout.performClick()
        }
        setOnclickNoRepeat(mViewBind.tipCloseView) {
            mViewBind.tipLayout.visibility = View.GONE
        }
        //幸运金币
        setOnclickNoRepeat(mViewBind.luckyGoldIcon) {
            // The lucky-gold dialog needs the short-video config. It is null until
            // onShortVideoConfigLoaded accepts one.
            if (shortVideoConfig == null) return@setOnclickNoRepeat

            EventReporter.report("new_answer_luckygold_icon_click")

            AnswerRewardDialog(requireContext(), shortVideoConfig!!, true, clickCount, AnswerRewardCallback(this)) .show()
            ActionReporter.report(8)
        }
        //视频红包
        setOnclickNoRepeat(mViewBind.videoRedPacketLayout) {
            if (shortVideoConfig == null) return@setOnclickNoRepeat

            EventReporter.report("new_tab_short_video_redbag_window_click")

            // pbRedPacket counts full laps of the ring, so the big red packet opens only after
            // redPacketNum laps. Stopping the timer keeps a new lap from starting behind the
            // dialog.
            if (mViewBind.pbRedPacket.progress < shortVideoConfig?.shortVideoConfig?.redPacketNum!!) {
                ToastUtils.showShort("转满${shortVideoConfig?.shortVideoConfig?.redPacketNum}圈领取大额红包")
            }else {
                receiveVideoRedPacket()
                redPacketTimer?.stop()
            }
        }

        setOnclickNoRepeat(mViewBind.cashLayout, mViewBind.cashIcon) {
        }

        setOnclick(mViewBind.drawVideoEntry) {
            // If the SDK is not started yet, it is initialized with a callback object that
            // receives this fragment.
            if (DPSdk.isStartSuccess()) {
                attachDpWidgetFragment()
            } else {
                AdSdkInitializer.getInstance().initDpSdk(DpStartCallback(this))
            }
        }
        //支付宝窗口的点击
        setOnclick(mViewBind.alipayWindow) {
            EventReporter.report("new_tab_answer_alipay_window_click")
            triggerAlipaySignDialog()
        }
        //每日提现
        setOnclick(mViewBind.everydayWithdrawLayout) {
            LogUtils.i("Pengphy", "class = HomeFragment,method = withDrawData 每日提现")
            // Clicks closer than 500 ms apart are dropped. The dialog gets the current everyday
            // list, and closing it sets HomePress back to the home fragment.
            if (!TimeUtil.canClick(500)) return@setOnclick
            withdrawDialog = EverydayWithdrawDialog(requireContext(), everyDayWithdrawList)
            withdrawDialog?.show()
            withdrawDialog?.setOnDismissListener {
                YoYoApplication.instance().setHomePress(HomePress.home_fragment)
            }
            EventReporter.report("new_tab_answer_every_day_window_click")
        }
        setOnclick(mViewBind.sideEntryView) {
        }
        //复活与奖励翻倍的点击
        setOnclick(mViewBind.reliveDoubleLayout.root) {
            LogUtils.i(
                "Pengphy",
                "class = HomeFragment,method = withDrawData isReliveViewShow = ${isReliveViewShow()}"
            )
            // A one-second guard with a toast keeps a fast double tap from starting two ads.
            if (!TimeUtil.canClick(1000)) {
                ToastUtils.showShort("点的太快了，稍后再试！")
                return@setOnclick
            }

            // The relive ad is placement 8 and clears baseReward. The double ad is placement 9 and
            // keeps 30% of cashReward: 0.5 yuan gives 0.15.
            if (isReliveViewShow()) {
                showRewardAdFor(8)
                baseReward = 0.0
                EventReporter.report("new_tab_answer_wrong_revive_click_ok")
            } else {
                EventReporter.report("new_tab_answer_right_double_click")
                showRewardAdFor(9)
                baseReward = cashReward * 0.3
            }
        }
        //微信任务
        setOnclickNoRepeat(mViewBind.wechatTaskLayout) {
            EventReporter.report("new_tab_answer_wechat_window_click")
            if (wxTask == null) return@setOnclickNoRepeat
            // A task with receiveTask 0 posts guide step 2, which onGuideStepChanged turns into
            // the WeChat entry countdown.
            if (wxTask!=null && wxTask!!.receiveTask == 0){
                triggerGuideRefresh()
            }
            ActionReporter.report(7)
        }
    }

    internal fun attachDpWidgetFragment() {
        // isAdShown lets the widget attach once per fragment instance, even though initView, the
        // entry click and the SDK callback can all call this.
        if (isAdShown) {
            return
        }
        // currentFragment!! throws if the helper returned no widget.
        initDrawWidget()
        currentFragment = dpWidget?.fragment

        // commitAllowingStateLoss does not throw when the SDK callback arrives after the state has
        // been saved. The price is that the transaction can be lost on restore.
        childFragmentManager?.beginTransaction()
            ?.replace(R.id.fl_container, currentFragment!!)
            ?.commitAllowingStateLoss()
        isAdShown = true
    }

    private fun refreshAllData() {
        // Only starts requests. The results come back through the observers set in createObserver.
        // Called from lazyLoadData, a login change and the refresh switch.
        requestHomeViewModel.requestPage(1)
        requestHomeViewModel.requestSettings(false)
        requestHomeViewModel.loadHomeData()
        requestUserInfoModel.getUserInfo()
        requestMineViewModel.loadWithdrawInfo()
        requestHomeViewModel.requestHomeConfig("home")
        requestTaskViewModel.getTaskList()
        requestHomeViewModel.requestRewardInfo()
        requestHomeViewModel.requestActivityInfo()
        requestHomeViewModel.requestRewardInfo()
    }

    // 时间回拨时返回 -1
    private fun elapsedSinceStart(): Long = System.currentTimeMillis().minus(startTime).let { if (it < 0) -1 else it }

    private var lastBackPressTime = 0L
    private var animatorSet: AnimatorSet? = null
    private var lastShowTime: Long = 0
    private var isVideoPaused = false

    private var item1: AnswerItemView? = null
    private var currentQuizView: View? = null


    private var checkInDialog: CheckInDialog? = null


    private var clickCount = 0
    private var everydayWithdrawDialog: EverydayWithdrawDialog? = null
    private var autoSwitchCount = 0




    private var leftCount: Int = 0


    private fun initDrawWidget() {
        // Builds the draw widget in quiz mode. The listener below holds the current page's group
        // id and a map from group id to quiz bean, and keeps both in step with page changes and
        // refreshes.
        dpWidget = DpWidgetHelper.getInstance().createDrawWidget(DPWidgetDrawParams.obtain().quizMode(1)
            .adOffset(0).drawContentType(1).drawChannelType(1)
            .hideFollow(true).hideChannelName(true).adOffset(200).showGuide(false).hideClose(true, null)
            .listener(object : IDPDrawListener() {
                // Group id of the page now shown. It is compared with the map key when a page is
                // left or a quiz is bound.
                private var groupId = ""

                private val beanMap = hashMapOf<String, ToutiaoBean>()

                override fun onCreateQuizView(container: ViewGroup): View {
                    // Inflates the quiz shell that the SDK places over the video. It is not
                    // attached here; the SDK does that.
                    return LayoutInflater.from(container.context)
                        .inflate(R.layout.media_layout_quiz_shell, container, false)
                }

                override fun onQuizBindData(
                    view: View,
                    options: List<String>,
                    answer: Int,
                    lastAnswer: Int,
                    quizHandler: IDPQuizHandler,
                    feedParamsForCallback: kotlin.collections.Map<String?, Any?>?
                ) {
                    super.onQuizBindData(
                        view,
                        options,
                        answer,
                        lastAnswer,
                        quizHandler,
                        feedParamsForCallback
                    )
                    LogUtils.e(
                        "tmk",
                        "onQuizBindData: options:" + options + ", answer = " + answer + ", last answer = " + lastAnswer + ",feedParamsForCallback = " + feedParamsForCallback
                    )
                    // Only stores the quiz under its group id. Binding waits until that page
                    // becomes current. When the params have no group_id, the key is the string
                    // "null".
                    val bean =
                        ToutiaoBean(view, options, answer, lastAnswer, quizHandler, feedParamsForCallback)
                    beanMap["${feedParamsForCallback?.get("group_id")}"] = bean
                }

                private fun bindCurrentQuiz() {
                    // The lookup throws when no bean is stored. Both callers check the map first.
                    val value = beanMap[groupId]!!
                    // An answered quiz starts the five-second auto-scroll at once. An unanswered
                    // one cancels any running scroll.
                    setAutoPlaying(value.lastAnswer != -1)

                    if (value == null) return
                    guideView = value.view
                    alipayEntryView = value.view.findViewById(R.id.item1)
                    answerItemRight = value.view.findViewById(R.id.item2)
                    cashLabel = value.view.findViewById(R.id.next_count_down)

                    val views = mutableListOf<AnswerItemView>()
                    // Only options 0 and 1 are used. wrong_status is 0 on the correct option and 1
                    // on the other.
                    alipayEntryView?.updateAnswerView(AnswerModule().apply {
                        answer_name = value.options[0]
                        if (value.answer == 0) {
                            wrong_status = 0
                        } else {
                            wrong_status = 1
                        }
                    })
                    answerItemRight?.updateAnswerView(AnswerModule().apply {
                        answer_name = value.options[1]
                        if (value.answer == 1) {
                            wrong_status = 0
                        } else {
                            wrong_status = 1
                        }
                    })

                    views.add(alipayEntryView!!)
                    views.add(answerItemRight!!)
                    // The guide images show on each bind until the first answer is saved.
                    onQuizViewsBound()

                    views.forEachIndexed { index, view ->
                        val item = index
                        val isRightAnswer = value.answer == index
                        val answerView = view
                        // A click on an already answered quiz only shows a toast. A first click
                        // records lastAnswer, reports the result, refreshes the option and tells
                        // quizHandler the chosen index.
                        answerView.setOnClickListener {
                            setAutoPlaying(true)
                            hideGuideItems()
                            if (value.lastAnswer != -1) {
                                ToastUtils.showShort("该题已答过，滑动去答下一题！")
                                return@setOnClickListener
                            }
                            if (isRightAnswer) {

                                if (value.lastAnswer == item) {
                                    ToastUtils.showShort("该题已答过，滑动去答下一题！")
                                    return@setOnClickListener
                                }

                                // cashReward is the rate at the moment of the right answer. The
                                // report below sends the cashRate field, which onUserCashInfo
                                // refreshes.
                                cashReward = AdUtil.getCashRate()

                                EventReporter.report("new_tab_answer_answer_right_btn_click")
                                answerView.getAnswerModule().setIsSubmit(1)
                                if(value.lastAnswer != -1)
                                {
                                    // groupId.toLong() expects the numeric group id stored by the
                                    // page callbacks. The guide and red-bag flags are 1/0 values
                                    // read before the option state changes.
                                    requestHomeViewModel.reportAnswerResult(1, cashRate, answerLogId, elapsedSinceStart(), 0, 0, groupId.toLong(), 2)
                                }else{
                                    requestHomeViewModel.reportAnswerResult(1, cashRate, 0, elapsedSinceStart(), isGuideItemVisible(
                                        value.view), getRedBagState(), groupId.toLong(),2)
                                }

                                // lastAnswer is set before requestUserCash, so a rebind while the
                                // request is out shows the option as submitted and blocks a second
                                // answer.
                                value.lastAnswer = item
                                requestHomeViewModel.requestUserCash()
                                if (!SpHelper.getBoolean("isFirstVideoAnswer")) {
                                    showAnswerTip(5)
                                }
                            } else {
                                if (value.lastAnswer != -1) {
                                    if (value.lastAnswer == item) {
                                        ToastUtils.showShort("请选择正确答案")
                                    } else {
                                        ToastUtils.showShort("该题已答过，滑动去答下一题！")
                                    }
                                    return@setOnClickListener
                                }
                                value.lastAnswer = item
                                EventReporter.report("new_tab_answer_answer_wrong_btn_click")
                                answerView.getAnswerModule().setIsSubmit(2)

                                requestHomeViewModel.reportAnswerResult(0, 0.0, 0, elapsedSinceStart(), isGuideItemVisible(
                                    value.view), getRedBagState(), groupId.toLong(),2)

                                // 回答错误，清除连接答对数量数据缓存
                                AnswerItemView.sRightNumber = 0
                                SpHelper.putValue("continuousNum", 0)
                                if (!SpHelper.getBoolean("isFirstVideoAnswer")) {
                                    showAnswerTip(5)
                                }
                            }
                            answerView.updateAnswerView()

                            // quizHandler gets the chosen index so the SDK records the answer for
                            // this video.
                            value.quizHandler?.reportResult(item)
                        }
                        // On a rebind, the option matching lastAnswer gets its submitted or wrong
                        // look back.
                        if (value.lastAnswer == item) {
                            if (isRightAnswer) {
                                answerView.getAnswerModule().setIsSubmit(1)
                            } else {
                                answerView.getAnswerModule().setIsSubmit(2)
                            }
                            answerView.updateAnswerView()
                        }
                    }

                }

                override fun onDPPageChange(position: Int, map: kotlin.collections.Map<String?, Any?>) {
                    if (isResumed) {
                        LogUtils.e(
                            "tmk",
                            "onDPPageChange: $position, map = $map"
                        )


                        // The result for the page being left is sent before groupId moves to the
                        // new page. answerRound still holds the previous position here,
                        // because answerRound = position runs after, so the flag is true only
                        // when scrolling forward.
                        if (beanMap[groupId] != null && isResumed) {
                            val value = beanMap[groupId]!!
                            finishAnimation(position > answerRound, value, groupId)
                        }
                        groupId = "${map["group_id"]}"
                        answerRound = position
                        EventReporter.report("new_tab_answer_answer_right_btn_show")
                        EventReporter.report("new_tab_answer_answer_wrong_btn_show")
                    }

                    // Binding runs even when the fragment is not resumed, using groupId as it
                    // stands, since the update above happens only while resumed.
                    if (beanMap[groupId] != null) {
                        bindCurrentQuiz()
                    }
                }

                override fun onDPRefreshFinish() {
                    super.onDPRefreshFinish()
                    // Nothing is reset while the fragment is not resumed.
                    if (!isResumed) return

                    // After a refresh the feed starts over, so the round goes back to 0 and the
                    // old views and beans are dropped. A stale quiz cannot be bound to a new
                    // video. finishAnimation runs without an unanswered report.
                    answerRound = 0
                    guideView = null
                    alipayEntryView = null
                    answerItemRight = null

                    beanMap.clear()
                    finishAnimation(false, null, "")
                }

                override fun onDPVideoContinue(map: kotlin.collections.Map<String?, Any?>?) {
                    super.onDPVideoContinue(map)
                    if (!isResumed) return
                    // Resuming the ring here keeps it in step with the video after a pause.
                    redPacketTimer?.resume()
                }

                override fun onDPVideoPlay(map: kotlin.collections.Map<String?, Any?>) {
                    super.onDPVideoPlay(map)
                    LogUtils.e("tmk", "onDPVideoPlay map = $map")
                    // Answer time counts from the latest play while resumed, not from the page
                    // change.
                    if (isResumed)startTime = System.currentTimeMillis()
                    // While answerRound is 0, the playing video's group id becomes current and its
                    // quiz is bound, so the first page gets its quiz without a page change.
                    if (answerRound == 0) {
                        groupId = "${map["group_id"]}"

                        if (beanMap[groupId] != null) {
                            bindCurrentQuiz()
                        }
                    }
                    if (isResumed) {
                        // Only a paused ring is resumed. A stopped or finished timer is left
                        // alone.
                        if (redPacketTimer?.getTimerState() == TimerState.PAUSE) {
                            redPacketTimer?.resume()
                        }
                    }
                }

                override fun onDPRequestSuccess(list: MutableList<MutableMap<String?, Any?>?>) {
                }

                override fun onDPRequestFail(
                    code: Int,
                    msg: String,
                    map: kotlin.collections.MutableMap<String?, Any?>?
                ) {
                }

            }))


    }

    private  fun preloadAd(place: Int) {
        // Loads an ad only for a config with a positive adId and no cached ad. A null config does
        // nothing.
        val bean2 = AdConfigManager.getInstance().getAdConfig(place)
        if (bean2 != null) {
            if (bean2.adId > 0) {
                if (!AdUtils.hasCachedAd(bean2.adId)) {

                    AdUtils.requestAd(mActivity, bean2, null)
                }else{
                    LogUtils.i("jdoe", "class = HomeFragment,method = preLoadAd 已经有广告缓存")
                }
            }else{
                LogUtils.i("jdoe", "class = HomeFragment,method = preLoadAd 广告id异常")
            }
        }
    }

    private fun cancelJob() {
        // Cancels and drops the auto-scroll job so the next video does not switch by itself. A
        // second call does nothing.
        if (autoScrollJob != null) {
            autoScrollJob?.cancel()
            autoScrollJob = null
        }
    }





    private fun setupRedPacketTimer(shortVideoConfig: ShortVideoConfig) {
        // redPacketTime is the lap length in seconds, and 0 leaves the old timer and progress
        // untouched. The bar's max is the laps needed for the big red packet.
        val redPacketNum = shortVideoConfig.shortVideoConfig.redPacketNum
        val redPacketTime = shortVideoConfig.shortVideoConfig.redPacketTime
        if (redPacketTime == 0) {
            return
        }

        mViewBind.pbRedPacket.max = redPacketNum
        // The old timer is stopped before it is replaced so two laps never tick together.
        redPacketTimer?.stop()
        redPacketTimer = CountDownTimerSupport(redPacketTime * 1000L, 100L)
        redPacketTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                // Worked example with redPacketTime = 10: elapsed tenths of a second run from 0 to
                // 100, times 100/10, so progress runs from 0 to 1000. The same 1000 is set in
                // onFinish.
                mViewBind.cpvRedPacket.setProgress(((redPacketTime * 1000L - millisUntilFinished) / 100 * 100 / redPacketTime).toInt())
            }

            override fun onCancel() {
            }

            // Each finished lap adds one to the bar and label. Example with redPacketNum 3: after
            // laps 1 and 2 the ring restarts from 0; after lap 3 the hand pulses, the timer stops
            // and the tip shows.
            override fun onFinish() {
                mViewBind.cpvRedPacket.setProgress(1000)
                mViewBind.pbRedPacket.progress++
                mViewBind.tvRedPacketCount.text =
                    "${mViewBind.pbRedPacket.progress}/$redPacketNum"
                if (mViewBind.pbRedPacket.progress < redPacketNum) {
                    mViewBind.cpvRedPacket.setProgress(0)
                    redPacketTimer?.start()

                } else {

                    mViewBind.cslCenterRightDoubleAward.ivHand.visibility = View.VISIBLE
                    pulseView(mViewBind.cslCenterRightDoubleAward.ivHand)
                    EventReporter.report("new_tab_short_video_redbag_guide_show")
                    redPacketTimer?.stop()
                    showRedPacketGuideDone(shortVideoConfig)

                }
            }
        })
        // Puts counts and label back to zero and starts the new timer, which is why the timer is
        // built before this call.
        resetRewardProgress()
    }


    private fun showRedPacketViews() {
        // Ten red-packet images are stacked at the anchor, shifted 50 dp right while leftEntry is
        // visible, then flown to imgWithdrawLeft by startRedPacketAnimation.
        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
        val location = IntArray(2)
        mViewBind.redPacketAnchor.getLocationInWindow(location)
        for (i in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_red_packed)
            imageView.x = (location[0] + if (mViewBind.leftEntry.visibility == View.VISIBLE) DisplayUtil.dp2px(
                context,
                50f
            ) else 0).toFloat()
            imageView.y = location[1].toFloat()
            mViewBind.rltRedPackedAnimationParentView.addView(imageView)
        }

        startRedPacketAnimation()
    }






    /**
     * The lazy wrapper returns mViewBind on its first read and the same binding after that.
     */
    private val bindingLazy: Lazy<FragmentToutiaoVideoShellBinding> = lazy { mViewBind }



    private var withdrawDialog: EverydayWithdrawDialog? = null


    private var luckyGoldCount = 0



    private var lastTickTime = 0L










    private fun checkAdRewardConditions() {
        // Two separate checks. The interstitial (placement 20) and the motivational video
        // (placement 19) each count either adWatchCount2 (condition 1) or luckyGoldCount (any
        // other condition). A null config returns early; a null condition number throws at its !!.
        val config = shortVideoConfig?.shortVideoConfig ?: return
        if (config.interstitialAdDisplaySwitch == 1) {
            if (config.interstitialAdDisplayCondition == 1) {
                // Example with a threshold of 5: a count of 3 preloads placement 20, and a count
                // of 5 or more shows it. Condition 1 waits 1.5 s and resets in
                // resetInterstitialCount; the other condition shows it at once and resets here.
                if (config.interstitialAdConditionNum!! - adWatchCount2 == 2) preloadAd(20)
                if (adWatchCount2 >= config.interstitialAdConditionNum!!) {
                    RxTimer.timer(1500L).subscribe {
                        resetInterstitialCount(this@HomeToutiaoApprovalFragment, it)
                    }
                }
            } else {
                if (config.interstitialAdConditionNum!! - luckyGoldCount == 2) preloadAd(20)
                if (luckyGoldCount >= config.interstitialAdConditionNum!!) {
                    showRewardAdFor(20)
                    luckyGoldCount = 0
                }
            }
        }
        // Same shape for the motivational video. Condition 1 goes through the delayed
        // resetAdRewardCounters, and the other condition does the same resets inline.
        if (config.motivationalVideoDisplaySwitch != 1) return
        if (config.motivationalVideoDisplayCondition == 1) {
            if (adWatchCount2 >= config.motivationalVideoConditionNum!!) {
                RxTimer.timer(1500L).subscribe {
                    resetAdRewardCounters(this@HomeToutiaoApprovalFragment, it)
                }
            }
        } else if (luckyGoldCount >= config.motivationalVideoConditionNum!!) {
            adWatchCount2 = 0
            luckyGoldCount = 0
            autoSwitchCount = 0
            ToastUtils.showShort("“观看广告后获得额外奖励”")
            cashRate = AdUtil.getCashRate()
            showRewardAdFor(19)
        }

    }

    private fun startRedPacketAnimation() {
        try {
            // Uses the same 2525/138 ms schedule as the ingots and also flies from the last child
            // down. The withdraw entry is given a scale animation once the flight ends.
            object :
                CountDownTimer(2525L, 138L) {
                private var index = mViewBind.rltRedPackedAnimationParentView.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (index >= 0) {
                            val childAt =
                                mViewBind.rltRedPackedAnimationParentView.getChildAt(index) as ImageView
                            playFlyAnimation(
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
                    if (activity != null && !activity?.isFinishing()!!) {
                        mViewBind.redPacketAnimationLayout.visibility = View.INVISIBLE
                        mViewBind.withdrawEntryView.setAnimation(
                            AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                        )
                        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = " + e.message)
        }
    }

    private fun hideGuideItems() {
        guideView?.let { guide ->
            val item1 = guide.findViewById<ImageView>(R.id.img_guide_item_1)!!
            val item2 = guide.findViewById<ImageView>(R.id.img_guide_item_2)!!
            item1.clearAnimation()
            item1.visibility = View.GONE
            item2.clearAnimation()
            item2.visibility = View.GONE
        }
    }

    private fun isGuideItemVisible(view: View?): Int {
        // Returns 1 or 0 for the answer report. A finishing activity or a null view counts as 0,
        // and so does a missing image id.
        if (activity == null || activity?.isFinishing()!! || view == null) return 0
        val item1 = view.findViewById<ImageView>(R.id.img_guide_item_1)
        val item2 = view.findViewById<ImageView>(R.id.img_guide_item_2)
        val show1 = item1 != null && item1.visibility == View.VISIBLE
        val show2 = item2 != null && item2.visibility == View.VISIBLE
        return if (show1 || show2) 1 else 0
    }

    private fun reportNoAnswerItem(bean: ToutiaoBean?, source: String) {
        try {
            // Only an unanswered quiz is reported. A null bean gives null, which is not -1, so it
            // returns too.
            if (bean?.lastAnswer != -1) return
            SpHelper.putInt("continuousNum", 0)
            LogUtils.i("DevLog", "class = HomeFragment,method = reportNoAnswerItem 333")
            val viewModel = requestHomeViewModel
            val elapsed = elapsedSinceStart()
            val visible = isGuideItemVisible(guideView!!)
            val redBag = getRedBagState()
            // source is the group id as text. An empty or non-numeric value, or a null guideView,
            // throws, and the catch drops the report.
            val sourceLong = source.toLong()
            viewModel.reportAnswerResult(2, 0.0, 0, elapsed, visible, redBag, sourceLong, 2)
        } catch (e: Throwable) {
            // ignored
        }
    }

    private fun reportRtaType(integer: Int?) {
        val map: MutableMap<String, String> = HashMap()
        map["rtaType"] = integer.toString()
        // rtaStatus 1 maps to event 100122 and 2 to 100123. Any other value, including null, maps
        // to 100124; null is sent as the text "null".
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

    private fun isShowRedBagState(): Boolean {
        // The same check as getRedBagState, returned as a Boolean for the companion's
        // hasRedBagShowing.
        if (activity == null || activity?.isFinishing() == true) return false
        val a = alipayEntryView ?: return false
        val b = answerItemRight ?: return false
        return a.isShowRedBag || b.isShowRedBag
    }

    private fun resetRewardProgress() {
        // Starts a new ring round: laps back to 0, tip hidden, timer restarted and firstPopup
        // restored. The lucky-gold and auto-popup counters are cleared and the placement-19 ad is
        // preloaded.
        val redPacketNum = shortVideoConfig?.shortVideoConfig?.redPacketNum
        mViewBind.pbRedPacket.progress = 0
        mViewBind.redPacketProgressSmall.progress = 0
        mViewBind.tvRedPacketCount.text = "0/" + redPacketNum
        mViewBind.redPacketTipLayout.redPacketTip.visibility = View.GONE
        redPacketTimer?.start()
        firstPopup = true
        luckyGoldCount = 0
        autoSwitchCount = 0
        preloadAd(19)
    }

    private fun getRedBagState(): Int {
        // Returns 1 while either bound option shows a red bag, otherwise 0, including when no quiz
        // is bound.
        if (activity == null || activity?.isFinishing()!!) return 0
        val a = alipayEntryView ?: return 0
        val b = answerItemRight ?: return 0
        return if (a.isShowRedBag || b.isShowRedBag) 1 else 0
    }

    internal fun playRewardTipsEndAnimation(layout: View) {
        // The end animation's listener gets the layout so it can act on that view when the
        // animation ends.
        val animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        animation.setAnimationListener(RewardTipsEndListener(layout))
        layout.startAnimation(animation)
    }

    private fun showRewardTips(view: View, isDouble: Boolean) {
        // A double reward shows its tag and shrinks the amount text to 20 sp to make room. A
        // single reward hides the tag and uses 48 sp.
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
        // The listener is set after startAnimation. The animation only begins on the next frame,
        // so its start is not missed.
        animation.setAnimationListener(RewardTipsShowListener(view, this))
    }


    private val logTag = "HomeToutiaoApprovalFragment"

    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    private var wrongAnswerCount = 0

    private var currentIndex = 0





    private var rightAnswerCount = 0

    private var totalAnswerCount = 0

    private var ingotsCount = 0




    private var isPageShown = false


    private var displayedCash: Double = 0.0






    private var withdrawId = 0

    private var isCheckInFlow = false




    private var todayAnswerCount = 0



    private var autoPopupTimer: CountDownTimerSupport? = null


    private var withdrawType = 0



    private var cashRate: Double = 0.0


    // Last answer task progress for which the task state was taken over
    private var lastTaskProgress: Int? = null

    /**
     * Copy-on-write means an iteration already under way sees a fixed snapshot even while
     * onEverydayWithdrawConfig clears and refills the list.
     */
    @Volatile
    private var everyDayWithdrawList = CopyOnWriteArrayList<EverydayWithdrawBean>()

    private var answerExtractConfigs = ArrayList<AnswerExtractConfig>()

    private var alipayAccount: String? = null


    private fun onAlipaySignStatus(status: Int?) {
        // Status 2 follows a completed authorization. The account is copied into the sign bean,
        // then the check-in either waits for the placement-14 ad or goes out at once with the
        // saved task count and type.
        if (status != null && status == 2) {
            alipaySign?.alipayAccount = alipayAccount
            if (isCheckInFlow) {
                showRewardAdFor(14)
            } else {
                requestHomeViewModel.checkIn(withdrawId, withdrawType)
            }
        }
    }

    private fun showCheckInConfirm(amount: Double, title: String?) {
        // Confirming adds a self barrage to the check-in dialog and opens the success dialog.
        // Closing that dialog asks for the sign info again.
        CheckInConfirmDialog(requireContext(), amount, object : CheckInConfirmDialog.Listener {
            override fun onConfirm(isBind: Boolean) {
                checkInDialog?.addSelfBarrage(amount)
                ActionReporter.report(19)
                WithdrawSucDialog(requireContext(), amount, true, Tab.HOME, WithdrawSucListener(this@HomeToutiaoApprovalFragment)).apply {
                    show()
                    setOnDismissListener {
                        requestHomeViewModel.refreshSignInfo()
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
        // The log id and right-answer count are taken first. The withdraw label counts up from
        // displayedCash to the new cash 2.5 s later, after the reward tip.
        answerLogId = info.answerLogId
        rightAnswerCount = info.rightAnswer
        mViewBind.tvAddCash.text = "+$cashRate"
        mViewBind.tvAddCash.postDelayed({
            animateTextIncrease(displayedCash.toFloat(), info.userHaveCashNum.toFloat(), mViewBind.tvWithdrawLeft)
        }, 2500L)
        val answerTaskProgress = info.answerTaskProgress
        // The task is treated as reached when progress equals the stored answerTaskDemand. The
        // case of five right answers with the agreement not accepted skips that step.
        if (answerTaskProgress == SpHelper.getInt("answerTaskDemand", 0)) {
            if (rightAnswerCount == 5 && !PrivacyState.isAgreementAccepted()) {
                LogUtils.e("\u4e0d\u5f39\u51fa\u62bd\u5956\u5f39\u7a97")
            } else {
                if (lastTaskProgress != info.answerTaskProgress) {
                    lastTaskProgress = info.answerTaskProgress
                }
            }
        }
        // Answer counts 7 and 17 for the day set the answerMilestone flag.
        if (info.dayAnswer == 7 || info.dayAnswer == 17) {
            appViewModel.answerMilestone.value = true
        }
        appViewModel.answerNum.value = info.dayRightAnswer
        rightAnswerCount = info.rightAnswer
        todayAnswerCount = info.todayAnswer
        totalAnswerCount = info.totalAnswer
        // Counts and cash are saved to SpHelper and published on appViewModel so other screens
        // read the same values.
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
        cashRate = AdUtil.getCashRate()
        if (isPageShown) {
            updateProgress(info.rightAnswer, info.totalAnswer)
        }
        // awardType 1 shows the reward toast with the just refreshed cash rate.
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
        // Syncs from the rewardList reply. cashAmount, displayedCash and lastCashNum all take the
        // same cash, so later count-ups start from it.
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
        lastCashNum = bean.userHaveCashNum
        appViewModel.currentCash.value = CurrentCashBean(bean.userHaveCashNum, true)
        cashRate = AdUtil.getCashRate()
        appViewModel.answerNum.value = bean.userRightAnswerDay
        // Wrong answers are derived: 20 total and 14 right give 6.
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
        // Only runs while resumed. The flop flag is cleared once the observer is added, so the
        // flop is not asked for again.
        if (isResumed) {
            requestHomeViewModel.flopInfo().observe(this@HomeToutiaoApprovalFragment, ::showFlopDialog)
            SpHelper.putBoolean("is_need_show_flop", false)
        }
    }

    private fun onIngotsAdded(response: AdRewardResponse) {
        LogUtils.i(logTag, "ingotsAdded yuanbao = " + response.yuanBao)
        // A zero gain hides the ingots row and enlarges the cash text instead.
        if (response.yuanBao != 0) {
            mViewBind.tvAddIngots.text = "+" + response.yuanBao
            // Placements 21, 19, 5, 8 and 9 go to the double-reward dialog. Placement 14 only sets
            // the label. Any other placement plays the ingot fall.
            if (response.adPlace != 21 && response.adPlace != 19 && response.adPlace != 5
                && response.adPlace != 8 && response.adPlace != 9
            ) {
                if (response.adPlace == 22) {
                    // Example: holding 1500 after a gain of 300 with ingotsCount at 1200 shows
                    // "+300". The report sends 1500 − 300 = 1200 as the previous total, and
                    // placement 44 follows 2.5 s later.
                    mViewBind.tvAddIngots.text = "+" + (response.userHaveYuanBaoNum - ingotsCount)
                    cashRate = AdUtil.getCashRate()
                    requestHomeViewModel.reportVideoReward(
                        cashRate, response.yuanBao,
                        response.userHaveYuanBaoNum - response.yuanBao, 4
                    )
                    RxTimer.timer(2500L).subscribe { showRewardAdFor(44) }
                } else if (response.adPlace != 14) {
                    showIngotsAnimation(response.yuanBao)
                    ActionReporter.report(0)
                    ActionReporter.report(5)
                    // After the fall, the count rises from ingotsCount to the new total and
                    // becomes the next baseline. Cash is then asked for again.
                    mViewBind.clIngots.postDelayed({
                        showTextIncreaseAnimation(ingotsCount, response.userHaveYuanBaoNum, mViewBind.tvIngotsBg)
                        ingotsCount = response.userHaveYuanBaoNum
                        LogUtils.i("DevLog", "class = HomeFragment,method = ingotsAdded $isPageShown")
                        requestHomeViewModel.requestUserCash()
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
            // The welfare choice opens 500 ms after the flop so the two dialogs do not overlap.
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
                // Each value the task LiveData delivers for the chosen type opens the task dialog
                // and logs its first show.
                requestHomeViewModel.wxTaskInfo(type).observe(this@HomeToutiaoApprovalFragment) { task: WxTaskNewBean ->
                    showWxTaskDialog(task)
                    EventReporter.onEvent("new_wechat_gift_main_task_first_show")
                }
            }
        }).show()
    }

    private fun showHandGuide(view: View?) {
        // Pulses like pulseView but through the one lazily created animatorSet, so every call
        // starts that same shared set.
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
        // Counts an integer from cur to target over one second at a steady rate. Each frame's
        // value is written as plain text.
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
        // A null list leaves the current entries in place.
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


    private var lastWatchTimeMillis = 0L
    private var washCount = 0
    private var answerRound = 0
    private var lastYuanbao = 0
    private var washSeconds = 0
    private var lastCashNum = 0.0
    private var watchAdYuanbao = 0
    private var redbagClaims = 0
    private var isRefresh = false
    private var ingotsAdCount = 0
    private var answerRewardDialog: AnswerRewardDialog? = null

    private var rewardCountDown: CountDownTimerSupport? = null

    private var countDownTimer: CountDownTimer? = null

    private fun onShortVideoConfigLoaded(config: ShortVideoConfig) {
        // The config is kept and the ring set up only with answerPageActivitySwitch 1. With it
        // off, shortVideoConfig keeps its earlier value, which is null at first, and the
        // lucky-gold amount then shows "+0".
        if (config.shortVideoTemplate.answerPageActivitySwitch == 1) {
            shortVideoConfig = config
            setupRedPacketTimer(config)
            mViewBind.answerActivityView.visibility = View.GONE
        } else {
            mViewBind.answerActivityView.visibility = View.GONE
        }
        watchAdYuanbao = calcWatchAdYuanBao()
        mViewBind.tvWatchAdYuanbao.text = "+$watchAdYuanbao"
        // Hide the lucky-gold cover after five seconds
        RxTimer.delay(5000L).subscribe {
            mViewBind.luckyGoldCover.visibility = View.GONE
            EventReporter.report("new_video_luckygold_icon_show")
        }
    }

    internal fun showRewardAdFor(place: Int) {
        // No config, or a non-positive adId, means nothing is shown and no callback runs.
        val config = AdConfigManager.getInstance().getAdConfig(place) ?: return
        if (config.adId <= 0) return

        when (place) {
            // Placements 5, 8 and 9 chain into placement 17 when they close, so that ad is
            // preloaded now.
            5, 8, 9 -> preloadAd(17)
        }

        AdUtils.showAdByPlace(activity, config.adPlace, object : AdUtils.AdShowCallback {
            override fun onShow() {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adShow")
                // A running auto-scroll is cancelled so the video does not switch while the ad is
                // on screen.
                if (autoScrollJob?.isActive == true) cancelJob()

                if (config.adType == 6) {
                    when (place) {
                        5 -> {
                            val rightNumber = AnswerItemView.sRightNumber
                            AnswerItemView.sRightNumber = 0
                            alipayEntryView?.updateAnswerView()
                            answerItemRight?.updateAnswerView()

                            // Placement 5 resets the right-answer streak first. A streak under 3
                            // gets the standard tip; a longer one picks between tips on the parity
                            // of the current time.
                            if (rightNumber < 3) {
                                PopupUtil.showTip(activity, KeywordHighlightUtils.highlight("看完视频\n立即提现", "立即提现", Color.parseColor("#f9d622")), 5)
                            } else {
                                val total = AdUtil.nextWithdrawAmount(cashAmount)
                                if (total > 0) {
                                    if (System.currentTimeMillis() % 2 == 0L) {
                                        // Example: 0.2 yuan held against a 0.3 threshold gives a
                                        // gap of 0.1, shown with the withdrawable amount.
                                        val diff = MoneyFormatter.format(total - cashAmount)
                                        val sub = "可提现${MoneyFormatter.format(total.toString())}元"
                                        PopupUtil.showTip(activity, KeywordHighlightUtils.highlight("再赚${diff}元\n$sub", sub, Color.parseColor("#f9d622")), 4)
                                    } else {
                                        PopupUtil.showTip(activity, KeywordHighlightUtils.highlight("看完视频\n立即提现", "立即提现", Color.parseColor("#f9d622")), 5)
                                    }
                                } else {
                                    PopupUtil.showTip(activity, KeywordHighlightUtils.highlight("看完视频\n立即提现", "立即提现", Color.parseColor("#f9d622")), 5)
                                }
                            }
                        }

                        17 -> {}

                        else -> {
                            // While a relive is offered, a streak at or above the configured limit
                            // resets before the relive tip.
                            if (canReward) {
                                countdownJob?.cancel()
                                val order = AdConfigManager.getInstance().getRightAnswerLimit()
                                if (AnswerItemView.sRightNumber >= order) {
                                    AnswerItemView.sRightNumber = 0
                                }
                                PopupUtil.showTip(activity, KeywordHighlightUtils.highlight("看完视频\n即可复活", "即可复活", Color.parseColor("#f9d622")), 5)
                            } else {
                                PopupUtil.showTip(activity, MoneyFormatter.highlightText("看完视频\n获得额外奖励", "获得额外奖励", "#f9d622", 24), 7)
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
                if (ecpmBean != null) submitEcpmReward()
            }

            override fun onReport(ecpmBean: EcpmBean) {
                LogUtils.i("Robin", "class = HomeFragment,method =showAd adRewardVerify")
            }

            override fun onReportResult(ecpmBean: EcpmBean, isReward: Boolean) {
                                LogUtils.i(logTag, "adClose isReward = $isReward")
                // Rewards are handled only while the fragment is still available. Only rewarded
                // ads of type 6, 3 or 4 count, and each adds one to adVideoCount.
                if (this@HomeToutiaoApprovalFragment.isAvailable(YoYoApplication.instance.applicationContext)) {
                    if (isReward && (ecpmBean.adType == 6 || ecpmBean.adType == 3 || ecpmBean.adType == 4)) {
                        SpHelper.putInt("adVideoCount", SpHelper.getInt("adVideoCount") + 1)
                        when (ecpmBean.adPlacement) {
                            14 -> {
                                // Placement 14 completes the pending check-in with the count and
                                // gold base saved by checkAlipayThenRequest.
                                requestHomeViewModel.checkIn(pendingCount, luckyGoldBase)
                                requestHomeViewModel.reportAdEcpm(ecpmBean, 0)
                            }

                            21 -> {
                                requestHomeViewModel.reportAdEcpm(ecpmBean, 0)
                                appViewModel.adRewardEvent.setValue(true)
                            }

                            22 -> {
                                requestHomeViewModel.reportAdEcpm(ecpmBean, 0)
                            }

                            19 -> {
                                requestHomeViewModel.reportAdEcpm(ecpmBean, 0)
                            }

                            5, 8, 9 -> {
                                // The ecpm is parked for placement 17. If that placement has no
                                // config, the reward is paid at once.
                                this@HomeToutiaoApprovalFragment.ecpmBean = ecpmBean
                                val config = AdConfigManager.getInstance().getAdConfig(17)
                                if (config == null) {
                                    submitEcpmReward()
                                } else {
                                    showRewardAdFor(17)
                                }
                            }
                        }
                    }
                    // Placement 17, rewarded or not, pays the 5/8/9 reward stored before it.
                    if (ecpmBean.adPlacement == 17 && this@HomeToutiaoApprovalFragment.ecpmBean != null) submitEcpmReward()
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

    /**
     * Opens at most one reward dialog, only while resumed, with no floating window showing and a
     * config present.
     */
    private fun showRewardDialog() {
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
                    // Claiming counts the claim, runs the ad thresholds and starts a new ring
                    // round.
                    override fun onConfirm() {
                        redbagClaims++
                        checkAdRewardConditions()
                        shortVideoConfig?.let { setupRedPacketTimer(it) }
                    }

                    override fun onWatchAd() {
                        showRewardAdFor(19)
                    }

                    override fun onWithdraw() {
                        ingotsAdCount++
                        cashReward = MoneyFormatter.format(AdUtil.randomRewardMoney() * 0.5).toDouble()
                        requestHomeViewModel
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
        answerRewardDialog?.setOnDismissListener {
            // Closing the dialog sets HomePress to the video fragment.
            YoYoApplication.instance.setHomePress(HomePress.video_fragment)
        }
    }

    // Type 2 shows the cash reward; otherwise yuanbao and cash gains are animated and the scene is refreshed
    private fun onVideoReported(response: VideoReportResponse) {
        // Example for the other branch: lastYuanbao 500 and a reply with 800 show "+300". Cash is
        // shown the same way as the gain over lastCashNum, and both baselines move to the reply.
        if (response.type == 2) {
            showRewardTips(mViewBind.rewardCashView, false)
            showRedPacketViews()
            ActionReporter.report(0)
            ActionReporter.report(5)
            mViewBind.tvCashReward.text = "+${cashReward}元"
            mViewBind.tvCashReward.postDelayed({
                animateTextIncrease(lastCashNum.toFloat(), response.userHaveCashNum.toFloat(), mViewBind.tvWithdrawLeft)
                lastCashNum = response.userHaveCashNum
            }, 2500L)
            checkAdRewardConditions()
            resetRewardProgress()
        } else {
            if (response.isShowAnima) {
                mViewBind.tvYuanbaoReward.text = "+${response.userHaveYuanbao - lastYuanbao}"
                showRewardTips(mViewBind.rewardCashView, true)
                lastYuanbao = response.userHaveYuanbao
                mViewBind.yuanbaoRewardView.postDelayed({ onIngotsReported(response) }, 2500L)
                showRedPacketViews()
                mViewBind.tvCashReward.text = "+${MoneyFormatter.format(response.userHaveCashNum - lastCashNum)}元"
                lastCashNum = response.userHaveCashNum
                mViewBind.tvCashReward.postDelayed({ onCashReported(response) }, 2500L)
            }
            // sceneType 2 saves the reply's ecpm into the config and recomputes the lucky-gold
            // amount, then hides the icon ten seconds later. sceneType 1 starts a new ring round.
            if (response.sceneType == 2) {
                shortVideoConfig?.ecpm = response.ecpm
                watchAdYuanbao = calcWatchAdYuanBao()
                mViewBind.tvWatchAdYuanbao.text = "+$watchAdYuanbao"
                mViewBind.luckyGoldCover.visibility = View.GONE
                RxTimer.delay(10000L).subscribe { hideLuckyGoldIcon(it) }
            } else if (response.sceneType == 1) {
                ingotsAdCount = 0
                resetRewardProgress()
            }
        }
    }

    private fun startCountdown(countdownView: ImageView) {
        // A five-second countdown with one-second ticks. The PAG animation restarts and
        // CountdownListener receives the ticks.
        PagLoader.stopAnimation(countdownView)
        countDownHelper = CountDownTimerSupport(5000, 1000)
        countDownHelper?.setOnCountDownTimerListener(CountdownListener(countdownView, this))
        PagLoader.play(countdownView)
        countDownHelper?.start()
    }


    private var currentPosition = 0
    private var middleAdJob: Job? = null
    private var scrollCount = 0
    private var adSeenCount = 0
    private var lastRefreshTime = 0L
    private var isInitialized = false
    private var destroyed = false
    private var popTimes = 0
    private var answerTaskDemand: Int? = 0
    private val eventParams: MutableMap<String, String> = mutableMapOf()
    private var hotVideoShown = false
    private var firstPopup = true

    override fun createObserver() {
        // App and event model streams are tied to the fragment. Request model results are tied to
        // viewLifecycleOwner, so they stop when the view is destroyed. loginInfoEvent has two
        // observers: one refreshes everything and stores the user level, the other calls
        // onUserInfoChanged.
        appViewModel.loginInfoEvent.observeInFragment(this) {
            onUserLoginInfoChanged(this, it)
        }
        eventViewModel.loginStateEvent().observeInFragment(this) {
            onLoginStatusChanged(it)
        }
        eventViewModel.refreshSwitch.observeInFragment(this) {
            onRefreshSwitch(it)
        }

        eventViewModel.tabIndex.observeInFragment(this) {
            onTabIndexChanged(it)
        }

        appViewModel.wxCodeEvent.observe(this) {
            onLoginCodeChanged(it)
        }

        requestLoginViewModel.userInfoData.observe(viewLifecycleOwner) {
            onUserConfigLoaded(it)
        }

        val model = requestHomeViewModel
        model.userCashInfo.observe(viewLifecycleOwner) {
            onUserCashInfo(it)
        }

        model.withdrawConfig.observe(viewLifecycleOwner) {
            onEverydayWithdrawConfig(it)
        }
        model.adRewardResult.observe(viewLifecycleOwner) {
            onIngotsAdded(it)
        }

        model.rewardList.observe(viewLifecycleOwner) {
            onAnswerWithdraw(it)
        }

        model.shortVideoConfigResult.observe(viewLifecycleOwner) {
            onShortVideoConfigLoaded(it)
        }
        model.videoReportResult.observe(viewLifecycleOwner) {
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
        appViewModel.loginInfoEvent.observe(this) {
            onUserInfoChanged(it)
        }

        appViewModel.alipaySign.observeInFragment(this) {
            onAlipaySignChanged(it)
        }

        requestHomeViewModel.checkInResp.observe(viewLifecycleOwner) {
            onCheckInResult(it)
        }

        eventViewModel.wxTask.observe(this) {
            onWxTaskChanged(it)
        }

        eventViewModel.popupSwitch.observeInFragment(this) {
            onPopoverRequested(it)
        }
        eventViewModel.guideStep.observeInFragment(this) {
            onGuideStepChanged(it)
        }
    }

    private fun onIngotsReported(result: VideoReportResponse) {
        // Counts the yuanbao label up from adSeenCount to the reply's total, keeps that total as
        // the next start, then asks for cash again.
        showTextIncreaseAnimation(
            adSeenCount,
            result.userHaveYuanbao, mViewBind.tvIngotsBg
        )
        adSeenCount = result.userHaveYuanbao
        LogUtils.i("Pengphy", "class = HomeFragment,method = ingotsAdded $cashAmount2")
        requestHomeViewModel.requestUserCash()
    }

    private fun onCashReported(result: VideoReportResponse) {
        // Starts from accumulatedMoney, which animateTextIncrease sets when its previous count-up
        // ends.
        val startValue = accumulatedMoney.toFloat()
        val endValue = result.userHaveCashNum.toFloat()
        animateTextIncrease(startValue, endValue, mViewBind.tvWithdrawLeft)
    }

    /**
     * 数字递增动画，结束后记录最终金额
     */
    private fun animateTextIncrease(startValue: Float, endValue: Float, view: TextView) {
        // Each frame formats the float as money with a fixed suffix. accumulatedMoney takes the
        // end value only in onAnimationEnd.
        view.clearAnimation()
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
                accumulatedMoney = endValue.toDouble()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()
    }

    private fun hideLuckyGoldIcon(time: Long?) {
        // Hides the lucky-gold icon and sends the same show event used when its cover goes away.
        mViewBind.imgLuckyGold.visibility = View.GONE
        EventReporter.report("new_video_luckygold_icon_show")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Without a stored WeChat login, a tourist login runs first.
        if (!SpHelper.getBoolean("wx_login_status", false)) {
            requestLoginViewModel.touristLogin()
        }

        // The barrage switch is restored before its listener is set, so the restore does not count
        // as a user toggle.
        mViewBind.switchBarrage.isChecked =
            SpHelper.getBoolean("show_barrage_view", true)
        mViewBind.switchBarrage.setOnCheckedChangeListener { button, isChecked ->
            onBarrageSwitchChanged(this, button, isChecked)
        }

        // SDK 已初始化则直接加载，否则等待初始化回调
        if (DPSdk.isStartSuccess()) {
            attachDpWidgetFragment()
        } else {
            // SDK init failure shows the init-fail layout. Success attaches the widget and hides
            // that layout.
            AdSdkInitializer.getInstance().setInitCallback(object : AdSdkInitializer.InitCallback {
                override fun fail(code: Int, errorMsg: String?) {
                    this@HomeToutiaoApprovalFragment.mViewBind.layoutInitFail.visibility = View.VISIBLE
                    LogUtils.e("wxy", "初始化失败")
                }

                override fun success() {
                    attachDpWidgetFragment()
                    this@HomeToutiaoApprovalFragment.mViewBind.layoutInitFail.visibility = View.GONE
                }
            })
        }

        initClick()
        // A Handler built with no looper uses the main thread's here. After one minute
        // onDelayedTask starts the auto popup if a config has arrived.
        Handler().postDelayed({
            onDelayedTask()
        }, 60000L)

        mViewBind.llContent?.setOnTouchListener { view, event ->
            hideGuideLayout(this, view, event)
        }
    }

    /**
     * 每日提现状态变化
     */
    private fun onEverydayWithdrawStatus(bean: EverydayWithdrawBean) {
        // Status 1 closes the dialog. Status 2 stores the bean and receives it by id (0 when
        // missing). Status 4 only logs.
        when (bean.status) {
            1 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->继续答题")
                withdrawDialog?.dismiss()
            }

            2 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->去领取")
                everydayWithdrawBean = bean
                requestHomeViewModel.receiveEverydayWithdraw(everydayWithdrawBean?.id ?: 0)
                withdrawDialog?.dismiss()
            }

            3 -> {
                LogUtils.i("Pengphy", "class = HomeFragment,method = convert 每日提现-->提现")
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
        // The first lazy load fires the same requests as a login or refresh signal.
        refreshAllData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Jobs, timers and the PAG animation are stopped while the binding still exists. Later
        // callbacks would otherwise reach views that are gone. PAG errors are ignored.
        if (countdownJob != null) {
            countdownJob?.cancel()
            countdownJob = null
        }
        if (middleAdJob != null) {
            middleAdJob?.cancel()
            middleAdJob = null
        }

        countDownTimer?.cancel()

        try {
            PagLoader.stopAnimation(mViewBind.imgCenterRightEverydayWithdraw)
        } catch (ignore: Throwable) {
        }

        redPacketTimer?.stop()
        countDownHelper?.stop()
        autoPopupTimer?.stop()
    }


    override fun onPause() {
        super.onPause()
        // Only a finishing activity releases ActionReporter and destroys the barrage. Every pause
        // also pauses the three timers.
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
        autoPopupTimer?.pause()
        redPacketTimer?.pause()
        countDownHelper?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Marks this screen as the home press target and sends a show event for each window now
        // visible. The ring timer resumes through the video callbacks, not here.
        YoYoApplication.instance.setHomePress(HomePress.home_fragment)
        EventReporter.report("new_tab_answer_show")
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
        autoPopupTimer?.resume()
        countDownHelper?.resume()
    }

    /**
     * 红包弹窗自动弹出倒计时：首次与后续使用不同的秒数
     */
    private fun startAutoPopupCountDown(config: ShortVideoConfig) {
        // Once a follow-up popup has been counted in this round, this returns before any timer is
        // created or started. A new round sets autoSwitchCount back to 0.
        if (autoSwitchCount > 0) {
            return
        }
        // Example with first 10 s and follow-up 30 s: the first call builds a 10 s timer. When it
        // fires, firstPopup turns false and the timer is dropped. The next call builds a 30 s
        // timer, and when it fires autoSwitchCount becomes 1.
        val videoConfig = config.shortVideoConfig
        val popupTime =
            if (firstPopup) videoConfig.firstAutoPopupTime else videoConfig.followUpAutoPopupTime
        // An existing timer is reused with the duration it was built with.
        if (autoPopupTimer == null) {
            autoPopupTimer = CountDownTimerSupport(popupTime * 1000L, 1000L)
            autoPopupTimer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                override fun onFinish() {
                    if (!firstPopup) {
                        autoSwitchCount++
                    }
                    EventReporter.report("new_tab_short_video_redbag_auto_click")
                    showRewardDialog()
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
        // Only one auto-scroll runs at a time. A new call cancels the previous job first.
        if (autoScrollJob != null) {
            autoScrollJob?.cancel()
            autoScrollJob = null
        }
        autoScrollJob = TimeUtil.startCountDown(seconds, { remaining: Int ->
            LogUtils.i("Pengphy", "class = HomeFragment,method = startAutoScrollNextVideo111=== $remaining")
            // Each tick shows the remaining seconds in the quiz's countdown label, with the
            // bracketed part in green.
            cashLabel?.visibility = View.VISIBLE
            val hint = "切换到下一秒(" + remaining + "s)"
            cashLabel?.text = KeywordHighlightUtils.highlight(
                hint, "(" + remaining + "s)",
                resources.getColor(R.color.color_green)
            )
        }, {
            cashLabel?.visibility = View.GONE
            // When time runs out the label hides, and the feed moves to answerRound + 1 only if
            // the job is still active, the page is visible and resumed, and a widget exists.
            if (autoScrollJob?.isActive == true) {
                val nextPosition = scrollCount + 1
                if (isPageVisible(this, requireContext()) && isResumed && dpWidget != null) {
                    dpWidget!!.setCurrentPage(answerRound + 1)
                }
            }
        }, lifecycleScope)
    }

    private fun onTimerTick(time: Long?) {}

    private fun showHotPopup() {}

    private fun updateProgress(current: Int, total: Int) {}

    private fun hideBarrageView() {}

    /** The withdraw text follows the user's cash and yuanbao. */
    private fun refreshWithdrawState() {
        // Uses the stored cash and the in-memory yuanbao count that onUserConfigLoaded sets.
        updateWithdrawText(SpHelper.getDouble("userHaveCashNum"), ingotsCount)
    }

    /** Today's Alipay sign-in popover: marks today as shown and offers the sign-in. */
    private fun resetLuckyGold() {
        // The date is written before the dialog opens, so today's popover does not open again even
        // if this dialog is dismissed.
        SpHelper.putString("CheckInShowTime", TimeUtil.currentDate())
        triggerAlipaySignDialog()
    }

    /** Checks in with the bound Alipay account: the day's reward is withdrawn to it. */
    private fun submitCheckIn(rtaStatus: Int, alipayAccount: String, isRiskRealName: Boolean) {
        // Always takes the daily-cash route with no ad and gold base 0, using the sign id as the
        // request count.
        checkAlipayThenRequest(alipaySign?.id ?: 0, "dailycash", false, 0)
    }

    /** The Alipay window: the sign-in dialog (the activity is fetched first when not known yet). */
    private fun triggerAlipaySignDialog() {
        // With no sign bean yet, it only asks for the sign info and shows nothing. The third
        // argument tells the dialog whether an account is bound.
        val sign = alipaySign ?: return requestHomeViewModel.refreshSignInfo()
        CheckInHintDialog(requireContext(), sign, !TextUtils.isEmpty(sign.alipayAccount), false, object : CheckInHintDialog.Listener {
            override fun onConfirm(rtaStatus: Int, alipayAccount: String, isRiskRealName: Boolean) {
                submitCheckIn(rtaStatus, alipayAccount, isRiskRealName)
            }
        }).show()
    }

    /** The red packet's stage is its laps on the ring. */
    private fun applyRewardStage(stage: Int) {
        mViewBind.pbRedPacket.progress = stage
    }

    /** Flies one image from where it lies to [target], then drops it from [parent]. */
    private fun playFlyAnimation(parent: ViewGroup, view: ImageView, target: View, index: Int) {
        val to = IntArray(2)
        // Moves the view to the target's window x and y over 500 ms and removes it from parent at
        // the end.
        target.getLocationInWindow(to)
        view.animate().x(to[0].toFloat()).y(to[1].toFloat()).setDuration(500L).withEndAction { parent.removeView(view) }.start()
    }

    /** The big red packet, once the ring is full: its reward dialog. */
    private fun receiveVideoRedPacket() = showRewardDialog()

    /** The relive offer shows while a wrong answer can still be revived. */
    private fun isReliveViewShow(): Boolean = canReward

    /** The WeChat task's guide: step 2 starts its entry's countdown. */
    private fun triggerGuideRefresh() {
        eventViewModel.guideStep.value = 2
    }

    /** An answered quiz turns to the next video after a countdown; an unanswered one waits. */
    private fun setAutoPlaying(autoPlaying: Boolean) {
        // Five seconds.
        if (autoPlaying) startAutoScrollNextVideo(5) else cancelJob()
    }

    /** The answer tip shows for [seconds] after the first answer. */
    private fun showAnswerTip(seconds: Int) {
        // The flag is set before the tip shows, so only the first answer ever brings it up. The
        // tip hides after seconds × 1000 ms.
        SpHelper.putBoolean("isFirstVideoAnswer", true)
        mViewBind.tipLayout.visibility = View.VISIBLE
        mViewBind.tipLayout.postDelayed({ mViewBind.tipLayout.visibility = View.GONE }, seconds * 1000L)
    }

    /** Until the first answer, the guide points at both options. */
    private fun onQuizViewsBound() {
        if (SpHelper.getBoolean("isFirstVideoAnswer")) return
        guideView?.findViewById<View>(R.id.img_guide_item_1)?.visibility = View.VISIBLE
        guideView?.findViewById<View>(R.id.img_guide_item_2)?.visibility = View.VISIBLE
    }

    /** The ring is full: the big red packet's tip shows until it is claimed. */
    private fun showRedPacketGuideDone(config: ShortVideoConfig) {
        mViewBind.redPacketTipLayout.redPacketTip.visibility = View.VISIBLE
    }

    private fun showWxTaskDialog(task: WxTaskNewBean) {
        TheaterDialog(requireContext()).apply {
            text("微信提现任务", "已得${task.wxMoneyHave}元，共${task.lotteryAmount}元")
            confirm("去完成") { triggerGuideRefresh() }
        }.show()
    }

    private fun onLoginStatusChanged(loggedIn: Boolean?) {
        if (loggedIn == true) refreshAllData()
    }

    private fun onRefreshSwitch(refresh: Boolean?) {
        if (refresh == true) refreshAllData()
    }

    /** Another tab pauses the red-packet ring; this one (0) resumes it. */
    private fun onTabIndexChanged(index: Int?) {
        // Any tab other than 0 pauses the ring. Tab 0, or a null index, resumes it.
        if (index != null && index != 0) redPacketTimer?.pause() else redPacketTimer?.resume()
    }

    private fun onLoginCodeChanged(code: String) {
        requestLoginViewModel.wxLogin(code, true)
    }

    private fun onUserConfigLoaded(info: CommonUserInfo?) {
        info ?: return
        // ingotsCount is the baseline from which onIngotsAdded measures later yuanbao gains.
        ingotsCount = info.userHaveYuanBaoNum
        mViewBind.tvIngotsBg.text = "${info.userHaveYuanBaoNum}"
    }

    private fun onRewardConfigChanged(changed: Boolean?) {
        if (changed == true) requestHomeViewModel.requestSettings(true)
    }

    /** The auto-click signal claims the big red packet. */
    private fun onAutoClickSignal(signal: Boolean?) {
        // Clicks the red-packet layout, so the same lap check and dialog apply.
        if (signal == true) mViewBind.videoRedPacketLayout.performClick()
    }

    private fun onBarrageConfigChanged(show: Boolean?) {
        if (show != null) mViewBind.switchBarrage.isChecked = show
    }

    /** A minute after start, the red packet's auto popup countdown begins. */
    private fun onDelayedTask() {
        // Does nothing if no short-video config has been accepted by then.
        shortVideoConfig?.let { startAutoPopupCountDown(it) }
    }
}
