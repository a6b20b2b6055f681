package com.zenvora.nmhj.ui.fragment.approval

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.ToutiaoBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.home.play.entity.AnswerModule
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.DpWidgetHelper
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import com.vallaria.yoyoplat.util.DisplayUtil
import `in`.xiandan.countdowntimer.TimerState
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener
import kotlinx.coroutines.Job

/**
 * Hosts the SDK draw video feed with a two-option quiz per video. Quiz views are cached by group
 * id, and answers, rewards and red packet progress are tracked around the feed.
 */
class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {
    private var lastBackPressTime = 0L
    private var animatorSet: AnimatorSet? = null
    private var autoScrollJob: Job? = null
    private var canReward = false
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var quizIndex = 0
    private var cashCount = 0
    private var baseReward: Double = 0.0
    private var lastShowTime: Long = 0
    private var isCountdownRunning = false
    private var isVideoPaused = false

    private var item1: AnswerItemView? = null
    private var cashLabel: TextView? = null
    private var currentQuizView: View? = null


    private var checkInDialog: CheckInDialog? = null

    private var ecpmBean: EcpmBean? = null

    private var clickCount = 0
    private var adCloseCount = 0
    private var everydayWithdrawDialog: EverydayWithdrawDialog? = null
    private var autoSwitchCount = 0


    private val requestViewModel: RequestHomeViewModel by viewModels()

    private var firstResume: Boolean = false
    private var firstPopup:Boolean=false

    private var leftCount: Int = 0
    private var dpWidget: IDPWidget? = null


    private fun initDrawWidget() {
        dpWidget = DpWidgetHelper.getInstance().createDrawWidget(DPWidgetDrawParams.obtain().quizMode(1)
            .adOffset(0).drawContentType(1).drawChannelType(1)
            .hideFollow(true).hideChannelName(true).adOffset(200).showGuide(false).hideClose(true, null)
            .listener(object : IDPDrawListener() {
                // Holds the group id of the page currently tracked. It stays empty until the first
                // page change or play event sets it.
                private var groupId = ""

                private val beanMap = hashMapOf<String, ToutiaoBean>()

                override fun onCreateQuizView(container: ViewGroup): View {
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
                    val bean =
                        ToutiaoBean(view, options, answer, lastAnswer, quizHandler, feedParamsForCallback)
                    // The key is the string form of group_id. A null map or a missing id gives the
                    // key "null". A second bind for the same group replaces the earlier bean.
                    beanMap["${feedParamsForCallback?.get("group_id")}"] = bean
                }

                private fun bindCurrentQuiz() {
                    val value = beanMap[groupId]!!
                    // Auto play is turned on whenever this quiz already has a recorded answer.
                    setAutoPlaying(value.lastAnswer != -1)

                    if (value == null) return
                    setOvertimeView(value.view)
                    setAnswerItemLeft(value.view.findViewById(R.id.item1))
                    setAnswerItemRight(value.view.findViewById(R.id.item2))
                    setWithdrawLeftView(value.view.findViewById(R.id.next_count_down))

                    val views = mutableListOf<AnswerItemView>()
                    getAlipayEntryView()?.updateAnswerView(AnswerModule().apply {
                        answer_name = value.options[0]
                        if (value.answer == 0) {
                            wrong_status = 0
                        } else {
                            wrong_status = 1
                        }
                    })
                    getWxEntryView()?.updateAnswerView(AnswerModule().apply {
                        answer_name = value.options[1]
                        if (value.answer == 1) {
                            wrong_status = 0
                        } else {
                            wrong_status = 1
                        }
                    })

                    views.add(getAlipayEntryView()!!)
                    views.add(getWxEntryView()!!)
                    onQuizViewsBound()

                    // Index 0 pairs the left entry with options[0], and index 1 pairs the right
                    // entry with options[1]. options must hold at least two entries, and answer is
                    // compared as one of these indices.
                    views.forEachIndexed { index, view ->
                        val item = index
                        val isRightAnswer = value.answer == index
                        val answerView = view
                        answerView.setOnClickListener {
                            setAutoPlaying(true)
                            hideGuideImages()
                            if (value.lastAnswer != -1) {
                                ToastUtils.showShort("该题已答过，滑动去答下一题！")
                                return@setOnClickListener
                            }
                            if (isRightAnswer) {

                                if (value.lastAnswer == item) {
                                    ToastUtils.showShort("该题已答过，滑动去答下一题！")
                                    return@setOnClickListener
                                }

                                setCashReward(AdUtil.getCashReward())

                                EventReporter.report("new_tab_answer_answer_right_btn_click")
                                answerView.getAnswerModule().setIsSubmit(1)
                                if(value.lastAnswer != -1)
                                {
                                    requestViewModel.a0(cashRate,answerLogId,1,0,0)
                                }else{
                                    // groupId must hold a numeric id here, because toLong() throws
                                    // on anything else.
                                    requestViewModel.b0(1, cashRate, 0, getElapsedTime(), getGuideItemVisibleFlag(
                                        value.view), getRedBagStateValue(), groupId.toLong(),2)
                                }

                                // Recording the choice makes the lastAnswer check at the top of
                                // the click handler reject any later tap on this quiz.
                                value.lastAnswer = item
                                requestViewModel.T()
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
                                // Recording a wrong choice also locks the quiz, so no second
                                // attempt is taken.
                                value.lastAnswer = item
                                EventReporter.report("new_tab_answer_answer_wrong_btn_click")
                                answerView.getAnswerModule().setIsSubmit(2)

                                requestViewModel.b0(0, 0.0, 0, getElapsedTime(), getGuideItemVisibleFlag(
                                    value.view), getRedBagStateValue(), groupId.toLong(),2)

                                // 回答错误，清除连接答对数量数据缓存
                                setProgressCount(0)
                                SpHelper.put("continuousNum", 0)
                                if (!SpHelper.getBoolean("isFirstVideoAnswer")) {
                                    showAnswerTip(5)
                                }
                            }
                            answerView.updateAnswerView()

                            // The result goes to the SDK handler only after the local state and
                            // the request are updated.
                            value.quizHandler?.reportResult(item)
                        }
                        // On rebind, the stored choice is redrawn as right or wrong without any
                        // click or request.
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
                        // new page. getAnswerRound() still holds the previous position here,
                        // because setAnswerRound(position) runs after, so the flag is true only
                        // when scrolling forward.
                        if (beanMap[groupId] != null && isResumed) {
                            val value = beanMap[groupId]!!
                            notifyToutiaoResult(position > getAnswerRound(), value, groupId)
                        }
                        groupId = "${map["group_id"]}"
                        setAnswerRound(position)
                        EventReporter.report("new_tab_answer_answer_right_btn_show")
                        EventReporter.report("new_tab_answer_answer_wrong_btn_show")
                    }

                    // This check sits outside the isResumed block, but groupId only advances while
                    // resumed, so a paused fragment rebinds the quiz it last tracked.
                    if (beanMap[groupId] != null) {
                        bindCurrentQuiz()
                    }
                }

                override fun onDPRefreshFinish() {
                    super.onDPRefreshFinish()
                    // Refreshes that arrive while not resumed leave the round, the views and
                    // beanMap untouched.
                    if (!isResumed) return

                    setAnswerRound(0)
                    setOvertimeView(null)
                    setAnswerItemLeft(null)
                    setAnswerItemRight(null)

                    // Dropping every bean after a refresh means old group ids cannot be rebound to
                    // the new feed.
                    beanMap.clear()
                    notifyToutiaoResult(false, null, "")
                }

                override fun onDPVideoContinue(map: kotlin.collections.Map<String?, Any?>?) {
                    super.onDPVideoContinue(map)
                    if (!isResumed) return
                    getCountDownTimer()?.resume()
                }

                override fun onDPVideoPlay(map: kotlin.collections.Map<String?, Any?>) {
                    super.onDPVideoPlay(map)
                    LogUtils.e("tmk", "onDPVideoPlay map = $map")
                    // The show time is stamped only while resumed, so plays in the background do
                    // not move it.
                    if (isResumed)setLastShowTime(System.currentTimeMillis())
                    // Round 0 is also the value set after a refresh, so the playing item's
                    // group_id is adopted here when no page change has set it yet.
                    if (getAnswerRound() == 0) {
                        groupId = "${map["group_id"]}"

                        if (beanMap[groupId] != null) {
                            bindCurrentQuiz()
                        }
                    }
                    if (isResumed) {
                        if (getCountDownTimer()?.getTimerState() == TimerState.PAUSE) {
                            getCountDownTimer()?.resume()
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

    /**
     * An ad is requested only when a config exists, its adId is positive and no ad is cached for
     * it. A null config does nothing and logs nothing.
     */
    private  fun preloadAd(place: Int) {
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

    /**
     * The job is nulled after cancel, so a second call does nothing.
     */
    private fun cancelJob() {
        if (autoScrollJob != null) {
            autoScrollJob?.cancel()
            autoScrollJob = null
        }
    }



    private var countDownHelper: CountDownTimerSupport? = null
    private var countDownTimer2: CountDownTimerSupport? = null


    private fun setupRedPacketTimer(shortVideoConfig: ShortVideoConfig) {
        val redPacketNum = shortVideoConfig.shortVideoConfig.redPacketNum
        val redPacketTime = shortVideoConfig.shortVideoConfig.redPacketTime
        // A zero time returns before the timer is built and before 100/redPacketTime is ever
        // evaluated, so no division by zero can occur.
        if (redPacketTime == 0) {
            return
        }

        mViewBind.pbRedPacket.max = redPacketNum
        countDownTimer2 = CountDownTimerSupport(redPacketTime * 1000L, 100L)
        countDownTimer2?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(millisUntilFinished: Long) {
                // Worked example with redPacketTime = 10: elapsed tenths of a second run from 0 to
                // 100, and 100/10 = 10, so progress runs from 0 to 1000. The same 1000 is set in
                // onFinish. The multiplier is integer division, so it only comes out even when
                // redPacketTime divides 100.
                mViewBind.cpvRedPacket.setProgress((((redPacketTime * 1000L -millisUntilFinished)/100).toInt())* (100/redPacketTime))
            }

            override fun onCancel() {
            }

            override fun onFinish() {
                mViewBind.cpvRedPacket.setProgress(1000)
                mViewBind.pbRedPacket.progress++
                mViewBind.tvRedPacketCount.text =
                    "${mViewBind.pbRedPacket.progress}/$redPacketNum"
                // Each finished cycle adds one to pbRedPacket, whose max is redPacketNum. With
                // redPacketNum = 3, the first two finishes restart the ring from 0, and the third
                // shows the hand guide.
                if (mViewBind.pbRedPacket.progress < redPacketNum) {
                    mViewBind.cpvRedPacket.setProgress(0)
                    getCountDownTimer()?.start()

                } else {

                    mViewBind.cslCenterRightDoubleAward.ivHand.visibility = View.VISIBLE
                    startRewardAnimation(mViewBind.cslCenterRightDoubleAward.ivHand)
                    EventReporter.report("new_tab_short_video_redbag_guide_show")
                    getCountDownTimer()?.stop()
                    showRedPacketGuideDone(shortVideoConfig)

                }
            }
        })
        // The progress is reset only after the listener is attached to the new timer.
        resetRewardProgress()
    }


    private fun showRedPacketViews() {
        // Clearing first keeps repeated calls from stacking more than ten images.
        mViewBind.flRedPacket.removeAllViews()
        val location = IntArray(2)
        mViewBind.redPacketAnchor.getLocationInWindow(location)
        // All ten images start at the anchor's window position. They are shifted 50dp right while
        // leftEntry is visible.
        for (i in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_red_packed)
            imageView.x = (location[0] + if (mViewBind.leftEntry.visibility == View.VISIBLE) DisplayUtil.dp2px(
                context,
                50f
            ) else 0).toFloat()
            imageView.y = location[1].toFloat()
            mViewBind.flRedPacket.addView(imageView)
        }

        startRedPacketAnimation()
    }

}
