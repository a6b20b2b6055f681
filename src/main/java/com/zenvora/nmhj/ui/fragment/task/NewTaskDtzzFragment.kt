/*
 * Shows the daily task list, the cash and ingot balances and a daily watch-video entry, and plays
 * the reward animations. Task data comes from taskViewModel into taskAdapter, and refreshTaskList
 * reorders it. A rewarded ad runs through loadRewardAd, then AdShowCallback, then
 * homeViewModel.reportAdEcpm, then onAdRewardResponse, then reportVideoReward, and ends in
 * onVideoReport, which either opens the double-reward dialog or plays the cash animation.
 * Balances, ingot counts and tab switches are shared through appViewModel in both directions. The
 * daily video count is kept in SpHelper under today_watch_videos_reward_number and shared with
 * AdShowCallback.
 */
package com.zenvora.nmhj.ui.fragment.task

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.thinkingdata.analytics.i.a_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.elvetor.ad.utils.TimeUtils
import com.vallaria.yoyoplat.util.DisplayUtil
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.ext.init
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.TaskConfigNewListBean
import com.zenvora.nmhj.data.model.bean.TaskReportBean
import com.zenvora.nmhj.data.model.bean.TaskTemplateNewBean
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.databinding.FragmentTaskDtzzBinding
import com.zenvora.nmhj.ui.adapter.TaskReceiveAdapter3
import com.zenvora.nmhj.ui.adapter.TaskTodayProgressAdapter
import com.zenvora.nmhj.ui.widget.dialog.DoubleRewardDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestTaskViewModel2
import com.zenvora.nmhj.viewmodel.state.TaskViewModel
import com.ym.mfjdq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.ext.view.visibleOrGone
import org.json.JSONObject

private const val TAG = "Brenlow"

class NewTaskDtzzFragment : BaseFragment1<TaskViewModel, FragmentTaskDtzzBinding>() {

    /**
     * AdShowCallback also uses this, calling receiveTask after a task ad succeeds.
     */
    internal val taskViewModel: RequestTaskViewModel2 by viewModels()

    /**
     * AdShowCallback reports the ad ecpm through this. Its adRewardResult feeds onAdRewardResponse
     * and its videoReportResult feeds onVideoReport.
     */
    internal val homeViewModel: RequestHomeViewModel by viewModels()
    internal lateinit var taskAdapter: TaskReceiveAdapter3
    private lateinit var taskList: ArrayList<TaskConfigNewListBean>
    private lateinit var progressList: ArrayList<Int>
    private var rightAnswerNum = 0
    private var currentNumber = 0

    /**
     * AdShowCallback sets this when an ad claims a task; onTaskRewardsUpdated reads it.
     */
    internal var currentTaskId = 0

    /**
     * Kept by onAdRewardResponse so that onVideoReport can open the double-reward dialog for this
     * response.
     */
    private var lastAdReward: AdRewardResponse? = null
    /**
     * Posted again to videoReportResult when the double-reward dialog closes, so the cash
     * animation still plays after the dialog.
     */
    private var lastVideoReport: VideoReportResponse? = null
    /**
     * True only between a non-scene-4 ad reward and the next video report; it sends that report to
     * the dialog instead of to the animation.
     */
    private var pendingDoubleReward = false
    private var cashBalance = 0.0

    private val answerParams = HashMap<String, String>()
    /**
     * Balance parsed from the withdraw label just before an ad is shown; onVideoReport animates
     * from it to the new balance.
     */
    private var previousCash = 0.0

    private var videoTaskEnabled = false

    private var userCash: Double = 0.0

    /**
     * Daily video limit from the task template; it stays 0 until onTaskTemplate runs.
     */
    private var dailyVideoMax: Int = 0
    private var dayHighCash = 0.0
    /**
     * Ingot total last seen from ingotsWithdrawConfig; it is the baseline for the ingot gain text
     * and for the reward reports.
     */
    private var yuanBaoCount = 0
    /**
     * Amount sent with reportVideoReward. Scene 4 and the double-reward dialog draw a new random
     * value; otherwise the last value is sent again.
     */
    private var rewardAmount: Double = 0.0

    /**
     * Task id for the daily video entry. AdShowCallback compares its own taskId with this value to
     * tell a daily video reward from a task claim.
     */
    internal var taskSceneId = -1089

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化任务列表适配器
        taskList = arrayListOf()
        taskList.clear()
        progressList = arrayListOf()
        progressList.clear()
        TaskTodayProgressAdapter(progressList)
        taskAdapter = TaskReceiveAdapter3(taskList)

        mViewBind.recyclerViewTask.init(
            LinearLayoutManager(context),
            taskAdapter
        )

        // 只监听按钮点击
        taskAdapter.run {
            // Only clicks on sll_go_answer reach the listener below; taps elsewhere on a row do
            // nothing.
            addChildClickViewIds(R.id.sll_go_answer)
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.sll_go_answer) {
                    // Taps that come within the TimeUtil.canClick throttle are dropped.
                    if (TimeUtil.canClick().not()) {
                        return@setOnItemChildClickListener
                    }
                    // One-based index for the event name: position 0 logs
                    // new_tab_task_every_day_getbtn1_click.
                    val sceneId = position + 1
                    EventReporter.onEvent("new_tab_task_every_day_getbtn${sceneId}_click")
                    // Status 3 counts as done here: the toast says the task is finished and
                    // nothing else runs.
                    if (taskAdapter.getData()[position].status == 3) {
                        ToastUtils.showShort("该任务已完成，请尝试其他任务")
                        return@setOnItemChildClickListener
                    } else {
                        ActionReporter.report(4)
                    }

                    // Status 2 can be claimed. With adRequest 1 the claim goes through a rewarded
                    // ad, and AdShowCallback calls receiveTask once it succeeds; otherwise
                    // receiveTask runs at once.
                    if (taskAdapter.getData()[position].status == 2) {
                        EventReporter.onEvent(EventNames.TASK_RECEIVE_CLICK)
                        if (taskAdapter.getData()[position].adRequest == 1) {
                            handleTaskAction(taskAdapter.getData()[position])
                        } else {
                            taskViewModel.receiveTask(taskAdapter.getData()[position].id)
                        }
                        answerParams["answerNum"] = taskAdapter.getData()[position].progress.toString()
                    } else {
                        EventReporter.onEvent(EventNames.TASK_GO_CLICK)

                        // 点击不同任务，根据任务类型处理
                        when (taskAdapter.getData()[position].taskType) {
                            1 -> {
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 今日答对题数")
                                appViewModel.homeTaskType.setValue(1)
                                appViewModel.switchTab.setValue(Tab.HOME)
                            }
                            2 -> {
                                // 提现
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 点击'微信提现'活动入口")
                                appViewModel.homeTaskType.setValue(2)
                                appViewModel.switchTab.setValue(Tab.HOME)
                            }
                            3 -> {
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 完成支付宝签到")
                                appViewModel.homeTaskType.setValue(3)
                                appViewModel.switchTab.setValue(Tab.HOME)
                            }
                            4 -> {
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 点击元宝活动入口")
                                appViewModel.homeTaskType.setValue(4)
                                appViewModel.switchTab.setValue(Tab.HOME)
                            }
                            5 -> {
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 点击转圈红包'全部获取'按钮")
                                appViewModel.homeTaskType.setValue(5)
                                appViewModel.switchTab.setValue(Tab.VIDEO)
                            }
                            6-> {
                                LogUtils.i(TAG, "class = NewTaskFragment,method = initView 完成元宝提现")
                                appViewModel.homeTaskType.setValue(6)
                                appViewModel.switchTab.setValue(Tab.MINE)
                                // Type 6 also sets taskListRefresh, which onTaskRefresh in this
                                // fragment observes to reload the list.
                                appViewModel.taskListRefresh.setValue(true)
                            }
                            else -> {
                                // Unknown task types switch to the home tab without setting
                                // homeTaskType.
                                appViewModel.switchTab.setValue(Tab.HOME)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects each LiveData to its handler and sets the click listeners. The ad and video results
     * are tied to viewLifecycleOwner and the task results to the fragment itself.
     */
    override fun createObserver() {

        // 观察任务列表加载结果
        taskViewModel.taskListResult.observe(this) { response ->
            onTaskListChanged(response)

        }

        //网络请求返回值
        taskViewModel.taskTemplateResult.observe(this) { bean: TaskTemplateNewBean? ->
            onTaskTemplate(bean)
        }

        //领取金币
        taskViewModel.taskReportResult.observe(this, this::onTaskReport)

        //观看视频成功
        homeViewModel.adRewardResult.observe(viewLifecycleOwner, this::onAdRewardResponse)

        // 视图上显示提现余额
        appViewModel.currentCash.observeInFragment(this, this::onCurrentCash)//刷新界面余额

        // 观察答对题数
        appViewModel.answerNum.observeInFragment(this) { currentNumber: Int ->
            onRightAnswerNum(currentNumber)
        }
        // 观察用户登录
        appViewModel.loginInfoEvent.observeInFragment(this) { info: UserInfoVo22? ->
            onUserLogin(info)
        }
        // 观察任务奖励更新
        appViewModel.taskRewardRefresh.observeInFragment(this, this::onTaskRewardsUpdated)

        // 刷新提现界面的余额和元宝
        appViewModel.ingotsWithdrawConfig.observeInFragment(this, this::onIngotsWithdraw)
        /**
         * 刷新今日任务列表
         */
        appViewModel.taskListRefresh.observeInFragment(this, this::onTaskRefresh)
        //视频上报回调
        homeViewModel.videoReportResult.observe(viewLifecycleOwner, this::onVideoReport)
        // Ingot withdraw entry: opens the mine tab and asks it to show the ingot withdraw view.
        setOnclickNoRepeat(mViewBind.cslIngotsMiddle) {
            LogUtils.i(TAG, "class = HomeFragment,method = withDrawData 元宝提现")
            appViewModel.switchTab
                .setValue(Tab.MINE)

            appViewModel.showIngotsWithdraw.setValue(true)
            ActionReporter.report(4)
        }
        // 提现点击
        setOnclickNoRepeat(mViewBind.cslWithdrawLeft) {
            EventReporter.onEvent("new_tab_task_redbag_click")
            // Both withdraw buttons store the task tab as the dialog source before they set
            // showWithdrawDialog.
            SpHelper.putString("WITHDRAWL_DIALOG_SHOW_TYPE", "任务tab页")
            appViewModel.showWithdrawDialog.setValue(true)
            val jsonObject = JSONObject().apply {
                put("page_source", "任务tab页")
            }
            a_2.a.g("withdrawal_page_show", jsonObject)
            ActionReporter.report(4)
        }
        setOnclickNoRepeat(mViewBind.btnTaskToWithdrawl) {
            ActionReporter.report(4)
            SpHelper.putString("WITHDRAWL_DIALOG_SHOW_TYPE", "任务tab页")
            appViewModel.showWithdrawDialog.setValue(true)
            val jsonObject = JSONObject().apply {
                put("page_source", "任务tab页")
            }
            a_2.a.g("withdrawal_page_show", jsonObject)
        }
        // 签到领现金入口
        setOnclickNoRepeat(mViewBind.tvSignIn) {
            LogUtils.i(TAG, "class = NewTaskFragment,method = createObserver 签到领现金入口")

            appViewModel.switchTab
                .setValue(Tab.HOME)
            appViewModel.showSignIn.setValue(true)
        }
        // 每日看视频得奖励按钮
        setOnclickNoRepeat(mViewBind.shapeLltTodayRewardBtnParent) {
            ActionReporter.report(4)
            LogUtils.i(TAG, "class = NewTaskFragment,method = createObserver 每日看视频得奖励按钮")
            // The video is allowed while the stored count is 0 or below dailyVideoMax. With a max
            // of 3, a count of 2 starts placement 7 and a count of 3 shows the finished toast.
            // With a max of 0, a count of 0 still starts the ad.
            val num = SpHelper.getInt("today_watch_videos_reward_number", 0)
            if (num <= 0 || num < dailyVideoMax) {

                LogUtils.i(TAG, "class = NewTaskFragment,method = today reward1111")
                // Passing taskSceneId makes AdShowCallback treat a success as a daily video
                // reward, not a task claim.
                requestAd(7, taskSceneId)
                EventReporter.onEvent(EventNames.VIDEO_REWARD_CLICK)
            } else {
                ToastUtils.showShort("该任务已完成，请尝试其他任务")
            }
        }
    }

    /**
     * @param response 广告上报回调
     */
    private fun onAdRewardResponse(response: AdRewardResponse) {
        // pendingDoubleReward is cleared first, so only the branch below can arm the dialog for
        // this response.
        lastAdReward = response
        pendingDoubleReward = false
        if (response.yuanBao != 0) {
            // The gain is the new total minus yuanBaoCount: 150 held after the ad with
            // yuanBaoCount 120 shows +30.
            mViewBind.tvCurrentYuanbaoGain.text =
                "+${response.userHaveYuanBaoNum - yuanBaoCount}"

            // Only placements 7 and 76 go on to the video report; a response with yuanBao 0 stops
            // before this.
            if (response.adPlace == 7 || response.adPlace == 76) {
                LogUtils.i(TAG, "class = NewTaskFragment,method = today reward1114 scene = ${response.scene}")
                // Scene 4 reports a new random cash amount and the ingot balance before this
                // reward (total minus yuanBao), and it does not arm the dialog. The next video
                // report then plays the animation if isShowAnima is set.
                if (response.scene == 4) {
                    rewardAmount = AdUtil.randomRewardMoney()
                    homeViewModel.reportVideoReward(
                        rewardAmount,
                        response.yuanBao,
                        (response.userHaveYuanBaoNum - response.yuanBao),
                        4
                    )
                } else {
                    // Any other scene reports as scene 3 with the last rewardAmount and sets the
                    // flag, so the next onVideoReport opens the double-reward dialog.
                    pendingDoubleReward = true
                    homeViewModel.reportVideoReward(
                        rewardAmount,
                        response.yuanBao,
                        yuanBaoCount,
                        3
                    )
                }

            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        LogUtils.i(TAG, "class = TaskFragment,method = onHiddenChanged222 $hidden")

        super.onHiddenChanged(hidden)
    }

    /**
     * Runs on every resume: it refreshes the video entry from the stored count, records the task
     * tab as the home click source and reloads the task list.
     */
    override fun onResume() {
        super.onResume()
        // The red-bag show event is sent only when the withdraw block is already visible.
        if (mViewBind.cslWithdrawLeft.visibility == View.VISIBLE) {
            EventReporter.onEvent("new_tab_task_redbag_show")
        }
        LogUtils.i(TAG, "class = TaskFragment,method = onHiddenChanged333 $rightAnswerNum,currentNumb = $currentNumber ")

        updateVideoRewardEntry()
        SpHelper.putString("home_click_type","任务tab")
        YoYoApplication.instance.setHomePress(HomePress.home_click)
        taskViewModel.getTaskList() // 刷新数据
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LogUtils.i(TAG, "class = TaskFragment,method = onHiddenChanged111 $isVisibleToUser")
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Shows the balance cached in SpHelper before any network result arrives, then loads the list;
     * onCurrentCash replaces the label later.
     */
    override fun lazyLoadData() {
        userCash = SpHelper.getDouble("userHaveCashNum")
        mViewBind.tvWithdrawLeft.text = "${MoneyFormatter.format(userCash)}元"

        // 拉列表
        taskViewModel.getTaskList()


    }

    /**
     * @param bean 任务模板配置
     */
    private fun onTaskTemplate(bean: TaskTemplateNewBean?) {
        LogUtils.i(TAG, "class = NewTaskFragment,method = createObserver $bean")
        // A null bean changes nothing, so the video entry and the headers keep their last state.
        bean?.run {

            // 每日看视频奖励
            videoTaskEnabled = videoTaskSwitch == 1
            dailyVideoMax = dailyVideoShowNumMax
            // 跨天重置
            if (!TimeUtils.isToday(SpHelper.getLong("today_watch_videos_reward_time", AdConfigManager.getServerTime()))) {
                LogUtils.i(TAG, "class = NewTaskFragment,method = updateDailyRewardEntrance is not today")
                SpHelper.putInt("today_watch_videos_reward_number", 0)
            }
            SpHelper.putLong("today_watch_videos_reward_time", AdConfigManager.getServerTime())
            // This runs after dailyVideoMax and the counter are settled, so the remaining count it
            // shows is current.
            updateVideoRewardEntry()
            // 今日进度头部显示与隐藏 推广头部显示与隐藏
            updateHeaderVisibility(
                todayProgressSwitch == 1,
                dailyCashSwitch == 1
            )
        }

    }

    /**
     * Refreshes the progress header and does nothing while shapeNotationParent is hidden. Status 2
     * and status 3 both count as finished here. With five tasks, two at status 2 and one at status
     * 3, the header shows 3/5 with the 3 in red. An empty list gives 0 == 0 and shows the
     * completed copy.
     */
    private fun updateDayHighProgress() {
        if (mViewBind.shapeNotationParent.visibility == View.VISIBLE) {
            val total = taskAdapter.getData().size
            dayHighCash = 0.0
            val finished = taskAdapter.getData().filter { it.status == 2 || it.status == 3 }.size
            if (finished == total) {
                mViewBind.dayHighNumber.invisible()
                mViewBind.dayHigh1.invisible()
                mViewBind.dayHigh2.invisible()

                mViewBind.dayHighTaskCompleteCopy.visible()
                mViewBind.progressCurrentNumber.progress = 0

            } else {
                mViewBind.dayHighTaskCompleteCopy.invisible()
                mViewBind.dayHighNumber.text = MoneyFormatter.formatAmount(dayHighCash.toString())
                mViewBind.dayHighNumber.visible()
                mViewBind.dayHigh1.visible()
                mViewBind.dayHigh2.visible()
                //更新进度条
                mViewBind.progressCurrentNumber.progress = userCash.toInt()
            }

            //更新进度条
            mViewBind.progressCurrentNumber.max = 100

            // The bar's max is 100 and its progress is the whole part of userCash, so 12.5 gives
            // 12. The label stops at 100/100; below that it shows the raw double, for example
            // 12.5/100.
            if (userCash > 100) {
                mViewBind.tvCurrentNumber.text = "100" + "/" + "100"
            } else {
                mViewBind.tvCurrentNumber.text = userCash.toString() + "/" + "100"
            }
            val txt = "${finished}/${total}"

            mViewBind.daySpeedNumber.text =
                KeywordHighlightUtils.highlight(txt, finished.toString(), Color.parseColor("#F9272E"))

        }
    }

    /**
     * @param result 任务奖励有更新
     */
    private fun onTaskRewardsUpdated(result: Boolean) {
        // A false value does nothing. A true value sums rewardAmount over the status-2 tasks, so
        // tasks worth 0.3 and 0.5 give 0.8, publishes the sum to taskRewardAmount, then reorders
        // the list.
        if (result) {
            var total = 0.0

            if (currentTaskId > 0) {
                taskAdapter.getData().firstOrNull { it.id == currentTaskId }?.status
            }


            taskAdapter.getData().forEach { task ->
                if (task.status == 2) {
                    total += task.rewardAmount
                }

            }
            appViewModel.taskRewardAmount.setValue(total)
            refreshTaskList()
        }
    }

    /**
     * @param ingotsWithdrawBean 刷新提现界面的余额和元宝
     */
    private fun onIngotsWithdraw(ingotsWithdrawBean: IngotsWithdrawBean) {
        LogUtils.i(TAG, "class = HomeFragment,method = createObserver ingotsWithdrawConfig = $ingotsWithdrawBean")
        ingotsWithdrawBean.run {
            // Keeps yuanBaoCount equal to the shown total, so later gain text and reward reports
            // use it as their baseline.
            mViewBind.tvIngotsBg.text = "$userHaveYuanBaoNum"
            yuanBaoCount = userHaveYuanBaoNum
        }
    }

    /**
     * @param it 刷新今日任务列表
     */
    private fun onTaskRefresh(it: Boolean?) {
        taskViewModel.getTaskList()

    }

    private fun onUserLogin(info: UserInfoVo22?) {
        taskViewModel.getTaskList()
    }

    /**
     * @param record 视频上报回调
     */
    private fun onVideoReport(record: VideoReportResponse) {
        record.run {
            lastVideoReport = this
            // When a double reward is pending, this report only opens the dialog. Its animation
            // comes later, because the dialog's onClose posts this same report again after the
            // flag is cleared.
            if (pendingDoubleReward) {
                lastAdReward?.let {
                    showDoubleRewardDialog(it)
                    pendingDoubleReward = false
                }
            } else if (isShowAnima) {
                AdUtil.randomRewardMoney()
                showRewardCashView(mViewBind.rewardCashView, true)
                onDailyProgress(userHaveYuanbao - yuanBaoCount)
                showRedPackets()
                ActionReporter.report(0)
                ActionReporter.report(5)
                // The gain uses previousCash from loadRewardAd: a balance of 12.00 before and
                // 12.35 after shows the formatted 0.35 after a plus sign and before 元.
                mViewBind.tvCurrentCashGain.text = "+${MoneyFormatter.format(userHaveCashNum - previousCash)}${"元"}"
                // The count-up starts 2.5 s later, about when the 2525 ms red-packet countdown
                // ends.
                mViewBind.tvCurrentCashGain.postDelayed({
                    animateCashText(
                        previousCash.toFloat(),
                        userHaveCashNum.toFloat(),
                        mViewBind.tvWithdrawLeft
                    )
                }, 2500)
            }
        }
    }

    /**
     * @param list 列表提交
     */
    private fun onTaskListChanged(list: MutableList<TaskConfigNewListBean>) {
        LogUtils.i(TAG, "class = NewTaskFragment,method = createObserver $list")
        // rightAnswerNum takes the first item's progress in server order, before refreshTaskList
        // reorders the list; an empty list keeps the old value.
        if (list.size > 0) {
            rightAnswerNum = list[0].progress
        }
        // refreshTaskList then builds a sorted copy of this list and sets that copy in place of
        // it.
        taskAdapter.setList(list)
        refreshTaskList()
    }

    /**
     * 未完成的任务按状态倒序排在前面，已完成的排在最后，并给第一个可操作的任务显示手势动画
     */
    fun refreshTaskList() {
        // Example: statuses 1, 3, 2, 1 become 2, 1, 1, 3, and the status-2 row gets the hand.
        // sortedWith is stable, so rows with equal status keep their server order.
        val unfinished = taskAdapter.getData().filter { it.status != 3 }
        val finished = taskAdapter.getData().filter { it.status == 3 }
        val list = (unfinished.sortedWith(StatusComparator<TaskConfigNewListBean>()) + finished).toMutableList()
        list.firstOrNull { it.status == 2 || it.status == 1 }?.isShowHandAnimator = true
        taskAdapter.setList(list)
        taskAdapter.notifyDataSetChanged()
    }


    /**
     * @param orderBean 领取成功后刷新界面
     */
    private fun onTaskReport(orderBean: TaskReportBean) {
        // Plays the claim animation: the tip slides in, the red packets fly, and after 2.5 s the
        // label counts up from the old balance to haveCash. With haveCash 10.5 and rewardAmount
        // 0.5 it runs from 10.0 to 10.5.
        showRewardCashView(mViewBind.rewardCashView, false)
        showRedPackets()

        ActionReporter.report(0)
        ActionReporter.report(5)
        mViewBind.tvCurrentCashGain.text = "+${MoneyFormatter.format(orderBean.rewardAmount)}${"元"}"
        cashBalance = orderBean.haveCash
        mViewBind.tvCurrentCashGain.postDelayed({
            animateCashText(
                orderBean.haveCash.minus(orderBean.rewardAmount)
                    .toFloat(), orderBean.haveCash.toFloat(), mViewBind.tvWithdrawLeft
            )
        }, 2500)

        EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
    }

    /**
     * A null bean sends the user home. Otherwise placement 7 is shown with the task's id, so on
     * success AdShowCallback claims that task through receiveTask, unless the id equals
     * taskSceneId.
     */
    private fun handleTaskAction(bean: TaskConfigNewListBean?) {
        if (bean == null) {
            appViewModel.switchTab.setValue(Tab.HOME)
        } else {
            requestAd(7, bean.id, 0)
        }
    }

    /**
     * @param scene 广告场景
     * @param taskId 哪一个任务的ID
     */
    internal fun requestAd(scene: Int, taskId: Int = 0, rewardCount: Int = 0) {
        // rewardCount goes on to AdShowCallback, which passes it to reportAdEcpm on the daily
        // video path.
        loadRewardAd(scene, taskId, 0, rewardCount = rewardCount)
    }

    /**
     * @param it 当前余额
     */
    private fun onCurrentCash(it: CurrentCashBean) {
        // Both balance fields change together here. animateCashText posts to this LiveData when
        // its count-up ends, so the label settles on the final, formatted value.
        userCash = it.money

        cashBalance = it.money
        mViewBind.tvWithdrawLeft.text = "${MoneyFormatter.format(it.money)}元"
    }

    /**
     * @param it 答对题数
     */
    private fun onRightAnswerNum(it: Int) {
        LogUtils.i(TAG, "class = TaskFragment,method = createObserver userRightAnswerNum = $rightAnswerNum,currentNumb = $it")
        currentNumber = it
    }

    /**
     * 申请广告
     */
    private fun loadRewardAd(
        adPlace: Int, taskId: Int = 0,
        rewardNum: Int = 0,
        canLookTwice: Boolean = false, rewardCount: Int = 0
    ) {

        // With no config, or with an adId of 0 or less, nothing is shown and no callback runs.
        val adConfig = AdConfigManager.getInstance().getAdConfig(adPlace)
        adConfig?.takeIf { it.adId > 0 }?.let { config ->
            mViewBind.tvWithdrawLeft.text.toString().takeIf { it.contains("元") }?.also { text ->
                val str: String = text.substring(0, text.length - 1)
                // The label is written as a formatted amount followed by 元 by lazyLoadData,
                // onCurrentCash and updateCashText. Dropping the last character turns 12.34元 into
                // 12.34.
                previousCash = str.toDouble()
            }
            SpHelper.putInt("ad_load_pag_type", 1)
            // Each show gets its own AdShowCallback that carries the task id and reward count it
            // needs on success.
            AdUtils.showAdByPlace(activity, config.adPlace, AdShowCallback(taskId, this@NewTaskDtzzFragment, rewardCount))
        }
    }


    override fun lazyLoadTime(): Long {
        return 50
    }

    /**
     * Counts the label from startValue to endValue over 1 s at constant speed, then posts the end
     * value to appViewModel.currentCash. The end value is formatted and parsed back before it is
     * posted, so it carries MoneyFormatter's rounding.
     */
    private fun animateCashText(startValue: Float, endValue: Float, tvAnimation: TextView) {
        tvAnimation.clearAnimation()
        val anim = ValueAnimator.ofFloat(startValue, endValue)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener { valueAnimator: ValueAnimator -> updateCashText(tvAnimation, valueAnimator) }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.i(TAG, "class = HomeFragment,method = showTextIncreaseAnimation onAnimationEnd")
                cashBalance = endValue.toDouble()
                appViewModel.currentCash.setValue(CurrentCashBean(MoneyFormatter.format(endValue.toDouble()).toDouble(), true))

            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun updateCashText(tvAnimation: TextView, valueAnimator: ValueAnimator) {
        // Going through the Float's string keeps its printed digits: 10.1f becomes 10.1, not the
        // 10.100000381... that widening it to a Double would give.
        val str: String = valueAnimator.animatedValue.toString()
        val currentCash = str.toDouble()
        LogUtils.i(TAG, "class = HomeFragment,method = showTextIncreaseAnimation $currentCash")
        tvAnimation.text = "${MoneyFormatter.format(currentCash)}${"元"}"

    }

    /**
     * @param showProgressHeader 今日进度头部是否展示
     * @param showSignInEntry 签到入口是否展示
     */
    private fun updateHeaderVisibility(showProgressHeader: Boolean, showSignInEntry: Boolean) {
        // showProgressHeader controls the progress header and shapeNotationParent together.
        // updateDayHighProgress runs after that, because it only works while shapeNotationParent
        // is visible.
        mViewBind.daySpeed.visibleOrGone(showProgressHeader)
        mViewBind.shapeNotationParent.visibleOrGone(showProgressHeader)
        if (showProgressHeader) {
            mViewBind.shapeCslHeadView.visibleOrGone(showProgressHeader)
            // The sign-in entry needs showProgressHeader, showSignInEntry and alipayActivitySwitch,
            // which defaults to true. With showProgressHeader true and showSignInEntry false,
            // tvSignIn keeps its current visibility.
            if (SpHelper.getBoolean("alipayActivitySwitch", true) && showSignInEntry) {
                mViewBind.tvSignIn.visible()
            }

            updateDayHighProgress()
        } else {
            // Hiding the header also hides the sign-in entry, whatever showSignInEntry says.
            mViewBind.shapeCslHeadView.visibleOrGone(false)
            mViewBind.tvSignIn.visibleOrGone(false)
        }
    }

    /**
     * The entry is hidden unless the template enabled the video task. The remaining count is
     * dailyVideoMax minus the stored count, so a max of 5 with 2 watched reads 今日剩3次 with the 3
     * highlighted.
     */
    private fun updateVideoRewardEntry() {
        if (videoTaskEnabled) {
            mViewBind.shapeCslVideoReward.visibility = View.VISIBLE
            val rewardNumber = SpHelper.getInt("today_watch_videos_reward_number", 0)
            val txt = "看视频得红包(今日剩${(dailyVideoMax - rewardNumber)}次)"
            mViewBind.tvVideoReward.text = KeywordHighlightUtils.highlight(
                txt,
                "${
                    (dailyVideoMax - rewardNumber).toString()
                }", Color.parseColor("#F9272E")
            )
            // The bar has max 1 and works as a done or not-done flag. It shows 1 while views
            // remain and 0 once the count reaches the limit, and then the button gets the
            // completed background. With dailyVideoMax 0 this block is skipped.
            if (dailyVideoMax > 0 && rewardNumber >= 0) {
                mViewBind.progressVideoNumber.max = 1
                if (rewardNumber >= dailyVideoMax) {
                    mViewBind.tvPoint.gone()
                    mViewBind.ivPlay.gone()
                    mViewBind.progressVideoNumber.progress = 0
                    mViewBind.shapeLltTodayRewardBtnParent.setBackgroundResource(R.drawable.btn_task_recive_video_complete)
                } else {
                    mViewBind.progressVideoNumber.progress = 1
                    mViewBind.tvPoint.visible()
                    mViewBind.tvGoAnswer.text = ""
                    mViewBind.shapeLltTodayRewardBtnParent.setBackgroundResource(R.drawable.btn_task_recive_video)
                }
                // tvVideoNumber reads 1/1 in both states.
                mViewBind.tvVideoNumber.text = "1/1"
            }

        } else {
            mViewBind.shapeCslVideoReward.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun onDailyProgress(newReward: Int) {

    }

    /**
     * Animates translationX and translationY of one packet between its own screen location and the
     * withdraw icon's over 1180 ms. The index goes to RedPacketAnimListener as its mode.
     */
    private fun animateRedPacketToCash(layout: RelativeLayout, view: ImageView, view1: ImageView, index: Int) {
        layout.visibility = View.VISIBLE
        val location = getLocationOnScreen(view)
        val location2 = getLocationOnScreen(view1)
        val objectAnimatorX = ObjectAnimator.ofFloat(
            view, "translationX",
            location[0].toFloat(), location2[0].toFloat()
        ).apply {
            duration = 1180
        }
        val objectAnimatorY = ObjectAnimator.ofFloat(
            view, "translationY",
            location[1].toFloat(), location2[1].toFloat()
        ).apply {
            duration = 1180
        }
        val objectAnimatorSet = AnimatorSet().apply {
            playTogether(objectAnimatorX, objectAnimatorY)
        }
        objectAnimatorSet.start()
        objectAnimatorSet.addListener(RedPacketAnimListener(index, layout, view))
    }

    /**
     * Slides the tip out with fragment_home_reward_tips_anim_end; TipsAnimationListener is given
     * the view for its end handling.
     */
    internal fun playTipsEndAnimation(view: View) {
        val animSlideOutUp: Animation =
            AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        animSlideOutUp.setAnimationListener(TipsAnimationListener(view))
        view.startAnimation(animSlideOutUp)
    }

    /**
     * Shows the cash block and hides the ingot block, then slides the tip view in;
     * CashAnimationListener is given the view and this fragment.
     */
    private fun showRewardCashView(view: View, z: Boolean) {
        mViewBind.cslWithdrawLeft.visibility = View.VISIBLE
        mViewBind.llYuanbao.visibility = View.GONE
        mViewBind.tvCurrentCashGain.textSize = 24f
        view.visibility = View.VISIBLE
        val animSlideInDown =
            AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animSlideInDown)
        animSlideInDown.setAnimationListener(CashAnimationListener(view, this))
    }

    /**
     * Clears any packets left over, then stacks 10 packet images at the top icon's window
     * position. Both callers run showRewardCashView first, which hides llYuanbao, so the 80 dp
     * shift is 0 on those paths.
     */
    private fun showRedPackets() {
        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
        val locationYb = IntArray(2)

        mViewBind.iconTaskTopContentYb.getLocationInWindow(locationYb)
        for (i in 0 until 10) {
            val img = ImageView(context)
            img.setBackgroundResource(R.drawable.home_red_reward_packed)
            img.x = locationYb[0].toFloat()
            img.x =
                locationYb[0] + (if (mViewBind.llYuanbao.visibility == View.VISIBLE) DisplayUtil.dp2px(
                    context,
                    80f
                ) else 0).toFloat()
            img.y = locationYb[1].toFloat()
            mViewBind.rltRedPackedAnimationParentView.addView(img)
        }
        startRedPacketCountdown()
    }

    /**
     * Launches one packet per tick, from the last child down to index 0. 2525 ms at 138 ms per
     * tick gives about 18 ticks, enough for all 10. The last packet starts near 1.24 s, and its
     * 1180 ms flight ends before onFinish clears the container.
     */
    private fun startRedPacketCountdown() {
        try {
            object : CountDownTimer(2525, 138) {
                var childCount: Int = mViewBind.rltRedPackedAnimationParentView.childCount - 1
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Ticks after the tenth find childCount below 0 and do nothing.
                        if (childCount >= 0) {
                            val child = mViewBind.rltRedPackedAnimationParentView.getChildAt(childCount) as ImageView
                            val targetView = mViewBind.imgWithdrawLeft
                            animateRedPacketToCash(mViewBind.rltRedPackedAnimationParentView, child, targetView, childCount)
                            childCount--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e(TAG, "class = HomeFragment,method = onTick " + e.message)
                    }
                }

                override fun onFinish() {
                    // The timer can outlive the screen, so the activity is checked before views
                    // are touched.
                    activity?.let { activity ->
                        if (!activity.isFinishing) {
                            mViewBind.iconTaskTopContentYb.invisible()
                            mViewBind.cslWithdrawLeft.animation = AnimationUtils.loadAnimation(activity, R.anim.common_scale_view)
                            mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                        }
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = " + e.message)
        }
    }

    /**
     * @param it  弹出翻倍弹窗
     */
    private fun showDoubleRewardDialog(it: AdRewardResponse) {
        // The dialog shows a new random amount and the ad's ingots. Doubling reports the double
        // reward, then shows placement 76 with taskSceneId and rewardCount 4, so AdShowCallback
        // takes the daily video path again with 4 in its ecpm report.
        rewardAmount = AdUtil.randomRewardMoney()
        val dialog = DoubleRewardDialog(
            requireContext(),
            rewardAmount,
            it.yuanBao,
            object : DoubleRewardDialog.DoubleRewardListener {
                override fun onDouble() {
                    LogUtils.i(TAG, "class = NewTaskFragment,method = today reward1115 scene = ${it.scene}")
                    // rewardAmount is drawn again here, so the doubled report can differ from the
                    // amount the dialog showed.
                    rewardAmount = AdUtil.randomRewardMoney()
                    homeViewModel.reportDoubleReward(rewardAmount, it.yuanBao, yuanBaoCount, 2, false)
                    // 发起翻倍广告
                    requestAd(76, taskSceneId, rewardCount = 4)

                    YoYoApplication.instance.setHomePress(HomePress.ad_double)
                    EventReporter.onEvent(EventNames.DOUBLE_REWARD_CLICK)

                    val eventData = JSONObject().apply {
                        put("activity_type",SpHelper.getString("currency_double_click_type"))
                        put("double_countdown_times","0")
                        put("click_type","翻倍按钮")
                    }
                    a_2.a.g("currency_double_click", eventData)
                }

                override fun onClose() {
                    // With pendingDoubleReward already cleared, onVideoReport treats this report
                    // as a plain one and plays the animation if isShowAnima is set.
                    homeViewModel.videoReportResult.setValue(lastVideoReport)

                    val eventData = JSONObject().apply {
                        put("activity_type",SpHelper.getString("currency_double_click_type"))
                        put("double_countdown_times","0")
                        put("click_type","关闭")
                    }
                    a_2.a.g("currency_double_click", eventData)

                }
            })

        dialog.show()

        // This is written before the show event, so that event carries this screen's value.
        SpHelper.putString("currency_double_click_type","任务领钱")

        val eventData = JSONObject().apply {
            put("activity_type",SpHelper.getString("currency_double_click_type"))
            put("double_countdown_times","0")
        }
        a_2.a.g("currency_double_show", eventData)

    }

}
