package com.zenvora.nmhj.ui.fragment.approval

import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.elvetor.ad.confusion.AdSdkInitializer
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appState
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.AnswerExtractConfig
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.IngotsWithdrawBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.ToutiaoBean
import com.zenvora.nmhj.databinding.FragmentToutiaoVideoShellBinding
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.state.HomeViewModel
import com.ym.mfjdq.R
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclick
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class HomeToutiaoApprovalFragment : BaseFragment1<HomeViewModel, FragmentToutiaoVideoShellBinding>() {
    private var startTime = 0L
    private var currentAnswerCount = 0
    private var isAnswerDone = false
    private var cashAmount2 = false
    private var answerCount2 = 0
    private var answerLogId = 0
    private var isAdShowing = false
    private var isAdShown = false
    private var adWatchCount2 = 0
    private var isCountdownRunning = false
    private var lastRewardTime = 0L
    private var accumulatedMoney = 0.0
    private var cashAmount : Double = 0.0
    private var baseReward : Double = 0.0
    private var cashReward : Double = 0.0
    private var adCloseCount = 0
    private var cashCount = 0
    private var answerItemRight: AnswerItemView? = null
    private var everydayWithdrawBean: EverydayWithdrawBean? = null
    private var alipaySign: AlipaySignBean? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var answerExtractConfigs: ArrayList<AnswerExtractConfig>? = null
    private var shortVideoConfig: ShortVideoConfig? = null
    private lateinit var homeViewModelLazy: Lazy<*>
    private lateinit var eventParams : MutableMap<String, String>
    private var countdownJob: Job? = null
    private var autoScrollJob: Job? = null
    private var luckyJob: Job? = null
    private var currentFragment: Fragment? = null
    private var dpWidget: IDPWidget? = null
    private lateinit var lazyHomeViewModel:Lazy<*>
    private var luckyGoldBase: Int = 0

    companion object {
        /**
         * Switches to the MINE tab and flags the red packet click; the view argument is not used.
         */
        private fun onRedPacketTabClick(view: View) {
            appState.currentTab.setValue(Tab.MINE)
            appState.redPacketClicked.setValue(true)
            EventReporter.report("new_tab_answer_redbag_window_click")
        }

        /**
         * Static entry points that forward to this fragment's private methods.
         */
        fun notifyToutiaoResult(fragment: HomeToutiaoApprovalFragment, success: Boolean, extra: ToutiaoBean?, error: String?) {
            fragment.onToutiaoResult(success, extra, error)
        }

        fun updateRewardStage(fragment: HomeToutiaoApprovalFragment, newStage: Int) {
            fragment.applyRewardStage(newStage)
        }

        private fun onAlipayAuthSign(fragment: HomeToutiaoApprovalFragment, taskType: Int, watchRequired: Boolean, aliSignBean: AliSignBean) {
            ToastUtils.showShort("现金将在授权成功后到账")
            // Cleared first so keys from an earlier report are not sent with this one.
            fragment.eventParams.clear()
            fragment.eventParams["rtaType"] = fragment.alipaySign?.rtaStatus.toString()
            fragment.eventParams["activity_type"] = "dailycash"
            EventReporter.reportParams("alipay_request", fragment.eventParams)
            AlipayHelper.pay(fragment.requireActivity(), aliSignBean.url, object : AlipayHelper.AlipayCallback {

                override fun onSuccess(isPaySuccess: Boolean, result: PayResult?) {
                    setAuthTaskType(fragment, taskType)
                    // Requires a non-null result and userId on success.
                    setAlipayUserId(fragment, result?.userId!!)
                    setAuthWatchRequired(fragment, watchRequired)
                    getLoginRequestModel(fragment).bindAlipay(result?.authCode.toString(),2)
                    afterAlipayAuth(fragment, "dailycash")
                    appState.alipayAuthSuccess.value = true
                }

                override fun onFailure(status: String?, errorMessage: String?) {
                    fragment.eventParams.clear()
                    fragment.eventParams["rtaType"] = fragment.alipaySign?.rtaStatus.toString()
                    fragment.eventParams["activity_type"] = "dailycash"
                    // Status "6001" is reported as a user cancel; every other status counts as a
                    // failure.
                    if ( status.equals("6001")){
                        EventReporter.reportParams("alipay_click_cancel",fragment.eventParams)
                    }else {
                        EventReporter.reportParams("alipay_fail",fragment.eventParams)
                    }
                }
            })
        }

        fun attachDpWidget(fragment: HomeToutiaoApprovalFragment) {
            fragment.attachDpWidgetFragment()
        }
    }

    private fun initClick() {
        mViewBind.redPacketLayout.setOnClickListener { onRedPacketTabClick(it) }
        // The icon and text forward to the layout's listener, so all three share one handler.
        setOnclick(mViewBind.redPacketIcon, mViewBind.redPacketText) {
            mViewBind.redPacketLayout.performClick()
        }
        setOnclickNoRepeat(mViewBind.tipCloseView) {
            mViewBind.tipLayout.visibility = View.GONE
        }
        //幸运金币
        setOnclickNoRepeat(mViewBind.luckyGoldIcon) {
            // Without a video config the tap does nothing, not even the event report.
            if (getVideoConfig(this) == null) return@setOnclickNoRepeat

            EventReporter.report("new_answer_luckygold_icon_click")

            AnswerRewardDialog(requireContext(), getVideoConfig(this)!!, true, getClickCount(this), AnswerRewardCallback(this)) .show()
            getHomeRequestModel(this).reportClick("8")
        }
        //视频红包
        setOnclickNoRepeat(mViewBind.videoRedPacketLayout) {
            if (getVideoConfig(this) == null) return@setOnclickNoRepeat

            EventReporter.report("new_tab_short_video_redbag_window_click")

            // The big red packet is paid only once the progress reaches redPacketNum laps; below
            // that, a toast shows the target.
            if (mViewBind.videoRedPacketProgress.progress < getVideoConfig(this)?.shortVideoConfig?.redPacketNum!!) {
                ToastUtils.showShort("转满${getVideoConfig(this)?.shortVideoConfig?.redPacketNum}圈领取大额红包")
            }else {
                receiveVideoRedPacket(this)
                getCountDownTimer(this)?.stop()
            }
        }

        setOnclickNoRepeat(mViewBind.cashLayout, mViewBind.cashIcon) {
        }

        setOnclick(mViewBind.drawVideoEntry) {
            // When the DP SDK has not started yet, it is initialised first and DpStartCallback
            // takes over from there.
            if (DPSdk.isStartSuccess()) {
                attachDpWidget(this)
            } else {
                AdSdkInitializer.getInstance().initDpSdk(DpStartCallback(this))
            }
        }
        //支付宝窗口的点击
        setOnclick(mViewBind.alipayWindow) {
            EventReporter.report("new_tab_answer_alipay_window_click")
            triggerAlipaySignDialog(this)
        }
        //每日提现
        setOnclick(mViewBind.everydayWithdrawLayout) {
            LogUtils.i("Pengphy", "class = HomeFragment,method = withDrawData 每日提现")
            // A repeat tap within 500 ms returns early, so a second dialog is not stacked on the
            // first.
            if (TimeUtil.isFastClick(500)) return@setOnclick
            setEverydayWithdrawDialog(this, EverydayWithdrawDialog(requireContext(), getWithdrawRecords(this)))
            getEverydayWithdrawDialog(this)?.show()
            // On dismiss the home press state goes back to home_fragment.
            getEverydayWithdrawDialog(this)?.setOnDismissListener {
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
                "class = HomeFragment,method = withDrawData isReliveViewShow = ${isReliveViewShow(this)}"
            )
            // Taps within 1000 ms are refused with a toast, so one tap cannot start two reward
            // videos.
            if (TimeUtil.isClickTooFast(1000)) {
                ToastUtils.showShort("点的太快了，稍后再试！")
                return@setOnclick
            }

            // Revive plays reward video type 8 with no pending reward; double plays type 9 with
            // 30% of the answer reward pending, e.g. an answer reward of 2.0 gives 0.6.
            if (isReliveViewShow(this)) {
                startRewardVideo(this, 8)
                setPendingReward(this, 0.0)
                EventReporter.report("new_tab_answer_wrong_revive_click_ok")
            } else {
                EventReporter.report("new_tab_answer_right_double_click")
                startRewardVideo(this, 9)
                setPendingReward(this, getAnswerReward(this) * 0.3)
            }
        }
        //微信任务
        setOnclickNoRepeat(mViewBind.wechatTaskLayout) {
            EventReporter.report("new_tab_answer_wechat_window_click")
            if (getWxTask(this) == null) return@setOnclickNoRepeat
            // The guide refresh runs only while receiveTask is 0, but the click is still reported
            // either way.
            if (getWxTask(this)!=null && getWxTask(this)!!.receiveTask == 0){
                triggerGuideRefresh(this)
            }
            getHomeRequestModel(this).reportClick("7")
        }
    }

    private fun attachDpWidgetFragment() {
        // The widget fragment is attached at most once; isAdShown is set only after the
        // transaction is committed, so later taps return here.
        if (isAdShown) {
            return
        }
        initDrawWidget()
        currentFragment = dpWidget?.fragment

        // commitAllowingStateLoss lets the replace run even after the host state is saved, at the
        // cost of the transaction not being restored.
        childFragmentManager?.beginTransaction()
            ?.replace(R.id.fl_container, currentFragment!!)
            ?.commitAllowingStateLoss()
        isAdShown = true
    }

    /**
     * Reloads from page 1, so list data loaded earlier is requested again from the start.
     */
    private fun refreshAllData() {
        requestHomeViewModel.requestPage(1)
        requestHomeViewModel.requestSettings(false)
        requestHomeViewModel.requestHomeData()
        requestUserInfoModel.requestUserInfo()
        requestMineViewModel.requestMineData()
        requestHomeViewModel.requestHomeConfig()
        requestTaskViewModel.requestTaskList()
        requestHomeViewModel.requestRewardInfo()
        requestHomeViewModel.requestActivityInfo()
        requestUserInfoModel.requestUserRecord(1, true)
    }

    // 时间回拨时返回 -1
    private fun elapsedSinceStart(): Long = System.currentTimeMillis().minus(startTime).let { if (it < 0) -1 else it }
}
