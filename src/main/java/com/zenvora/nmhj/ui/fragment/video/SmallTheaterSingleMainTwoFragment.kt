/*
 * Runs the short-drama theater tab and the reward layer drawn over it. Each classify-directory
 * result rebuilds a ViewPager2 of SmallTheaterSingleFragment pages: page 0 for all groups, then
 * one page per group, kept in step with a horizontal tab list in both directions. Sign-in dialogs
 * and server results feed requestReward, which calls checkIn; its result picks a confirm dialog or
 * a coin reward, and Alipay or WeChat logins re-enter requestReward through the pending flags.
 * Coin rewards play a red-packet fly animation, then a balance count-up, while fields such as
 * rewardId, groupId and the balance pair carry state between dialogs, ad callbacks and observers.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.DialogInterface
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
import androidx.activity.result.ActivityResult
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
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.ReportBehaviorBean
import com.zenvora.nmhj.data.model.bean.SearchPageConfigBean
import com.zenvora.nmhj.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.TabLayoutBean
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleMainTwoBinding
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
import java.util.ArrayList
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
 * The base class supplies mViewBind and the hooks initView, createObserver and lazyLoadData. Views
 * are read from the binding inside observers and delayed callbacks, so those paths expect the view
 * to still exist when they run.
 */
class SmallTheaterSingleMainTwoFragment : BaseFragment1<ShortPlayViewModel, FragmentSmallTheaterSingleMainTwoBinding>() {

    /**
     * Set only by the appViewModel.alipaySign observer. Until a non-null value arrives, both
     * sign-in dialog helpers return early. Reward reports then send the text "null" for the
     * sign-in fields.
     */
    private var alipaySignBean: AlipaySignBean? = null

    /**
     * All four request view models are scoped to this fragment through viewModels(), so their
     * LiveData results reach only the observers registered in createObserver.
     */
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    internal val homeViewModel: RequestHomeViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Copies a watch-history record into a DJXDrama, which initView serialises with Gson for
     * ShortVideoDetailActivity. A record with no current episode resumes at episode 1.
     */
    private fun convertToDrama(bean: UserShortDramaRecordVOListBean): DJXDrama {
        val djxDrama = DJXDrama()
        djxDrama.title = bean.shortDramaTitle
        djxDrama.total = bean.shortDramaTotal
        djxDrama.id = bean.shortDramaId
        djxDrama.index = bean.shortDramaCurrent ?: 1
        djxDrama.coverImage = bean.shortDramaCoverImage
        djxDrama.status = bean.shortDramaStatus
        djxDrama.desc = bean.shortDramaDesc
        djxDrama.type = bean.shortDramaType
        djxDrama.scriptAuthor = bean.shortDramaScriptAuthor
        djxDrama.scriptName = bean.shortDramaScriptName
        return djxDrama
    }

    /**
     * Pager pages. Index 0 is the all-groups page with groupId 0, and index i + 1 belongs to
     * mTabList[i]. Tab clicks and page callbacks convert between the two with a +1 or -1 offset.
     */
    private var fragments = ArrayList<Fragment>()

    //    tab分类
    private var mTabList: ArrayList<TabLayoutBean> = arrayListOf()

    //    热搜列表
    private var hotSearchList = ArrayList<SearchPageConfigBean.HotSearchBean>()

    //    tab分类adapter
    private var tabAdapter: TabClassfiyLayoutAdapter? = null

    /**
     * Loaded from assets once, when the fragment instance is constructed. updateTopVipIcon plays
     * it as long as the VIP icon has not been tapped.
     */
    private val mainVipComposition: PAGComposition =
        PAGFile.Load(YoYoApplication.instance.assets, "main_top_vip.pag")

    /**
     * Account sent along with a check-in. It comes from requestReward's argument, or from the
     * Alipay auth userId when the account had to be bound first. It is then handed to
     * showCheckInConfirmDialog.
     */
    private var withdrawAccount = ""
    private var pendingBindAlipay = false
    /**
     * 0 selects the sign-in double path in refreshRewardCash. The new-user dialog sets 3, 4 or 5
     * to match reward stages 1, 2 and 3, and refreshRewardCash then claims that group instead.
     */
    private var groupId = 0
    /**
     * Name of the tab chosen by a click, used as classify_type in click records. Starts as the
     * all-groups label; swiping between pages does not change it.
     */
    private var selectedClassify = "全部"
    private var checkInDialog: CheckInDialog? = null
    private var checkInThreeDialog: CheckInThreeDialog? = null
    /**
     * Watch history from watchRecordResult. Element 0 fills the recently-watched card and feeds
     * the continue, close and tab-change records.
     */
    private var recordDataList = ArrayList<UserShortDramaRecordVOListBean>()

    //    是否能开宝箱
    private var canOpenTreasure = true
    /**
     * Exit-retention dialogs. Each quitAppRequest that qualifies builds a new instance into these
     * fields.
     */
    private var quitWithdrawDialog: QuitAppWithdrawlDialog? = null
    private var quitRandomWithdrawDialog: QuitAppRandowWithdrawlDialog? = null
    /**
     * Ticker behind the chest countdown text. It is cancelled before a new one starts and in
     * onDestroy, so two tickers never write the label at once.
     */
    private var chestCountdownJob: Job? = null
    /**
     * Coin total from the last user-info result. It is not moved by the count-up animation, which
     * makes it the baseline for the gain computed in adRewardResult.
     */
    private var yuanBaoAmount = 0
    private var classifyDirectory: ShortVideoClassfiyDirectoryBean? = null
    /**
     * Together with awaitingAdReward, this hands an ad reward from adRewardResult to the next
     * videoReportResult. That result then opens the double-task dialog instead of playing the coin
     * animation.
     */
    private var lastAdReward: AdRewardResponse? = null
    private var videoReport: VideoReportResponse? = null
    private var awaitingAdReward = false

    /**
     * Coin amount set by the double dialog's extra or receive choice. showRewardForStage reads it
     * for both display and the count-up.
     */
    private var rewardCashAmount = 0
    private var newFirstGuideDialog: NewFirstGuideDtzzDialog? = null
    /**
     * Both switches are re-read from preferences on each checkNewUserReward. The dialog path needs
     * the cash switch at 1 and the popup switch at 1.
     */
    private var newUserCashSwitch = 0
    private var newUserPopupSwitch = 1
    /**
     * Records which double-dialog button was used: 0 double, 1 receive, 2 extra reward.
     */
    internal var dialogSource = 0

    /**
     * Set when the new-user reward flow goes on to open the sign-in dialog.
     */
    private var newUserGuideShown = false

    /**
     * Base coins chosen in the double dialog's onDouble. refreshRewardCash shows and adds twice
     * this value.
     */
    private var yuanbaoReward = 0
    private var cashAmount = 0.0
    /**
     * Random cash figure from AdUtil.randomRewardMoney. It is drawn again before each report or
     * dialog that sends it.
     */
    private var cashBalance = 0.0
    /**
     * Balance the count-up animation starts from. It is set by user info, and at animation end it
     * is set to the end value truncated to Int.
     */
    private var yuanBaoBalance = 0
    private var doubleRewardDialog: DtzzRewardDoubleDialog? = null
    /**
     * Sign-in reward id set by the sign-in dialogs. requestReward, the login observers and
     * doubleSignReward read it later, so it must be set before those flows start.
     */
    internal var rewardId = 0

    // 1 支付宝  2 微信
    private var withdrawChannel = 1
    /**
     * Each flag is set just before a WeChat or Alipay login starts. The loginInfo observer clears
     * it and repeats requestReward on that channel.
     */
    private var wxLoginPending = false
    private var alipayLoginPending = false

    /**
     * Account and bind choice from the last sign-in dialog action, replayed into requestReward by
     * the login dialogs and observers.
     */
    var alipayAccount = ""
    var bindAlipayFlag = false

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. The continue-watching button launches it.
     */
    private val videoDetailLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            onVideoDetailResult(result)
        }

    /**
     * Only an OK result from the detail screen posts 5 to homeAction; a cancelled return changes
     * nothing.
     */
    private fun onVideoDetailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            appViewModel.homeAction().value = 5
        }
    }

    /**
     * Plays the closing tips animation on the given view, handled by
     * RewardTipsEndAnimationListener. Does nothing once the fragment has no host activity.
     */
    internal fun playRewardTipsEnd(view: View) {
        val hostActivity = activity
        if (hostActivity != null) {
            val animEnd: Animation = AnimationUtils.loadAnimation(
                hostActivity,
                com.ym.mfjdq.R.anim.fragment_home_reward_tips_anim_end
            )
            animEnd.setAnimationListener(RewardTipsEndAnimationListener(view, this))
            view.startAnimation(animEnd)
        }
    }

    /**
     * Shows the reward tip view with its opening animation and resets the gain text size to 24sp
     * each time. RewardCashAnimationListener receives the view and this fragment.
     */
    private fun showRewardCashView(view: View, isFromWall: Boolean) {
        LogUtils.i("Wren", "展示红包动画")
        mViewBind.tvCurrentCashGain.textSize = 24f
        view.visibility = View.VISIBLE
        val hostActivity = activity
        if (hostActivity != null) {
            val animStart: Animation = AnimationUtils.loadAnimation(
                hostActivity,
                com.ym.mfjdq.R.anim.fragment_home_reward_tips_anim
            )
            view.startAnimation(animStart)
            animStart.setAnimationListener(RewardCashAnimationListener(view, this))
        }
    }

    /**
     * Returns the view's absolute screen position as [x, y], the coordinate pair
     * animateRedPacketFly moves between.
     */
    private fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * Opens the one-day sign-in dialog only while resumed, with sign data present, and when no
     * earlier instance is still showing. This guard stops several triggers from stacking copies.
     */
    private fun showAlipaySignDialog() {
        if (!isResumed) {
            return
        }
        val alipayBean = alipaySignBean ?: return
        val existingDialog = checkInDialog
        if (existingDialog != null && existingDialog.isShowing) {
            return
        }
        SpHelper.putString("alipay_sign_show_type", "手动点击")
        val dialog = CheckInDialog(
            this,
            alipayBean,
            object : CheckInDialog.CheckInDialogCallback {
                override fun onClose() {
                    // The close reminder fires at most once per day-of-month value. Closing on the
                    // 5th stores 5, and a second close on the 5th skips the redemption offer.
                    val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                    val closeCheckInTime = SpHelper.getInt("closeCheckInTime", 0)
                    if (alipaySignBean?.isReceived == false && closeCheckInTime != currentDay) {
                        SpHelper.putInt("closeCheckInTime", currentDay)
                        // signInDays is 1-based. For example, day 3 reads dailyDetails[2] for the
                        // amount and wording shown in the redemption dialog.
                        val index = alipaySignBean?.signInDays!! - 1
                        val showMoney = alipaySignBean?.dailyDetails!![index].showMoney
                        val showCopywriting = alipaySignBean?.dailyDetails!![index].showCopywriting
                        rewardId = alipaySignBean?.id!!
                        alipaySignBean?.alipayAccount?.let { alipayAccount = it }
                        bindAlipayFlag = false
                        showRedemptionDialog(showMoney.toDouble(), showCopywriting)
                    }
                }

                // Stores the id, account and bind flag before starting ad place 14, so later code
                // in the withdraw flow can read them from the fields.
                override fun onReceive(id: Int, alipayAccount: String?, isBindAlipay: Boolean) {
                    rewardId = id
                    alipayAccount?.let { this@SmallTheaterSingleMainTwoFragment.alipayAccount = it }
                    bindAlipayFlag = isBindAlipay
                    triggerAd(14)
                }
            }
        )
        checkInDialog = dialog
        dialog.show()
        // The listener is attached after show. Any dismissal resets the home-press state to
        // home_fragment.
        checkInDialog?.setOnDismissListener { resetHomePressOnDismiss(it) }
    }

    private fun resetHomePressOnDismiss(it: DialogInterface) {
        YoYoApplication.instance.setHomePress(HomePress.home_fragment)
    }

    // 红包逐个飞向提现入口
    private fun startRedPacketRain() {
        // Launches the ten packets one per tick, last child first. Ticks come every 138 ms over
        // 2525 ms, about 18 in all, so the tenth launches near 1242 ms and lands near 2422 ms,
        // just before onFinish clears the container.
        try {
            object : CountDownTimer(2525, 138) {
                private var index = mViewBind.rltRedPackedAnimationParentView.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    try {
                        // Once all children are launched, index stays below zero and the remaining
                        // ticks do nothing.
                        if (index >= 0) {
                            val imageView = mViewBind.rltRedPackedAnimationParentView
                                .getChildAt(index) as ImageView
                            animateRedPacketFly(
                                mViewBind.rltRedPackedAnimationParentView,
                                imageView,
                                mViewBind.imgWithdrawLeft,
                                index
                            )
                            index--
                        }
                    } catch (e: Throwable) {
                        LogUtils.e("Kestrel", "class = HomeFragment,method = onTick ${e.message}")
                    }
                }

                override fun onFinish() {
                    val hostActivity = activity
                    // The timer can outlive the screen, so the views are cleared only while the
                    // host activity is alive.
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        mViewBind.imgCenterLocation.visibility = View.INVISIBLE
                        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.i("Exception = " + e.message)
        }
    }

    //    回显当前tab选项
    private fun loadTabConfig() {
        // The cached tab config decides the theater controls. Every tabType 17 entry sets the
        // chest and wallet visibility, stores the cover red-bag flags, and requests classify data,
        // search data and sign info; with no cache or no such entry, only requestTabData runs.
        val cacheTabInt = SpHelper.getObject("tabCofig", TabConfig::class.java)
        if (cacheTabInt != null) {
            for ((_, item) in cacheTabInt.tabConfig.withIndex()) {
                if (item.tabType == 17) {
                    if (item.tab17IsShowSuspensionIcon1 == 1) {
                        mViewBind.llChest.visibility = View.VISIBLE
                        // The countdown starts only when the chest is shown, so a hidden chest has
                        // no ticker running.
                        updateTaskChestCountdown()
                    } else {
                        mViewBind.llChest.visibility = View.GONE
                    }
                    if (item.isShowWallet == 0) {
                        mViewBind.llTopMenu.visibility = View.GONE
                    } else {
                        mViewBind.llTopMenu.visibility = View.VISIBLE
                    }
                    SpHelper.putInt("cover_show_get_red_bag", item.tab17CoverShowGetRedBag)
                    item.tab17CoverShowRedBagInterval?.let {
                        SpHelper.putString("tab17CoverShowRedBagInterval", it)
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
     * Offers the missed sign-in reward after the sign dialog closes. Redeeming starts the same ad
     * place 14 as the dialog's own receive button, using the rewardId and account already stored.
     */
    private fun showRedemptionDialog(alipayRewardValue: Double, classify: String) {
        CheckInRedemptionDialog(
            requireContext(),
            alipayRewardValue,
            classify,
            object : CheckInRedemptionDialog.CheckInRedemptionCallback {
                override fun onRedeem() {
                    triggerAd(14)
                }

                override fun onCancel() {
                }
            }
        ).show()
    }

    /**
     * Logging in replays requestReward on channel 1 with the stored sign-in fields.
     */
    private fun showAlipayLoginDialog(alipayRewardValue: Double) {
        SpHelper.putString("dailycash_alipay_login_show_type", "手动")

        CheckInAlipayLoginDialog(requireContext(), alipayRewardValue, object : CheckInAlipayLoginDialog.Listener {
            override fun onLogin() {
                requestReward(rewardId, alipayAccount, bindAlipayFlag, 0, 1)
            }

            override fun onClose() {
            }
        }).show()
    }

    /**
     * Ad 124 is preloaded before the dialog opens so that it is ready when confirm triggers it.
     * Confirming adds a barrage entry to the sign dialog, if it exists, and shows the success
     * dialog; dismissing that dialog refreshes sign info.
     */
    private fun showCheckInConfirmDialog(rewardCash: Double, account: String) {
        preloadAd(124)
        CheckInConfirmDialog(requireContext(), rewardCash,
            object : CheckInConfirmDialog.Listener {
                override fun onConfirm(isBindAlipay: Boolean) {
                    checkInDialog?.addSelfBarrage(rewardCash)
                    ActionReporter.report(19)

                    triggerAd(124)
                    val sucDialog = WithdrawSucDialog(
                        requireContext(),
                        rewardCash,
                        true,
                        Tab.HOME,
                        ShowCheckInSuccessCallback()
                    )
                    sucDialog.show()
                    sucDialog.setOnDismissListener {
                        homeViewModel.refreshSignInfo()
                    }
                    val transferRecord = JSONObject()
                    transferRecord.put("reward_type", "直接转账")
                    transferRecord.put("reward_amount", "${rewardCash}")
                    transferRecord.put("transfer_type", "支付宝")
                    transferRecord.put("activity_source", "手动")
                    a_2.a.g("dailycash_success", transferRecord)
                }
            }).show()
    }

    /**
     * 显示提现确认弹窗
     */
    private fun showWithdrawConfirmDialog(currentReward: Double) {
        // WeChat counterpart of showCheckInConfirmDialog. It passes false for the dialog's flag
        // and labels the transfer as WeChat in the record.
        preloadAd(124)
        WithdrawConfirmDialog(
            requireContext(),
            currentReward,
            false,
            object : WithdrawConfirmDialog.Listener {
                override fun onConfirm(isTransfer: Boolean) {
                    checkInDialog?.addSelfBarrage(currentReward)
                    ActionReporter.report(19)

                    triggerAd(124)
                    val sucDialog = WithdrawSucDialog(
                        requireContext(),
                        currentReward,
                        false,
                        Tab.HOME,
                        ShowWithdrawSuccessCallback()
                    )
                    sucDialog.show()
                    sucDialog.setOnDismissListener {
                        homeViewModel.refreshSignInfo()
                    }
                    val transferRecord = JSONObject()
                    transferRecord.put("reward_type", "直接转账")
                    transferRecord.put("reward_amount", "${currentReward}")
                    transferRecord.put("transfer_type", "微信")
                    transferRecord.put("activity_source", "手动")
                    a_2.a.g("dailycash_success", transferRecord)
                }
            }).show()
    }

    /**
     * 显示双任务宝箱弹窗
     */
    private fun showDoubleTaskChestDialog() {
        // Shows the chest reward with a fixed 50000.0 value. Closing starts ad 176 only when that
        // place is configured.
        DoubleTaskChestRewardDialog(requireContext(), 50000.0,
            object : DoubleTaskChestRewardDialog.Listener {
                override fun onDouble() {
                    triggerAd(190)
                }

                override fun onClose() {
                    if (AdConfigManager.getInstance().getAdConfig(176) != null) {
                        triggerAd(176)
                    }
                }
            }).show()
        val record = JSONObject()
        record.put("page_type", "tab17")
        a_2.a.g("task_box_show", record)
        // Posting true reaches the chestOpened observer, which refreshes only when not resumed, so
        // the direct call below covers the resumed case.
        appViewModel.chestOpened().value = true
        updateTaskChestCountdown()
    }

    /**
     * 显示双倍奖励弹窗
     * goldNum: 0 新用户奖励，1 签到奖励
     */
    private fun showDtzzRewardDoubleDialog(goldNum: Int, currentYb: Int, currentCash: Double) {
        // goldNum 0 is the new-user reward and 1 is the sign-in reward. Any earlier double dialog
        // is dismissed first so only one instance is held.
        preloadAd(63)
        doubleRewardDialog?.dismiss()
        doubleRewardDialog = DtzzRewardDoubleDialog(requireContext(),
            "tab12",
            false,
            goldNum,
            currentYb,
            currentCash, object : DtzzRewardDoubleDialog.DtzzRewardDoubleCallback {
                // Each button marks the reward dialog state as 1 and showing, stores dialogSource
                // and the amount, then branches on goldNum. New-user choices start ad 63 and post
                // homeAction 7, while sign-in choices only report and refresh sign info.
                override fun onExtraReward() {
                    appViewModel.rewardDialogState().value = 1
                    appViewModel.rewardDialogShowing().value = true

                    dialogSource = 2
                    rewardCashAmount = currentYb
                    if (goldNum == 0) {
                        triggerAd(63)
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(80, "", "", "")
                        appViewModel.homeAction().value = 7
                    } else {
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(
                                92,
                                alipaySignBean?.receivedDays?.toString() ?: "null",
                                alipaySignBean?.rewardType?.toString() ?: "null",
                                ""
                            )
                        homeViewModel.refreshSignInfo()
                    }
                }

                override fun onReceive() {
                    appViewModel.rewardDialogState().value = 1
                    appViewModel.rewardDialogShowing().value = true

                    dialogSource = 1
                    rewardCashAmount = currentYb
                    if (goldNum == 0) {
                        triggerAd(63)
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(79, "", "", "")
                        appViewModel.homeAction().value = 7
                        SpHelper.putString("home_click_type", "新用户启动插屏")
                        YoYoApplication.instance.setHomePress(HomePress.home_click)
                    } else {
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(
                                91,
                                alipaySignBean?.receivedDays?.toString() ?: "null",
                                alipaySignBean?.rewardType?.toString() ?: "null",
                                ""
                            )
                        homeViewModel.refreshSignInfo()
                    }
                }

                override fun onDouble() {
                    appViewModel.rewardDialogState().value = 1
                    appViewModel.rewardDialogShowing().value = true
                    dialogSource = 0
                    yuanbaoReward = currentYb
                    this@SmallTheaterSingleMainTwoFragment.cashAmount = currentCash
                    if (goldNum == 0) {
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(78, "", "", "")
                        triggerAd(63)
                    } else {
                        // Clearing groupId makes refreshRewardCash take the doubleSignReward
                        // branch for this sign-in double.
                        groupId = 0
                        appViewModel.reportBehavior().value =
                            ReportBehaviorBean(
                                90,
                                alipaySignBean?.receivedDays?.toString() ?: "null",
                                alipaySignBean?.rewardType?.toString() ?: "null",
                                ""
                            )
                        triggerAd(65)
                    }
                }

                override fun onClose() {

                }
            })
        doubleRewardDialog?.show()

        if (goldNum == 1) {
            appViewModel.reportBehavior().value =
                ReportBehaviorBean(
                    88,
                    alipaySignBean?.receivedDays?.toString() ?: "null",
                    alipaySignBean?.rewardType?.toString() ?: "null",
                    alipaySignBean?.isReceived?.toString() ?: "null"
                )
        } else {
            appViewModel.reportBehavior().value = ReportBehaviorBean(78, "", "", "")
        }

        // 500 ms after showing, the state is set to 2 and showing to false, whether or not a
        // button was pressed.
        RxTimer.delay(500L).subscribe({
            appViewModel.rewardDialogState().value = 2
            appViewModel.rewardDialogShowing().value = false
        }, {

        })
    }

    /**
     * Shows a fresh random cash figure and the coins gained by the last video report, for example
     * userHaveYuanbao 1500 minus balance 1200 gives 300.
     */
    private fun showDoubleTaskRewardDialog(adReward: AdRewardResponse) {
        cashBalance = AdUtil.randomRewardMoney()
        DoubleTaskRewardDialog(requireContext(), cashBalance,
            videoReport?.userHaveYuanbao!! - yuanBaoBalance,
            object : DoubleTaskRewardDialog.Listener {
                override fun onDouble() {
                    cashBalance = AdUtil.randomRewardMoney()
                    homeViewModel.reportDoubleReward(
                        cashBalance,
                        adReward.yuanBao,
                        yuanBaoAmount,
                        2,
                        false
                    )
                    // Ad 190 is followed by ad 132, and every other place by ad 76.
                    if (adReward.adPlace == 190) {
                        triggerAd(132)
                    } else {
                        triggerAd(76)
                    }
                    YoYoApplication.instance.setHomePress(HomePress.ad_double)
                    EventReporter.onEvent(EventNames.AD_DOUBLE)
                }

                override fun onClose() {
                    // Re-posting the stored report reaches videoReportResult with awaitingAdReward
                    // already cleared, so it falls through to the coin animation branch.
                    homeViewModel.videoReportResult.value = videoReport
                }
            }).show()
    }

    /**
     * Shows twice the base reward, for example yuanbaoReward 150 shows "￥300". After 2500 ms it
     * counts the balance up. A non-zero groupId claims the new-user group; otherwise it claims the
     * sign-in double by rewardId.
     */
    internal fun refreshRewardCash() {
        showRewardCashView(mViewBind.rewardCashView, false)
        if (yuanbaoReward > 0) {
            mViewBind.llRb.visibility = View.VISIBLE
            mViewBind.tvCurrentCashGain.text = "￥" + yuanbaoReward * 2
            showRedPacketRain()
        } else {
            mViewBind.llRb.visibility = View.GONE
        }
        mViewBind.imgIngotsLocation.postDelayed({
            showRewardCashAfterDelay()
        }, 2500)
        ActionReporter.report(5)
        if (groupId != 0) {
            homeViewModel.receiveNewUserReward(groupId, 1)
            appViewModel.homeAction().value = 7
        } else {
            homeViewModel.doubleSignReward(rewardId)
        }
    }

    /**
     * 红包飘落结束后再播放余额增长动画
     */
    private fun showRewardCashAfterDelay() {
        // The balance rises by twice the base reward, for example 1200 + 2 × 150 = 1500. The
        // newPersonGuide2 preference then chooses the next step: 1 opens a sign-in dialog and 2
        // opens the withdraw dialog.
        val oldBalance = yuanBaoBalance
        val newBalance = oldBalance + yuanbaoReward.toFloat() * 2
        animateRedPacketNumber(
            oldBalance.toFloat(),
            newBalance,
            mViewBind.tvRedpacketNumber
        )
        userInfoModel.getUserInfo()
        EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
        val newPersonGuide2 = SpHelper.getInt("newPersonGuide2", 0)
        if (newPersonGuide2 == 1) {
            SpHelper.putString("alipay_sign_show_type", "新人指引")
            newUserGuideShown = true
            // signInDays equal to 1 picks the one-day dialog; any other value, including missing
            // sign data, picks the three-day dialog.
            if (alipaySignBean?.signInDays == 1) {
                showAlipaySignDialog()
            } else {
                showCheckInThreeDialog()
            }
            SpHelper.putString("alipay_sign_show_type", "手动点击")
        } else if (newPersonGuide2 == 2) {
            val record = JSONObject()
            record.put("page_source", "推荐短剧页")
            a_2.a.g("withdrawal_page_show", record)
            appViewModel.showWithdrawDialog.value = true
        }
    }

    /**
     * Stage 1 hides the gain row when the amount is 0, while stage 2 always shows it. For other
     * stages nothing animates, but the guide step still runs after 2500 ms.
     */
    internal fun showRewardForStage(stage: Int) {
        when (stage) {
            1 -> {
                showRewardCashView(mViewBind.rewardCashView, false)
                if (rewardCashAmount > 0) {
                    mViewBind.llRb.visibility = View.VISIBLE
                    mViewBind.tvCurrentCashGain.text = "￥" + rewardCashAmount
                    showRedPacketRain()
                } else {
                    mViewBind.llRb.visibility = View.GONE
                }
                mViewBind.imgIngotsLocation.postDelayed({
                    // Adding 0f turns the Int sum into a Float end value, for example 1200 + 300
                    // gives 1500.0.
                    val endBalance = yuanBaoBalance + rewardCashAmount + 0f
                    animateRedPacketNumber(
                        yuanBaoBalance.toFloat(),
                        endBalance,
                        mViewBind.tvRedpacketNumber
                    )
                    userInfoModel.getUserInfo()
                    EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
                }, 2500)
                ActionReporter.report(5)
            }

            2 -> {
                showRewardCashView(mViewBind.rewardCashView, false)
                mViewBind.llRb.visibility = View.VISIBLE
                mViewBind.tvCurrentCashGain.text = "￥" + rewardCashAmount
                showRedPacketRain()
                mViewBind.imgIngotsLocation.postDelayed({
                    val endBalance = yuanBaoBalance + rewardCashAmount.toFloat()
                    animateRedPacketNumber(
                        yuanBaoBalance.toFloat(),
                        endBalance,
                        mViewBind.tvRedpacketNumber
                    )
                    userInfoModel.getUserInfo()
                    EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
                }, 2500)
                ActionReporter.report(5)
            }
        }
        RxTimer.delay(2500).subscribe({
            val newPersonGuide2 = SpHelper.getInt("newPersonGuide2", 0)
            if (newPersonGuide2 == 1) {
                if (alipaySignBean?.signInDays == 1) {
                    showAlipaySignDialog()
                } else {
                    showCheckInThreeDialog()
                }
            } else if (newPersonGuide2 == 2) {
                val record = JSONObject()
                record.put("page_source", "推荐短剧页")
                a_2.a.g("withdrawal_page_show", record)
                appViewModel.showWithdrawDialog.value = true
            }
        }, { })
    }

    /**
     * Reads the cash and virtual amounts for stage 1, 2 or 3 from preferences; any other stage
     * leaves both at 0. Only a successful choice with the double switch on goes through the double
     * dialog; otherwise it animates directly.
     */
    private fun chooseRewardStage(isSuccess: Boolean, stage: Int) {
        var rewardYb = 0
        var yb = 0.0
        when (stage) {
            1 -> {
                rewardYb = SpHelper.getInt("new_user_reward_cash_amount1", 0)
                yb = SpHelper.getDouble("new_user_reward_virtual_amount1")
            }

            2 -> {
                rewardYb = SpHelper.getInt("new_user_reward_cash_amount2", 0)
                yb = SpHelper.getDouble("new_user_reward_virtual_amount2")
            }

            3 -> {
                rewardYb = SpHelper.getInt("new_user_reward_cash_amount3", 0)
                yb = SpHelper.getDouble("new_user_reward_virtual_amount3")
            }
        }
        if (SpHelper.getInt("newUserDoubleCashSwitch", 0) == 1 && isSuccess) {
            showDtzzRewardDoubleDialog(0, rewardYb, yb)
        } else {
            showRewardCashView(mViewBind.rewardCashView, false)
            if (rewardYb > 0) {
                mViewBind.llRb.visibility = View.VISIBLE
                mViewBind.tvCurrentCashGain.text = "￥" + rewardYb
                showRedPacketRain()
            } else {
                mViewBind.llRb.visibility = View.GONE
            }
            // The count-up waits 2500 ms so the packet rain finishes first. The guide step then
            // runs the same way as in showRewardCashAfterDelay.
            mViewBind.imgIngotsLocation.postDelayed({
                val startBalance = yuanBaoBalance.toFloat()
                val endBalance = yuanBaoBalance.toFloat() + rewardYb
                animateRedPacketNumber(
                    startBalance,
                    endBalance,
                    mViewBind.tvRedpacketNumber
                )
                userInfoModel.getUserInfo()
                EventReporter.onEvent(EventNames.TASK_REWARD_RECEIVED)
                val newPersonGuide2 = SpHelper.getInt("newPersonGuide2", 0)
                if (newPersonGuide2 == 1) {
                    SpHelper.putString("alipay_sign_show_type", "新人指引")
                    newUserGuideShown = true
                    if (alipaySignBean?.signInDays == 1) {
                        showAlipaySignDialog()
                    } else {
                        showCheckInThreeDialog()
                    }
                    SpHelper.putString("alipay_sign_show_type", "手动点击")
                } else if (newPersonGuide2 == 2) {
                    val record = JSONObject()
                    record.put("page_source", "推荐短剧页")
                    a_2.a.g("withdrawal_page_show", record)
                    appViewModel.showWithdrawDialog.value = true
                }
            }, 2500)
            ActionReporter.report(5)
        }
    }

    /**
     * 检查新用户奖励
     */
    private fun checkNewUserReward() {
        // Once the saved status is set, the new-user reward flow is skipped.
        if (SpHelper.getBooleanValue("newUserRewardstatus")) {
            return
        }

        newUserPopupSwitch = SpHelper.getInt("newUserCashPopupSwitch")
        newUserCashSwitch = SpHelper.getInt("newUserCashSwitch")
        if (newUserCashSwitch == 1) {
            if (newUserPopupSwitch == 1) {
                // The guide dialog needs the double switch or the ad switch to be on. It is built
                // once per fragment and then reused, so its callbacks keep the groupId mapping
                // below.
                if (SpHelper.getInt("newUserDoubleCashSwitch", 0) != 0 || SpHelper.getInt("newUserCashAdSwitch", 0) != 0) {
                    if (newFirstGuideDialog == null) {
                        newFirstGuideDialog = NewFirstGuideDtzzDialog(
                            requireContext(),
                            "tab12", object : NewFirstGuideDtzzDialog.NewFirstGuideCallback {
                                // An ad-type choice starts ad 46. Otherwise the reward is granted
                                // directly as stage 1 with group 3.
                                override fun onReceive(adType: Int, amount: Double, adPlace: Int) {
                                    homeViewModel.reportNewUserReward(3)
                                    if (adType == 1) {
                                        triggerAd(46)
                                    } else {
                                        groupId = 3
                                        chooseRewardStage(true, 1)
                                    }
                                    newFirstGuideDialog?.dismiss()
                                }

                                override fun onDouble() {
                                    onNewUserGuideDismiss(true)
                                    chooseRewardStage(true, 2)
                                    groupId = 4
                                    homeViewModel.reportNewUserReward(4)
                                }

                                override fun onClose() {
                                    // 关闭弹窗，按配置发放对应奖励
                                    if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 1) {
                                        // A close reward type of 1, 2 or 3 grants that stage as
                                        // group 3, 4 or 5. With the default of 3, stage 3 is
                                        // granted. Any other value grants nothing, but the
                                        // follow-up below still runs.
                                        chooseRewardStage(false, 1)
                                        groupId = 3
                                        homeViewModel.reportNewUserReward(3)
                                    } else if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 2) {
                                        chooseRewardStage(false, 2)
                                        groupId = 4
                                        homeViewModel.reportNewUserReward(4)
                                    } else if (SpHelper.getInt("new_user_reward_close_reward_type", 3) == 3) {
                                        chooseRewardStage(false, 3)
                                        groupId = 5
                                        homeViewModel.reportNewUserReward(5)
                                    }
                                    // After 2000 ms, homeAction 7 is posted and the same guide
                                    // step runs, with the withdrawal page source set to the
                                    // new-user label.
                                    RxTimer.delay(2000).subscribe({
                                        appViewModel.homeAction().value = 7
                                        val newPersonGuide2 = SpHelper.getInt("newPersonGuide2", 0)
                                        if (newPersonGuide2 == 1) {
                                            if (alipaySignBean?.signInDays == 1) {
                                                showAlipaySignDialog()
                                            } else {
                                                showCheckInThreeDialog()
                                            }
                                        } else if (newPersonGuide2 == 2) {
                                            val record = JSONObject()
                                            record.put("page_source", "新人指引")
                                            a_2.a.g("withdrawal_page_show", record)
                                            appViewModel.showWithdrawDialog.value = true
                                        }
                                    }, {

                                    })
                                }
                            }
                        )
                    }
                    newFirstGuideDialog?.show()
                    SpHelper.putString("home_click_type", "新人大礼包")
                    YoYoApplication.instance.setHomePress(HomePress.home_click)

                    userInfoModel.reportAction(5)
                }
            } else {
                // With the popup switched off, group 3 is reported without showing any dialog.
                homeViewModel.reportNewUserReward(3)
            }
            // The task info request is sent whenever the new-user cash switch is 1, whatever
            // happened to the popup.
            homeViewModel.requestTaskInfo(2)
        }
    }

    /**
     * Exit retention without the sign-in activity. Quitting finishes the host activity, and
     * withdrawing opens the app-wide withdraw dialog instead.
     */
    private fun showRandomWithdrawDialog() {
        quitRandomWithdrawDialog = QuitAppRandowWithdrawlDialog(requireContext(), object : QuitAppRandowWithdrawlDialog.QuitAppRandowWithdrawlListener {
            override fun onQuit() {
                requireActivity().finish()
            }

            override fun onWithdraw() {
                appViewModel.showWithdrawDialog.value = true
            }
        })
        quitRandomWithdrawDialog?.show()
    }

    /**
     * Exit retention for a pending sign-in reward. Withdrawing reopens the sign-in dialog that
     * matches signInDays.
     */
    private fun showAlipayWithdrawDialog(currentAmount: Double, classify: String) {
        quitWithdrawDialog = QuitAppWithdrawlDialog(requireContext(), currentAmount, classify, object : QuitAppWithdrawlDialog.QuitAppWithdrawlListener {
            override fun onQuit() {
                requireActivity().finish()
            }

            override fun onWithdraw() {
                if (alipaySignBean?.signInDays == 1) {
                    showAlipaySignDialog()
                } else {
                    showCheckInThreeDialog()
                }
            }
        })
        quitWithdrawDialog?.show()
    }

    /**
     * 发起提现，channel 1 支付宝，2 微信
     */
    private fun requestReward(id: Int, account: String?, isBindAlipay: Boolean, pageType: Int, channel: Int) {
        // Channel 1 is Alipay and 2 is WeChat; withdrawChannel is saved for checkInResp. Alipay
        // rewards of type 1 with no account on record and no bind flag must first authorise and
        // log in. That path returns without checking in, and the loginInfo observer calls back in
        // here.
        if (channel == 1) {
            withdrawChannel = 1
            val isBindAlipayAccount = SpHelper.getBoolean("is_bind_alipay", false)
            if (alipaySignBean?.rewardType == 1) {
                if (TextUtils.isEmpty(alipaySignBean?.alipayAccount) && !isBindAlipayAccount) {
                    // Without the Alipay app installed, the flow stops with a toast and action
                    // report 20.
                    if (!AdUtil.isAlipayInstalled()) {
                        ToastUtils.showShort("请先安装支付宝")
                        ActionReporter.report(20)
                        return
                    }
                    // 未绑定支付宝时先走支付宝授权
                    userInfoModel.requestAlipayAuth().observe(this) { bean ->
                        AlipayHelper.auth(requireActivity(), bean.url, object : AlipayHelper.AlipayCallback {
                            // Stores the id and the auth userId, marks the Alipay login as pending
                            // and starts the login with the auth code. The pending flag routes the
                            // resulting loginInfo back to requestReward on channel 1.
                            override fun onPayCallback(isSuccess: Boolean, result: PayResult?) {
                                rewardId = id
                                withdrawAccount = result?.userId!!
                                pendingBindAlipay = isBindAlipay
                                alipayLoginPending = true
                                loginViewModel.alipayLogin(result?.authCode.toString(), 2)
                                appViewModel.alipayBindSuccess().value = true
                            }

                            override fun onAlipayFailback(code: String?, message: String?) {
                            }
                        })
                    }
                    return
                }
            }
            // Bound or non-type-1 rewards check in straight away; checkInResp receives the result.
            rewardId = id
            withdrawAccount = account ?: ""
            homeViewModel.checkIn(id, pageType)
        } else {
            withdrawChannel = 2
            // WeChat withdrawals use checkInByType with the same id and page type and a fixed
            // channel value of 2.
            homeViewModel.checkInByType(id, pageType, 0, 2)
        }
    }

    /**
     * An ad is shown only when its place has a config and a positive adId. AdPlaceCallback
     * receives the requested place and this fragment.
     */
    private fun triggerAd(adPlace: Int) {
        val adBean = AdConfigManager.getInstance().getAdConfig(adPlace)
        if (adBean != null && adBean.adId > 0) {
            AdUtils.showRewardAd(activity, adBean.adPlace, AdPlaceCallback(adPlace, this))
        }
    }

    /**
     * Preloading needs only a config entry, without the adId check that triggerAd applies.
     */
    private fun preloadAd(adPlace: Int) {
        val adBean = AdConfigManager.getInstance().getAdConfig(adPlace)
        if (adBean != null) {
            AdUtils.preloadAd(mActivity, adBean, null)
        }
    }

    fun onNewUserGuideDismiss(proceedWithdraw: Boolean) {
    }

    /**
     * Until the VIP icon has been tapped once, with the flag saved by its click handler, the
     * animated PAG view is shown and the static image is hidden; after that the two swap.
     */
    private fun updateTopVipIcon() {
        if (!SpHelper.getBoolean("top_vip_icon_click", false)) {
            mViewBind.vipPAGView.visibility = View.VISIBLE
            mViewBind.iconVipImgTrip.visibility = View.INVISIBLE
            mViewBind.vipPAGView.setComposition(mainVipComposition)
            mViewBind.vipPAGView.setRepeatCount(-1)
            mViewBind.vipPAGView.setScaleMode(1)
            mViewBind.vipPAGView.play()
        } else {
            mViewBind.vipPAGView.visibility = View.INVISIBLE
            mViewBind.iconVipImgTrip.visibility = View.VISIBLE
        }
    }

    /**
     * A chest never opened shows as openable. Otherwise the next open time is one minute after the
     * last open, cached in preferences, and the countdown runs down to it. For example, 20 s after
     * opening, 40 s remain and the label reads "0分40秒".
     */
    private fun updateTaskChestCountdown() {
        if (chestCountdownJob != null) {
            chestCountdownJob?.cancel()
            chestCountdownJob = null
        }
        val receiveTime = SpHelper.getLong("task_chest_receive_time", 0L)
        if (receiveTime == 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            return
        }
        val nextReceiveTime = SpHelper.getLong("task_next_chest_receive_time", 0L)
        val remainSeconds: Long
        if (nextReceiveTime == 0L) {
            // 下次可领取时间为上次领取后 1 分钟
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = receiveTime
            calendar.add(Calendar.MINUTE, 1)
            val timeInMillis = calendar.timeInMillis
            SpHelper.putLong("task_next_chest_receive_time", timeInMillis)
            remainSeconds = CountdownHelper.secondsUntil(timeInMillis)
        } else {
            remainSeconds = CountdownHelper.secondsUntil(nextReceiveTime)
        }
        // An expired wait clears the cached next time, so the next open recomputes it from the new
        // receive time.
        if (remainSeconds <= 0L) {
            mViewBind.pagChest.visibility = View.VISIBLE
            mViewBind.imgChest.visibility = View.GONE
            mViewBind.tvOpenChest.text = "开宝箱"
            SpHelper.putLong("task_next_chest_receive_time", 0L)
        } else {
            mViewBind.pagChest.visibility = View.INVISIBLE
            mViewBind.imgChest.visibility = View.VISIBLE
            chestCountdownJob = TimeUtil.startCountDown(remainSeconds.toInt(), { seconds: Int ->
                val minute = seconds / 60
                // With at most 60 s left, minute is 0 or 1, for example 60 gives "1分0秒".
                val second = seconds % 60
                if (mViewBind.tvOpenChest != null) {
                    mViewBind.tvOpenChest.text = "${minute}分${second}秒"
                }
            }, {
                if (mViewBind.tvOpenChest != null) {
                    mViewBind.pagChest.visibility = View.VISIBLE
                    mViewBind.imgChest.visibility = View.GONE
                    mViewBind.tvOpenChest.text = "开宝箱"
                }
                // The cached next time is cleared when the countdown ends, for the same reason as
                // in the expired case above.
                SpHelper.putLong("task_next_chest_receive_time", 0L)
            })
        }
    }

    /**
     * Tab item clicks move the pager to position + 1, because page 0 is the all-groups page; for
     * example, tab 2 opens page 3. The click also saves the tab name, marks only that tab as
     * selected, and un-bolds the all-groups button.
     */
    fun initTabAdapter() {
        //tab布局
        tabAdapter = TabClassfiyLayoutAdapter(mTabList, object : TabClassfiyLayoutAdapter.TabClassfiyItemListener {
            override fun onItemClick(postion: Int) {
                mViewBind.viewPager.currentItem = postion + 1
                selectedClassify = mTabList[postion].tabName
                SpHelper.putString("current_calssfiy_type_name", selectedClassify)
                val record = JSONObject()
                record.put("click_type", "分类标签")
                record.put("classify_type", "$selectedClassify")
                record.put("click_ID", "")
                a_2.a.g("tab_drama_click", record)
                for ((i, item) in mTabList.withIndex()) {
                    item.isSelect = i == postion
                }
                tabAdapter?.notifyDataSetChanged()
                mViewBind.btnAllClassfiy.textSize = 16f
                mViewBind.btnAllClassfiy.paint.isFakeBoldText =
                    false// 正常顯示，无加粗效果
            }
        })
        mViewBind.classifyMenuRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBind.classifyMenuRecyclerView.adapter = tabAdapter
    }

    /**
     * Adds one ticker view per hot-search entry in list order, then starts flipping through them.
     */
    fun addNewsTicker() {
        for (i in 0 until hotSearchList.size) {
            val newsTextView = NewsTextView(context, hotSearchList[i])
            mViewBind.tvBroadcast.addView(newsTextView)
        }
        mViewBind.tvBroadcast.startFlipping()
    }

    /**
     * Binds the current page list. The offscreen limit of 4 keeps up to four pages on each side
     * alive. The page callback mirrors the selection back onto the tab list and scrolls it into
     * view.
     */
    fun initViewPager() {
        mViewBind.viewPager.bindFragments(
            this,
            fragments,
            true
        )
        mViewBind.viewPager.offscreenPageLimit = 4

        mViewBind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 bolds the all-groups button and clears every tab selection. Any other
                // page selects mTabList[position - 1] and posts theaterTabChanged, which hides the
                // recently-watched card.
                if (position == 0) {
                    mViewBind.btnAllClassfiy.textSize = 18f
                    mViewBind.btnAllClassfiy.paint.isFakeBoldText = true
                    for ((_, item) in mTabList.withIndex()) {
                        item.isSelect = false
                    }
                    tabAdapter?.notifyDataSetChanged()
                    mViewBind.classifyMenuRecyclerView.scrollToPosition(0)

                    val za_event: MutableMap<String, String> = HashMap()
                    za_event["classification_type"] = "全部"
                    EventReporter.onEventWithParams("play_tab17_theater_click_record", za_event)
                } else {
                    appViewModel.theaterTabChanged().value = true
                    mViewBind.btnAllClassfiy.textSize = 16f
                    mViewBind.btnAllClassfiy.paint.isFakeBoldText =
                        false// 正常顯示，无加粗效果
                    for ((i, tabLayoutBean) in mTabList.withIndex()) {
                        if (i == (position - 1)) {
                            tabLayoutBean.isSelect = true
                            val za_event: MutableMap<String, String> = HashMap()
                            za_event["classification_type"] = tabLayoutBean.tabName
                            EventReporter.onEventWithParams("play_tab17_theater_click_record", za_event)
                        } else {
                            tabLayoutBean.isSelect = false
                        }
                    }
                    tabAdapter?.notifyDataSetChanged()
                    mViewBind.classifyMenuRecyclerView.scrollToPosition(position - 1)
                }
            }
        })
        mViewBind.viewPager.currentItem = 0
    }

    override fun createObserver() {
        super.createObserver()
        // When resumed, showDoubleTaskChestDialog already refreshes the countdown itself; this
        // observer covers the case where the chest was opened while the fragment was not resumed.
        appViewModel.chestOpened().observeInFragment(this) {
            if (!isResumed) {
                updateTaskChestCountdown()
            }
        }

        appViewModel.theaterTabChanged().observeInFragment(this) {
            // The card is dismissed only if it is showing, and the dismissal is recorded as a
            // page-switch close.
            if (mViewBind.recentlyWatchItem.visibility == View.VISIBLE) {
                val animEnd: Animation = AnimationUtils.loadAnimation(
                    requireContext(),
                    com.ym.mfjdq.R.anim.dialog_exit_two
                )
                mViewBind.recentlyWatchItem.startAnimation(animEnd)
                mViewBind.recentlyWatchItem.visibility = View.GONE
                val record = JSONObject()
                record.put("drama_name", recordDataList[0]?.shortDramaTitle)
                record.put("episode_num", recordDataList[0]?.shortDramaCurrent)
                record.put("click_type", "切换页面关闭")
                a_2.a.g("last_browse_click", record)
            }
        }

        shortVideoViewModel.watchRecordResult().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.userShortDramaRecordVOList != null) {
                    recordDataList = it.userShortDramaRecordVOList!!
                    // The card is shown only while the first-show flag is set, and the flag is
                    // cleared when the card appears. An empty history stores 0 for the
                    // recent-video setting and hides the card.
                    if (SpHelper.getBoolean("frist_show_recentlywatch", false)) {
                        if (recordDataList.size > 0) {
                            SpHelper.putBoolean("frist_show_recentlywatch", false)
                            val animStart: Animation = AnimationUtils.loadAnimation(
                                requireContext(),
                                com.ym.mfjdq.R.anim.dialog_enter_two
                            )
                            mViewBind.recentlyWatchItem.startAnimation(animStart)
                            mViewBind.recentlyWatchItem.visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(recordDataList[0]?.shortDramaCoverImage)) {
                                ImageLoader2.loadRoundImage(
                                    requireContext(),
                                    recordDataList[0]?.shortDramaCoverImage,
                                    mViewBind.recentlyWatchImg, 20
                                )
                            }
                            mViewBind.recentlyWatchName.text =
                                recordDataList[0]?.shortDramaTitle
                            mViewBind.recentlyWatchNumer.text =
                                "上次观看到" + recordDataList[0]?.shortDramaCurrent + "集"
                            val record = JSONObject()
                            record.put("drama_name", recordDataList[0]?.shortDramaTitle)
                            record.put("episode_num", recordDataList[0]?.shortDramaCurrent)
                            a_2.a.g("last_browse_show", record)
                        } else {
                            SpHelper.putInt("show_recently_short_video", 0)
                            mViewBind.recentlyWatchItem.visibility = View.GONE
                        }
                    }
                }
            }
        }

        appViewModel.refreshUserInfo().observeInFragment(this) {
            userInfoModel.getUserInfo()
        }

        // 退出应用前的提现挽留
        appViewModel.quitAppRequest().observeInFragment(this) {
            // An unclaimed sign-in reward with the activity on offers the entry at index
            // receivedDays, the next day: 2 received days reads dailyDetails[2]. With the activity
            // off, the random dialog appears only if its switch is on and it was not clicked
            // today; every other case posts false to quitWithdrawHandled.
            if (alipaySignBean?.isReceived == false) {
                if (alipaySignBean?.activitySwitch!!) {
                    val goldNum = alipaySignBean?.receivedDays!!
                    val currentAmount = alipaySignBean?.dailyDetails!![goldNum].showMoney.toDouble()
                    val classify = alipaySignBean?.dailyDetails!![goldNum].showCopywriting

                    showAlipayWithdrawDialog(currentAmount, classify)
                } else {
                    val randowDrawlSwitch = SpHelper.getBoolean("isRandowWithdrawlSwitch", false)
                    val hasRandowClicked =
                        SpHelper.getBoolean("today_randow_withdral_status", false)
                    if (!randowDrawlSwitch || hasRandowClicked) {
                        appViewModel.quitWithdrawHandled().value = false
                    } else {
                        showRandomWithdrawDialog()
                    }
                }
            } else {
                appViewModel.quitWithdrawHandled().value = false
            }
        }

        appViewModel.jumpToClassify().observeInFragment(this) {
            // Every group whose name matches moves the pager to i + 1, so if names repeat, the
            // last match wins.
            if (classifyDirectory != null) {
                val groupList = classifyDirectory?.shortDramaGroupDirectoryVOList
                if (groupList != null) {
                    for ((i, typeItem) in groupList.withIndex()) {
                        if (typeItem.groupName == it) {
                            //                            筛选当前分类的位置
                            mViewBind.viewPager.currentItem = i + 1
                        }
                    }
                }
            }
        }

        appViewModel.wxLoginCode().observeInFragment(this) {
            // Codes are ignored while the floating window is showing, and are only used when the
            // tab show type is 17. The login result comes back through loginInfo.
            if (FloatingWindowManager.isShowing(requireActivity())) return@observeInFragment
            if (!TextUtils.isEmpty(it)) {
                if (SpHelper.getInt("tab_show_type", 0) == 17) {
                    wxLoginPending = true
                    loginViewModel.wxLogin(it, false)
                }
            }
        }

        appViewModel.checkInUpdate().observeInFragment(this) {
            if (it != null && it == 3) {
                showAlipaySignDialog()
            }
        }

        // 监听用户登录信息
        appViewModel.loginInfo().observeInFragment(this) {
            if (FloatingWindowManager.isShowing(requireActivity())) return@observeInFragment
            // A login result for a user id other than the stored uuid, while visible, shows the
            // re-login dialog, saves the new user's data and drops both pending withdrawals.
            // Otherwise a pending WeChat or Alipay login resumes its withdrawal on channel 2 or 1.
            if (isResumed) {
                val userId = it.userInfoVo?.id?.toString()
                if (!userId.equals(SpHelper.getString("uuid")) && isVisible) {
                    ReLoginOldAccountDialog(requireContext()).show()
                    SpHelper.putObject("wx_login_info", it.userInfoVo)
                    SpHelper.putInt("wx_degree", it.userLevel)
                    SpHelper.putString("token", it.userInfoVo?.token)
                    SpHelper.putString("uuid", "${it.userInfoVo?.id}")
                    homeViewModel.refreshSignInfo()
                    wxLoginPending = false
                    alipayLoginPending = false
                } else if (wxLoginPending) {
                    ToastUtils.showShort("微信登录成功")
                    wxLoginPending = false
                    requestReward(
                        rewardId,
                        alipayAccount,
                        bindAlipayFlag,
                        0,
                        2
                    )
                } else if (alipayLoginPending) {
                    ToastUtils.showShort("支付宝登录成功")
                    alipayLoginPending = false
                    requestReward(
                        rewardId,
                        alipayAccount,
                        bindAlipayFlag,
                        0,
                        1
                    )
                }
            }
        }

        // 滑到第二页再滚回第一页
        appViewModel.pagerSwipeHint().observeInFragment(this) {
            // Shows page 1, then returns to page 0 after 1500 ms, so the user sees that pages can
            // be swiped.
            mViewBind.viewPager.setCurrentItem(1, true)
            RxTimer.delay(1500).subscribe({
                mViewBind.viewPager.setCurrentItem(0, true)
            }, { })
        }

        homeViewModel.checkInBindCheck.observe(viewLifecycleOwner) {
            if (it != null && isResumed) {
                // 0.1 is the threshold. For example, 0.3 without WeChat bound opens WeChat login,
                // and 0.05 without Alipay bound opens Alipay login. 0.3 with WeChat bound
                // withdraws on channel 2, and the remaining cases, such as 0.05 with Alipay bound
                // or an amount of 0, go to channel 1.
                if (it.rewardMoney > 0) {
                    val isBindWx = SpHelper.getBoolean("is_bind_wx", false)
                    val isBindAlipay = SpHelper.getBoolean("is_bind_alipay", false)
                    if (!isBindWx && it.rewardMoney >= 0.1) {
                        showWxLoginDialog(it.rewardMoney)
                    } else if (it.rewardMoney < 0.1 && !isBindAlipay) {
                        showAlipayLoginDialog(it.rewardMoney)
                    } else if (isBindWx && it.rewardMoney >= 0.1) {
                        requestReward(
                            rewardId,
                            alipayAccount,
                            bindAlipayFlag,
                            0,
                            2
                        )
                    } else {
                        requestReward(
                            rewardId,
                            alipayAccount,
                            bindAlipayFlag,
                            0,
                            1
                        )
                    }
                } else {
                    requestReward(
                        rewardId,
                        alipayAccount,
                        bindAlipayFlag,
                        0,
                        1
                    )
                }
            }
        }

        userInfoModel.userInfoResult().observe(viewLifecycleOwner) {
            if (it != null) {
                // Shows the coins with their cash value, coins divided by 10000; for example,
                // 12345 coins are formatted from 1.2345. Both balance fields take the server value
                // here.
                mViewBind.tvRedpacketNumber.text = "${it.userHaveYuanBaoNum}" +
                        "≈" + MoneyFormatter.format(it.userHaveYuanBaoNum / 10000.0) + "元"
                yuanBaoBalance = it.userHaveYuanBaoNum
                yuanBaoAmount = it.userHaveYuanBaoNum
            }
        }

        //        热搜列表
        shortVideoViewModel.searchConfigResult().observe(viewLifecycleOwner) {
            // Up to five entries are collected, keeping their order and skipping null slots,
            // before the ticker is built.
            hotSearchList.clear()
            if (it?.searchPageConfigVO?.hotSearch1 != null) {
                hotSearchList.add(it?.searchPageConfigVO?.hotSearch1!!)
            }
            if (it?.searchPageConfigVO?.hotSearch2 != null) {
                hotSearchList.add(it?.searchPageConfigVO?.hotSearch2!!)
            }
            if (it?.searchPageConfigVO?.hotSearch3 != null) {
                hotSearchList.add(it?.searchPageConfigVO?.hotSearch3!!)
            }
            if (it?.searchPageConfigVO?.hotSearch4 != null) {
                hotSearchList.add(it?.searchPageConfigVO?.hotSearch4!!)
            }
            if (it?.searchPageConfigVO?.hotSearch5 != null) {
                hotSearchList.add(it?.searchPageConfigVO?.hotSearch5!!)
            }
            addNewsTicker()
        }

        homeViewModel.checkInResp.observe(viewLifecycleOwner) {
            if (it != null) {
                // A cash amount opens the confirm dialog for the channel saved by requestReward.
                // Otherwise it is a coin reward: the double dialog when the switch is 1, else the
                // direct animation and a sign-info refresh.
                if (it.rewardMoney > 0) {
                    if (withdrawChannel == 1) {
                        showCheckInConfirmDialog(it.rewardMoney, withdrawAccount)
                    } else {
                        showWithdrawConfirmDialog(it.rewardMoney)
                    }
                } else {
                    if (alipaySignBean?.doubleRewardSwitch == 1) {
                        showDtzzRewardDoubleDialog(1, it.rewardCash, it.rewardRedBag)
                    } else {
                        showRewardCashView(mViewBind.rewardCashView, false)
                        if (it.rewardCash > 0) {
                            mViewBind.llRb.visibility = View.VISIBLE
                            mViewBind.tvCurrentCashGain.text = "￥" + it.rewardCash
                            showRedPacketRain()
                        } else {
                            mViewBind.llRb.visibility = View.GONE
                        }
                        mViewBind.imgIngotsLocation.postDelayed({
                            animateRedPacketNumber(
                                yuanBaoBalance.toFloat(),
                                yuanBaoBalance.toFloat() + it.rewardCash,
                                mViewBind.tvRedpacketNumber
                            )
                            userInfoModel.getUserInfo()
                        }, 2500)
                        ActionReporter.report(5)

                        homeViewModel.refreshSignInfo()
                    }
                    val transferRecord = JSONObject()
                    transferRecord.put("reward_type", "虚拟币奖励")
                    transferRecord.put("reward_amount", "${it.rewardRedBag}")
                    transferRecord.put("transfer_type", "")
                    transferRecord.put("activity_source", "手动")
                    a_2.a.g("dailycash_success", transferRecord)
                }

                // Every non-null result asks for the withdraw info to be refreshed.
                appViewModel.refreshWithdrawInfo().value = true
            } else {
                // A null result is treated as a switch back to the original account: the user is
                // asked to withdraw again and sign info is reloaded.
                ToastUtils.showShort("已为您登录原账号，请重新提现")
                homeViewModel.refreshSignInfo()
            }
        }

        homeViewModel.checkInRefreshResult.observe(viewLifecycleOwner) {
            homeViewModel.refreshSignInfo()
        }

        appViewModel.openChest().observeInFragment(this) {
            val time = System.currentTimeMillis()
            // Opening needs 60000 ms since the last open, for example 45 s later gives 45000 <
            // 60000 and only a toast. The same check runs for the chest icon click in initView.
            canOpenTreasure = (time - SpHelper.getLong("task_chest_receive_time", 0L)) >= 1 * 60 * 1000
            if (canOpenTreasure) {
                SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis())
                mViewBind.pagChest.visibility = View.INVISIBLE
                mViewBind.imgChest.visibility = View.VISIBLE
                showDoubleTaskChestDialog()
            } else {
                ToastUtils.showShort("倒计时结束后可领")
            }
        }

        shortVideoViewModel.classifyDirectoryResult().observe(viewLifecycleOwner) {
            // Page 0 always uses groupId 0. Each directory group then adds one tab and one page in
            // the same order, which keeps mTabList[i] paired with fragments[i + 1]. The pager is
            // built only after both lists are filled. Each result replaces them: a new view gets
            // the last result again.
            fragments.clear()
            mTabList.clear()
            fragments.add(SmallTheaterSingleFragment().apply {
                arguments = Bundle().apply {
                    putInt("groupId", 0)
                }
            })

            classifyDirectory = it
            // The stored tab name is reset to the all-groups label, to match page 0, which
            // initViewPager selects.
            SpHelper.putString("current_calssfiy_type_name", "全部")

            val groupList = it?.shortDramaGroupDirectoryVOList
            if (groupList != null) {
                for (typeItem in groupList) {
                    mTabList.add(TabLayoutBean().apply {
                        tabName = typeItem.groupName
                        tabId = typeItem.groupId.toString()
                    })
                    fragments.add(SmallTheaterSingleFragment().apply {
                        arguments = Bundle().apply {
                            putInt("groupId", typeItem.groupId)
                        }
                    })
                }
                tabAdapter?.notifyDataSetChanged()
            }
            initViewPager()
        }

        appViewModel.alipaySign.observeInFragment(this) {
            if (it != null) {
                // When the activity is on, its countdown, keyword and amount are copied to
                // preferences. When it is off, the sign-in icon is hidden.
                alipaySignBean = it
                if (it.activitySwitch == true) {
                    SpHelper.putBoolean("alipayActivitySwitch", true)
                    SpHelper.putInt("diarySignDoubleCashCountdown", it.autoDoubleCountdown)
                    SpHelper.putString("prizeKeyword", it.prizeKeyword)
                    SpHelper.putString("roundShowAmount", it.roundShowAmount)
                } else {
                    SpHelper.putBoolean("alipayActivitySwitch", false)
                    mViewBind.imgSignIn.visibility = View.INVISIBLE
                }
            }
        }

        homeViewModel.adRewardResult.observe(viewLifecycleOwner) {
            lastAdReward = it
            // Each result clears the hand-off flag. Only results for places 7, 190, 22, 76 and 132
            // with a non-zero coin amount are reported on.
            awaitingAdReward = false
            if (it.yuanBao != 0) {
                // Gain is measured against the last user-info total, for example 5300 − 5000 shows
                // "+300".
                mViewBind.tvCurrentYuanbaoGain.text = "+" + (it.userHaveYuanBaoNum - yuanBaoAmount)
                if (it.adPlace == 7 || it.adPlace == 190 || it.adPlace == 22 || it.adPlace == 76 || it.adPlace == 132) {
                    // Scene 4 reports at once with a fresh random cash value and the total before
                    // this reward. Other scenes set the hand-off flag, so the next video report
                    // opens the double-task dialog.
                    if (it.scene == 4) {
                        cashBalance = AdUtil.randomRewardMoney()
                        homeViewModel.reportVideoReward(
                            cashBalance,
                            it.yuanBao,
                            it.userHaveYuanBaoNum - it.yuanBao,
                            4
                        )
                    } else {
                        awaitingAdReward = true
                        homeViewModel.reportVideoReward(
                            cashBalance,
                            it.yuanBao,
                            yuanBaoAmount,
                            3
                        )
                    }
                }
            }
        }

        homeViewModel.videoReportResult.observe(viewLifecycleOwner) {
            videoReport = it
            // The hand-off shows the double-task dialog once and skips the animation for this
            // result.
            if (awaitingAdReward) {
                awaitingAdReward = false
                val adReward = lastAdReward
                if (adReward != null) {
                    showDoubleTaskRewardDialog(adReward)
                    return@observe
                }
            }
            // Animations play only when the report asks for them, counting from the shown balance
            // to the server total after 2500 ms.
            if (it.isShowAnima) {
                showRewardCashView(mViewBind.rewardCashView, true)
                showRedPacketRain()
                ActionReporter.report(0)
                ActionReporter.report(5)
                appViewModel.homeAction().value = 12

                mViewBind.tvCurrentCashGain.text = "+" + (it.userHaveYuanbao - yuanBaoBalance)

                mViewBind.tvCurrentCashGain.postDelayed({
                    animateRedPacketNumber(
                        yuanBaoBalance.toFloat(),
                        it.userHaveYuanbao.toFloat(),
                        mViewBind.tvRedpacketNumber
                    )
                }, 2500)
            }
        }
    }

    /**
     * Counts the label linearly from one value to another over one second, showing each frame's
     * value with its cash equivalent. At the end the balance is set to the end value truncated to
     * Int, and user info is fetched again, which replaces the text with the server figure.
     */
    private fun animateRedPacketNumber(from: Float, to: Float, tv_animation: TextView) {
        tv_animation.clearAnimation()
        val anim = ValueAnimator.ofFloat(from, to)
        anim.duration = 1000L
        anim.interpolator = LinearInterpolator()
        anim.addUpdateListener { animation ->
            val d = animation.animatedValue.toString().toDouble()
            LogUtils.i("Kestrel", "class = HomeFragment,method = showTextIncreaseAnimation $d")
            tv_animation.text = d.toString() + "≈" + MoneyFormatter.format(d / 10000.0) + "元"
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.i("Kestrel", "class = HomeFragment,method = showTextIncreaseAnimation onAnimationEnd")
                yuanBaoBalance = to.toInt()
                mViewBind.llRb.visibility = View.VISIBLE
                userInfoModel.getUserInfo()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        anim.start()
    }

    private fun showRedPacketRain() {
        // Clears any earlier packets, then stacks ten at the centre marker's window position.
        // startRedPacketRain launches them from the last child to the first.
        mViewBind.rltRedPackedAnimationParentView.removeAllViews()
        val redPacketLocation = IntArray(2)
        mViewBind.imgCenterLocation.getLocationInWindow(redPacketLocation)
        for (i in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(com.ym.mfjdq.R.drawable.withdrawl_red_reward_packed)
            imageView.x = redPacketLocation[0].toFloat()
            imageView.y = redPacketLocation[1].toFloat()
            mViewBind.rltRedPackedAnimationParentView.addView(imageView)
        }
        startRedPacketRain()
    }

    /**
     * Moves one packet from its screen position to the target's screen position over 1180 ms on
     * both axes at once. FlyAnimatorListener receives the index, the container and the packet.
     */
    private fun animateRedPacketFly(
        redPacketLayout: RelativeLayout,
        redPacketImageView: ImageView,
        targetView: ImageView,
        index: Int
    ) {
        redPacketLayout.visibility = View.VISIBLE
        val start = getLocationOnScreen(redPacketImageView)
        val end = getLocationOnScreen(targetView)
        val translateX = ObjectAnimator.ofFloat(
            redPacketImageView,
            "translationX",
            start[0].toFloat(),
            end[0].toFloat()
        )
        translateX.duration = 1180
        val translateY = ObjectAnimator.ofFloat(
            redPacketImageView,
            "translationY",
            start[1].toFloat(),
            end[1].toFloat()
        )
        translateY.duration = 1180
        val set = AnimatorSet()
        set.playTogether(translateX, translateY)
        set.start()
        set.addListener(FlyAnimatorListener(index, redPacketLayout, redPacketImageView))
    }

    /**
     * Wires the tab adapter and every click handler, sets the VIP icon state, requests page data
     * and loads the chest PAG animation. Data results arrive at the observers registered in
     * createObserver.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTabAdapter()

        //        回到第一个
        setOnclickNoRepeat(mViewBind.btnAllClassfiy) {
            // Performs the same reset that the page callback does for page 0, so the buttons look
            // right even before the page change arrives.
            mViewBind.viewPager.setCurrentItem(0, true)
            mViewBind.btnAllClassfiy.textSize = 18f
            mViewBind.btnAllClassfiy.paint.isFakeBoldText = true
            for ((_, item) in mTabList.withIndex()) {
                item.isSelect = false
            }
            tabAdapter?.notifyDataSetChanged()
            mViewBind.classifyMenuRecyclerView.scrollToPosition(0)
        }

        setOnclickNoRepeat(mViewBind.btnRecord) {
            EventReporter.onEvent("play_tab17_theater_click_record")

            nav().navigateAction(com.ym.mfjdq.R.id.action_mainFragment_to_ShortPlayWatchRecordFragment)
        }

        //        搜索跳转
        setOnclickNoRepeat(
            mViewBind.tvBroadcast,
            mViewBind.btnSearch
        ) {
            EventReporter.onEvent("play_tab17_theater_click_search")

            nav().navigateAction(com.ym.mfjdq.R.id.action_mainFragment_to_SearchShortVideoFragment)
            val record = JSONObject()
            record.put("click_type", "搜索")
            record.put("classify_type", "$selectedClassify")
            record.put("click_ID", "")
            a_2.a.g("tab_drama_click", record)
        }

        setOnclickNoRepeat(
            mViewBind.vipPAGView
        ) {
            // Member type 6 only gets a toast. Any other member type saves the tapped flag, swaps
            // the icon and opens the VIP screen.
            if (SpHelper.getInt("memberType", 0) == 6) {
                ToastUtils.showShort("您已经是终身会员，无需再购买")
            } else {
                SpHelper.putBoolean("top_vip_icon_click", true)
                updateTopVipIcon()
                EventReporter.onEvent("play_tab17_theater_click_VIP")

                nav().navigateAction(com.ym.mfjdq.R.id.action_mainFragment_to_openVipFragment)
            }
        }

        setOnclickNoRepeat(
            mViewBind.iconVipImgTrip
        ) {
            EventReporter.onEvent("play_tab17_theater_click_VIP")
            nav().navigateAction(com.ym.mfjdq.R.id.action_mainFragment_to_openVipFragment)
        }

        setOnclickNoRepeat(
            mViewBind.btnHotRank
        ) {
            // The saved flag is set before opening the hot-rank screen.
            SpHelper.putBoolean("short_classfiy_back", true)
            nav().navigateAction(com.ym.mfjdq.R.id.action_mainFragment_to_ShortPlayHotRankFragment)
            val record = JSONObject()
            record.put("click_type", "热播榜")
            record.put("classify_type", "$selectedClassify")
            record.put("click_ID", "")
            a_2.a.g("tab_drama_click", record)
        }

        setOnclickNoRepeat(
            mViewBind.btContinueWatch
        ) {
            SpHelper.putString("entrance_type", "tab17")
            EventReporter.onEvent("play_lastwatch_click_continue")

            // Opens the latest history entry, serialised with Gson under the "drama" extra,
            // through videoDetailLauncher so the result reaches onVideoDetailResult.
            val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
            val gson = Gson()
            intent.putExtra("drama", gson.toJson(convertToDrama(recordDataList[0])))
            videoDetailLauncher.launch(intent)

            val record = JSONObject()
            record.put("drama_name", recordDataList[0]?.shortDramaTitle)
            record.put("episode_num", recordDataList[0]?.shortDramaCurrent)
            record.put("click_type", "继续观看")
            a_2.a.g("last_browse_click", record)
        }

        setOnclickNoRepeat(
            mViewBind.btCloseRecentlyWatch
        ) {
            val animEnd: Animation = AnimationUtils.loadAnimation(
                requireContext(),
                com.ym.mfjdq.R.anim.dialog_exit_two
            )
            mViewBind.recentlyWatchItem.startAnimation(animEnd)
            mViewBind.recentlyWatchItem.visibility = View.GONE
            val record = JSONObject()
            record.put("drama_name", recordDataList[0]?.shortDramaTitle)
            record.put("episode_num", recordDataList[0]?.shortDramaCurrent)
            record.put("click_type", "关闭按钮")
            a_2.a.g("last_browse_click", record)
        }

        setOnclickNoRepeat(
            mViewBind.imgSignIn,
            mViewBind.btnSignIn
        ) {
            // Picks the dialog by signInDays the same way as the guide flow, and refreshes sign
            // info at the same time.
            if (alipaySignBean?.signInDays == 1) {
                showAlipaySignDialog()
            } else {
                showCheckInThreeDialog()
            }
            homeViewModel.refreshSignInfo()

            val record = JSONObject()
            record.put("click_type", "每日现金")
            record.put("classify_type", "$selectedClassify")
            record.put("click_ID", "")
            a_2.a.g("tab_drama_click", record)
        }

        setOnclickNoRepeat(
            mViewBind.btnWithdrawl,
            mViewBind.btnWithdrawlRight
        ) {
            val record = JSONObject()
            record.put("page_source", "短剧tab")
            a_2.a.g("withdrawal_page_show", record)
            SpHelper.putString("WITHDRAWL_DIALOG_SHOW_TYPE", "短剧tab")
            appViewModel.showWithdrawDialog.value = true

            val record2 = JSONObject()
            record2.put("click_type", "提现")
            record2.put("classify_type", "$selectedClassify")
            record2.put("click_ID", "")
            a_2.a.g("tab_drama_click", record2)
        }

        setOnclickNoRepeat(
            mViewBind.llVideoTj
        ) {
        }

        setOnclickNoRepeat(
            mViewBind.llVideoTx
        ) {
        }

        setOnclickNoRepeat(
            mViewBind.llVideoZq
        ) {
        }

        setOnclickNoRepeat(
            mViewBind.llChest
        ) {
            val record = JSONObject()
            record.put("click_type", "宝箱icon")
            a_2.a.g("tab_task_click", record)
            val time = System.currentTimeMillis()
            canOpenTreasure = (time - SpHelper.getLong("task_chest_receive_time", 0L)) >= 1 * 60 * 1000
            if (canOpenTreasure) {
                SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis())
                mViewBind.pagChest.visibility = View.INVISIBLE
                mViewBind.imgChest.visibility = View.VISIBLE
                showDoubleTaskChestDialog()
            } else {
                ToastUtils.showShort("倒计时结束后可领")
            }
        }

        updateTopVipIcon()

        shortVideoViewModel.loadPageData()
        PagLoader.load(requireContext(), mViewBind.pagChest, "pag_task_chest.pag")
    }

    /**
     * Three-day twin of showAlipaySignDialog. It has the same guards and callbacks, but a separate
     * field tracks its own showing instance.
     */
    private fun showCheckInThreeDialog() {
        if (!isResumed) {
            return
        }
        val alipayBean = alipaySignBean ?: return
        val existingDialog = checkInThreeDialog
        if (existingDialog != null && existingDialog.isShowing) {
            return
        }
        SpHelper.putString("alipay_sign_show_type", "手动点击")
        val dialog = CheckInThreeDialog(
            this,
            alipayBean,
            object : CheckInThreeDialog.CheckInThreeDialogCallback {
                override fun onClose() {
                    val currentDay = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                    val closeCheckInTime = SpHelper.getInt("closeCheckInTime", 0)
                    if (alipaySignBean?.isReceived == false && closeCheckInTime != currentDay) {
                        SpHelper.putInt("closeCheckInTime", currentDay)
                        val index = alipaySignBean?.signInDays!! - 1
                        val showMoney = alipaySignBean?.dailyDetails!![index].showMoney
                        val showCopywriting = alipaySignBean?.dailyDetails!![index].showCopywriting
                        rewardId = alipaySignBean?.id!!
                        alipaySignBean?.alipayAccount?.let { alipayAccount = it }
                        bindAlipayFlag = false
                        showRedemptionDialog(showMoney.toDouble(), showCopywriting)
                    }
                }

                override fun onReceive(id: Int, alipayAccount: String?, isBindAlipay: Boolean) {
                    rewardId = id
                    alipayAccount?.let { this@SmallTheaterSingleMainTwoFragment.alipayAccount = it }
                    bindAlipayFlag = isBindAlipay
                    triggerAd(14)
                }
            }
        )
        checkInThreeDialog = dialog
        dialog.show()
        checkInThreeDialog?.setOnDismissListener { resetHomePressOnThreeDismiss(it) }
    }

    private fun resetHomePressOnThreeDismiss(it: DialogInterface) {
        YoYoApplication.instance.setHomePress(HomePress.home_fragment)
    }

    /**
     * The bind result switches the withdrawal to channel 1. A WeChat login sets the pending flag
     * first, so the code delivered through wxLoginCode resumes the withdrawal.
     */
    private fun showWxLoginDialog(rewardMoney: Double) {
        CheckInWxLoginDialog(requireContext(), rewardMoney, object : CheckInWxLoginDialog.Listener {
            override fun onResult(isBind: Boolean) {
                if (isBind) {
                    withdrawChannel = 1
                    requestReward(rewardId, alipayAccount, bindAlipayFlag, 0, 1)
                }
            }

            override fun onLogin() {
                wxLoginPending = true
                WxLoginHelper.login(requireActivity())
            }
        }).show()
    }

    /**
     * Loads the tab config, user info and the new-user reward check, whose results come back
     * through the observers.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        loadTabConfig()
        userInfoModel.getUserInfo()
        checkNewUserReward()
    }

    /**
     * Stops the chest ticker so it no longer writes to the label after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        chestCountdownJob?.cancel()
        chestCountdownJob = null
    }

    /**
     * Each resume reports action 61 and sets the home-press state to home_click with the tab's
     * click type.
     */
    override fun onResume() {
        super.onResume()
        userInfoModel.reportAction(61)
        val record = JSONObject()
        a_2.a.g("tab_drama_show", record)
        SpHelper.putString("home_click_type", "短剧tab")
        YoYoApplication.instance.setHomePress(HomePress.home_click)
    }
}
