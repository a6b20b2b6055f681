package com.zenvora.nmhj.ui.fragment.approval

import android.graphics.Color
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.IDPWidget
import com.google.gson.Gson
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.commonfunction.attribution.AttributionReporter
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.ui.widget.dialog.CheckInHintDialog
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.viewmodel.request.RequestConfigViewModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.dp2px
import org.libpag.PAGFile

@Suppress("NAME_SHADOWING")
class HomeToutiaoApprovalFragment :
    BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {

    private var ecpmBean: EcpmBean? = null
    private var alipaySign: AlipaySignBean? = null
    private var wxTask: WxTaskNewBean? = null


    private var alipayEntryView: AnswerItemView? = null
    private var currentFragment: Fragment? = null
    private var dpWidget: IDPWidget? = null
    private var guideView: View? = null
    private var answerItemRight: AnswerItemView? = null
    private var cashLabel: TextView? = null
    private var countdownJob: Job? = null
    private var withdrawJob: Job? = null
    private var launchJob: Job? = null
    private var pendingJob: Job? = null

    private var shortVideoConfig: ShortVideoConfig? = null

    private var countDownTimer2: CountDownTimerSupport? = null
    private lateinit var homeViewModelLazy: Lazy<RequestConfigViewModel>
    private lateinit var bindingLazy: Lazy<FragmentToutiaoVideoShellBinding>
    @Volatile
    private var everyDayWithdrawList: CopyOnWriteArrayList<EverydayWithdrawBean>? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var everydayWithdrawBean: EverydayWithdrawBean? = null
    private var activityType: String? = null
    private var startTime: Long = 0

    private var adWatchCount = 0
    private var adWatchCount2 = 0

    private fun onAlipaySignChanged(alipaySign: AlipaySignBean?) {
        // A null sign, or a sign with activitySwitch off, skips all check-in handling and only
        // refreshes the withdraw state.
        if (alipaySign != null) {
            this.alipaySign = alipaySign
            if (alipaySign.activitySwitch) {
                mViewBind.P.setVisibility(android.view.View.GONE)
                EventReporter.onEvent("new_tab_answer_alipay_window_show")
                if (alipaySign.isReceived) {
                    mViewBind.H.setVisibility(android.view.View.VISIBLE)
                    mViewBind.L.setVisibility(android.view.View.GONE)
                    mViewBind.c0.setVisibility(android.view.View.INVISIBLE)
                    PagLoader.stopAnimation(mViewBind.c0)
                } else {
                    if (alipaySign.entranceDisplaySwitch) {
                        mViewBind.c0.setText(
                            MoneyFormatter.formatDecimal(SpHelper.getDouble("showMoney")) + "元现金"
                        )
                        mViewBind.c0.setVisibility(android.view.View.INVISIBLE)
                        PagLoader.startAnimation(mViewBind.c0)
                    } else {
                        mViewBind.c0.setVisibility(android.view.View.GONE)
                    }
                    if (alipaySign.entranceCopywritingRotationSwitch) {
                        mViewBind.H.setVisibility(android.view.View.GONE)
                        mViewBind.L.setVisibility(android.view.View.VISIBLE)
                        // The PAG file is loaded only when nothing is playing, so repeated sign
                        // updates do not restart the rotating copy.
                        if (!mViewBind.L.isPlaying) {
                            val pagFile =
                                PAGFile.Load(requireActivity().assets, "check_in.pag")
                            mViewBind.L.setComposition(pagFile)
                            mViewBind.L.setRepeatCount(-1)
                            mViewBind.L.play()
                        }
                    } else {
                        mViewBind.H.setVisibility(android.view.View.VISIBLE)
                        mViewBind.L.setVisibility(android.view.View.GONE)
                    }
                }
                // The dialog and popover decision runs only once. The flag is cleared before
                // branching, so later sign updates only refresh the entry visuals and do not call
                // refreshWithdrawState on this path.
                if (firstResume) {
                    firstResume = false
                    if (!alipaySign.isReceived) {
                        if (alipaySign.rtaStatus == 1 || alipaySign.rtaStatus == 2) {
                            // The dialog needs a bound account and a resumed fragment. Otherwise
                            // this falls through to the once-per-day popover check.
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
                                // The popover appears only when the switch is on and the stored
                                // CheckInShowTime differs from today's date.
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
                mViewBind.P.setVisibility(android.view.View.INVISIBLE)
                refreshWithdrawState()
            }
        } else {
            mViewBind.P.setVisibility(android.view.View.INVISIBLE)
            refreshWithdrawState()
        }

    }

    private fun onWxTaskChanged(wxTask: WxTaskNewBean?) {
        this.wxTask = wxTask
        // A null task also clears is_need_show_flop, the same as a task whose receiveTask is
        // nonzero.
        if (wxTask == null) {
            SpHelper.putBoolean("is_need_show_flop", false)
            mViewBind.W.setVisibility(android.view.View.INVISIBLE)
            return
        }
        if (!wxTask.isActive) {
            mViewBind.W.setVisibility(android.view.View.INVISIBLE)
        } else {
            mViewBind.W.setVisibility(android.view.View.INVISIBLE)
            EventReporter.onEvent("new_tab_answer_wechat_window_show")
        }
        mViewBind.l0.setText(
            MoneyFormatter.formatDisplay(wxTask.wxMoneyHave.toString()) + "/" + MoneyFormatter.formatDisplay(
                wxTask.lotteryAmount.toString()
            )
        )
        if (wxTask.hasNoReceive || wxTask.noCompleteNum > 0.0) {
            PagLoader.startIconAnimation(mViewBind.E)
            mViewBind.Y.setVisibility(android.view.View.VISIBLE)
            PagLoader.startAnimation(mViewBind.Y)
            // An unclaimed amount takes precedence over an incomplete one when both are present.
            if (wxTask.hasNoReceive) {
                var builder = SpanUtils()
                builder.append(MoneyFormatter.formatDisplay(wxTask.noReceiveNum.toString()) + "元")
                builder.setSpans(ForegroundColorSpan(Color.parseColor("#FFFF2B3F")))
                builder.append("直接领取")
                mViewBind.Y.setText(builder.create())
            } else if (wxTask.noCompleteNum > 0.0) {
                var builder = SpanUtils()
                builder.append(MoneyFormatter.formatDisplay(wxTask.noCompleteNum.toString()) + "元")
                builder.setSpans(ForegroundColorSpan(Color.parseColor("#FFFF2B3F")))
                builder.append("待完成")
                mViewBind.Y.setText(builder.create())
            }
        } else {
            PagLoader.stopAnimation(mViewBind.E)
            mViewBind.Y.setVisibility(android.view.View.INVISIBLE)
            PagLoader.stopAnimation(mViewBind.Y)
            // This is set only when nothing is left to receive and nothing is pending completion.
            appViewModel().wxTaskFinished().value = true
        }
        if (wxTask.receiveTask != 0) {
            SpHelper.putBoolean("is_need_show_flop", false)
        }
    }

    private fun onGuideStepChanged(step: Int?) {
        // Only steps 2, 3 and 4 start a countdown, each on its own entry view. A null or any other
        // step is ignored.
        if (step != null && step == 2) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 点击'微信提现'活动入口")
            startCountdown(mViewBind.F)
        } else if (step != null && step == 3) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 完成支付宝签到")
            startCountdown(mViewBind.z)
        } else if (step != null && step == 4) {
            LogUtils.i("DevTag", "class = NewTaskFragment,method = initView 点击元宝活动入口")
            startCountdown(mViewBind.C)
        }
    }

    private fun onPopoverRequested(requested: Boolean?) {
        if (requested == true) {
            resetLuckyGold()
        }
    }

    private fun onCheckInResult(resp: CheckInResp?) {
        // A null response is ignored, with no reward flag and no attribution report.
        if (resp != null) {
            showCheckInConfirm(resp.rewardMoney,activityType)
            appViewModel().checkInRewarded().setValue(
                true
            )
            val map: HashMap<String,String> = HashMap()
            map["amount"] = "${resp.rewardMoney}"
            map["receiveType"] = "1"
            // This reports the reward amount as text together with receiveType "1".
            AttributionReporter.reportAttribution(requireContext(), 100121,true,map)
            reportRtaType(resp.rtaStatus)
        }
    }

    private fun updateWithdrawText(currentCashYuan: Double, accumulatedYb: Int) {
        val minWithdrawYuan = AdUtil.nextWithdrawAmount(currentCashYuan)
        // If neither branch applies, the text and canWithdrawNow keep their previous values.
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
            mViewBind.X.setText(builder.create())
            appViewModel().canWithdrawNow().value = true
        } else if (minWithdrawYuan > 0) {
            // This treats 10000 yuanbao as one yuan. For example, a next step of 0.3 yuan with
            // 1200 accumulated leaves 3000 - 1200 = 1800 still to earn.
            val leftYuanbao = MoneyFormatter.formatDecimal((minWithdrawYuan * 10000 - accumulatedYb))
            val builder = SpanUtils()
            builder.append("再赚 ")
            builder.append(MoneyFormatter.formatDisplay(leftYuanbao.toDouble().toString()) + "个元宝")
            builder.setSpans(
                ForegroundColorSpan(Color.parseColor("#FFFC643B")),
                AbsoluteSizeSpan(requireContext().dp2px(12))
            )
            builder.append(" 提现 ")
            builder.append(MoneyFormatter.formatDisplay(minWithdrawYuan.toString()) + "元")
            builder.setSpans(
                ForegroundColorSpan(Color.parseColor("#FFFC643B")),
                AbsoluteSizeSpan(requireContext().dp2px(12))
            )
            mViewBind.X.setText(builder.create())
            appViewModel().canWithdrawNow().value = false
        }
    }

    /**
     * 计算广告观看额外元宝数
     */
    private fun calcWatchAdYuanBao(): Int {
        val config = shortVideoConfig ?: return 0
        return try {
            val gson = Gson()
            // Any failure yields 0 rather than an exception: malformed or null JSON, fewer than
            // two entries, non-numeric text, a null defaultEcpm hitting the !! below, or a first
            // bound above the second, which leaves the IntRange empty so random() throws.
            val range = gson.fromJson(config.shortVideoConfig?.watchAdYuanBaoMultiple, Array<String>::class.java)
            // Both bounds are scaled to hundredths so an integer random pick can land on
            // two-decimal multipliers. For example, ["1.2","1.5"] picks from 120..150, say 135,
            // giving 1.35.
            val integerPart = (range[0].toDouble() * 100).toInt()
            val decimalPart = (range[1].toDouble() * 100).toInt()
            val randomFactor = (IntRange(integerPart, decimalPart).random() / 100.0)
            // An ecpm of 0 means none is known, so the configured default takes its place.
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
        return homeViewModelLazy.value
    }

    /**
     * This stays false until set elsewhere. onAlipaySignChanged clears it the first time it runs
     * with activitySwitch on.
     */
    private var firstResume = false

    private var missedCount = 0

    private var accumulatedMoney = 0.0
    private var canReward = false
    private var answerCount = 0
    private var answerCount2 = 0
    private var cashCount = 0
    private var cashAmount = 0.0
    private var quizIndex = 0
}
