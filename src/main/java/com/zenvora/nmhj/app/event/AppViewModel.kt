package com.zenvora.nmhj.app.event

import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.CurrentCashBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.utils.Tab
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** App-wide events between screens. */
class AppViewModel : BaseViewModel() {
    /** A WeChat auth code came back. */
    val wxCodeEvent = EventLiveData<String>()

    /** A WeChat or Alipay login's result. */
    val loginInfoEvent = EventLiveData<UserInfoVo22>()

    /** The privacy agreement is to be handled again. */
    val agreePrivacyEvent = EventLiveData<Boolean>()

    /** The main screen is to show this tab. */
    val switchTab = EventLiveData<Tab>()

    /** The home tab is to open this task (1-6). */
    val homeTaskType = EventLiveData<Int>()

    /** The task list is to be loaded again. */
    val taskListRefresh = EventLiveData<Boolean>()

    /** The claimable task rewards changed; their sum goes out as taskRewardAmount. */
    val taskRewardRefresh = EventLiveData<Boolean>()

    val taskRewardAmount = EventLiveData<Double>()

    /** The user's balance as the task screens show it. */
    val currentCash = EventLiveData<CurrentCashBean>()

    val ingotsWithdrawConfig = EventLiveData<IngotsWithdrawBean>()

    /** Right answers today. */
    val answerNum = EventLiveData<Int>()

    /** The 7-day check-in's state. */
    val alipaySign = EventLiveData<AlipaySignBean?>()

    val checkInFinished = EventLiveData<Boolean>()

    /** What the screens are to refresh (12: the balances after a reward). */
    val refreshType = EventLiveData<Int>()

    val shortVideoRefresh = EventLiveData<Boolean>()

    /** The home tab is to show its sign-in. */
    val showSignIn = EventLiveData<Boolean>()
    // The theater tabs' events (the values each carries are in their callers).
    private val alipayBindSuccessEvent = EventLiveData<Boolean>()
    private val checkInUpdateEvent = EventLiveData<Int>()
    private val chestOpenedEvent = EventLiveData<Boolean>()
    private val jumpToClassifyEvent = EventLiveData<String>()
    private val newUserGuide = EventLiveData<Boolean>()
    private val newUserRewardShownEvent = EventLiveData<Boolean>()
    private val openChestEvent = EventLiveData<Boolean>()
    private val pagerSwipeHintEvent = EventLiveData<Boolean>()
    private val pauseNewUserCountDownEvent = EventLiveData<Boolean>()
    private val quitAppRequestEvent = EventLiveData<Boolean>()
    private val quitWithdrawHandledEvent = EventLiveData<Boolean>()
    private val refreshUserInfoEvent = EventLiveData<Boolean>()
    private val refreshWithdrawInfoEvent = EventLiveData<Boolean>()
    private val rewardDialogShowingEvent = EventLiveData<Boolean>()
    private val rewardDialogStateEvent = EventLiveData<Int>()
    private val theaterTabChangedEvent = EventLiveData<Boolean>()
    private val mineShow = EventLiveData<Boolean>()
    private val watchedDramaId = EventLiveData<Long?>()

    /** The main screen's actions: 5 a drama's detail came back, 7 and 12 rewards were granted. */
    fun homeAction() = refreshType
    fun detailResultEvent() = refreshType
    fun alipayBindSuccess() = alipayBindSuccessEvent
    fun checkInUpdate() = checkInUpdateEvent
    fun chestOpened() = chestOpenedEvent
    fun jumpToClassify() = jumpToClassifyEvent
    fun loginInfo() = loginInfoEvent
    fun newUserGuideEvent() = newUserGuide
    fun newUserRewardShown() = newUserRewardShownEvent
    fun openChest() = openChestEvent
    fun pagerSwipeHint() = pagerSwipeHintEvent
    fun pauseNewUserCountDown() = pauseNewUserCountDownEvent
    fun quitAppRequest() = quitAppRequestEvent
    fun quitWithdrawHandled() = quitWithdrawHandledEvent
    fun refreshUserInfo() = refreshUserInfoEvent
    fun refreshWithdrawInfo() = refreshWithdrawInfoEvent
    fun reportBehavior() = YoYoApplication.eventViewModelInstance.reportBehaviorEvent
    fun rewardDialogShowing() = rewardDialogShowingEvent
    fun rewardDialogState() = rewardDialogStateEvent
    fun theaterTabChanged() = theaterTabChangedEvent
    fun wxLoginCode() = wxCodeEvent
    fun mineShowEvent() = mineShow
    fun selectedTab() = switchTab
    fun watchedDramaIdEvent() = watchedDramaId

    /** The mine tab is to offer a cash withdrawal (posted by the theater and task tabs). */
    val showWithdrawDialog = MutableLiveData<Boolean>()

    fun showWithdrawDialog() = showWithdrawDialog

    /** The mine tab is to offer an ingots withdrawal. */
    val showIngotsWithdraw = MutableLiveData<Boolean>()

    /** WeChat Pay's answer (0 paid), posted by the WeChat pay callback. */
    private val wxPayResultEvent = EventLiveData<Int?>()
    private val tabSwitch = MutableLiveData<Int>()
    private val vipPageResultEvent = MutableLiveData<Int>()
    private val vipPageClose = MutableLiveData<Boolean>()
    private val vipPageExit = MutableLiveData<Boolean>()
    private val vipPaySuccessEvent = MutableLiveData<Boolean>()
    private val openVipSuccessEvent = MutableLiveData<Boolean>()

    fun wxAuthCode() = wxCodeEvent
    fun wxLoginInfo() = loginInfoEvent
    fun wxPayResult() = wxPayResultEvent

    /** The VIP page asks for this tab when it is left. */
    fun tabSwitchEvent() = tabSwitch

    /** How the VIP page ended: 2 left, 1 bought VIP, -1 bought the drama. */
    fun vipPageResult() = vipPageResultEvent
    fun vipPageCloseEvent() = vipPageClose
    fun vipPageExitEvent() = vipPageExit
    fun vipPaySuccess() = vipPaySuccessEvent
    fun openVipSuccess() = openVipSuccessEvent

    /** The answer home's news: the user's answer totals, a milestone of answers today, an ad's reward. */
    val userRightAnswer = EventLiveData<Int>()
    val userTotalAnswer = EventLiveData<Int>()
    val answerMilestone = EventLiveData<Boolean>()
    val cashInfoLoaded = EventLiveData<Boolean>()
    val answerRefreshed = EventLiveData<Boolean>()
    val adRewardEvent = EventLiveData<Boolean>()
    private val wxTaskFinishedEvent = EventLiveData<Boolean>()
    private val canWithdrawNowEvent = EventLiveData<Boolean>()
    private val rewardReceived = EventLiveData<Boolean>()

    fun wxTaskFinished() = wxTaskFinishedEvent
    fun canWithdrawNow() = canWithdrawNowEvent
    fun rewardReceivedEvent() = rewardReceived
}
