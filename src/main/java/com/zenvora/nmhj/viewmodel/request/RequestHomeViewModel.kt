package com.zenvora.nmhj.viewmodel.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.data.model.bean.AnswerWithdrawBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.FlopBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.home.play.entity.UserCashInfo
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.EcpmBean
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home screen's config; the rewards of ads and videos; the 7-day check-in. */
class RequestHomeViewModel : BaseViewModel() {
    val homeConfigData = MutableLiveData<JsonObject?>()

    fun requestHomeConfig(from: String) {
        NetworkApi.service.homeConfig(from).request({ homeConfigData.value = it }, { homeConfigData.value = null })
    }

    /** A watched reward ad's ingots. */
    val adRewardResult = MutableLiveData<AdRewardResponse>()

    /** A reported video reward's result. */
    val videoReportResult = MutableLiveData<VideoReportResponse>()

    /** A check-in's reward; null when the check-in failed. */
    val checkInResp = MutableLiveData<CheckInResp?>()

    /** The reward a check-in would transfer, asked before it to see which account it needs. */
    val checkInBindCheck = MutableLiveData<CheckInResp?>()

    /** Reports a watched reward ad: its place, the red packet or task it rewards (redId) and its scene (4: after a double). */
    @JvmOverloads
    fun reportAdReward(adPlace: Int, redId: Int, scene: Int, ecpm: String? = null) {
        NetworkApi.service.adReward(adPlace, redId, scene, ecpm ?: "").request({ it?.let { adRewardResult.value = it } }, {})
    }

    fun reportAdEcpm(ecpmBean: EcpmBean, rewardCount: Int) = reportAdReward(ecpmBean.adPlacement, 0, rewardCount, ecpmBean.ecpm)

    /** Reports a video's red packet (money, yuan) with the ad's ingots; scene 3 a reward, 4 a doubled one. */
    fun reportVideoReward(money: Double, yuanBao: Int, baseYuanBao: Int, scene: Int) =
        reportDoubleReward(money, yuanBao, baseYuanBao, scene, false)

    /** Asks for a reward's double (scene 2) before its ad. */
    fun reportDoubleReward(money: Double, yuanBao: Int, baseYuanBao: Int, scene: Int, lookTwice: Boolean) {
        NetworkApi.service.videoReward(money, yuanBao, baseYuanBao, scene, lookTwice)
            .request({ it?.let { videoReportResult.value = it } }, {})
    }

    /** Loads the check-in's state; it goes out as appViewModel.alipaySign. */
    fun refreshSignInfo() {
        NetworkApi.service.signInfo().request({ appViewModel.alipaySign.setValue(it) }, {})
    }

    /** Checks in for today with the reward transferred to Alipay. */
    fun checkIn(signId: Int, redId: Int) = checkInByType(signId, redId, 0, 1)

    /** Checks in for today; transferType 1 Alipay, 2 WeChat. */
    fun checkInByType(signId: Int, redId: Int, type: Int, transferType: Int) {
        NetworkApi.service.checkIn(signId, redId, type, transferType).request({ checkInResp.value = it }, { checkInResp.value = null })
    }

    fun requestCheckInBindCheck(signId: Int) {
        NetworkApi.service.checkInBindCheck(signId).request({ checkInBindCheck.value = it }, { checkInBindCheck.value = null })
    }
    /** The theater tab's home config. */
    fun loadHomeData() = requestHomeConfig("tab17")

    /** The check-in's state after its reward was doubled. */
    val checkInRefreshResult = MutableLiveData<CheckInResp?>()

    /** Doubles today's check-in ingots after the double's ad. */
    fun doubleSignReward(signId: Int) {
        NetworkApi.service.doubleSignReward(signId).request({ checkInRefreshResult.value = it }, { checkInRefreshResult.value = null })
    }

    /** Reports how the new user took the gift (scene 3 receive, 4 double, 5 close). */
    fun reportNewUserReward(scene: Int) = receiveNewUserReward(scene, 0)

    /** Grants the new user's gift of [scene] (type 1); type 0 only reports it. The balance then refreshes. */
    fun receiveNewUserReward(scene: Int, type: Int) {
        NetworkApi.service.newUserReward(scene, type).request({ if (type == 1) appViewModel.refreshUserInfo().setValue(true) }, {})
    }

    /** Loads the tab config again and keeps it. */
    fun requestTabData() {
        NetworkApi.service.tabConfig().request({ it?.let { config -> SpHelper.putObject("tabCofig", config) } }, {})
    }

    /** The task list is to load again (type 2: after the new-user gift). */
    fun requestTaskInfo(type: Int) = appViewModel.taskListRefresh.setValue(true)

    // The answer home (review build): its feed settings, answers, rewards and withdrawals.
    val shortVideoConfigResult = MutableLiveData<ShortVideoConfig>()
    val userCashInfo = MutableLiveData<UserCashInfo>()
    val rewardList = MutableLiveData<AnswerWithdrawBean>()
    val withdrawConfig = MutableLiveData<ArrayList<EverydayWithdrawBean>?>()
    private val flop = MutableLiveData<FlopBean>()
    private val wxTask = MutableLiveData<WxTaskNewBean>()

    /** The feed's settings (red-packet ring, ad thresholds, auto popups). */
    fun requestSettings(refresh: Boolean) {
        NetworkApi.service.answerConfig().request({ it?.let { config -> shortVideoConfigResult.value = config } }, {})
    }

    /** The everyday withdraw's days. */
    fun requestPage(page: Int) {
        NetworkApi.service.everydayWithdraw().request({ withdrawConfig.value = it }, {})
    }

    /** The answer task's totals and cash-out steps. */
    fun requestRewardInfo() {
        NetworkApi.service.answerWithdrawInfo().request({ it?.let { info -> rewardList.value = info } }, {})
    }

    /** The Alipay check-in and the WeChat cash task, posted to the app's events. */
    fun requestActivityInfo() {
        refreshSignInfo()
        NetworkApi.service.wxTask(1).request({ eventViewModel.wxTask.value = it }, {})
    }

    /** An answer: [isRight] 1 right (earns [cashRate] yuan), 0 wrong, 2 none; the user's totals come back. */
    fun reportAnswerResult(isRight: Int, cashRate: Double, answerLogId: Int, elapsed: Long, guideShown: Int, redBag: Int, groupId: Long, scene: Int) {
        NetworkApi.service.reportAnswer(isRight, cashRate, elapsed, groupId).request({ it?.let { info -> userCashInfo.value = info } }, {})
    }

    fun requestUserCash() {
        NetworkApi.service.answerCash().request({ it?.let { info -> userCashInfo.value = info } }, {})
    }

    /** A red packet's reward: [cash] yuan (type 2) or [yuanBao]; the user's totals come back. */
    fun reportVideoReward(type: Int, cash: Double, yuanBao: Int, params: Map<String, String>) {
        NetworkApi.service.answerVideoReward(type, cash, yuanBao).request({ it?.let { report -> videoReportResult.value = report } }, {})
    }

    /** Receives a day of the everyday withdraw: its money is added and the days come back. */
    fun receiveEverydayWithdraw(id: Int) {
        NetworkApi.service.receiveEverydayWithdraw(id).request({
            withdrawConfig.value = it
            requestUserCash()
        }, {})
    }

    fun flopInfo(): LiveData<FlopBean> {
        NetworkApi.service.flop().request({ it?.let { bean -> flop.value = bean } }, {})
        return flop
    }

    fun wxTaskInfo(type: Int): LiveData<WxTaskNewBean> {
        NetworkApi.service.wxTask(type).request({ it?.let { task -> wxTask.value = task } }, {})
        return wxTask
    }
}
