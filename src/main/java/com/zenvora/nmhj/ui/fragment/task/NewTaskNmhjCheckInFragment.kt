/*
 * Drives a task tab that shows the daily task list, a seven-day sign-in strip, a timed chest and a
 * daily video reward, and turns rewarded ads into animated balance increases. A tap on a task, the
 * chest, the video entry or a sign-in double goes to requestAdByPlace. The ad's reward callback
 * calls reportAdReward, and adRewardResult reaches onAdRewardResponse, which reports the video
 * reward. The videoReportResult response reaches onVideoReportReceived, which opens a double
 * dialog chosen by adRewardType or plays the red-packet flight and count-up. Sign-in goes from
 * showDailyDetails through the ad at place 192, onCheckInBindCheck and startSignIn, and ends in
 * onCheckInResult.
 */
package com.zenvora.nmhj.ui.fragment.task

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.thinkingdata.analytics.i.a_2

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.elvetor.ad.utils.TimeUtils
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.ext.init
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.WxLoginHelper
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.DailyDetails
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.TaskConfigNewListBean
import com.zenvora.nmhj.data.model.bean.TaskReportBean
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.databinding.FragmentTaskNmhjCheckInBinding
import com.zenvora.nmhj.ui.adapter.TaskCheckInAdapter
import com.zenvora.nmhj.ui.adapter.TaskReceiveAdapter3
import com.zenvora.nmhj.ui.adapter.TaskTodayProgressAdapter
import com.zenvora.nmhj.ui.widget.AvatarTransform
import com.zenvora.nmhj.ui.widget.dialog.CheckInAlipayLoginDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInWxLoginDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskTodayRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.ReLoginOldAccountDialog
import com.zenvora.nmhj.ui.widget.dialog.TaskSignInSuccessCashDialog
import com.zenvora.nmhj.ui.widget.dialog.TaskSignInSuccessRedPacktDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.AppFlowState
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.ImageLoader2
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestTaskViewModel2
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.TaskViewModel
import com.vallaria.yoyoplat.util.DisplayUtil

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone

import org.json.JSONObject

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

import kotlin.random.Random

class NewTaskNmhjCheckInFragment : BaseFragment1<TaskViewModel, FragmentTaskNmhjCheckInBinding>() {

    /** 当前元宝数（用于计算本次增加的元宝） */
    private var yuanBao: Int = 0

    /**
     * 任务模板：是否开启视频任务（true=开启，false=关闭）
     */
    private var videoTaskEnabled = false

    /**
     * 任务模板：每日看视频奖励次数上限
     */
    private var dailyVideoMaxNum = 0

    /** 宝箱倒计时任务 */
    private var countdownJob: Job? = null

    /**
     * Ingot balance last delivered by ingotsWithdrawConfig or currentCash. onAdRewardResponse uses
     * it as the base of the gain text: a reported total of 800 against 500 here shows "+300".
     */
    private var currentYuanBao: Int = 0
    /**
     * Re-randomised with AdUtil.randomRewardMoney before most reports and double dialogs. It is
     * passed as the first argument of reportVideoReward and reportDoubleReward.
     */
    private var doubleRewardMoney: Double = 0.0
    private var cashMoney: Double = 0.0
    /**
     * The latest ad reward response. onVideoReportReceived reads it to build the double dialog and
     * to detect that the sign-in double at place 191 produced the report.
     */
    private var pendingAdReward: AdRewardResponse? = null
    /**
     * Cached so that closing or giving up a double dialog can post it again to videoReportResult.
     * The observer then runs a second time with waitingAdReward false and plays the animation.
     */
    private var lastVideoReport: VideoReportResponse? = null
    /**
     * True when the next video report should open a double dialog rather than animate.
     * onAdRewardResponse sets it and onVideoReportReceived clears it.
     */
    private var waitingAdReward = false
    /**
     * 1 marks a task's reward ad, 2 the chest and 3 the daily video reward; onVideoReportReceived
     * picks the double dialog by this value.
     */
    private var adRewardType = 0

    /**
     * 支付宝签到信息（用于显示）
     */
    private var alipaySignInfo: AlipaySignBean? = null

    /**
     * Cash from a sign-in red packet whose double was requested. It is added to the displayed gain
     * and to the count-up target, and it is cleared again in animateAfterReward or when the red
     * packet is received without a double.
     */
    private var pendingRewardOffset: Int = 0
    /**
     * Row index of the last tapped task button. The task report observer reads it for the task
     * title it logs.
     */
    private var clickedPosition = 0
    private var checkInAdapter: TaskCheckInAdapter? = null
    /**
     * Sign-in id that startSignIn, the bind check and the login retries reuse. showDailyDetails
     * and startSignIn set it.
     */
    private var pendingTaskId = 0
    /**
     * Index handed to TaskCheckInAdapter.setReceivedIndex. It is computed in showDailyDetails and
     * keeps its old value when every day is already received.
     */
    private var receivedIndex = 0
    /**
     * Written from the isCheckInMode argument in the Alipay auth callback; the shown code does not
     * read it.
     */
    private var withdrawPending = false
    /**
     * Set after Alipay authorization succeeds. When user info next arrives, onUserInfoChanged
     * retries the sign-in with transfer type 1 and clears the flag.
     */
    private var alipayLoginPending = false
    /**
     * Set when a WeChat login starts. onUserInfoChanged then retries the sign-in with transfer
     * type 2.
     */
    private var wxLoginPending = false
    private lateinit var mAdapter: TaskReceiveAdapter3
    /**
     * Backing list handed to TaskReceiveAdapter3 in initView. Later updates replace the adapter
     * data through setList.
     */
    private var taskList: ArrayList<TaskConfigNewListBean>? = null
    private var todayProgressList: ArrayList<Int>? = null
    /**
     * Answer count taken from the first task's progress. onResume overwrites it with
     * currentAnswerNum when the two differ.
     */
    private var userRightAnswerNum = 0
    private var currentAnswerNum = 0
    private var targetTaskId = 0
    /**
     * Start value of the count-up after a video reward. updateCashDisplay sets it from every
     * currentCash event.
     */
    private var currentCashMoney: Double = 0.0
    private val taskViewModel by viewModels<RequestTaskViewModel2>()
    private val homeViewModel by viewModels<RequestHomeViewModel>()
    private val userInfoViewModel by viewModels<RequestUserInfoModel>()
    private val loginViewModel by viewModels<RequestLoginViewModel>()
    private val eventParams: MutableMap<String, String> = HashMap()
    /**
     * Sentinel redId sent with the daily video ad and its doubles. loadRewardAd counts a watch
     * only when it sees place 7 together with this value.
     */
    private var redPacketId = -1089
    /**
     * Recomputed on each chest tap from the stored receive time, with a one-minute gap.
     */
    private var chestClickable = true

    /**
     * 签到埋点中的签到时段
     */
    private var signDate = "早上"

    /**
     * Rows shown in the sign-in grid. Each new sign-in info clears and refills it.
     */
    private var dailyDetailList = ArrayList<DailyDetails>()

    /** 1 = 支付宝转账，2 = 微信转账 */
    private var transferMode = 1
    private var pendingParam: String = ""
    /**
     * Alipay user id from the auth callback. onCheckInResult passes it to the Alipay transfer
     * confirm dialog.
     */
    private var loginUserId: String = ""

    /**
     * Registers every observer and click handler, then does one-off UI setup and finally
     * loadTabConfig. Observers on homeViewModel use viewLifecycleOwner; the others use the
     * fragment itself.
     */
    override fun createObserver() {
        taskViewModel.taskListResult.observe(this) {
            LogUtils.i("TaskLog", "class = NewTaskFragment,method = createObserver $it")
            // 更新“总答题次数”（第一个任务的 progress）
            if (it.size > 0) {
                // An empty list leaves the previous answer count in place.
                userRightAnswerNum = it[0].progress
            }
            mAdapter.setList(it)
            // The list is handed to the adapter first because refreshTaskList reorders whatever
            // mAdapter.getData() holds.
            refreshTaskList()
        }
        taskViewModel.taskTemplateResult.observe(this) {
            LogUtils.i("TaskLog", "class = NewTaskFragment,method = createObserver $it")
            it?.let {
                // Both template switches count as on only when equal to 1. Any other value turns
                // the entry off.
                videoTaskEnabled = (it.videoTaskSwitch == 1)
                dailyVideoMaxNum = it.dailyVideoShowNumMax
                //判断是否是新的一天 如果是新的一天 就将存储的数据清零
                if (!TimeUtils.isToday(
                        SpHelper.getLong(
                            "today_watch_videos_reward_time",
                            AdConfigManager.getServerTime()
                        )
                    )
                ) {
                    // Reached when the last stored stamp is not today. The stored time defaults to
                    // the current server time, so a missing key counts as today and nothing is
                    // reset.
                    LogUtils.i("TaskLog", "class = NewTaskFragment,method = updateDailyRewardEntrance is not today")
                    SpHelper.putInt("today_watch_videos_reward_number", 0)
                }
                // The stamp is rewritten on every template load, so the day test compares against
                // the last load rather than the first watch.
                SpHelper.putLong("today_watch_videos_reward_time", AdConfigManager.getServerTime())

                // Runs after the reset so the remaining count shown reflects a new day.
                updateDailyRewardEntrance()
                updateTaskEntrance(it.todayProgressSwitch == 1, it.dailyCashSwitch == 1)
            }
        }
        taskViewModel.taskReportResult.observe(this) {
            // A successful task receive shows the gain tip, launches the red packets and, 2.5
            // seconds later, counts the balance up to the reported total.
            showRewardCashView(mViewBind.rewardCashView, false)
            showRedPacketLayout()

            ActionReporter.report(0)
            ActionReporter.report(5)
            mViewBind.tvCurrentCashGain.text = "+" + it.cashAmount
            appViewModel.refreshType.setValue(12)
            // Updated before the delayed animation; animateTaskCash starts from the report itself,
            // not from this field.
            yuanBao = it.haveYuanBao
            mViewBind.tvCurrentCashGain.postDelayed(
                { animateTaskCash(it) }, 2500
            )
            EventReporter.onEvent(EventNames.TASK_REWARD_SUCCESS)

            val eventData = JSONObject().apply {
                put("reward_amount", it.cashAmount.toString())
                // Uses the row at clickedPosition in the adapter's current data, which
                // openTaskItem set on the tap.
                put("task_type", mAdapter.getData()[clickedPosition].taskTitle)
            }
            a_2.g("daily_task_success", eventData)
        }
        // A chest opening refreshes the countdown only while this fragment is not resumed. A tap
        // here already refreshes it directly.
        appViewModel.chestOpened().observeInFragment(this) {
            refreshChestIfHidden(it)
        }
        appViewModel.refreshUserInfo().observeInFragment(this) {
            userInfoViewModel.getUserInfo()
        }
        // Ad rewards and video reports from homeViewModel feed the reward pipeline in
        // onAdRewardResponse and onVideoReportReceived.
        homeViewModel.adRewardResult.observe(viewLifecycleOwner) { rewardResponse ->
            onAdRewardResponse(rewardResponse)
        }
        // Every currentCash value, including the one animateTextNumber posts at its end, resyncs
        // the balance fields.
        appViewModel.currentCash.observeInFragment(this) { cashBean ->
            updateCashDisplay(cashBean)
        }
        appViewModel.answerNum.observeInFragment(this) { currentNumb ->
            logAnswerNum(currentNumb)
        }
        appViewModel.taskRewardRefresh.observeInFragment(this) {
            onTaskCompletionChanged(it)
        }
        appViewModel.ingotsWithdrawConfig.observeInFragment(this) {
            onIngotsWithdrawUpdated(it)
        }
        appViewModel.taskListRefresh.observeInFragment(this) {
            onRefreshRequested(it)
        }
        homeViewModel.videoReportResult.observe(viewLifecycleOwner) { videoReport ->
            onVideoReportReceived(videoReport)
        }
        appViewModel.wxCodeEvent.observeInFragment(this) {
            onWxAuthCodeReceived(it)
        }
        appViewModel.loginInfoEvent.observeInFragment(this) {
            onUserInfoChanged(it)
        }
        appViewModel.alipaySign.observeInFragment(this) {
            onAlipaySignInfoChanged(it)
        }
        homeViewModel.checkInResp.observe(viewLifecycleOwner) {
            onCheckInResult(it)
        }
        homeViewModel.checkInBindCheck.observe(viewLifecycleOwner) {
            onCheckInBindCheck(it)
        }
        setOnclickNoRepeat(mViewBind.cslWithdrawLeft) {
        }
        setOnclickNoRepeat(mViewBind.btnWithdrawl, mViewBind.btnTaskToWithdrawl, mViewBind.btnTaskToWithdrawlTwo) {
        }
        setOnclickNoRepeat(mViewBind.tvSignIn) {
        }
        // Chest tap: the chest reward dialog opens only when at least one minute has passed since
        // the last stored receive time.
        setOnclickNoRepeat(mViewBind.llChest) {
            val eventData = JSONObject().apply {
                put("click_type", "宝箱icon")
            }
            a_2.g("tab_task_click", eventData)
            val now = System.currentTimeMillis()
            // 距上次领取满 1 分钟才可再次开宝箱
            chestClickable = now - SpHelper.getLong("task_chest_receive_time", 0L) >= 60_000L

            if (chestClickable) {
                // Type 2 makes the report after the chest's double ad open showDoubleRewardDialog.
                adRewardType = 2
                doubleRewardMoney = AdUtil.randomRewardMoney()
                // The stamp is written before refreshChestState, which derives the one-minute
                // countdown from it.
                SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis())
                mViewBind.pagChest.visibility = View.INVISIBLE
                mViewBind.imgChest.visibility = View.VISIBLE
                showDoubleChestDialog()
                refreshChestState()
            } else {
                ToastUtils.showShort("倒计时结束后可领")
            }
        }
        setOnclickNoRepeat(mViewBind.shapeLltTodayRewardBtnParent) {
            ActionReporter.report(4)
            LogUtils.i("TaskLog", "class = NewTaskFragment,method = createObserver 每日看视频得奖励按钮")
            // Today's watch count comes from SpHelper, which loadRewardAd increments. Example: a
            // limit of 3 with 3 watched shows the toast and no ad.
            val videosWatchedToday = SpHelper.getInt("today_watch_videos_reward_number", 0)
            // 如果今日看视频奖励次数大于0且大于等于每日看视频奖励次数上限，则不弹出视频广告
            if (videosWatchedToday > 0 && videosWatchedToday >= dailyVideoMaxNum) {
                ToastUtils.showShort("该任务已完成，请尝试其他任务")
                return@setOnclickNoRepeat
            }
            // Type 3 routes the waiting report to showDoubleRewardDialog.
            adRewardType = 3
            LogUtils.i("TaskLog", "class = NewTaskFragment,method = today reward1111")
            // Place 7 with redPacketId is the pair loadRewardAd recognises to count this watch
            // against the daily limit.
            requestAdByPlace(7, redPacketId, 0)
            val eventData = JSONObject().apply {
                put("click_type", "看视频领红包领取按钮")
            }
            a_2.g("tab_task_click", eventData)
        }

        PagLoader.load(requireContext(), mViewBind.pagChest, "pag_task_chest.pag")
        mViewBind.daySpeed.text = KeywordHighlightUtils.highlight(
            "连续签到7天大额现金直接到账",
            "大额现金直接到账",
            Color.parseColor("#ED3232")
        )
        // Random value from 30000 to 79999, divided by 10000 for display. For example, 52345 is
        // formatted from 5.2345.
        val randomIntRange = Random.nextInt(30000, 80000)
        mViewBind.tvWithdrawlPeopleNumber.text =
            "今日已有" + MoneyFormatter.format(randomIntRange / 10000.0) + "w人提现成功"

        // Each avatar URL picks an index from 1 to 49, because the upper bound of nextInt is
        // exclusive.
        ImageLoader2.load(
            requireContext(),
            "http://html.example/img/barrage/images${Random.nextInt(1, 50)}.webp",
            mViewBind.showImg1,
            0
        )
        // The three Glide avatar loads share full disk caching, a fixed 100x100 size, no fade, the
        // default head as placeholder and error image, and AvatarTransform.
        val diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL
        val imageUrl1 =
            "http://html.example/img/barrage/images${Random.nextInt(1, 50)}.webp"
        com.bumptech.glide.Glide.with(requireContext()).load(imageUrl1)
            .diskCacheStrategy(diskCacheStrategy)
            .dontAnimate()
            .override(100, 100)
            .error(R.drawable.wx_default_head_view)
            .placeholder(R.drawable.wx_default_head_view)
            .transform(AvatarTransform())
            .into(mViewBind.showImg1)
        val imageUrl2 =
            "http://html.example/img/barrage/images${Random.nextInt(1, 50)}.webp"
        com.bumptech.glide.Glide.with(requireContext()).load(imageUrl2)
            .diskCacheStrategy(diskCacheStrategy)
            .dontAnimate()
            .override(100, 100)
            .error(R.drawable.wx_default_head_view)
            .placeholder(R.drawable.wx_default_head_view)
            .transform(AvatarTransform())
            .into(mViewBind.showImg2)

        val imageUrl3 =
            "http://html.example/img/barrage/images${Random.nextInt(1, 50)}.webp"
        com.bumptech.glide.Glide.with(requireContext()).load(imageUrl3)
            .diskCacheStrategy(diskCacheStrategy)
            .dontAnimate()
            .override(100, 100)
            .error(R.drawable.wx_default_head_view)
            .placeholder(R.drawable.wx_default_head_view)
            .transform(AvatarTransform())
            .into(mViewBind.showImg3)
        // The secondary top menu follows the scroll position only while AppFlowState reports
        // active.
        if (AppFlowState.isActive()) {
            //监听滚动状态
            mViewBind.nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // Example: at scrollY 349 the menu is hidden and at 350 it is shown.
                    // Visibility is changed only when it actually differs.
                    when (scrollY) {
                        in 0 until 350 -> {
                            // 滚动在 0~349 像素范围内
                            if (mViewBind.slTopMenuTwo.visibility == View.VISIBLE) {
                                mViewBind.slTopMenuTwo.visibility = View.INVISIBLE
                            }
                        }
                        else -> {
                            // 滚动距离不小于 350
                            if (mViewBind.slTopMenuTwo.visibility == View.INVISIBLE) {
                                mViewBind.slTopMenuTwo.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
        }

        // Runs after the chest views and PAG asset are set, because it may call refreshChestState.
        loadTabConfig()
    }

    override fun initView(savedInstanceState: Bundle?) {
        taskList = ArrayList()
        taskList?.clear()
        todayProgressList = ArrayList()
        todayProgressList?.clear()
        TaskTodayProgressAdapter(todayProgressList!!)
        // The adapter is created over taskList. Data later arrives through setList in the
        // taskListResult observer.
        mAdapter = TaskReceiveAdapter3(taskList!!)
        mViewBind.recyclerViewTask.init(LinearLayoutManager(context), mAdapter)
        // Only taps on the sll_go_answer child reach openTaskItem, which checks the id again.
        mAdapter.addChildClickViewIds(R.id.sll_go_answer)
        mAdapter.setOnItemChildClickListener { _, view, position -> openTaskItem(view, position) }
    }

    /**
     * 签到领取请求
     * transferType 为 1 时走支付宝转账（未绑定支付宝时先拉起支付宝授权），否则走微信转账
     */
    private fun startSignIn(signId: Int, param: String, isCheckInMode: Boolean, redId: Int, transferType: Int) {
        // Transfer type 1 is the Alipay route. Any other value takes the WeChat route through
        // checkInByType.
        if (transferType == 1) {
            transferMode = 1
            val isBindAlipay = SpHelper.getBoolean("is_bind_alipay", false)
            // Authorization is needed only when the reward type is 1, the sign info has no Alipay
            // account and no local bind flag is stored. Otherwise the check-in request goes out
            // directly.
            if (alipaySignInfo?.rewardType == 1 && TextUtils.isEmpty(alipaySignInfo?.alipayAccount) && !isBindAlipay) {
                // 未安装支付宝，退出
                if (!AdUtil.isAlipayInstalled()) {
                    // Without the Alipay app installed, the sign-in stops here after a toast.
                    ToastUtils.showShort("请先安装支付宝")
                    ActionReporter.report(20)
                    return
                }
                // A new observer is added on each call; the auth URL it returns opens
                // AlipayHelper.auth.
                userInfoViewModel.requestAlipayAuth().observe(this) {
                    AlipayHelper.auth(requireActivity(), it.url, object : AlipayHelper.AlipayCallback {
                        override fun onPayCallback(success: Boolean, result: PayResult?) {
                            // Stores what the retry needs. Once loginInfoEvent delivers user info,
                            // onUserInfoChanged sees alipayLoginPending and calls startSignIn
                            // again.
                            pendingTaskId = signId
                            loginUserId = result?.userId!!
                            withdrawPending = isCheckInMode
                            alipayLoginPending = true
                            loginViewModel.alipayLogin(result?.authCode.toString(), 2)
                        }

                        override fun onAlipayFailback(code: String?, msg: String?) {
                        }
                    })
                }
                // No check-in is sent on this pass; it happens on the retry after login.
                return
            }
            // Kept so that later bind checks and login retries reuse this id.
            pendingTaskId = signId
            homeViewModel.checkIn(signId, redId)
        } else {
            // transferMode decides which confirm dialog onCheckInResult opens when money is paid.
            transferMode = 2
            homeViewModel.checkInByType(signId, redId, 0, 2)
        }
    }

    private fun onAlipaySignInfoChanged(it: AlipaySignBean?) {
        // Null values are ignored, so the last known sign-in info stays in use.
        if (it != null) {
            alipaySignInfo = it
            showDailyDetails(it)
        }
    }

    /**
     * 用户信息变化，用于处理登录后的弹窗或签到
     */
    private fun onUserInfoChanged(it: UserInfoVo22) {
        // Every user info event reloads the task list, whatever the tab type.
        taskViewModel.getTaskList()
        // The login follow-ups below apply only when tab_show_type is 3.
        if (SpHelper.getInt("tab_show_type", 0) == 3) {
            // When the delivered user differs from the stored uuid and the page is visible, the
            // stored identity is replaced and both pending flags are cleared, so no sign-in retry
            // follows.
            if (!it.userInfoVo?.id?.toString().equals(SpHelper.getString("uuid")) && isVisible) {
                ReLoginOldAccountDialog(requireContext()).show()
                SpHelper.putObject("wx_login_info", it.userInfoVo)
                SpHelper.putInt("wx_degree", it.userLevel)
                SpHelper.putString("token", it.userInfoVo?.token)
                SpHelper.putString("uuid", it.userInfoVo?.id.toString())
                wxLoginPending = false
                alipayLoginPending = false
            } else if (wxLoginPending) {
                // The WeChat pending flag is checked before the Alipay one, so only one retry runs
                // per event.
                ToastUtils.showShort("微信登录成功")
                wxLoginPending = false
                startSignIn(pendingTaskId, pendingParam, false, 0, 2)
            } else if (alipayLoginPending) {
                ToastUtils.showShort("支付宝登录成功")
                alipayLoginPending = false
                startSignIn(pendingTaskId, pendingParam, false, 0, 1)
            }
        }
    }

    /**
     * 收到微信授权码后进行微信登录
     */
    private fun onWxAuthCodeReceived(it: String?) {
        // An empty or null code, or another tab type, is ignored.
        if (!TextUtils.isEmpty(it) && SpHelper.getInt("tab_show_type", 0) == 3) {
            wxLoginPending = true
            loginViewModel.wxLogin(it!!, false)
        }
    }

    /**
     * 签到结果处理
     * 有现金奖励时弹出转账确认弹窗，否则弹出红包弹窗
     */
    private fun onCheckInResult(it: CheckInResp?) {
        // A null response means the account was switched back. It shows a toast and refreshes the
        // sign-in info.
        if (it != null) {
            // Money above 0 leads to a transfer confirmation chosen by transferMode: 1 opens the
            // Alipay dialog with loginUserId, and 2 opens the WeChat withdraw dialog.
            if (it.rewardMoney > 0.0) {
                if (transferMode == 1) {
                    showCheckInConfirmDialog(it.rewardMoney, loginUserId)
                } else {
                    showWithdrawDialog(it.rewardMoney)
                }
            } else {
                // The red-packet branch starts with no pending double, so an earlier offset cannot
                // inflate this gain.
                pendingRewardOffset = 0
                TaskSignInSuccessRedPacktDialog(
                    requireContext(),
                    it.rewardCash.toDouble(),
                    object : TaskSignInSuccessRedPacktDialog.Listener {
                        override fun onReceive() {
                            // Receiving without a double shows the cash tip and red packets only
                            // when rewardCash is positive. After 2.5 seconds it counts the balance
                            // up.
                            showRewardCashView(mViewBind.rewardCashView, false)
                            if (it.rewardCash > 0) {
                                mViewBind.rewardCashView.visibility = View.VISIBLE
                                mViewBind.tvCurrentCashGain.text = "￥" + it.rewardCash
                                showRedPacketLayout()
                            } else {
                                mViewBind.rewardCashView.visibility = View.GONE
                            }
                            mViewBind.imgCenterLocation.postDelayed(
                                { animateSignInCash(it) }, 2500
                            )
                            appViewModel.refreshType.setValue(12)
                            ActionReporter.report(5)
                            homeViewModel.refreshSignInfo()
                            val eventData = JSONObject().apply {
                                put("round_type", "1")
                                // receivedDays is used both as the reported day and as an index
                                // into dailyDetails.
                                put("day_type", alipaySignInfo?.receivedDays!!.toString())
                                put("reward_type", "现金转账")
                                put("transfer_type", "")
                                put(
                                    "reward_amount",
                                    alipaySignInfo?.dailyDetails?.get(alipaySignInfo?.receivedDays!!)?.showMoney
                                )
                                put("reward_real_amount", it.rewardCash.toDouble().toString())
                            }
                            a_2.g("task_signin_success", eventData)
                        }

                        override fun onDouble() {
                            // The red packet amount is kept, truncated to Int (for example 120.0
                            // becomes 120). The place 191 ad then reports with waitingAdReward
                            // cleared, so onVideoReportReceived animates with this offset added.
                            pendingRewardOffset = it.rewardCash.toDouble().toInt()
                            requestAdByPlace(191, -99999, 0)
                        }
                    }
                ).show()
                // Sign info is refreshed as soon as the red packet dialog opens, and again when it
                // is received.
                homeViewModel.refreshSignInfo()
            }
            // Posted for every non-null check-in response, whether cash or red packet.
            appViewModel.checkInFinished.setValue(true)
        } else {
            ToastUtils.showShort("已为您登录原账号，请重新提现")
            homeViewModel.refreshSignInfo()
        }
    }

    /**
     * Counts the account text up from yuanBao by the red packet cash, for example 300 to 350 for
     * 50, then reloads user info.
     */
    private fun animateSignInCash(resp: CheckInResp) {
        animateTextNumber(
            yuanBao.toFloat(),
            yuanBao.toFloat() + resp.rewardCash,
            mViewBind.tvAccountNumber
        )
        userInfoViewModel.getUserInfo()
    }

    /**
     * 签到绑定检查处理
     * 检查绑定状态，根据是否绑定支付宝/微信显示相应登录对话框
     */
    private fun onCheckInBindCheck(it: CheckInResp?) {
        // Results that arrive while the page is not resumed are dropped, so no login dialog or
        // sign-in follows.
        if (it != null && isResumed) {
            // Examples: 0.3 with WeChat unbound opens the WeChat login dialog; 0.05 with Alipay
            // unbound opens the Alipay login dialog. 0.3 with WeChat bound signs in with transfer
            // 2, and anything else uses transfer 1. A zero reward also uses transfer 1.
            if (it.rewardMoney > 0.0) {
                val bindWeChat = SpHelper.getBoolean("is_bind_wx", false)
                val bindAlipay = SpHelper.getBoolean("is_bind_alipay", false)
                if (!bindWeChat && it.rewardMoney >= 0.1) {
                    showWxLoginDialog(it.rewardMoney)
                } else if (it.rewardMoney < 0.1 && !bindAlipay) {
                    showAlipayLoginDialog(it.rewardMoney)
                } else if (bindWeChat && it.rewardMoney >= 0.1) {
                    startSignIn(pendingTaskId, pendingParam, false, 0, 2)
                } else {
                    // 默认支付宝
                    startSignIn(pendingTaskId, pendingParam, false, 0, 1)
                }
            } else {
                startSignIn(pendingTaskId, pendingParam, false, 0, 1)
            }
        }
    }

    /**
     * Fills the sign-in grid from the sign info, computes the received marker and, when today is
     * not yet received, either offers the cash dialog or signs in directly.
     */
    private fun showDailyDetails(it: AlipaySignBean) {
        // 数据的赋值
        if (it.dailyDetails != null) {
            dailyDetailList.clear()
            // signInDays 1 shows every day in a seven-column grid. Any other value shows the first
            // three entries in three columns, which needs at least three entries.
            if (it.signInDays == 1) {
                dailyDetailList.addAll(it.dailyDetails!!)
            } else {
                dailyDetailList.addAll(it.dailyDetails!!.subList(0, 3))
            }
        }
        // Finds the first unreceived day. Example: days 0 to 2 received gives 3, or 2 when today
        // is already received, so the marker points at today's entry.
        if (it.dailyDetails != null) {
            for (i in 0 until it.dailyDetails!!.size) {
                if (!it.dailyDetails!![i].isReceived) {
                    if (it.isReceived) {
                        receivedIndex = i - 1
                    } else {
                        receivedIndex = i
                    }
                    break
                }
            }
        }
        // 初始化 RecyclerView 和适配器
        checkInAdapter = TaskCheckInAdapter(dailyDetailList, object : TaskCheckInAdapter.Callback {
            override fun onItemClick(position: Int, item: DailyDetails) {
            }
        })
        // A new adapter is built on every sign info update, and its item clicks do nothing.
        checkInAdapter?.setReceivedIndex(receivedIndex)

        if (it.signInDays == 1) {
            mViewBind.checkInRecyclerView.layoutManager = GridLayoutManager(context, 7)
        } else {
            mViewBind.checkInRecyclerView.layoutManager = GridLayoutManager(context, 3)
        }
        mViewBind.checkInRecyclerView.adapter = checkInAdapter
        mViewBind.checkInRecyclerView.isNestedScrollingEnabled = false
        // Only an unreceived day triggers anything. Reward type 1 shows the cash dialog for the
        // entry at receivedDays, and other types sign in straight away through the Alipay route.
        if (!it.isReceived) {
            if (it.rewardType == 1) {
                pendingTaskId = it.id

                // The entry at index receivedDays is the next day to receive, while the events log
                // it as receivedDays + 1.
                TaskSignInSuccessCashDialog(
                    requireContext(),
                    it.dailyDetails!![it.receivedDays].showMoney,
                    it.dailyDetails!![it.receivedDays].showCopywriting,
                    object : TaskSignInSuccessCashDialog.Listener {
                        override fun onCancel() {
                            val eventData = JSONObject().apply {
                                put("click_type", "不了谢谢")
                                put("round_type", "1")
                                put("day_type", (it.receivedDays + 1).toString())
                                put("reward_type", "直接转账")
                                put("reward_amount", it.dailyDetails!![it.receivedDays].showMoney)
                            }
                            a_2.g("task_signin_click", eventData)
                        }

                        // Declining only logs an event, so no sign-in request follows from
                        // onCancel.
                        override fun onDouble() {
                            pendingTaskId = it.id
                            // After the place 192 ad rewards, onAdRewardResponse calls
                            // requestCheckInBindCheck with pendingTaskId. Without an ad config for
                            // 192 no check-in follows.
                            requestAdByPlace(192, -9999, 0)
                            val eventData = JSONObject().apply {
                                put("click_type", "翻倍按钮")
                                put("round_type", "1")
                                put("day_type", (it.receivedDays + 1).toString())
                                put("reward_type", "直接转账")
                                put("reward_amount", it.dailyDetails!![it.receivedDays].showMoney)
                            }
                            a_2.g("task_signin_click", eventData)
                        }
                    }
                ).show()
                val eventData = JSONObject().apply {
                    put("round_type", "1")
                    put("day_type", (it.receivedDays + 1).toString())
                    put("reward_type", "直接转账")
                    put("reward_amount", it.dailyDetails!![it.receivedDays].showMoney)
                }
                a_2.g("task_signin_show", eventData)
            } else {
                startSignIn(it.id, pendingParam, false, 0, 1)
            }
        }
    }

    private fun showAlipayLoginDialog(rewardMoney: Double) {
        // Records that this dialog was opened by hand, before it shows.
        SpHelper.putString("dailycash_alipay_login_show_type", "手动")
        CheckInAlipayLoginDialog(requireContext(), rewardMoney, object : CheckInAlipayLoginDialog.Listener {
            //点击登录按钮
            override fun onLogin() {
                // startSignIn with type 1 itself opens Alipay authorization when no account is
                // bound.
                startSignIn(pendingTaskId, getPendingParam(), false, 0, 1)
            }

            //点击关闭回调
            override fun onClose() {
            }
        }).show()
    }

    private fun showWxLoginDialog(rewardMoney: Double) {
        CheckInWxLoginDialog(requireContext(), rewardMoney, object : CheckInWxLoginDialog.Listener {
            // A successful result retries the sign-in through the Alipay route.
            override fun onResult(success: Boolean) {
                if (success) {
                    transferMode = 1
                    startSignIn(pendingTaskId, getPendingParam(), false, 0, 1)
                }
            }

            override fun onLogin() {
                // The pending flag lets the WeChat code callback and onUserInfoChanged finish the
                // sign-in with transfer type 2.
                wxLoginPending = true
                WxLoginHelper.login(requireActivity())
            }
        }).show()
    }

    /**
     * 支付宝转账确认弹窗
     */
    private fun showCheckInConfirmDialog(cashAmount: Double, userId: String) {
        // Place 124 is displayed as a normal ad when the dialog opens, and requested again as a
        // rewarded ad on confirm.
        showAdByPlace(124)
        CheckInConfirmDialog(requireContext(), cashAmount, object : CheckInConfirmDialog.Listener {
            // The isBind argument is not read. Confirming shows the success dialog, and its
            // dismissal refreshes the sign-in info.
            override fun onConfirm(isBind: Boolean) {
                ActionReporter.report(19)
                requestAdByPlace(124, -999999, 0)
                WithdrawSucDialog(
                    requireContext(),
                    cashAmount,
                    true,
                    Tab.HOME,
                    object : WithdrawSucDialog.Listener {
                        override fun onReceive() {
                        }
                    }).let { dialog ->
                    dialog.show()
                    dialog.setOnDismissListener {
                        homeViewModel.refreshSignInfo()
                    }
                }
                // Logs the Alipay transfer with the planned amount from dailyDetails and the
                // amount actually paid.
                val eventData = JSONObject().apply {
                    put("round_type", "1")
                    put("day_type", alipaySignInfo?.receivedDays!!.toString())
                    put("reward_type", "直接转账")
                    put("transfer_type", "支付宝")
                    put("reward_amount", alipaySignInfo?.dailyDetails?.get(alipaySignInfo?.receivedDays!!)?.showMoney)
                    put("reward_real_amount", cashAmount.toString())
                }
                a_2.g("task_signin_success", eventData)
            }
        }).show()
    }

    /**
     * 微信转账确认弹窗
     */
    private fun showWithdrawDialog(rewardMoney: Double) {
        // Same flow as the Alipay confirmation, through WithdrawConfirmDialog and tagged as a
        // WeChat transfer.
        showAdByPlace(124)
        WithdrawConfirmDialog(requireContext(), rewardMoney, false, object : WithdrawConfirmDialog.Listener {
            override fun onConfirm(isBind: Boolean) {
                ActionReporter.report(19)
                requestAdByPlace(124, -999999, 0)
                WithdrawSucDialog(
                    requireContext(),
                    rewardMoney,
                    false,
                    Tab.HOME,
                    object : WithdrawSucDialog.Listener {
                        override fun onReceive() {
                        }
                    }).let { dialog ->
                    dialog.show()
                    // 监听对话框消失事件
                    dialog.setOnDismissListener {
                        homeViewModel.refreshSignInfo()
                    }
                }
                val eventData = JSONObject().apply {
                    put("round_type", "1")
                    put("day_type", alipaySignInfo?.receivedDays!!.toString())
                    put("reward_type", "直接转账")
                    put("transfer_type", "微信")
                    put("reward_amount", alipaySignInfo?.dailyDetails?.get(alipaySignInfo?.receivedDays!!)?.showMoney)
                    put("reward_real_amount", rewardMoney.toString())
                }
                a_2.g("task_signin_success", eventData)
            }
        }).show()
    }

    /**
     * 显示宝箱奖励弹窗
     */
    private fun showDoubleChestDialog() {
        // The dialog shows a fixed amount of 50000.0. doubleRewardMoney is randomised again when
        // the double is chosen.
        DoubleTaskChestRewardDialog(
            requireContext(),
            50000.0,
            object : DoubleTaskChestRewardDialog.Listener {
                override fun onDouble() {
                    doubleRewardMoney = AdUtil.randomRewardMoney()
                    // The place 190 reward reports with waitingAdReward set, which leads, with
                    // adRewardType 2, to showDoubleRewardDialog.
                    requestAdByPlace(190, -99999, 0)
                }

                override fun onClose() {
                    // Closing shows the place 176 ad only when that place has a config. Its reward
                    // is not in onAdRewardResponse's place list, so nothing is reported.
                    if (AdConfigManager.getInstance().getAdConfig(176) != null) {
                        requestAdByPlace(176, -9999, 0)
                    }
                }
            }
        ).show()
        val eventData = JSONObject()
        a_2.g("task_box_show", eventData)

        // Notifies chestOpened observers; this fragment's own observer skips the refresh while
        // resumed.
        appViewModel.chestOpened().setValue(true)
    }

    /**
     * 视频广告奖励响应处理
     */
    private fun onAdRewardResponse(it: AdRewardResponse) {
        // Kept for onVideoReportReceived, which builds the double dialog from it and checks it for
        // place 191.
        pendingAdReward = it
        // Cleared first, so a response that reports nothing cannot leave a dialog pending.
        waitingAdReward = false
        // The sign-in double's ad (192) goes on to the check-in, through its bind check.
        if (it.adPlace == 192) homeViewModel.requestCheckInBindCheck(pendingTaskId)
        // A zero ingot reward sends no video report, so no dialog or animation follows.
        if (it.yuanBao != 0) {
            mViewBind.tvCurrentYuanbaoGain.text =
                "+" + (it.userHaveYuanBaoNum - currentYuanBao)
            // Only these places are reported. Others, such as 124, 174 and 176, stop after the
            // gain text.
            if (it.adPlace == 7 ||
                it.adPlace == 76 ||
                it.adPlace == 130 ||
                it.adPlace == 190 ||
                it.adPlace == 131 ||
                it.adPlace == 132 ||
                it.adPlace == 22 ||
                it.adPlace == 191
            ) {
                // Scene 4 marks the second ad after a double was chosen. It reports with the
                // balance before this reward, for example 900 − 200 = 700, and leaves
                // waitingAdReward false so the report animates.
                if (it.scene == 4) {
                    doubleRewardMoney = AdUtil.randomRewardMoney()
                    homeViewModel.reportVideoReward(doubleRewardMoney, it.yuanBao, it.userHaveYuanBaoNum - it.yuanBao, 4)
                } else {
                    // A first reward waits for its report to open a double dialog. The sign-in
                    // double at place 191 is excluded and animates directly.
                    waitingAdReward = true
                    if (it.adPlace == 191) waitingAdReward = false
                    homeViewModel.reportVideoReward(doubleRewardMoney, it.yuanBao, currentYuanBao, 3)
                }
            }
        }
    }

    /**
     * 按广告位请求激励视频广告
     * @param adPlace 广告位ID
     */
    private fun requestAdByPlace(adPlace: Int, redId: Int, scene: Int) {
        // Rewarded ads always start with type 0 and no retry.
        loadRewardAd(adPlace, redId, 0, false, scene)
    }

    private fun loadRewardAd(adPlace: Int, redId: Int, type: Int, isRetry: Boolean, scene: Int) {
        // A missing config or an adId of 0 or less shows nothing, so the caller's reward follow-up
        // never runs.
        val adConfig = AdConfigManager.getInstance().getAdConfig(adPlace)
        if (adConfig != null && adConfig.adId > 0) {
            mViewBind.tvWithdrawLeft.text.toString()
            SpHelper.putInt("ad_load_pag_type", 1)
            // The reward callback reports the rewarded place with the caller's redId and scene,
            // which ties the report to a task or to the daily video.
            AdUtils.showRewardVideo(activity, adConfig.adPlace) { rewardAdPlace ->
                homeViewModel.reportAdReward(rewardAdPlace, redId, scene)
                // A watched daily video counts against today's limit.
                if (rewardAdPlace == 7 && redId == redPacketId) {
                    // Increments today's count and refreshes the entry, so the remaining-times
                    // text drops at once.
                    SpHelper.putInt("today_watch_videos_reward_number", SpHelper.getInt("today_watch_videos_reward_number", 0) + 1)
                    updateDailyRewardEntrance()
                }
            }
        }
    }

    /** 按广告位展示广告 */
    private fun showAdByPlace(adPlace: Int) {
        val adConfig = AdConfigManager.getInstance().getAdConfig(adPlace)
        if (adConfig != null) {
            // Displayed without a listener, so this display reports no reward.
            AdUtils.showAd(mActivity, adConfig, null)
        }
    }

    /**
     * 视频上报响应处理
     * 等待翻倍时弹出翻倍弹窗，否则播放红包飞入与金额增长动画
     */
    private fun onVideoReportReceived(it: VideoReportResponse) {
        // Cached for the dialogs' give-up and close paths, which post it again.
        lastVideoReport = it

        if (waitingAdReward) {
            waitingAdReward = false
            // When waiting, the dialog is chosen by adRewardType and the method returns for any
            // type, so type 0 shows nothing. A null pending reward falls through to the animation.
            pendingAdReward?.let { reward ->
                when (adRewardType) {
                    1 -> showDoubleTodayRewardDialog(reward)
                    3 -> showDoubleRewardDialog(reward)
                    2 -> showDoubleRewardDialog(reward)
                }
                return
            }
        }

        // Only reports flagged isShowAnima update the page.
        if (it.isShowAnima) {
            AdUtil.randomRewardMoney()
            showRewardCashView(mViewBind.rewardCashView, true)
            showRewardCashText(it.userHaveYuanbao - currentYuanBao)

            showRedPacketLayout()
            ActionReporter.report(0)
            ActionReporter.report(5)
            appViewModel.refreshType.setValue(12)

            // Example: a total of 1500, yuanBao 1200 and an offset of 100 show "+400", and the
            // balance counts up to 1600.
            if (pendingRewardOffset != 0) {
                mViewBind.tvCurrentCashGain.text = "+" + (it.userHaveYuanbao - yuanBao + pendingRewardOffset)
                mViewBind.tvCurrentCashGain.postDelayed({ animateAfterReward(it) }, 2500)
            } else {
                mViewBind.tvCurrentCashGain.text = "+" + (it.userHaveYuanbao - yuanBao)
                mViewBind.tvCurrentCashGain.postDelayed({ animateFromReward(it) }, 2500)
            }

            // Only the sign-in double at place 191 logs a sign-in success here.
            if (pendingAdReward?.adPlace == 191) {
                val eventData = JSONObject().apply {
                    put("round_type", "1")
                    put("day_type", alipaySignInfo?.receivedDays!!.toString())
                    put("reward_type", "现金转账")
                    put("transfer_type", "")
                    put("reward_amount", alipaySignInfo?.dailyDetails?.get(alipaySignInfo?.receivedDays!!)?.showMoney)
                    put("reward_real_amount", (it.userHaveYuanbao - yuanBao + pendingRewardOffset).toString())
                }
                a_2.g("task_signin_success", eventData)
            }
        }
    }

    /**
     * 在中心位置生成 10 个红包，随后依次飞向账户金额位置
     */
    private fun showRedPacketLayout() {
        // Old packets are removed first, so a repeat call does not stack views.
        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
        val centerLocation = IntArray(2)
        mViewBind.imgCenterLocation.getLocationInWindow(centerLocation)
        for (i in 0..9) {
            val iv = ImageView(context)
            iv.setBackgroundResource(R.drawable.withdrawl_red_reward_packed)
            iv.x = centerLocation[0].toFloat()
            // Packets start 80 dp further right while the video reward row is visible. The second
            // x assignment replaces the first.
            iv.x = centerLocation[0].toFloat() + if (mViewBind.shapeCslVideoReward.visibility == View.VISIBLE) DisplayUtil.dp2px(context, 80f) else 0
            iv.y = centerLocation[1].toFloat()
            mViewBind.rltRedPackedAnimationParentView.addView(iv)
        }
        // Ten image views are created, and the countdown launches them last child first.
        startRedPacketCountdown()
    }

    /**
     * 启动红包飞动画效果倒计时
     * 创建一个 CountDownTimer，每隔 138 毫秒触发一次 onTick，
     * 依次播放每个红包飞动画效果，直到倒计时结束。
     * onFinish 中隐藏中心位置图片，并为提现区域添加缩放动画效果
     */
    private fun startRedPacketCountdown() {
        try {
            // onTick fires at the start and every 138 ms. The tenth launch comes at about 1242 ms
            // and its 1180 ms flight ends near 2422 ms, before onFinish at 2525 ms. Later ticks
            // find childCount below 0 and do nothing.
            object : CountDownTimer(2525, 138) {
                /**
                 * Read once when the timer is built, after the ten views were added, so it starts
                 * at 9.
                 */
                private var childCount = mViewBind.rltRedPackedAnimationParentView.childCount - 1

                /**
                 * Skipped when the activity is gone or finishing; otherwise it clears the packets
                 * and scales the withdraw area.
                 */
                override fun onFinish() {
                    val activity = activity
                    if (activity != null && !activity.isFinishing) {
                        mViewBind.imgCenterLocation.visibility = View.INVISIBLE
                        val redPackedAmplificationAnim: Animation = AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                        mViewBind.cslWithdrawLeft.animation = redPackedAmplificationAnim
                        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                    }
                }

                override fun onTick(l: Long) {
                    try {
                        if (childCount >= 0) {
                            val iv = mViewBind.rltRedPackedAnimationParentView.getChildAt(childCount) as ImageView
                            // Passes the index so the packet at index 0, launched last, hides the
                            // whole container when it lands.
                            animateRedPacketFlight(mViewBind.rltRedPackedAnimationParentView, iv, mViewBind.imgAccountNumber, childCount)
                            childCount--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e("TaskLog", "class = HomeFragment,method = onTick ${e.message}")
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = ${e.message}")
        }
    }

    /**
     * Counts from currentCashMoney up to the reported total.
     */
    private fun animateFromReward(videoReport: VideoReportResponse) {
        animateTextNumber(currentCashMoney.toFloat(), videoReport.userHaveYuanbao.toFloat(), mViewBind.tvAccountNumber)
    }

    /**
     * Adds the red packet offset to the target, then clears the offset so a later report does not
     * reuse it.
     */
    private fun animateAfterReward(videoReport: VideoReportResponse) {
        animateTextNumber(currentCashMoney.toFloat(), videoReport.userHaveYuanbao.toFloat() + pendingRewardOffset, mViewBind.tvAccountNumber)
        pendingRewardOffset = 0
    }

    /**
     * 显示奖励提示并播放进入动画
     */
    private fun showRewardCashView(rewardCashView: View, show: Boolean) {
        // The show argument is not read. The tip replaces the video reward row and the cash gain
        // text is enlarged to 24.
        mViewBind.cslWithdrawLeft.visibility = View.VISIBLE
        mViewBind.shapeCslVideoReward.visibility = View.GONE
        mViewBind.tvCurrentCashGain.textSize = 24f
        rewardCashView.visibility = View.VISIBLE
        val rewardViewStartAnim: Animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        rewardCashView.startAnimation(rewardViewStartAnim)
        rewardViewStartAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    // The tip stays 5 seconds after its entry animation, unless the activity is
                    // finishing.
                    rewardCashView.postDelayed({ fadeOutView(rewardCashView) }, 5000)
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * 播放奖励提示的退出动画
     */
    private fun fadeOutView(view: View) {
        val rewardViewEndAnim: Animation = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        rewardViewEndAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The view goes GONE only when the exit animation ends.
                view.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(rewardViewEndAnim)
    }

    /**
     * 获取控件屏幕坐标
     */
    private fun getLocationOnScreen(view: View): IntArray? {
        // Returns a two-element array with the view's x and y on screen.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * 红包飞行动画，1.18 秒内从红包位置移动到账户金额位置
     */
    private fun animateRedPacketFlight(flightRootView: RelativeLayout, iv: ImageView, tvMoney: ImageView, index: Int) {
        flightRootView.visibility = View.VISIBLE
        val l = getLocationOnScreen(iv)!!
        val l2 = getLocationOnScreen(tvMoney)!!
        // Both axes use the packet's and the target's screen coordinates as translation values,
        // and both run for 1180 ms.
        val animX = ObjectAnimator.ofFloat(iv, "translationX", l[0].toFloat(), l2[0].toFloat())
        animX.setDuration(1180)
        val animY = ObjectAnimator.ofFloat(iv, "translationY", l[1].toFloat(), l2[1].toFloat())
        animY.setDuration(1180)
        val set = AnimatorSet()
        set.playTogether(animX, animY)
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Index 0 is the last packet launched, so its landing hides the whole container;
                // earlier packets hide only themselves.
                if (index == 0) {
                    flightRootView.visibility = View.GONE
                } else {
                    iv.visibility = View.GONE
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 页面不在前台时刷新宝箱状态
     */
    private fun refreshChestIfHidden(it: Boolean?) {
        // A resumed page refreshes the chest on its own tap, so only a hidden page reacts here.
        if (!isResumed) {
            refreshChestState()
        }
    }

    /**
     * 根据模板开关显示今日进度和签到入口
     */
    private fun updateTaskEntrance(todayProgressSwitch: Boolean, dailyCashSwitch: Boolean) {
        // The day text follows the progress switch.
        mViewBind.daySpeed.visibleOrGone(todayProgressSwitch)
        if (todayProgressSwitch) {
            mViewBind.shapeCslHeadView.visibleOrGone(todayProgressSwitch)
            // The sign-in button is shown only when both the stored Alipay activity switch (true
            // by default) and the daily cash switch are on. This branch does not hide it.
            if (SpHelper.getBoolean("alipayActivitySwitch", true) && dailyCashSwitch) {
                mViewBind.tvSignIn.visibility = View.VISIBLE
            }
        } else {
            mViewBind.shapeCslHeadView.visibleOrGone(false)
            mViewBind.tvSignIn.visibleOrGone(false)
        }
    }

    /**
     * 显示今日奖励翻倍对话框
     */
    private fun showDoubleTodayRewardDialog(rewardResponse: AdRewardResponse) {
        // The offered amount is the last report's total minus yuanBao, for example 1800 − 1500 =
        // 300.
        val todayReward = (lastVideoReport?.userHaveYuanbao!! - yuanBao).toDouble()
        DoubleTaskTodayRewardDialog(requireContext(), todayReward, object : DoubleTaskTodayRewardDialog.Listener {

            override fun onGiveUp(isClose: Boolean) {
                // Giving up shows place 174 only when it has a config. Reposting the last report
                // replays the observer with waitingAdReward false, so the normal animation plays.
                if (AdConfigManager.getInstance().getAdConfig(174) != null) {
                    // 延迟 2.5 秒展示广告
                    RxTimer.timer(2500L).subscribe({
                        requestAdByPlace(174, -99999, 0)
                    }, {
                    })
                }
                homeViewModel.videoReportResult.value = lastVideoReport
                val eventData = JSONObject().apply {
                    put("sign_date", signDate)
                    put("click_type", if (isClose) "关闭" else "放弃按钮")
                }
                a_2.g("task_login_click", eventData)
            }

            override fun onDouble() {
                doubleRewardMoney = AdUtil.randomRewardMoney()
                // Reports the double first, then plays place 131 with scene 4. That ad's reward
                // reports again and animates without another dialog.
                homeViewModel.reportDoubleReward(
                    doubleRewardMoney,
                    rewardResponse.yuanBao,
                    currentYuanBao,
                    2,
                    false
                )
                requestAdByPlace(131, redPacketId, 4)
                val eventData = JSONObject().apply {
                    put("sign_date", signDate)
                    put("click_type", "翻倍按钮")
                }
                a_2.g("task_login_click", eventData)
            }
        }).show()
        val eventData = JSONObject().apply {
            put("sign_date", signDate)
        }
        a_2.g("task_login_show", eventData)
    }

    /**
     * 刷新任务列表：未完成任务排序后在前，已完成任务在后，
     * 第一个可领取或进行中的任务显示手指动画
     */
    fun refreshTaskList() {

        // Rows with status 3 go to the end in their original order.
        val pendingTasks = mAdapter.getData().filter { it.status != 3 }
        val finishedTasks = mAdapter.getData().filter {
            it.status == 3
        }
        // Status 1 sorts before 2 and equal statuses keep their order. Example: [2, 1, 2] with
        // finished [3, 3] becomes [1, 2, 2, 3, 3].
        val sortedPendingTasks = pendingTasks.sortedWith { task1, task2 ->
            when {
                task1.status == task2.status -> 0
                task1.status == 1 -> -1
                task1.status == 2 && task2.status == 1 -> 1
                else -> 0
            }
        }
        val list = sortedPendingTasks + finishedTasks
        // The first row with status 1 or 2 gets the hand animation. This method never clears the
        // flag.
        var firstGoTaskStatus: TaskConfigNewListBean? = null
        for (task in list) {
            if (task.status == 2 || task.status == 1) {
                firstGoTaskStatus = task
                break
            }
        }
        firstGoTaskStatus?.apply {
            isShowHandAnimator = true
        }
        // setList receives a new list, so later getData calls see the sorted order.
        mAdapter.setList(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 无任务时回到首页，否则看激励视频领取任务奖励
     */
    private fun openTaskOrHome(item: TaskConfigNewListBean?) {
        // A null item switches to the home tab instead of playing an ad.
        if (item == null) {
            appViewModel.switchTab.setValue(Tab.HOME)
        } else {
            // The task id is passed as redId so the reward report is tied to this task; its
            // reward's double is the today-reward dialog.
            adRewardType = 1
            // Place 7 with a task id is not counted against the daily video limit, which needs
            // redPacketId.
            requestAdByPlace(7, item.id, 0)
        }
    }

    /**
     * 汇总可领取任务的奖励金额并刷新列表
     */
    private fun onTaskCompletionChanged(it: Boolean) {
        if (it) {
            if (targetTaskId > 0) {
                mAdapter.getData().firstOrNull { task -> task.id == targetTaskId }?.status
            }
            // Sums the reward of every status 2 task, for example 0.3 + 0.5 = 0.8, and posts it
            // before re-sorting.
            var rewardAmount = 0.0
            for (task in mAdapter.getData()) {
                if (task.status == 2) {
                    rewardAmount += task.rewardAmount
                }
            }
            appViewModel.taskRewardAmount.setValue(rewardAmount)
            refreshTaskList()
        }
    }

    private fun onIngotsWithdrawUpdated(it: IngotsWithdrawBean) {
        LogUtils.i("TaskLog", "class = HomeFragment,method = createObserver ingotsWithdrawConfig = $it")
        mViewBind.tvIngotsBg.text = it.userHaveYuanBaoNum.toString()
        // The base for the gain text in onAdRewardResponse.
        currentYuanBao = it.userHaveYuanBaoNum
    }

    private fun onRefreshRequested(it: Boolean?) {
        taskViewModel.getTaskList()
    }

    /**
     * 根据上次开宝箱时间更新宝箱状态，未到时间时显示倒计时
     */
    private fun refreshChestState() {
        // Cancels any running countdown, so only one job writes the chest text.
        if (countdownJob != null) {
            countdownJob?.cancel()
            countdownJob = null
        }

        val chestTime = SpHelper.getLong("task_chest_receive_time", 0L)
        // A chest never opened is shown as ready at once.
        if (chestTime == 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            return
        }

        // The end time is computed once, as the stamp plus one minute, and stored. Example: a
        // stamp at 10:00:00 gives 10:01:00, so at 10:00:20 there are 40 seconds left, shown as
        // "0分40秒".
        val nextChestTime = SpHelper.getLong("task_next_chest_receive_time", 0L)
        val remainSeconds = if (nextChestTime == 0L) {
            val cal = Calendar.getInstance().apply {
                timeInMillis = chestTime
                add(Calendar.MINUTE, 1)
            }
            val endTime = cal.timeInMillis
            SpHelper.putLong("task_next_chest_receive_time", endTime)
            CountdownHelper.secondsUntil(endTime)
        } else {
            CountdownHelper.secondsUntil(nextChestTime)
        }

        // Once expired, the stored end time is cleared so the next opening computes a new one from
        // its own stamp.
        if (remainSeconds <= 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            SpHelper.putLong("task_next_chest_receive_time", 0L)
        } else {
            mViewBind.pagChest.visibility = View.INVISIBLE
            mViewBind.imgChest.visibility = View.VISIBLE

            // 使用协程启动倒计时
            countdownJob = TimeUtil.startCountDown(
                remainSeconds.toInt(),
                { remainingSeconds ->
                    val minutes = remainingSeconds / 60
                    val seconds = remainingSeconds % 60
                    mViewBind.tvOpenChest.text = "${minutes}分${seconds}秒"
                },
                {
                    // 倒计时结束，恢复初始状态
                    mViewBind.pagChest.visibility = View.VISIBLE
                    mViewBind.imgChest.visibility = View.GONE
                    mViewBind.tvOpenChest.text = "开宝箱"
                    SpHelper.putLong("task_next_chest_receive_time", 0L)
                }
            )
        }
    }

    fun getPendingParam(): String = pendingParam

    /**
     * 读取本地缓存的 tab 配置，决定是否显示宝箱入口
     */
    private fun loadTabConfig() {
        SpHelper.getObject("tabCofig", TabConfig::class.java)?.let { config ->
            config.tabConfig.forEach { tabConfigBean ->
                if (tabConfigBean.tabType == 3) {
                    // Only a tab of type 3 with the suspension icon flag at 1 shows the chest and
                    // starts its state.
                    if (tabConfigBean.tab17IsShowSuspensionIcon1 == 1) {
                        mViewBind.llChest.visibility = View.VISIBLE
                        refreshChestState()
                    } else {
                        mViewBind.llChest.visibility = View.GONE
                    }
                }
            }
        }
        // Home config for "task" is requested even when no cached tab config exists.
        homeViewModel.requestHomeConfig("task")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        LogUtils.i("TaskLog", "class = TaskFragment,method = onHiddenChanged222 $hidden")
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        // The red packet show event is sent only while the withdraw area is visible.
        if (mViewBind.cslWithdrawLeft.visibility == View.VISIBLE) {
            EventReporter.onEvent("new_tab_task_redbag_show")
        }
        LogUtils.i("TaskLog", "class = TaskFragment,method = onHiddenChanged333 $userRightAnswerNum,currentNumb = $currentAnswerNum ")
        val eventData = JSONObject()
        a_2.g("tab_task_show", eventData)
        // Sets INVISIBLE rather than GONE, so the button keeps its space.
        if (!SpHelper.getBoolean("alipayActivitySwitch", true)) {
            // 关闭支付宝活动时隐藏签到按钮区域
            mViewBind.tvSignIn.visibility = View.INVISIBLE
        }
        taskViewModel.getTaskList()
        // The answer count from the answerNum event replaces the first task's count when it is
        // positive and different.
        if (currentAnswerNum > 0 && userRightAnswerNum != currentAnswerNum) {
            LogUtils.i("TaskLog", "class = TaskFragment,method = onHiddenChanged444 $userRightAnswerNum,currentNumb = $currentAnswerNum ")
            userRightAnswerNum = currentAnswerNum
        }
        // Resume refreshes the video entry, the task list and the user info, so changes made on
        // other tabs show here.
        updateDailyRewardEntrance()
        userInfoViewModel.getUserInfo()

        SpHelper.putString("home_click_type", "任务tab")
        YoYoApplication.instance.setHomePress(HomePress.home_click)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtils.i("TaskLog", "class = TaskFragment,method = onHiddenChanged111 $isVisibleToUser")
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * 更新每日看视频奖励条目
     * 根据视频观看次数更新 UI 显示状态
     */
    private fun updateDailyRewardEntrance() {
        // A disabled video task hides the whole row regardless of counts.
        if (videoTaskEnabled) {
            mViewBind.shapeCslVideoReward.visibility = View.VISIBLE
            val watchedCount = SpHelper.getInt("today_watch_videos_reward_number", 0)
            // Remaining = limit − watched, for example 5 − 2 = 3, and that number is highlighted
            // in the text.
            val str = "看视频得红包(今日剩" + (dailyVideoMaxNum - watchedCount) + "次)"
            mViewBind.tvVideoReward.text = KeywordHighlightUtils.highlight(str, (dailyVideoMaxNum - watchedCount).toString(), Color.parseColor("#F9272E"))
            if (dailyVideoMaxNum > 0 && watchedCount >= 0) {
                // The bar has a maximum of 1: progress 1 while watches remain and 0 once the limit
                // is reached. The counter text stays "1/1".
                mViewBind.progressVideoNumber.max = 1
                if (watchedCount >= dailyVideoMaxNum) {
                    mViewBind.tvPoint.gone()
                    mViewBind.ivPlay.gone()
                    mViewBind.progressVideoNumber.progress = 0
                    mViewBind.shapeLltTodayRewardBtnParent.setBackgroundResource(R.drawable.btn_task_recive_video_complete)
                } else {
                    mViewBind.progressVideoNumber.progress = 1
                    mViewBind.tvPoint.visible()
                    mViewBind.tvGoAnswer.text = ""
                    mViewBind.shapeLltTodayRewardBtnParent.setBackgroundResource(R.drawable.btn_task_recive_video_only)
                }
                mViewBind.tvVideoNumber.text = "1/1"
            }
        } else {
            mViewBind.shapeCslVideoReward.visibility = View.GONE
        }
    }

    /**
     * A one-second linear count from startNum to endNum. Each frame writes the value to the given
     * view and the account text, and writes it divided by 10000 to both withdraw texts.
     */
    private fun animateTextNumber(startNum: Float, endNum: Float, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofFloat(startNum, endNum).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        animator.addUpdateListener {
            val value = it.animatedValue.toString().toDouble()
            LogUtils.i("TaskLog", "class = HomeFragment,method = showTextIncreaseAnimation $value")
            view.text = value.toString()
            mViewBind.tvAccountNumber.text = value.toString()
            // Example: a value of 25000 is formatted from 2.5 before the "元" suffix.
            mViewBind.tvWithdrawLeft.text = "${MoneyFormatter.format(value / 10000.0)}元"
            mViewBind.tvWithdrawLeftTwo.text = "${MoneyFormatter.format(value / 10000.0)}元"
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                LogUtils.i("TaskLog", "class = HomeFragment,method = showTextIncreaseAnimation onAnimationEnd")
                // yuanBao takes the truncated end value, so the next gain is measured from it.
                yuanBao = endNum.toInt()
                // Posting currentCash runs updateCashDisplay, which syncs currentYuanBao and
                // currentCashMoney to the new balance.
                appViewModel.currentCash.setValue(CurrentCashBean(MoneyFormatter.format(endNum.toDouble()).toDouble(), true))
                userInfoViewModel.getUserInfo()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the chest countdown so it no longer writes to the view.
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun logAnswerNum(it: Int) {
        LogUtils.i("TaskLog", "class = TaskFragment,method = createObserver userRightAnswerNum = $userRightAnswerNum,currentNumb = $it")
        // Stored here and applied to userRightAnswerNum on the next resume.
        currentAnswerNum = it
    }

    private fun updateCashDisplay(cashBean: CurrentCashBean) {
        cashMoney = cashBean.money
        // The money value is the ingot count: the account texts show it truncated, and the
        // withdraw texts show it divided by 10000.
        yuanBao = cashBean.money.toInt()
        mViewBind.tvWithdrawLeft.text = "${MoneyFormatter.format(cashBean.money / 10000.0)}元"
        mViewBind.tvWithdrawLeftTwo.text = "${MoneyFormatter.format(cashBean.money / 10000.0)}元"
        mViewBind.tvAccountNumber.text = (cashBean.money.toInt()).toString()
        mViewBind.tvAccountNumberTwo.text = (cashBean.money.toInt()).toString()
        currentYuanBao = cashBean.money.toInt()
        currentCashMoney = cashBean.money
    }

    private fun showDoubleRewardDialog(rewardResponse: AdRewardResponse) {
        // The amount shown is random, and it is randomised again when a double is chosen.
        doubleRewardMoney = AdUtil.randomRewardMoney()
        DoubleTaskRewardDialog(requireContext(), doubleRewardMoney, rewardResponse.yuanBao, object : DoubleTaskRewardDialog.Listener {
            override fun onDouble() {
                doubleRewardMoney = AdUtil.randomRewardMoney()
                homeViewModel.reportDoubleReward(
                    doubleRewardMoney,
                    rewardResponse.yuanBao,
                    currentYuanBao,
                    2,
                    false
                )
                // Chest doubles play place 132, and other doubles play place 76 with scene 4.
                if (rewardResponse.adPlace == 190) {
                    requestAdByPlace(132, -99999, 0)
                } else {
                    requestAdByPlace(76, redPacketId, 4)
                }
                YoYoApplication.instance.setHomePress(HomePress.ad_double)
                EventReporter.onEvent(EventNames.AD_DOUBLE)
            }

            override fun onClose() {
                // Closing posts the last report again, so the normal gain animation plays.
                homeViewModel.videoReportResult.value = lastVideoReport
            }
        }).show()
        SpHelper.putString("currency_double_click_type", "任务领钱")
    }

    /**
     * Counts up by the task's cash. For example, a total of 1200 with cash 200 counts from 1000 to
     * 1200.
     */
    private fun animateTaskCash(taskReport: TaskReportBean) {
        animateTextNumber(
            (taskReport.haveYuanBao - taskReport.cashAmount).toFloat(),
            taskReport.haveYuanBao.toFloat(),
            mViewBind.tvAccountNumber
        )
    }

    private fun showRewardCashText(it: Int) {
    }

    override fun lazyLoadTime(): Long = 50L

    /**
     * Initial data load: the task list plus the sign-in info that feeds the sign-in grid.
     */
    override fun lazyLoadData() {
        taskViewModel.getTaskList()
        homeViewModel.refreshSignInfo()
    }

    private fun openTaskItem(view: View, i: Int) {
        // Only the go-answer button acts. clickedPosition is set before the click throttle, so
        // even a rejected tap updates it.
        if (view.id == R.id.sll_go_answer) {
            clickedPosition = i
            if (TimeUtil.canClick()) {
                // The event name uses the 1-based row number, for example "_getbtn3_click" for row
                // index 2.
                EventReporter.onEvent("new_tab_task_every_day_getbtn" + (i + 1) + "_click")
                if (mAdapter.getData()[i].status == 3) {
                    ToastUtils.showShort("该任务已完成，请尝试其他任务")
                    return
                }
                ActionReporter.report(4)

                // Status 2 receives the reward: ad-gated tasks play a place 7 ad tied to the task
                // id, and the rest call receiveTask directly.
                if (mAdapter.getData()[i].status == 2) {
                    val tabTaskData = JSONObject().apply {
                        put("click_type", "每日任务领取按钮")
                    }
                    a_2.g("tab_task_click", tabTaskData)
                    EventReporter.onEvent(EventNames.TASK_RECEIVE_CLICK)
                    if (mAdapter.getData()[i].adRequest == 1) {
                        openTaskOrHome(mAdapter.getData()[i])
                    } else {
                        taskViewModel.receiveTask(mAdapter.getData()[i].id)
                    }
                    eventParams["answerNum"] = mAdapter.getData()[i].progress.toString()
                    val dailyTaskData = JSONObject().apply {
                        put("click_type", "领取")
                        put("task_type", mAdapter.getData()[i].taskTitle)
                    }
                    a_2.g("daily_task_click", dailyTaskData)
                } else {
                    val tabTaskData = JSONObject().apply {
                        put("click_type", "每日任务去完成按钮")
                    }
                    a_2.g("tab_task_click", tabTaskData)
                    val dailyTaskData = JSONObject().apply {
                        put("click_type", "去完成")
                        put("task_type", mAdapter.getData()[i].taskTitle)
                    }
                    a_2.g("daily_task_click", dailyTaskData)

                    EventReporter.onEvent(EventNames.TASK_GO_COMPLETE_CLICK)
                    // Other statuses send the user to the tab matching taskType. Types 6 to 8 also
                    // request a task list reload, type 10 refreshes short videos, and unknown
                    // types go home.
                    when (mAdapter.getData()[i].taskType) {
                        1 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 今日答对题数")
                            appViewModel.homeTaskType.setValue(1)
                            appViewModel.switchTab.setValue(Tab.HOME)
                        }
                        2 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 点击'微信提现'活动入口")
                            appViewModel.homeTaskType.setValue(2)
                            appViewModel.switchTab.setValue(Tab.HOME)
                        }
                        3 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 完成支付宝签到")
                            appViewModel.homeTaskType.setValue(3)
                            appViewModel.switchTab.setValue(Tab.HOME)
                        }
                        4 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 点击元宝活动入口")
                            appViewModel.homeTaskType.setValue(4)
                            appViewModel.switchTab.setValue(Tab.HOME)
                        }
                        5 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 点击转圈红包'全部获取'按钮")
                            appViewModel.homeTaskType.setValue(5)
                            appViewModel.switchTab.setValue(Tab.VIDEO)
                        }
                        6 -> {
                            LogUtils.i("TaskLog", "class = NewTaskFragment,method = initView 完成元宝提现")
                            appViewModel.homeTaskType.setValue(6)
                            appViewModel.switchTab.setValue(Tab.MINE)
                            appViewModel.taskListRefresh.setValue(true)
                        }
                        7 -> {
                            appViewModel.switchTab.setValue(Tab.SHORTVIDEO)
                            appViewModel.taskListRefresh.setValue(true)
                        }
                        8 -> {
                            appViewModel.switchTab.setValue(Tab.SHORTVIDEO)
                            appViewModel.taskListRefresh.setValue(true)
                        }
                        10 -> {
                            appViewModel.switchTab.setValue(Tab.SHORTVIDEO17)
                            appViewModel.shortVideoRefresh.setValue(true)
                        }
                        else -> {
                            appViewModel.switchTab.setValue(Tab.HOME)
                        }
                    }
                }
            }
        }
    }
}
