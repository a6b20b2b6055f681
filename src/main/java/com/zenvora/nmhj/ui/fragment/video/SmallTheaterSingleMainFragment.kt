package com.zenvora.nmhj.ui.fragment.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import cn.thinkingdata.analytics.i.a_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.ext.bindFragments
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.AdUtil
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.app.util.WxLoginHelper
import com.zenvora.nmhj.commonfunction.notification.CountdownHelper
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean
import com.zenvora.nmhj.data.model.bean.SearchPageConfigBean
import com.zenvora.nmhj.data.model.bean.ShortDramaGroupDirectoryVOListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.TabLayoutBean
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleMainBinding
import com.zenvora.nmhj.ui.activity.ShortVideoDetailActivity
import com.zenvora.nmhj.ui.adapter.TabClassfiyLayoutAdapter
import com.zenvora.nmhj.ui.widget.NewsTextView
import com.zenvora.nmhj.ui.widget.dialog.CheckInAlipayLoginDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInRedemptionDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInThreeDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInWxLoginDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DtzzRewardDoubleDialog
import com.zenvora.nmhj.ui.widget.dialog.NewFirstGuideDtzzDialog
import com.zenvora.nmhj.ui.widget.dialog.QuitAppRandowWithdrawlDialog
import com.zenvora.nmhj.ui.widget.dialog.QuitAppWithdrawlDialog
import com.zenvora.nmhj.ui.widget.dialog.ReLoginOldAccountDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawConfirmDialog
import com.zenvora.nmhj.ui.widget.dialog.WithdrawSucDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.AdUtils
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.EventNames
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.FloatingWindowManager
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.ImageLoader2
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.ShortPlayViewModel
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGComposition
import org.libpag.PAGFile

/**
 * Overrides the base hooks createObserver, initView and lazyLoadData, plus onResume and onDestroy;
 * every view is reached through mViewBind, and dialogs are built with requireContext(), so they
 * only run while the fragment is attached.
 */
class SmallTheaterSingleMainFragment : BaseFragment1<ShortPlayViewModel, FragmentSmallTheaterSingleMainBinding>() {
    /**
     * Latest sign-in activity data, taken from appViewModel().alipaySign; it stays null until that
     * event arrives, and both check-in dialogs return early while it is null.
     */
    private var signBean: AlipaySignBean? = null
    /**
     * Group name sent as classify_type with tab click params; it starts as "全部" and changes only
     * when a category chip is tapped, not when the pager is swiped.
     */
    private var currentClassify = "全部"
    /**
     * Account text handed from a check-in dialog's remark, or from signBean.alipayAccount when a
     * dialog closes, into claimReward's remark argument.
     */
    var alipayAccount: String = ""
    /**
     * Id of the sign-in entry being claimed; dialog callbacks set it before the place-14 ad, and
     * the ad result, the bind check and doubleSignReward read it later.
     */
    private var signId = 0

    // 详情页返回 RESULT_OK 时发送首页事件
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Posts 5 to the shared homeAction event only when the detail screen finishes with
                // RESULT_OK; a cancelled return posts nothing.
                appViewModel().homeAction().value = 5
            }
        }

    /**
     * Only preloads the ad for this place so that a later showRewardAd for the same place has it
     * ready; when no config exists for the id it does nothing.
     */
    private fun showAdByConfig(adId: Int) {
        val config = AdConfigManager.getInstance().getAdConfig(adId) ?: return
        AdUtils.preloadAd(mActivity, config, null)
    }

    /**
     * Rebind flag from the check-in dialog; claimReward copies it into pendingAuthReBind when
     * Alipay authorization is needed.
     */
    var needAlipayRebind = false
    /**
     * Held because the Alipay sign response arrives later through aliSignData, whose observer
     * passes these two values to onAlipayAuthInfo.
     */
    private var pendingAuthSignId = 0
    private var pendingAuthReBind = false
    /**
     * by viewModels() scopes these four view models to this fragment, so each result LiveData is
     * shared only with code in this class.
     */
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()
    /**
     * Last directory result; jumpToClassify searches its group list to find which page to open.
     */
    private var classifyDirectory: ShortVideoClassfiyDirectoryBean? = null
    /**
     * Pager pages: index 0 is the "全部" page with groupId 0, followed by one page per group;
     * rebuilt on every directory result.
     */
    private var tabFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Built in initView around the same tabLayoutList instance, so the list is changed in place
     * and the adapter is notified rather than the list being replaced.
     */
    private var classifyAdapter: TabClassfiyLayoutAdapter? = null
    private var checkInDialog: CheckInDialog? = null
    private var checkInThreeDialog: CheckInThreeDialog? = null
    /**
     * Chip data; isSelect on each item drives the highlighted chip, and item n matches pager page
     * n + 1.
     */
    private var tabLayoutList: ArrayList<TabLayoutBean> = ArrayList()
    /**
     * Holds at most five entries, filled in order hotSearch1 to hotSearch5 with null ones skipped.
     */
    private var hotSearchList: ArrayList<SearchPageConfigBean.HotSearchBean> = ArrayList()
    private val vipPagFile: PAGComposition = PAGFile.Load(YoYoApplication.instance().assets, "main_top_vip.pag")

    /**
     * Set from needReBind once the Alipay authorization callback fires.
     */
    private var alipayBound = false
    /**
     * Read by the checkInResp observer: 1 opens the Alipay confirm dialog, any other value the
     * WeChat one; claimReward sets it.
     */
    private var rewardScene = 1 // 领取场景：1=支付宝, 2=微信
    /**
     * 0 means the reward in progress is a sign-in reward; 3, 4 or 5 are set by the new-user guide
     * paths and are sent to receiveNewUserReward in showDoubleCashReward.
     */
    private var newUserRewardScene = 0

    /**
     * Set just before a login request starts; the loginInfo observer checks these flags to pick
     * claim scene 2 or 1 and clears them.
     */
    private var waitingWxLogin = false // 等待微信登录
    private var waitingAlipayLogin = false // 等待支付宝登录
    /**
     * Alipay user id from the authorization result, or the remark passed to claimReward; it
     * becomes the remark of the Alipay confirm dialog.
     */
    private var userId = ""

    // 退出APP提示提现弹框
    private var quitWithdrawDialog: QuitAppWithdrawlDialog? = null
    private var quitRandomWithdrawDialog: QuitAppRandowWithdrawlDialog? = null
    /**
     * Countdown job for the chest; cancelled before a new countdown starts and in onDestroy.
     */
    private var chestTimer: Job? = null

    /**
     * Starting value for the balance count-up; set from user info and, at the end of each
     * count-up, to the value it reached.
     */
    private var yuanBaoBalance = 0
    /**
     * Random cash amount from AdUtil.randomRewardMoney, refreshed before each video-reward report
     * and each double dialog.
     */
    private var cashBalance = 0.0
    /**
     * Balance from the last user info response; adRewardResult subtracts it from the new total to
     * show the gain.
     */
    private var userYuanBaoNum = 0
    /**
     * Last ad reward response, kept so the following video report can open the double-reward
     * dialog for it.
     */
    private var pendingAdReward: AdRewardResponse? = null
    /**
     * Last video report; showRewardCashView reads its userHaveYuanbao, and closing that dialog
     * posts it back to videoReportResult.
     */
    private var videoReport: VideoReportResponse? = null

    // 为 true 时，下一次视频上报结果改为弹出翻倍奖励弹窗
    private var awaitingAdReward = false

    /**
     * Created once on the first qualifying check and reused on later checks.
     */
    private var newUserGuideDialog: NewFirstGuideDtzzDialog? = null
    /**
     * Copies of the stored new-user switches, refreshed at the start of every checkNewUserGuide
     * call.
     */
    private var newUserCashPopupSwitch = 1
    private var newUserCashSwitch = 0
    /**
     * Which button of the double-reward dialog was used: 0 double, 1 receive, 2 extra; read after
     * ad 63 or 65 succeeds.
     */
    private var rewardChannel = 0
    /**
     * Cash amount for the receive or extra choice, shown by showChannelReward.
     */
    private var rewardCashAmount = 0
    private var newPersonGuideShown = false

    // 双倍奖励弹窗引用
    private var doubleRewardDialog: DtzzRewardDoubleDialog? = null
    /**
     * Cash amount for the double choice; showDoubleCashReward shows and counts up twice this
     * value.
     */
    private var cashRewardAmount = 0
    private var virtualRewardAmount = 0.0

    /**
     * Recomputed on each chest tap or openChest event: true when at least 60000 ms have passed
     * since the stored open time.
     */
    private var chestReadyToOpen = true
    /**
     * Index 0 is the record shown on the recently-watched card and used by its buttons.
     */
    private var recentWatchRecords: ArrayList<UserShortDramaRecordVOListBean?> = ArrayList()

    /**
     * Registers every observer; view-model LiveData uses viewLifecycleOwner, so observers are tied
     * to the current view, while app-wide events go through observeInFragment.
     */
    override fun createObserver() {
        super.createObserver()
        // Second half of the Alipay authorization step started in claimReward, using the sign id
        // and rebind flag stored there.
        userInfoViewModel.aliSignData.observe(viewLifecycleOwner) { bean ->
            onAlipayAuthInfo(pendingAuthSignId, pendingAuthReBind, bean)
        }
        appViewModel().newUserGuideEvent().observeInFragment(this) {
            // Waits 300 ms, then runs the guide check only if the fragment is still resumed, so a
            // background tab shows no guide.
            RxTimer.timer(300L).subscribe(
                { if (isResumed) checkNewUserGuide() },
                {}
            )
        }
        // --- 新人弹窗倒计时的暂停/继续事件 ---
        appViewModel().pauseNewUserCountDown().observeInFragment(this) { isPause ->
            if (isPause) {
                LogUtils.i("newPeopleDialogCountDown", "暂停")
                newUserGuideDialog?.stopmCountDown()
            } else {
                LogUtils.i("newPeopleDialogCountDown", "继续")
                newUserGuideDialog?.resumeCountDown()
            }
        }
        // When resumed, showChestRewardDialog already refreshed the countdown right after posting
        // this event, so only an instance that is not resumed refreshes here.
        appViewModel().chestOpened().observeInFragment(this) { updateEvent ->
            if (!isResumed) {
                refreshChestCountdown()
            }
        }
        // 切换分类时收起最近观看
        appViewModel().theaterTabChanged().observeInFragment(this) { event ->
            if (mViewBind.recentlyWatchItem.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_exit_two)
                mViewBind.recentlyWatchItem.startAnimation(animation)
                mViewBind.recentlyWatchItem.visibility = View.GONE
                val params = JSONObject()
                val drama = recentWatchRecords[0]
                params.put("drama_name", drama?.shortDramaTitle)
                val drama1 = recentWatchRecords[0]
                params.put("episode_num", drama1?.shortDramaCurrent)
                params.put("click_type", "切换页面关闭")
                a_2.a.g("last_browse_click", params)
            }
        }
        // 最近观看的短剧
        shortVideoViewModel.watchRecordResult().observe(viewLifecycleOwner) { bean ->
            if (bean == null) return@observe
            val recordList = bean.userShortDramaRecordVOList
            if (recordList != null) {
                recentWatchRecords = recordList
                //判断是否显示最近观看的短剧
                if (SpHelper.getBoolean("frist_show_recentlywatch", false)) {
                    if (recentWatchRecords.size > 0) {
                        SpHelper.putBoolean("frist_show_recentlywatch", false)
                        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_enter_two)
                        mViewBind.recentlyWatchItem.startAnimation(animation)
                        mViewBind.recentlyWatchItem.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(recordList[0]?.shortDramaCoverImage)) {
                            ImageLoader2.load(requireContext(), recordList[0]?.shortDramaCoverImage, mViewBind.recentlyWatchImg, 20)
                        }
                        mViewBind.recentlyWatchName.text = recordList[0]?.shortDramaTitle
                        // When the current episode is null the text reads "null" in place of the
                        // number.
                        mViewBind.recentlyWatchNumer.text = "上次观看到" + (recordList[0]?.shortDramaCurrent?.toString() ?: "null") + "集"
                        val params = JSONObject()
                        params.put("drama_name", recordList[0]?.shortDramaTitle)
                        params.put("episode_num", recordList[0]?.shortDramaCurrent)
                        a_2.a.g("last_browse_show", params)
                    } else {
                        // With an empty list the card stays hidden and "show_recently_short_video"
                        // is reset to 0.
                        SpHelper.putInt("show_recently_short_video", 0)
                        mViewBind.recentlyWatchItem.visibility = View.GONE
                    }
                }
            }
        }
        // --- 刷新元宝 ---
        appViewModel().refreshUserInfo().observeInFragment(this) { isRightly ->
            userInfoViewModel.getUserInfo()
        }

        // 退出APP时的提现挽留
        appViewModel().quitAppRequest().observeInFragment(this) { isRightly ->
            if (signBean?.isReceived == false) {
                if (signBean?.activitySwitch!!) {
                    // receivedDays is used as a zero-based index into dailyDetails, so with 2 days
                    // received the entry at index 2, the third day, is shown.
                    val receivedDay = signBean?.receivedDays!!
                    val amount = signBean?.dailyDetails!![receivedDay].showMoney.toDouble()
                    val copywriting = signBean?.dailyDetails!![receivedDay].showCopywriting
                    showWithdrawQuitDialog(amount, copywriting)
                } else if (SpHelper.getBoolean("isRandowWithdrawlSwitch", false) && !SpHelper.getBoolean("today_randow_withdral_status", false)) {
                    showRandomWithdrawQuitDialog()
                } else {
                    // Each path that shows no dialog posts false to quitWithdrawHandled.
                    appViewModel().quitWithdrawHandled().value = false
                }
            } else {
                appViewModel().quitWithdrawHandled().value = false
            }
        }
        // --- 跳转到指定分类 ---
        appViewModel().jumpToClassify().observeInFragment(this) { message ->
            var index = 0
            // Page for a group is its list index plus one because page 0 is "全部"; for example, a
            // match at index 1 opens page 2. The loop does not stop on a match, so with duplicate
            // names the last match wins.
            classifyDirectory?.shortDramaGroupDirectoryVOList?.let { list ->
                for (item: ShortDramaGroupDirectoryVOListBean? in list) {
                    if (item!!.groupName == message) {
                        mViewBind.viewPager.setCurrentItem(index + 1)
                    }
                    index += 1
                }
            }
        }

        // --- 微信登录授权码 ---
        appViewModel().wxLoginCode().observeInFragment(this) { tab0Index ->
            if (!FloatingWindowManager.isShowing(requireActivity())) {
                if (!TextUtils.isEmpty(tab0Index)) {
                    if (SpHelper.getInt("tab_show_type", 0) == 17) {
                        waitingWxLogin = true
                        loginViewModel.wxLogin(tab0Index, false)
                    }
                }
            }
        }

        // Login result: a different account than the stored uuid replaces the stored login and
        // cancels any pending claim; the same account finishes the claim that was waiting on this
        // login.
        appViewModel().loginInfo().observeInFragment(this) { info ->
            if (!FloatingWindowManager.isShowing(requireActivity())) {
                if (isResumed) {
                    // A changed account only takes this path while the fragment is visible;
                    // otherwise it falls through to the waiting checks below.
                    if (info.userInfoVo?.id?.toString() != SpHelper.getString("uuid") && isVisible) {
                        ReLoginOldAccountDialog(requireContext()).show()
                        SpHelper.putObject("wx_login_info", info.userInfoVo)
                        SpHelper.putInt("wx_degree", info.userLevel)
                        SpHelper.putString("token", info.userInfoVo?.token)
                        SpHelper.putString("uuid", info.userInfoVo?.id.toString())
                        homeViewModel.refreshSignInfo()
                        waitingWxLogin = false
                        waitingAlipayLogin = false
                        // Returns before the waiting checks, so no reward is claimed for the
                        // replaced account.
                        return@observeInFragment
                    }
                    if (waitingWxLogin) {
                        ToastUtils.showShort("微信登录成功")
                        waitingWxLogin = false
                        claimReward(signId, alipayAccount, needAlipayRebind, 0, 2)
                    } else if (waitingAlipayLogin) {
                        ToastUtils.showShort("支付宝登录成功")
                        waitingAlipayLogin = false
                        claimReward(signId, alipayAccount, needAlipayRebind, 0, 1)
                    }
                }
            }
        }
        // 签到弹窗拉起事件
        appViewModel().checkInUpdate().observeInFragment(this) { updateEvent ->
            if (updateEvent == 3) {
                showCheckInDialog()
            }
        }
        // 滑到第二页后再滑回，提示可左右滑动
        appViewModel().pagerSwipeHint().observeInFragment(this) {
            // Moves to page 1 with animation and returns to page 0 after 1500 ms, so the user sees
            // that the pages slide sideways.
            mViewBind.viewPager.setCurrentItem(1, true)
            RxTimer.timer(1500L).subscribe(
                { mViewBind.viewPager.setCurrentItem(0, true) },
                {}
            )
        }

        // Result of the bind check requested after the place-14 ad succeeds; it is handled only
        // while resumed and picks the login dialog or claim scene from the amount and the stored
        // bind flags.
        homeViewModel.checkInBindCheck.observe(viewLifecycleOwner) { checkInResp: CheckInResp? ->
            if (checkInResp != null && this@SmallTheaterSingleMainFragment.isResumed) {
                if (checkInResp.rewardMoney > 0.0) {
                    val hasWx = SpHelper.getBoolean("is_bind_wx", false)
                    val hasAlipay = SpHelper.getBoolean("is_bind_alipay", false)

                    if (!hasWx && checkInResp.rewardMoney >= 0.1) {
                        // 现金≥0.1 + 未绑微信 → 弹微信登录
                        this@SmallTheaterSingleMainFragment.showWxLoginDialog(checkInResp.rewardMoney)
                    } else if (checkInResp.rewardMoney < 0.1 && !hasAlipay) {
                        // 现金<0.1 + 未绑支付宝 → 弹支付宝登录
                        this@SmallTheaterSingleMainFragment.showAlipayLoginDialog(checkInResp.rewardMoney)
                    } else if (hasWx && checkInResp.rewardMoney >= 0.1) {
                        // 已绑微信 + 现金≥0.1 → 微信领取
                        this@SmallTheaterSingleMainFragment.claimReward(this@SmallTheaterSingleMainFragment.signId, this@SmallTheaterSingleMainFragment.alipayAccount, this@SmallTheaterSingleMainFragment.needAlipayRebind, 0, 2)
                    } else {
                        // Only case left here is an amount below 0.1 with Alipay bound, for
                        // example 0.05 with "is_bind_alipay" true, which claims with scene 1.
                        this@SmallTheaterSingleMainFragment.claimReward(this@SmallTheaterSingleMainFragment.signId, this@SmallTheaterSingleMainFragment.alipayAccount, this@SmallTheaterSingleMainFragment.needAlipayRebind, 0, 1)
                    }
                } else {
                    // A reward of zero or less skips the login checks and claims with scene 1.
                    this@SmallTheaterSingleMainFragment.claimReward(this@SmallTheaterSingleMainFragment.signId, this@SmallTheaterSingleMainFragment.alipayAccount, this@SmallTheaterSingleMainFragment.needAlipayRebind, 0, 1)
                }
            }
        }

        // --- 用户元宝信息 ---
        userInfoViewModel.userInfoResult().observe(viewLifecycleOwner) { info: CommonUserInfo? ->
            if (info != null) {
                mViewBind.tvRedpacketNumber.text = info.userHaveYuanBaoNum.toString() + "≈" + MoneyFormatter.format(info.userHaveYuanBaoNum / 10000.0) + "元"
                yuanBaoBalance = info.userHaveYuanBaoNum
                userYuanBaoNum = info.userHaveYuanBaoNum
            }
        }
        // -- 顶部搜索框热搜消息轮播
        shortVideoViewModel.searchConfigResult().observe(viewLifecycleOwner) { bean ->
            hotSearchList.clear()
            bean?.searchPageConfigVO?.hotSearch1?.let { hotSearchList.add(it) }
            bean?.searchPageConfigVO?.hotSearch2?.let { hotSearchList.add(it) }
            bean?.searchPageConfigVO?.hotSearch3?.let { hotSearchList.add(it) }
            bean?.searchPageConfigVO?.hotSearch4?.let { hotSearchList.add(it) }
            bean?.searchPageConfigVO?.hotSearch5?.let { hotSearchList.add(it) }
            startNewsFlipping()
        }

        // --- 签到领取接口返回 ---
        homeViewModel.checkInResp.observe(viewLifecycleOwner) { checkInResp: CheckInResp? ->
            if (checkInResp != null) {
                if (checkInResp.rewardMoney > 0.0) {
                    if (rewardScene == 1) {
                        showCheckInConfirmDialog(checkInResp.rewardMoney, userId)
                    } else {
                        showWithdrawConfirmDialog(checkInResp.rewardMoney)
                    }
                } else {
                    // Any value other than 1 counts as switched off.
                    if (signBean?.doubleRewardSwitch == 1) {
                        //签到领取奖励双倍弹框开关 - 开启
                        showDtzzRewardDoubleDialog(1, checkInResp.rewardCash, checkInResp.rewardRedBag.toDouble())
                    } else {
                        //签到领取奖励双倍弹框开关 - 关闭
                        showRewardTips(mViewBind.rewardCashView, false)
                        if (checkInResp.rewardCash > 0) {
                            mViewBind.llRb.visibility = View.VISIBLE
                            mViewBind.tvCurrentCashGain.text = "￥${checkInResp.rewardCash}"
                            showRedPacketAnimation()
                        } else {
                            mViewBind.llRb.visibility = View.GONE
                        }
                        // Runs after 2500 ms, about when the flying packets, whose timer lasts
                        // 2525 ms, are cleared.
                        mViewBind.imgIngotsLocation.postDelayed({
                            // 执行动画
                            val tmpBalance = yuanBaoBalance
                            val from = tmpBalance.toFloat()
                            // Adds the reward to the shown balance; for a balance of 1200 and
                            // rewardCash 300 the text counts from 1200 to 1500.
                            val to = from + checkInResp.rewardCash
                            animateRedPacketNumber(from, to, mViewBind.tvRedpacketNumber)
                            userInfoViewModel.getUserInfo()
                        }, 2500)
                        ActionReporter.report(5)
                        homeViewModel.refreshSignInfo()
                    }

                    val params = JSONObject()
                    params.put("reward_type", "虚拟币奖励")
                    params.put("reward_amount", checkInResp.rewardRedBag.toString())
                    params.put("transfer_type", "")
                    params.put("activity_source", "手动")
                    a_2.a.g("dailycash_success", params)
                }
                // 刷新提现信息
                appViewModel().refreshWithdrawInfo().value = true
            } else {
                ToastUtils.showShort("已为您登录原账号，请重新提现")
                homeViewModel.refreshSignInfo()
            }
        }

        // Any bind-or-refresh result, even null, reloads the sign info.
        homeViewModel.checkInRefreshResult.observe(viewLifecycleOwner) { checkInResp: CheckInResp? ->
            homeViewModel.refreshSignInfo()
        }

        // Uses the same 60-second rule as the chest tap: opened at t and asked again at t + 45 s
        // gives 45000 < 60000, so only the toast appears.
        appViewModel().openChest().observeInFragment(this) { isPause ->
            // 判断用户是否可以领取宝箱
            val currentTime = System.currentTimeMillis()
            val lastReceiveTime = SpHelper.getLong("task_chest_receive_time", 0L)
            chestReadyToOpen = (currentTime - lastReceiveTime) >= 60000L
            if (chestReadyToOpen) {
                // 记录宝箱领取时间
                SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis())
                mViewBind.pagChest.visibility = View.INVISIBLE
                mViewBind.imgChest.visibility = View.VISIBLE
                // 领取宝箱
                showChestRewardDialog()
            } else {
                ToastUtils.showShort("倒计时结束后可领")
            }
        }
        // Page 0 is always "全部" with groupId 0. One page per group follows, in the same order as
        // tabLayoutList, so page n shows tab n − 1. A null result still yields the single "全部"
        // page. Each result replaces the pages: a new view gets the last result again.
        shortVideoViewModel.classifyDirectoryResult().observe(viewLifecycleOwner) { s1 ->
            tabFragments.clear()
            tabLayoutList.clear()
            tabFragments.add(SmallTheaterSingleFragment().apply {
                val bundle = Bundle()
                bundle.putInt("groupId", 0)
                arguments = bundle
            })
            // Stored before the loop so jumpToClassify later searches the same list these pages
            // came from.
            classifyDirectory = s1
            // Reset to "全部" because initViewPager below selects page 0.
            SpHelper.putString("current_calssfiy_type_name", "全部")
            // -------------------------------------- 分类 -------------------
            if (s1 != null) {
                if (s1.shortDramaGroupDirectoryVOList != null) {
                    for (shortDramaGroupDirectoryVOListBean: ShortDramaGroupDirectoryVOListBean? in s1.shortDramaGroupDirectoryVOList) {
                        var tabBean = TabLayoutBean()
                        tabBean.tabName = shortDramaGroupDirectoryVOListBean!!.groupName
                        tabBean.tabId = "${shortDramaGroupDirectoryVOListBean.groupId}"
                        tabLayoutList.add(tabBean)
                        tabFragments.add(SmallTheaterSingleFragment().apply {
                            val bundle = Bundle()
                            bundle.putInt("groupId", shortDramaGroupDirectoryVOListBean.groupId)
                            arguments = bundle
                        })
                    }
                    // Notified only when a group list exists; with no list the adapter keeps its
                    // cleared data.
                    classifyAdapter?.notifyDataSetChanged()
                }
            }
            // Rebinds the pager with the rebuilt pages and goes back to page 0 after every result.
            initViewPager()
        }

        // Keeps the sign-in data and copies several of its settings into SpHelper; a null or false
        // activitySwitch hides the sign-in button but keeps its space, since INVISIBLE is used.
        appViewModel().alipaySign.observeInFragment(this) { bean ->
            bean?.let {
                signBean = it
                if (it.activitySwitch == true) {
                    SpHelper.putBoolean("alipayActivitySwitch", true)
                    SpHelper.putInt("diarySignDoubleCashCountdown", it.autoDoubleCountdown)
                    SpHelper.putString("prizeKeyword", it.prizeKeyword)
                    SpHelper.putString("roundShowAmount", it.roundShowAmount)
                } else {
                    SpHelper.putBoolean("alipayActivitySwitch", false)
                    mViewBind.btnSignIn.visibility = View.INVISIBLE
                }
            }
        }
        // --- 监听广告奖励结果 ---
        homeViewModel.adRewardResult.observe(viewLifecycleOwner) { adRewardResponse: AdRewardResponse ->
            pendingAdReward = adRewardResponse
            // Cleared first so a response that skips the branch below cannot leave an old wait in
            // place.
            awaitingAdReward = false
            if (adRewardResponse.yuanBao != 0) {
                // Gain is the new total minus the last known balance; with 1000 before and a total
                // of 1300 the label reads "+300".
                val currentIngotTotal = adRewardResponse.userHaveYuanBaoNum - userYuanBaoNum
                mViewBind.tvCurrentYuanbaoGain.text = "+" + currentIngotTotal.toString()
                if (adRewardResponse.adPlace == 7 || adRewardResponse.adPlace == 190 || adRewardResponse.adPlace == 22 || adRewardResponse.adPlace == 76 || adRewardResponse.adPlace == 132) {
                    // Scene 4 reports a random cash amount with the balance before this reward,
                    // which is the total minus yuanBao; every other scene sets awaitingAdReward so
                    // the next video report opens the double dialog.
                    if (adRewardResponse.scene == 4) {
                        cashBalance = AdUtil.randomRewardMoney()
                        homeViewModel.reportVideoReward(cashBalance, adRewardResponse.yuanBao, adRewardResponse.userHaveYuanBaoNum - adRewardResponse.yuanBao, 4)
                    } else {
                        awaitingAdReward = true
                        homeViewModel.reportVideoReward(cashBalance, adRewardResponse.yuanBao, userYuanBaoNum, 3)
                    }
                }
            }
        }
        // --- 视频上报结果 ---
        homeViewModel.videoReportResult.observe(viewLifecycleOwner) { videoReportResponse: VideoReportResponse ->
            videoReport = videoReportResponse
            // Only the report that follows a non-scene-4 ad reward opens the double dialog; the
            // flag is cleared so later reports take the animation path.
            if (awaitingAdReward) {
                awaitingAdReward = false
                val apiResponse = pendingAdReward
                if (apiResponse != null) {
                    showRewardCashView(apiResponse)
                    return@observe
                }
            }
            // Also reached when the double dialog closes, because its onClose posts videoReport
            // back here after awaitingAdReward was cleared.
            if (videoReportResponse.isShowAnima) {
                showRewardTips(mViewBind.rewardCashView, true)
                showRedPacketAnimation()
                ActionReporter.report(0)
                ActionReporter.report(5)
                appViewModel().homeAction().value = 12
                // With a shown balance of 1000 and userHaveYuanbao 1300 the label reads "+300",
                // and 2500 ms later the balance counts from 1000 to 1300.
                val currentIngotTotal = videoReportResponse.userHaveYuanbao - yuanBaoBalance
                mViewBind.tvCurrentCashGain.text = "+" + currentIngotTotal.toString()
                mViewBind.tvCurrentCashGain.postDelayed({
                    val tmpBalance = yuanBaoBalance
                    animateRedPacketNumber(
                        tmpBalance.toFloat(),
                        videoReportResponse.userHaveYuanbao.toFloat(),
                        mViewBind.tvRedpacketNumber
                    )
                }, 2500)
            }
        }
    }

    /**
     * Opens the new-user guide only when the reward is not yet marked received, the cash switch is
     * 1, the popup switch is 1 and at least one of the double or ad switches is non-zero; runs
     * from lazyLoadData and from newUserGuideEvent.
     */
    private fun checkNewUserGuide() {
        // 检查是否已经领取过
        if (SpHelper.getBoolean("newUserRewardstatus")) return

        newUserCashPopupSwitch = SpHelper.getInt("newUserCashPopupSwitch")

        newUserCashSwitch = SpHelper.getInt("newUserCashSwitch")
        // 如果新用户开关开启
        if (newUserCashSwitch == 1) {
            // 弹窗开关开启
            if (newUserCashPopupSwitch == 1) {
                if (SpHelper.getInt("newUserDoubleCashSwitch", 0) != 0 || SpHelper.getInt("newUserCashAdSwitch", 0) != 0) {
                    if (newUserGuideDialog == null) {
                        newUserGuideDialog = NewFirstGuideDtzzDialog(requireContext(), "tab12", object : NewFirstGuideDtzzDialog.NewFirstGuideCallback {
                            override fun onReceive(closeCount: Int, amountYuan: Double, redPacketCoins: Int) {
                                homeViewModel.reportNewUserReward(3)
                                // A closeCount of 1 shows the reward ad for place 46; any other
                                // count grants tier 1 straight away, which may still open the
                                // double dialog.
                                if (closeCount == 1) {
                                    triggerRewardByType(46)
                                } else {
                                    newUserRewardScene = 3
                                    showNewUserReward(true, 1)
                                }
                                newUserGuideDialog?.dismiss()
                            }

                            override fun onDouble() {
                                // needReport true lets showNewUserReward open the double dialog
                                // when "newUserDoubleCashSwitch" is 1; scene 4 is read later by
                                // showDoubleCashReward.
                                onLoginFlowDone(true)
                                showNewUserReward(true, 2)
                                newUserRewardScene = 4
                                homeViewModel.reportNewUserReward(4)
                            }

                            override fun onClose() {
                                // Stored close type, default 3, picks the tier and the scene is
                                // the tier plus 2; for type 2 it is tier 2 and scene 4. needReport
                                // is false, so closing never opens the double dialog.
                                if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 1) {
                                    showNewUserReward(false, 1)
                                    newUserRewardScene = 3
                                    homeViewModel.reportNewUserReward(3)
                                } else if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 2) {
                                    showNewUserReward(false, 2)
                                    newUserRewardScene = 4
                                    homeViewModel.reportNewUserReward(4)
                                } else if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 3) {
                                    showNewUserReward(false, 3)
                                    newUserRewardScene = 5
                                    homeViewModel.reportNewUserReward(5)
                                }
                                // After 2000 ms, posts homeAction 7 and then follows the
                                // "newPersonGuide2" setting: 1 opens a check-in dialog, 2 opens
                                // withdraw.
                                RxTimer.timer(2000L).subscribe(
                                    {
                                        appViewModel().homeAction().value = 7
                                        val guideType = SpHelper.getInt("newPersonGuide2", 0)
                                        if (guideType == 1) {
                                            if (signBean?.signInDays == 1) {
                                                showCheckInDialog()
                                            } else {
                                                showThreeCheckInDialog()
                                            }
                                        } else if (guideType == 2) {
                                            val params = JSONObject()
                                            params.put("page_source", "新人指引")
                                            a_2.a.g("withdrawal_page_show", params)
                                            appViewModel().showWithdrawDialog().value = true
                                        }
                                    },
                                    {}
                                )
                            }
                        })
                    }
                    newUserGuideDialog?.show()
                    SpHelper.putString("home_click_type", "新人大礼包")
                    YoYoApplication.instance().homePress = HomePress.home_click
                    userInfoViewModel.reportAction(5)
                }
            } else {
                // With the popup switch off no dialog is shown; scene 3 is reported directly.
                homeViewModel.reportNewUserReward(3)
            }
            // Runs whenever the cash switch is 1, whether or not a dialog was shown.
            homeViewModel.requestTaskInfo(2)
        }
    }

    /**
     * 新用户奖励
     *
     * @param needReport 为 true 且双倍开关开启时进入双倍奖励弹窗
     * @param smallAd    奖励档位 1/2/3，对应不同的奖励金额配置
     */
    private fun showNewUserReward(needReport: Boolean, smallAd: Int) {
        // Tiers other than 1, 2 or 3 leave both amounts at 0.
        var adRewardAmount = 0
        var amountYuan = 0.0
        if (smallAd == 1) {
            adRewardAmount = SpHelper.getInt("new_user_reward_cash_amount1", 0)
            amountYuan = SpHelper.getDouble("new_user_reward_virtual_amount1")
        } else if (smallAd == 2) {
            adRewardAmount = SpHelper.getInt("new_user_reward_cash_amount2", 0)
            amountYuan = SpHelper.getDouble("new_user_reward_virtual_amount2")
        } else if (smallAd == 3) {
            adRewardAmount = SpHelper.getInt("new_user_reward_cash_amount3", 0)
            amountYuan = SpHelper.getDouble("new_user_reward_virtual_amount3")
        }
        val useNewRewardFlow = SpHelper.getInt("newUserDoubleCashSwitch", 0)

        //是否需要进入到 后续双倍奖励 弹窗
        if (useNewRewardFlow == 1 && needReport) {
            // rewardCount 0 marks this as the new-user variant of the double dialog.
            showDtzzRewardDoubleDialog(0, adRewardAmount, amountYuan)
        } else {
            showRewardTips(mViewBind.rewardCashView, false)
            if (adRewardAmount > 0) {
                mViewBind.llRb.visibility = View.VISIBLE
                mViewBind.tvCurrentCashGain.text = "￥$adRewardAmount"
                showRedPacketAnimation()
            } else {
                mViewBind.llRb.visibility = View.GONE
            }
            mViewBind.imgIngotsLocation.postDelayed({
                // 执行动画
                animateRedPacketNumber(yuanBaoBalance.toFloat(), yuanBaoBalance + adRewardAmount.toFloat(), mViewBind.tvRedpacketNumber)
                userInfoViewModel.getUserInfo()
                EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
                // "newPersonGuide2" decides the follow-up: 1 opens a check-in dialog, 2 opens
                // withdraw, any other value opens nothing.
                val guideType = SpHelper.getInt("newPersonGuide2", 0)
                if (guideType == 1) {
                    SpHelper.putString("alipay_sign_show_type", "新人指引")
                    newPersonGuideShown = true
                    if (signBean?.signInDays == 1) {
                        showCheckInDialog()
                    } else {
                        showThreeCheckInDialog()
                    }
                    SpHelper.putString("alipay_sign_show_type", "手动点击")
                } else if (guideType == 2) {
                    //上报拉起提现
                    val params = JSONObject()
                    params.put("page_source", "推荐短剧页")
                    a_2.a.g("withdrawal_page_show", params)
                    //拉起提现
                    appViewModel().showWithdrawDialog().value = true
                }
                // Posted last, after the count-up and any follow-up dialog were started.
                appViewModel().newUserRewardShown().value = true
            }, 2500)
            ActionReporter.report(5)
        }
    }

    /**
     * Chest state comes only from two stored times: the last open time and a cached next-open
     * time, where 0 means not yet computed or already expired.
     */
    private fun refreshChestCountdown() {
        if (chestTimer != null) {
            chestTimer?.cancel()
            chestTimer = null
        }
        val taskChestReceiveTime = SpHelper.getLong("task_chest_receive_time", 0L)
        // Never opened: the chest is shown as ready at once.
        if (taskChestReceiveTime == 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            return
        }
        val chestCoolTime = SpHelper.getLong("task_next_chest_receive_time", 0L)
        // The next-open time is computed once as last open plus one minute and cached, so later
        // calls reuse it; opened at 10:00:00 gives 10:01:00.
        val coolTime = if (chestCoolTime == 0L) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = taskChestReceiveTime
            calendar.add(Calendar.MINUTE, 1)
            val nextCoolTime = calendar.timeInMillis
            SpHelper.putLong("task_next_chest_receive_time", nextCoolTime)
            CountdownHelper.secondsUntil(nextCoolTime)
        } else {
            CountdownHelper.secondsUntil(chestCoolTime)
        }

        if (coolTime <= 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            // On expiry the cached time is cleared so the next open computes a fresh one.
            SpHelper.putLong("task_next_chest_receive_time", 0L)
            return
        }
        mViewBind.pagChest.visibility = View.INVISIBLE
        mViewBind.imgChest.visibility = View.VISIBLE
        // coolTime is handed over as the total seconds to count down.
        chestTimer = TimeUtil.startCountDown(
            coolTime.toInt(),       // 总秒数
            { remaining -> // 每秒更新剩余秒数
                val minutes = remaining / 60
                val seconds = remaining % 60
                mViewBind.tvOpenChest?.text = "${minutes}分${seconds}秒"
            },
            {     // 倒计时结束
                mViewBind.tvOpenChest?.let {
                    mViewBind.pagChest.visibility = View.VISIBLE
                    mViewBind.imgChest.visibility = View.GONE
                    mViewBind.tvOpenChest.text = "开宝箱"
                }
                // Cleared at the end of the countdown so a later refresh shows the chest as ready.
                SpHelper.putLong("task_next_chest_receive_time", 0L)
            }
        )
    }

    /**
     * Counts the text linearly from oldNumber to currentNumber over 1000 ms; at the end
     * yuanBaoBalance takes the reached value so the next count-up starts there, and user info is
     * fetched again to replace it with the server value.
     */
    private fun animateRedPacketNumber(oldNumber: Float, currentNumber: Float, tvAnimation: TextView) {
        tvAnimation.clearAnimation()
        val animator = ValueAnimator.ofFloat(oldNumber, currentNumber)
        animator.setDuration(1000)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation: ValueAnimator -> this.updateRedPacketText(tvAnimation, animation) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                LogUtils.i("AnimTag", "class = HomeFragment,method = showTextIncreaseAnimation onAnimationEnd")
                // toInt() drops any fraction, so 1500.0 becomes 1500.
                yuanBaoBalance = currentNumber.toInt()
                mViewBind.llRb.visibility = View.VISIBLE
                userInfoViewModel.getUserInfo()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * The animated Float is printed through Double, so the text carries a decimal part, for 15000
     * it reads "15000.0≈" followed by the formatted 1.5 and "元".
     */
    private fun updateRedPacketText(tvAnimation: TextView, animation: ValueAnimator) {
        val value = animation.getAnimatedValue().toString().toDouble()
        LogUtils.i("AnimTag", "class = HomeFragment,method = showTextIncreaseAnimation " + value)
        tvAnimation.text = "" + value + "≈" + MoneyFormatter.format(value / 10000.0) + "元"
    }

    /**
     * Places ten packet images stacked at imgCenterLocation's window position, then starts the
     * timer that sends them off one by one.
     */
    private fun showRedPacketAnimation() {
        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
        // 获取起点控件的位置
        val centerLocation = IntArray(2)
        mViewBind.imgCenterLocation.getLocationInWindow(centerLocation)

        // 创建10个红包View，初始位置都在起点控件处
        for (i in 0..9) {
            val redView = ImageView(context)
            redView.setBackgroundResource(R.drawable.withdrawl_red_reward_packed)
            redView.setX(centerLocation[0].toFloat())
            redView.setY(centerLocation[1].toFloat())
            mViewBind.rltRedPackedAnimationParentView.addView(redView)
        }
        startRedPacketCountDown()
    }

    private fun startRedPacketCountDown() {
        try {
            // Ticks every 138 ms for 2525 ms; ticks 0 to 9 each launch one packet, from the last
            // child down, and later ticks find index below 0 and do nothing. The tenth packet
            // leaves at about 1242 ms and its 1180 ms flight ends near 2422 ms, before onFinish
            // clears the container.
            object : CountDownTimer(2525, 138) {
                // 从最后一个红包开始，每次 tick 飞出一个
                var lastRedIndex: Int = mViewBind.rltRedPackedAnimationParentView.getChildCount() - 1

                override fun onFinish() {
                    val currentActivity = activity
                    if (currentActivity != null) {
                        // Skips the UI cleanup once the hosting activity is gone or finishing.
                        if (!currentActivity.isFinishing) {
                            mViewBind.imgCenterLocation.visibility = View.INVISIBLE
                            mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                        }
                    }
                }

                override fun onTick(l: Long) {
                    try {
                        val index = lastRedIndex
                        if (index >= 0) {
                            val redView = mViewBind.rltRedPackedAnimationParentView.getChildAt(index) as ImageView
                            animateRedPacketFly(
                                mViewBind.rltRedPackedAnimationParentView,
                                redView,
                                mViewBind.imgWithdrawLeft,
                                index
                            )
                            lastRedIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e("AnimTag", "class = HomeFragment,method = onTick " + e.message)
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i(
                "Exception = " + e.message
            )
        }
    }

    /**
     * Moves one packet from its own screen position to the screen position of imgFly over 1180 ms,
     * animating X and Y together, and removes it from the container when done.
     */
    private fun animateRedPacketFly(
        rltRedPackedAnimationParentView: RelativeLayout,
        redView: ImageView,
        imgFly: ImageView,
        lastRedIndex: Int
    ) {
        rltRedPackedAnimationParentView.visibility = View.VISIBLE
        // 获取开始和结束位置的屏幕坐标
        val startLocation = getScreenLocation(redView)
        val endLocation = getScreenLocation(imgFly)

        val xAnimator = ObjectAnimator.ofFloat(
            redView, "translationX",
            startLocation[0].toFloat(),
            endLocation[0].toFloat()
        )
        xAnimator.duration = 1180

        val yAnimator = ObjectAnimator.ofFloat(
            redView, "translationY",
            startLocation[1].toFloat(),
            endLocation[1].toFloat()
        )
        yAnimator.duration = 1180

        // 执行动画
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(xAnimator, yAnimator)
        animatorSet.start()

        // 动画结束后清理
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                rltRedPackedAnimationParentView.removeView(redView)
            }
        })
    }

    //---------------------------------------------------------------- 退出APP提示提现弹框-----------------------------------------------------------------
    private fun showWithdrawQuitDialog(showMoney: Double, showCopywriting: String?) {
        quitWithdrawDialog = QuitAppWithdrawlDialog(
            requireContext(),
            showMoney,
            showCopywriting,
            object : QuitAppWithdrawlDialog.QuitAppWithdrawlListener {
                override fun onQuit() {
                    requireActivity().finish()
                }

                override fun onWithdraw() {
                    if (signBean?.signInDays == 1) {
                        showCheckInDialog()
                    } else {
                        showThreeCheckInDialog()
                    }
                }
            })
        quitWithdrawDialog?.show()
    }

    /**
     * Withdraw here opens the app-wide withdraw dialog rather than a check-in dialog.
     */
    private fun showRandomWithdrawQuitDialog() {
        quitRandomWithdrawDialog = QuitAppRandowWithdrawlDialog(requireContext(),
            object : QuitAppRandowWithdrawlDialog.QuitAppRandowWithdrawlListener {
                override fun onQuit() {
                    requireActivity().finish()
                }

                override fun onWithdraw() {
                    appViewModel().showWithdrawDialog().value = true
                }
            })
        quitRandomWithdrawDialog?.show()
    }

    /**
     * Builds the chip adapter first so the directory result can notify it, wires every click
     * handler, then starts the page load and the chest animation.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initClassifyAdapter()
        // -------------------------------------------------------------- 顶部导航点击事件 --------------------------------------------------
        //点击全部分类按钮
        setOnclickNoRepeat(mViewBind.btnAllClassfiy) {
            // Applies the same "all selected" styling as onPageSelected(0): larger bold text and
            // no chip selected.
            mViewBind.viewPager.setCurrentItem(0, true)
            //设置为选中样式
            mViewBind.btnAllClassfiy.textSize = 18f
            mViewBind.btnAllClassfiy.paint.isFakeBoldText = true
            for (item in tabLayoutList) {
                item.isSelect = false
            }
            classifyAdapter?.notifyDataSetChanged()
            mViewBind.classifyMenuRecyclerView.scrollToPosition(0)
        }
        //观看记录
        setOnclickNoRepeat(mViewBind.btnRecord) {
            EventReporter.onEvent("play_tab17_theater_click_record")
            nav().navigateAction(R.id.action_mainFragment_to_ShortPlayWatchRecordFragment)
        }

        //点击搜索
        setOnclickNoRepeat(mViewBind.tvBroadcast, mViewBind.btnSearch) {
            EventReporter.onEvent("play_tab17_theater_click_search")
            nav().navigateAction(R.id.action_mainFragment_to_SearchShortVideoFragment)

            val params = JSONObject()
            params.put("click_type", "搜索")
            params.put("classify_type", currentClassify)
            params.put("click_ID", "")
            a_2.a.g("tab_drama_click", params)
        }

        setOnclickNoRepeat(mViewBind.btnTopEntry) {
        }

        setOnclickNoRepeat(mViewBind.btnSideEntry) {
        }
        //点击热播榜
        setOnclickNoRepeat(mViewBind.btnHotRank) {
            // Flag stored before navigating to the hot list.
            SpHelper.putBoolean("short_classfiy_back", true)
            nav().navigateAction(R.id.action_mainFragment_to_ShortPlayHotRankFragment)
            val params = JSONObject()
            params.put("click_type", "热播榜")
            params.put("classify_type", currentClassify)
            params.put("click_ID", "")
            a_2.a.g("tab_drama_click", params)
        }

        //继续观看最近的短剧
        setOnclickNoRepeat(mViewBind.btContinueWatch) {
            SpHelper.putString("entrance_type", "tab17")
            EventReporter.onEvent("play_lastwatch_click_continue")
            val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
            val gson = Gson()
            // Record 0 is converted to a DJXDrama and passed as Gson JSON in the "drama" extra;
            // resultLauncher handles the RESULT_OK return.
            val djxDrama = toDJXDrama(recentWatchRecords[0]!!)
            val json = gson.toJson(djxDrama)
            intent.putExtra("drama", json)
            resultLauncher.launch(intent)
            val params = JSONObject()
            val drama = recentWatchRecords[0]
            params.put("drama_name", drama?.shortDramaTitle)
            val drama1 = recentWatchRecords[0]
            params.put("episode_num", drama1?.shortDramaCurrent)
            params.put("click_type", "继续观看")
            a_2.a.g("last_browse_click", params)
        }

        //关闭最近观看
        setOnclickNoRepeat(mViewBind.btCloseRecentlyWatch) {
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_exit_two)
            mViewBind.recentlyWatchItem.startAnimation(animation)
            mViewBind.recentlyWatchItem.visibility = View.GONE
            val params = JSONObject()
            val drama = recentWatchRecords[0]
            params.put("drama_name", drama?.shortDramaTitle)
            val drama1 = recentWatchRecords[0]
            params.put("episode_num", drama1?.shortDramaCurrent)
            params.put("click_type", "关闭按钮")
            a_2.a.g("last_browse_click", params)
        }

        //点击签到按钮
        setOnclickNoRepeat(mViewBind.btnSignIn) {
            // signInDays of 1 opens the single-day dialog, any other value the multi-day one; sign
            // info is refreshed in the same click.
            if (signBean?.signInDays == 1) {
                showCheckInDialog()
            } else {
                showThreeCheckInDialog()
            }
            homeViewModel.refreshSignInfo()

            val params = JSONObject()
            params.put("click_type", "每日现金")
            params.put("classify_type", currentClassify)
            params.put("click_ID", "")
            a_2.a.g("tab_drama_click", params)
        }

        //点击提现按钮
        setOnclickNoRepeat(mViewBind.btnWithdrawl) {
            val params = JSONObject()
            params.put("page_source", "短剧tab")
            a_2.a.g("withdrawal_page_show", params)
            // Stores the source so the withdraw dialog can read where it was opened from.
            SpHelper.putString("WITHDRAWL_DIALOG_SHOW_TYPE", "短剧tab")
            appViewModel().showWithdrawDialog().value = true

            val paramsClick = JSONObject()
            paramsClick.put("click_type", "提现")
            paramsClick.put("classify_type", currentClassify)
            paramsClick.put("click_ID", "")
            a_2.a.g("tab_drama_click", paramsClick)
        }

        //点击宝箱
        setOnclickNoRepeat(mViewBind.llChest) {
            val params = JSONObject()
            params.put("click_type", "宝箱icon")
            a_2.a.g("tab_task_click", params)

            // Same 60-second rule as the openChest event; opening stores the time before the
            // dialog shows.
            val currentTime = System.currentTimeMillis()
            val lastReceiveTime = SpHelper.getLong("task_chest_receive_time", 0L)
            chestReadyToOpen = (currentTime - lastReceiveTime) >= 60000L

            if (chestReadyToOpen) {
                SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis())
                mViewBind.pagChest.visibility = View.INVISIBLE
                mViewBind.imgChest.visibility = View.VISIBLE
                // 领取宝箱
                showChestRewardDialog()
            } else {
                ToastUtils.showShort("倒计时结束后可领")
            }
        }

        shortVideoViewModel.loadPageData()

        PagLoader.load(requireContext(), mViewBind.pagChest, "pag_task_chest.pag")
    }

    /**
     * 宝箱奖励弹窗
     */
    private fun showChestRewardDialog() {
        // onDouble shows ad 190, whose success reports the ad reward and leads through
        // adRewardResult to the double dialog; onClose shows ad 176 only when a config for it
        // exists.
        DoubleTaskChestRewardDialog(
            requireContext(),
            50000.0,
            object : DoubleTaskChestRewardDialog.Listener {
                override fun onDouble() {
                    triggerRewardByType(190)
                }

                override fun onClose() {
                    if (AdConfigManager.getInstance().getAdConfig(176) != null) {
                        triggerRewardByType(176)
                    }
                }
            }
        ).show()

        val params = JSONObject()
        params.put("page_type", "tab17")
        a_2.a.g("task_box_show", params)

        // Posting chestOpened lets other instances that are not resumed refresh their countdown,
        // and this one refreshes right away.
        appViewModel().chestOpened().value = true
        refreshChestCountdown()
    }

    /**
     * Loads the tab config first, which starts the classify, search and sign requests, then user
     * info, then the new-user guide check.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        loadTabConfig()
        userInfoViewModel.getUserInfo()
        checkNewUserGuide()
    }

    /**
     * Only tab entries of type 17 change this screen; each such entry sets the chest and wallet
     * visibility, stores the cover red-bag settings and starts the classify, search and sign
     * requests. requestTabData runs even when no config is stored.
     */
    private fun loadTabConfig() {
        val config = SpHelper.getObject("tabCofig", TabConfig::class.java)
        if (config != null) {
            config.tabConfig.forEach { tabConfigBean ->
                if (tabConfigBean.tabType == 17) {
                    //是否显示宝箱挂件 显示：1；不显示：0
                    if (tabConfigBean.tab17IsShowSuspensionIcon1 == 1) {
                        mViewBind.llChest.visibility = View.VISIBLE
                        refreshChestCountdown()
                    } else {
                        mViewBind.llChest.visibility = View.GONE
                    }
                    if (tabConfigBean.isShowWallet == 0) {
                        mViewBind.llTopMenu.visibility = View.GONE
                    } else {
                        mViewBind.llTopMenu.visibility = View.VISIBLE
                    }
                    val actionType = tabConfigBean.tab17CoverShowGetRedBag
                    SpHelper.putInt("cover_show_get_red_bag", actionType)
                    val redBagInterval = tabConfigBean.tab17CoverShowRedBagInterval
                    if (redBagInterval != null) {
                        SpHelper.putString("tab17CoverShowRedBagInterval", redBagInterval)
                    }
                    shortVideoViewModel.loadClassifyData()
                    shortVideoViewModel.loadSearchData()
                    homeViewModel.refreshSignInfo()
                }
            }
        }
        homeViewModel.requestTabData()
    }

    /**
     * Shows the rewarded ad only when a config exists with adId above 0; a failed or skipped ad
     * does nothing. On success place 14 starts the bind check, places 190, 176, 132 and 76 report
     * the ad reward, places 63 and 65 deliver the double-dialog choice, and other places such as
     * 124 or 46 have no follow-up here.
     */
    private fun triggerRewardByType(adPlaceNumber: Int) {
        val config = AdConfigManager.getInstance().getAdConfig(adPlaceNumber)
        if (config != null && config.adId > 0) {
            AdUtils.showRewardAd(activity, config.adPlace, object : AdUtils.AdShowListener {
                override fun onAdResult(success: Boolean) {
                    if (!success) {
                        return
                    }
                    when (adPlaceNumber) {
                        14 -> homeViewModel.requestCheckInBindCheck(signId)
                        190, 176, 132, 76 -> homeViewModel.reportAdReward(adPlaceNumber, 0, 3)
                    }
                    // 双倍奖励弹窗中选择的奖励，在广告结束后发放
                    if (adPlaceNumber == 63 || adPlaceNumber == 65) {
                        // rewardChannel 0 is the double choice; 1 and 2 are the receive and extra
                        // choices.
                        if (rewardChannel == 0) {
                            showDoubleCashReward()
                        } else {
                            showChannelReward(rewardChannel)
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the chest countdown so its callbacks no longer update this fragment's views.
        chestTimer?.cancel()
        chestTimer = null
    }

    override fun onResume() {
        super.onResume()
        userInfoViewModel.reportAction(61)

        // 埋点上传
        val params = JSONObject()
        a_2.a.g("tab_drama_show", params)

        SpHelper.putString("home_click_type", "短剧tab")
        YoYoApplication.instance().homePress = HomePress.home_click
    }

    /**
     * 初始化分类 ViewPager
     */
    fun initViewPager() {
        mViewBind.viewPager.bindFragments(this@SmallTheaterSingleMainFragment, tabFragments, true)
        mViewBind.viewPager.offscreenPageLimit = 4 //ViewPager最多缓存界面个数
        mViewBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    //设置为选中样式
                    mViewBind.btnAllClassfiy.textSize = 18f
                    mViewBind.btnAllClassfiy.paint.isFakeBoldText = true
                    for (item in tabLayoutList) {
                        item.isSelect = false
                    }
                    classifyAdapter?.notifyDataSetChanged()
                    mViewBind.classifyMenuRecyclerView.scrollToPosition(0)

                    EventReporter.onEventWithParams(
                        "play_tab17_theater_click_record",
                        HashMap<String, String>().apply { this["classification_type"] = "全部" })
                } else {
                    appViewModel().theaterTabChanged().value = true
                    //设置为非选中样式
                    mViewBind.btnAllClassfiy.textSize = 16f
                    mViewBind.btnAllClassfiy.paint.isFakeBoldText = false
                    var index = 0
                    for (item in tabLayoutList) {
                        if (index == position - 1) {
                            //设置为选中样式
                            item.isSelect = true
                            EventReporter.onEventWithParams(
                                "play_tab17_theater_click_record",
                                HashMap<String, String>().apply { this["classification_type"] = item.tabName }
                            )
                        } else {
                            item.isSelect = false
                        }
                        index += 1
                    }
                    classifyAdapter?.notifyDataSetChanged()
                    mViewBind.classifyMenuRecyclerView.scrollToPosition(position - 1)
                }
            }
        })

        // Always starts on page 0 after binding.
        mViewBind.viewPager.setCurrentItem(0) //切换到指定的item
    }

    /**
     * --------------------------------- 分类adapter -----------------------------
     */
    fun initClassifyAdapter() {
        classifyAdapter = TabClassfiyLayoutAdapter(tabLayoutList, object : TabClassfiyLayoutAdapter.TabClassfiyItemListener {
            override fun onItemClick(position: Int) {
                mViewBind.viewPager.setCurrentItem(position + 1)

                currentClassify = tabLayoutList[position].tabName
                SpHelper.putString("current_calssfiy_type_name", currentClassify)
                val params = JSONObject()
                params.put("click_type", "分类标签")
                params.put("classify_type", currentClassify)
                params.put("click_ID", "")
                a_2.a.g("tab_drama_click", params)

                //设置点击的按钮为选中样式
                var index = 0
                for (item in tabLayoutList) {
                    if (index == position) {
                        item.isSelect = true
                    } else {
                        item.isSelect = false
                    }
                    index += 1
                }

                classifyAdapter?.notifyDataSetChanged()

                //设置剧场的全部按钮为未选中样式
                mViewBind.btnAllClassfiy.textSize = 16f
                mViewBind.btnAllClassfiy.paint.isFakeBoldText = false
            }
        })
        mViewBind.classifyMenuRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBind.classifyMenuRecyclerView.adapter = classifyAdapter
    }

    /**
     * 滚动切换热搜内容
     */
    fun startNewsFlipping() {
        for (i in hotSearchList.indices) {
            val text: NewsTextView = NewsTextView(context, hotSearchList[i])
            mViewBind.tvBroadcast.addView(text)
        }
        mViewBind.tvBroadcast.startFlipping()
    }

    // region ---- 签到弹窗方法 ----

    /** 支付宝登录弹窗（现金<0.1 且未绑支付宝） */
    private fun showAlipayLoginDialog(rewardAmount: Double) {
        SpHelper.putString("dailycash_alipay_login_show_type", "手动")
        val dialog = CheckInAlipayLoginDialog(requireContext(), rewardAmount, object : CheckInAlipayLoginDialog.Listener {
            override fun onLogin() {
                claimReward(signId, alipayAccount, needAlipayRebind, 0, 1)
            }

            override fun onClose() {
            }
        })
        dialog.show()
    }

    /** 微信登录弹窗（现金≥0.1 且未绑微信） */
    private fun showWxLoginDialog(rewardAmount: Double) {
        val dialog = CheckInWxLoginDialog(requireContext(), rewardAmount, object : CheckInWxLoginDialog.Listener {
            override fun onLogin() {
                waitingWxLogin = true
                WxLoginHelper.login(requireActivity())
            }

            override fun onResult(fromWx: Boolean) {
                if (fromWx) {
                    rewardScene = 1
                    claimReward(signId, alipayAccount, needAlipayRebind, 0, 1)
                }
            }
        })
        dialog.show()
    }

    /** 兑换弹窗 */
    private fun showRedemptionDialog(rewardAmount: Double, classifyType: String?) {
        val dialog = CheckInRedemptionDialog(requireContext(), rewardAmount, classifyType, object : CheckInRedemptionDialog.CheckInRedemptionCallback {
            override fun onRedeem() {
                triggerRewardByType(14)
            }

            override fun onCancel() {
            }
        })
        dialog.show()
    }

    /** 支付宝转账确认弹窗 */
    private fun showCheckInConfirmDialog(rewardAmount: Double, remark: String) {
        showAdByConfig(124)
        val dialog = CheckInConfirmDialog(requireContext(), rewardAmount, object : CheckInConfirmDialog.Listener {
            override fun onConfirm(isWithdraw: Boolean) {
                checkInDialog?.addSelfBarrage(rewardAmount)
                ActionReporter.report(19)
                triggerRewardByType(124)
                val successDialog = WithdrawSucDialog(
                    requireContext(), rewardAmount, true, Tab.HOME,
                    object : WithdrawSucDialog.Listener {
                        override fun onReceive() {}
                    })
                successDialog.show()
                successDialog.setOnDismissListener {
                    homeViewModel.refreshSignInfo()
                }

                val params = JSONObject()
                params.put("reward_type", "直接转账")
                params.put("reward_amount", rewardAmount.toString())
                params.put("transfer_type", "支付宝")
                params.put("activity_source", "手动")
                a_2.a.g("dailycash_success", params)
            }
        })
        dialog.show()
    }

    /** 微信转账确认弹窗 */
    private fun showWithdrawConfirmDialog(rewardAmount: Double) {
        showAdByConfig(124)
        val dialog = WithdrawConfirmDialog(requireContext(), rewardAmount, false, object : WithdrawConfirmDialog.Listener {
            override fun onConfirm(isWithdraw: Boolean) {
                checkInDialog?.addSelfBarrage(rewardAmount)
                ActionReporter.report(19)
                triggerRewardByType(124)
                val wxSuccessDialog = WithdrawSucDialog(
                    requireContext(), rewardAmount, false, Tab.HOME,
                    object : WithdrawSucDialog.Listener {
                        override fun onReceive() {}
                    })
                wxSuccessDialog.show()
                wxSuccessDialog.setOnDismissListener {
                    homeViewModel.refreshSignInfo()
                }

                val params = JSONObject()
                params.put("reward_type", "直接转账")
                params.put("reward_amount", rewardAmount.toString())
                params.put("transfer_type", "微信")
                params.put("activity_source", "手动")
                a_2.a.g("dailycash_success", params)
            }
        })
        dialog.show()
    }

    /** 多天签到弹窗 */
    private fun showThreeCheckInDialog() {
        if (!isResumed) return
        if (signBean == null) {
            return
        }
        if (checkInThreeDialog != null && checkInThreeDialog!!.isShowing) {
            // 弹窗已在显示，不重复弹出
            return
        }
        SpHelper.putString("alipay_sign_show_type", "手动点击")
        checkInThreeDialog = CheckInThreeDialog(this, signBean!!, object : CheckInThreeDialog.CheckInThreeDialogCallback {
            override fun onReceive(signId: Int, remark: String?, needReBind: Boolean) {
                this@SmallTheaterSingleMainFragment.signId = signId
                if (remark != null) this@SmallTheaterSingleMainFragment.alipayAccount = remark
                this@SmallTheaterSingleMainFragment.needAlipayRebind = needReBind
                triggerRewardByType(14)
            }

            override fun onClose() {
                // 当天未领取且未拉起过时，拉起兑换弹框
                val cal = Calendar.getInstance()
                val nowDay = cal[Calendar.DAY_OF_MONTH]
                val dayStr = SpHelper.getInt("closeCheckInTime", 0)
                // Redemption is offered at most once per day of month and only while today's
                // reward is unclaimed.
                if (signBean?.isReceived == false && dayStr != nowDay) {
                    SpHelper.putInt("closeCheckInTime", nowDay)
                    // Uses signInDays − 1 as the index, so signInDays 3 reads dailyDetails[2].
                    val receivedDays = signBean?.signInDays!! - 1
                    val amount = signBean?.dailyDetails!![receivedDays].showMoney.toDouble()
                    val copywriting = signBean?.dailyDetails!![receivedDays].showCopywriting
                    this@SmallTheaterSingleMainFragment.signId = signBean?.id!!
                    val account = signBean?.alipayAccount
                    if (account != null) {
                        this@SmallTheaterSingleMainFragment.alipayAccount = account
                    }
                    this@SmallTheaterSingleMainFragment.needAlipayRebind = false
                    showRedemptionDialog(amount, copywriting)
                }
            }
        })
        // The dismiss listener resets homePress whenever the dialog closes.
        checkInThreeDialog!!.show()
        checkInThreeDialog?.setOnDismissListener {
            YoYoApplication.instance().homePress = HomePress.home_fragment
        }
    }

    /** 签到弹窗 */
    private fun showCheckInDialog() {
        if (!isResumed) return
        if (signBean == null) {
            return
        }
        if (checkInDialog != null && checkInDialog!!.isShowing) {
            // 弹窗已在显示，不重复弹出
            return
        }
        SpHelper.putString("alipay_sign_show_type", "手动点击")
        checkInDialog = CheckInDialog(this, signBean!!, object : CheckInDialog.CheckInDialogCallback {
            override fun onReceive(signId: Int, remark: String?, needReBind: Boolean) {
                this@SmallTheaterSingleMainFragment.signId = signId
                if (remark != null) this@SmallTheaterSingleMainFragment.alipayAccount = remark
                this@SmallTheaterSingleMainFragment.needAlipayRebind = needReBind
                triggerRewardByType(14)
            }

            override fun onClose() {
                // 当天未领取且未拉起过时，拉起兑换弹框
                val cal = Calendar.getInstance()
                val nowDay = cal[Calendar.DAY_OF_MONTH]
                val dayStr = SpHelper.getInt("closeCheckInTime", 0)
                if (signBean?.isReceived == false && dayStr != nowDay) {
                    SpHelper.putInt("closeCheckInTime", nowDay)
                    val receivedDays = signBean?.signInDays!! - 1
                    val amount = signBean?.dailyDetails!![receivedDays].showMoney.toDouble()
                    val copywriting = signBean?.dailyDetails!![receivedDays].showCopywriting
                    this@SmallTheaterSingleMainFragment.signId = signBean?.id!!
                    val account = signBean?.alipayAccount
                    if (account != null) {
                        this@SmallTheaterSingleMainFragment.alipayAccount = account
                    }
                    this@SmallTheaterSingleMainFragment.needAlipayRebind = false
                    showRedemptionDialog(amount, copywriting)
                }
            }
        })
        checkInDialog!!.show()
        checkInDialog?.setOnDismissListener {
            YoYoApplication.instance().homePress = HomePress.home_fragment
        }
    }

    // endregion

    /**
     * 领取签到奖励
     * scene: 1=支付宝，其他=微信
     */
    private fun claimReward(signId: Int, remark: String?, needReBind: Boolean, exchangeRedPackets: Int, scene: Int) {
        if (scene == 1) {
            rewardScene = 1
            val isBindAlipay = SpHelper.getBoolean("is_bind_alipay", false)
            // 需要先授权支付宝：奖励类型为 1、签到信息中无支付宝账号且本地未绑定
            if (signBean?.rewardType == 1 && TextUtils.isEmpty(
                    signBean?.alipayAccount
                ) && !isBindAlipay
            ) {
                // Without Alipay installed the claim stops here, with a toast and action report
                // 20.
                if (!AdUtil.isAlipayInstalled()) {
                    ToastUtils.showShort("请先安装支付宝")
                    ActionReporter.report(20)
                    return
                }
                // Stored for the aliSignData observer; the flow returns here through alipayLogin
                // and the loginInfo observer, which calls claimReward again with scene 1.
                pendingAuthSignId = signId
                pendingAuthReBind = needReBind
                userInfoViewModel.requestAliSign()
                return
            }

            this.signId = signId
            if (remark != null) {
                // A null remark clears userId so an earlier account is not shown in the confirm
                // dialog.
                userId = remark
            } else {
                userId = ""
            }
            homeViewModel.checkIn(
                signId,
                exchangeRedPackets
            )
        } else {
            // Only this branch sets rewardScene 2, so the checkIn result opens the WeChat confirm
            // dialog.
            rewardScene = 2
            homeViewModel.checkInByType(
                signId,
                exchangeRedPackets,
                0,
                2
            )
        }
    }

    /**
     * 获取支付宝授权信息返回
     */
    private fun onAlipayAuthInfo(signId: Int, needReBind: Boolean, it: AliSignBean) {
        AlipayHelper.auth(requireActivity(), it.url, object : AlipayHelper.AlipayCallback {
            override fun onPayCallback(res: Boolean, payResult: PayResult?) {
                this@SmallTheaterSingleMainFragment.signId = signId
                userId = payResult?.userId!!
                this@SmallTheaterSingleMainFragment.alipayBound = needReBind
                waitingAlipayLogin = true
                loginViewModel.alipayLogin(payResult?.authCode.toString(), 2)
                appViewModel().alipayBindSuccess().value = true
            }

            override fun onAlipayFailback(err: String?, errDetailMessage: String?) {
            }
        })
    }

    // ---------------------------------------------------------------- 广告翻倍奖励弹窗-----------------------------------------------------------------
    private fun showRewardCashView(bean: AdRewardResponse) {
        cashBalance = AdUtil.randomRewardMoney()
        val dialog: DoubleTaskRewardDialog = DoubleTaskRewardDialog(
            requireContext(),
            cashBalance,
            videoReport?.userHaveYuanbao!! - yuanBaoBalance,
            object : DoubleTaskRewardDialog.Listener {
                override fun onDouble() {
                    cashBalance = AdUtil.randomRewardMoney()
                    homeViewModel.reportDoubleReward(cashBalance, bean.yuanBao, userYuanBaoNum, 2, false)
                    if (bean.adPlace == 190) {
                        triggerRewardByType(132)
                    } else {
                        triggerRewardByType(76)
                    }
                    YoYoApplication.instance().homePress = HomePress.ad_double
                    EventReporter.onEvent(EventNames.AD_DOUBLE)
                }

                override fun onClose() {
                    homeViewModel.videoReportResult.value = videoReport
                }
            }
        )
        dialog.show()
    }

    /**
     * Copies the record into the player model; a null current episode starts at 1.
     */
    private fun toDJXDrama(bean: UserShortDramaRecordVOListBean): DJXDrama {
        val drama = DJXDrama()
        drama.title = bean.shortDramaTitle
        drama.total = bean.shortDramaTotal
        drama.id = bean.shortDramaId
        drama.index = bean.shortDramaCurrent ?: 1
        drama.coverImage = bean.shortDramaCoverImage
        drama.status = bean.shortDramaStatus
        drama.desc = bean.shortDramaDesc
        drama.type = bean.shortDramaType
        drama.scriptAuthor = bean.shortDramaScriptAuthor
        drama.scriptName = bean.shortDramaScriptName
        return drama
    }

    /**
     * Shows the tip view with the enter animation, then hideRewardTips plays the exit animation
     * and hides it; no animation runs once the fragment is detached.
     */
    private fun showRewardTips(rewardCashView: View, isShowingNow: Boolean) {
        LogUtils.i("TipsTag", "展示红包动画")
        mViewBind.tvCurrentCashGain.textSize = 24f
        rewardCashView.setVisibility(View.VISIBLE)
        if (activity != null) {
            val animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.fragment_home_reward_tips_anim
            )
            rewardCashView.startAnimation(animation)
            animation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    hideRewardTips(rewardCashView)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    private fun hideRewardTips(rewardCashView: View) {
        if (activity != null) {
            val animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.fragment_home_reward_tips_anim_end
            )
            animation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    rewardCashView.setVisibility(View.GONE)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            rewardCashView.startAnimation(animation)
        }
    }

    /**
     * Returns absolute screen coordinates as [x, y].
     */
    private fun getScreenLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /** 双倍奖励弹窗中选择翻倍后发放 */
    private fun showDoubleCashReward() {
        showRewardTips(mViewBind.rewardCashView, false)
        if (cashRewardAmount > 0) {
            mViewBind.llRb.visibility = View.VISIBLE
            mViewBind.tvCurrentCashGain.text = "￥" + cashRewardAmount * 2
            showRedPacketAnimation()
        } else {
            mViewBind.llRb.visibility = View.GONE
        }
        mViewBind.imgIngotsLocation.postDelayed({
            val tmpBalance = yuanBaoBalance
            val to = tmpBalance + cashRewardAmount.toFloat() * 2
            animateRedPacketNumber(tmpBalance.toFloat(), to, mViewBind.tvRedpacketNumber)
            userInfoViewModel.getUserInfo()
            EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
            val guideType = SpHelper.getInt("newPersonGuide2", 0)
            if (guideType == 1) {
                SpHelper.putString("alipay_sign_show_type", "新人指引")
                newPersonGuideShown = true
                if (signBean?.signInDays == 1) {
                    showCheckInDialog()
                } else {
                    showThreeCheckInDialog()
                }
                SpHelper.putString("alipay_sign_show_type", "手动点击")
            } else if (guideType == 2) {
                val params = JSONObject()
                params.put("page_source", "推荐短剧页")
                a_2.a.g("withdrawal_page_show", params)
                appViewModel().showWithdrawDialog().value = true
            }
        }, 2500)
        ActionReporter.report(5)
        if (newUserRewardScene != 0) {
            homeViewModel.receiveNewUserReward(newUserRewardScene, 1)
            appViewModel().homeAction().value = 7
        } else {
            homeViewModel.doubleSignReward(signId)
        }
    }

    /** 双倍奖励弹窗中选择其他奖励后发放，channel: 1 或 2 */
    private fun showChannelReward(channel: Int) {
        if (channel == 1) {
            showRewardTips(mViewBind.rewardCashView, false)
            if (rewardCashAmount > 0) {
                mViewBind.llRb.visibility = View.VISIBLE
                mViewBind.tvCurrentCashGain.text = "￥$rewardCashAmount"
                showRedPacketAnimation()
            } else {
                mViewBind.llRb.visibility = View.GONE
            }
            mViewBind.imgIngotsLocation.postDelayed({
                animateRedPacketNumber(yuanBaoBalance.toFloat(), yuanBaoBalance + rewardCashAmount + 0f, mViewBind.tvRedpacketNumber)
                userInfoViewModel.getUserInfo()
                EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
            }, 2500)
            ActionReporter.report(5)
        } else if (channel == 2) {
            showRewardTips(mViewBind.rewardCashView, false)
            mViewBind.llRb.visibility = View.VISIBLE
            mViewBind.tvCurrentCashGain.text = "￥$rewardCashAmount"
            showRedPacketAnimation()
            mViewBind.imgIngotsLocation.postDelayed({
                animateRedPacketNumber(yuanBaoBalance.toFloat(), yuanBaoBalance + rewardCashAmount.toFloat(), mViewBind.tvRedpacketNumber)
                userInfoViewModel.getUserInfo()
                EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
            }, 2500)
            ActionReporter.report(5)
        }
        RxTimer.timer(2500L).subscribe(
            {
                val guideType = SpHelper.getInt("newPersonGuide2", 0)
                if (guideType == 1) {
                    if (signBean?.signInDays == 1) {
                        showCheckInDialog()
                    } else {
                        showThreeCheckInDialog()
                    }
                } else if (guideType == 2) {
                    val params = JSONObject()
                    params.put("page_source", "推荐短剧页")
                    a_2.a.g("withdrawal_page_show", params)
                    appViewModel().showWithdrawDialog().value = true
                }
            },
            {}
        )
    }

    fun onLoginFlowDone(isLoggedIn: Boolean) {
    }

    /**
     * 双倍奖励弹窗
     * @param rewardCount 0=新用户奖励，1=签到奖励
     */
    private fun showDtzzRewardDoubleDialog(rewardCount: Int, rewardCash: Int, rewardRedBag: Double) {
        // Preloads ad 63 so the new-user choices have it ready.
        showAdByConfig(63)
        doubleRewardDialog?.dismiss()
        doubleRewardDialog = DtzzRewardDoubleDialog(
            requireContext(),
            "tab12",
            false,
            rewardCount,
            rewardCash,
            rewardRedBag,
            object : DtzzRewardDoubleDialog.DtzzRewardDoubleCallback {
                override fun onExtraReward() {
                    appViewModel().rewardDialogState().value = 1
                    appViewModel().rewardDialogShowing().value = true
                    rewardChannel = 2
                    rewardCashAmount = rewardCash
                    // For new users the extra choice shows ad 63; for sign-in it only reports and
                    // refreshes sign info, with no ad.
                    if (rewardCount == 0) {
                        triggerRewardByType(63)
                        appViewModel().reportBehavior().value = ReportBehaviorBean(80, "", "", "")
                        appViewModel().homeAction().value = 7
                    } else {
                        appViewModel().reportBehavior().value = ReportBehaviorBean(92,
                            signBean?.receivedDays.toString(), signBean?.rewardType.toString(), "")
                        homeViewModel.refreshSignInfo()
                    }
                }

                override fun onDouble() {
                    appViewModel().rewardDialogState().value = 1
                    appViewModel().rewardDialogShowing().value = true
                    rewardChannel = 0
                    cashRewardAmount = rewardCash
                    virtualRewardAmount = rewardRedBag
                    if (rewardCount == 0) {
                        appViewModel().reportBehavior().value = ReportBehaviorBean(78, "", "", "")
                        triggerRewardByType(63)
                    } else {
                        // Cleared so showDoubleCashReward takes the sign-in branch and calls
                        // doubleSignReward after ad 65.
                        newUserRewardScene = 0
                        appViewModel().reportBehavior().value = ReportBehaviorBean(90,
                            signBean?.receivedDays.toString(), signBean?.rewardType.toString(), "")
                        triggerRewardByType(65)
                    }
                }

                override fun onReceive() {
                    appViewModel().rewardDialogState().value = 1
                    appViewModel().rewardDialogShowing().value = true
                    rewardChannel = 1
                    rewardCashAmount = rewardCash
                    if (rewardCount == 0) {
                        triggerRewardByType(63)
                        appViewModel().reportBehavior().value = ReportBehaviorBean(79, "", "", "")
                        appViewModel().homeAction().value = 7
                        SpHelper.putString("home_click_type", "新用户启动插屏")
                        YoYoApplication.instance().homePress = HomePress.home_click
                    } else {
                        appViewModel().reportBehavior().value = ReportBehaviorBean(91,
                            signBean?.receivedDays.toString(), signBean?.rewardType.toString(), "")
                        homeViewModel.refreshSignInfo()
                    }
                }

                override fun onClose() {
                }
            }
        )
        doubleRewardDialog?.show()
        // Reports the show: behavior 88 with sign details for sign-in, behavior 78 for new users.
        if (rewardCount == 1) {
            appViewModel().reportBehavior().value = ReportBehaviorBean(88,
                signBean?.receivedDays.toString(), signBean?.rewardType.toString(),
                signBean?.isReceived.toString()
            )
        } else {
            appViewModel().reportBehavior().value = ReportBehaviorBean(78, "", "", "")
        }

        // 500 ms after showing, the shared dialog state moves to 2 and showing to false, even
        // while the dialog is still open.
        RxTimer.timer(500L).subscribe(
            {
                appViewModel().rewardDialogState().value = 2
                appViewModel().rewardDialogShowing().value = false
            },
            {}
        )
    }
}
