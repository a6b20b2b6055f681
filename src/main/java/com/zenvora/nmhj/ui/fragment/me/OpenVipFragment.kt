/*
 * Runs a membership purchase page. Price cards come from payModel, optionally headed by a
 * single-drama unlock card built from stored preferences, and choosing a card through
 * applyConfigItem sets which payment methods are enabled, the price, the agreement text and a
 * limited-time discount countdown whose end times are kept as JSON under "Preferentia_End_list".
 * The pay button checks agreement, account binding and membership, then asks payModel for a sign;
 * the LiveData observers registered in createObserver send that sign to the WeChat SDK or
 * PayUtils, and WeChat outcomes come back through appViewModel().wxPayResult(). An unbound account
 * first logs in through WeChat or Alipay auth, and a reloaded user info resumes the payment
 * through pendingLoginPay. Leaving the page goes through exitWithPreferential, which may offer the
 * discount once more before navigating up.
 */
package com.zenvora.nmhj.ui.fragment.me

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.thinkingdata.analytics.i.a_2

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.ActionReporter
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.PagLoader
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.WxLoginHelper
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.AlipayVipSignBean
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.OpenVipPreferentiaEndTimeBean
import com.zenvora.nmhj.data.model.bean.PayResult
import com.zenvora.nmhj.data.model.bean.RtaBean
import com.zenvora.nmhj.data.model.bean.ShortVideoBugListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean
import com.zenvora.nmhj.data.model.bean.UserLoginInfo
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean
import com.zenvora.nmhj.databinding.FragmentOpenVipBinding
import com.zenvora.nmhj.ui.adapter.OpenVipPriceAdapter
import com.zenvora.nmhj.ui.widget.CustomRecyclerView
import com.zenvora.nmhj.ui.widget.dialog.NewPeopleBugVideoGuideDialog
import com.zenvora.nmhj.ui.widget.dialog.OpenVipPreferentialDialog
import com.zenvora.nmhj.ui.widget.dialog.OpenVipSuccessDialog
import com.zenvora.nmhj.ui.widget.dialog.ReLoginOldAccountDialog
import com.zenvora.nmhj.ui.widget.dialog.WxPayFailDialog
import com.zenvora.nmhj.ui.widget.dialog.WxPayWaitDialog
import com.zenvora.nmhj.utils.AlipayHelper
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.HomePress
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.utils.PayStateManager
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.viewmodel.request.RequestConfigViewModel
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestPayModel
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.WatchShortPlayViewModel

import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import me.hgj.jetpackmvvm.ext.util.toJson

import org.json.JSONObject

import xxx.utils.PayUtils

/**
 * The six request models are obtained with viewModels(), so they are scoped to this fragment and
 * their LiveData survives view recreation. The fragment keeps the whole purchase state in mutable
 * fields, and the pay flow relies on them being set in order: a card selection first, then a
 * payment method, then the sign request.
 */
class OpenVipFragment : BaseFragment1<WatchShortPlayViewModel, FragmentOpenVipBinding>() {
    private val payModel: RequestPayModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val loginModel :RequestLoginViewModel by viewModels()
    private val configModel :RequestConfigViewModel by viewModels()
    private val shortVideoModel:RequestShortVideoViewModel by viewModels()
    private val homeModel :RequestHomeViewModel by viewModels()
    /**
     * Passed as the second argument of loginModel.wxLogin and reset to false right after, as well
     * as in launchLogin, so each WeChat login starts from false.
     */
    private var bindAfterLogin =false

    /**
     * Id of the chosen card, sent as the product id in every requestPaySign and
     * requestAutoRenewSign call.
     */
    private var selectedId = 0

    private var selectedCardType = 0

    /**
     * Mirrors isAlipayAutoRenew == 1 of the chosen card; when paying by Alipay it routes the pay
     * button to requestAutoRenewSign, whose result arrives in onAlipaySignResult rather than
     * onSignResult.
     */
    private var autoRenewSelected = false

    /**
     * Blocks repeated pay taps. Only the Alipay branch of the pay button sets it, and it is
     * cleared when PayUtils reports either outcome or when a sign request returns null.
     */
    private var payRequesting = false
    /**
     * Set from the first watch record in only-buy mode and sent as the drama id in drama sign
     * requests; it stays 0 otherwise, and onPurchasedBugList compares it as a string against the
     * purchased list.
     */
    private var shortDramaId = 0
    /**
     * Read once in initView from "canOnlyBuy", before the price config is requested, so every
     * onPayConfigLoaded call sees the same mode and inserts the drama card at index 0.
     */
    private var onlyBugMode = false
    /**
     * Created by showPayWaitDialog after a WeChat payment is launched and dismissed when a WeChat
     * result arrives; a later showPayWaitDialog replaces the reference.
     */
    private var waitDialog: WxPayWaitDialog? = null
    /**
     * Only the first call after countDownTimer was cleared starts a timer; applyConfigItem cancels
     * and nulls the old timer before calling this, so each card selection gets a fresh countdown
     * bound to that card's bean. The layout switches are done on every call, even when a timer is
     * already running.
     */
    private val startCountDown = fun(countTime: Long, bean: VipPriceConfigItemBean.PayVipConfigVOBean) {
        mViewBind.layoutCountDown.visibility = View.VISIBLE
        mViewBind.layoutDramaTip.visibility = View.GONE
        if (countDownTimer == null) {

            // The countdown ticks once per second for countTime milliseconds and captures bean, so
            // onFinish changes the card that was chosen when the timer started.
            countDownTimer = object : CountDownTimer(countTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Worked example: millisUntilFinished 3,725,000 gives second 3725 % 60 = 5,
                    // minute 62 % 60 = 2 and hour 1, shown as "1", "02" and "05". Hours wrap at
                    // 24, so a 25-hour remainder shows hour 1.
                    val second = millisUntilFinished / 1000 % 60
                    val minute = millisUntilFinished / (1000 * 60) % 60
                    val hour = millisUntilFinished / (1000 * 60 * 60) % 24

                    // Ticks that arrive while the fragment is not resumed leave the views alone;
                    // the timer keeps running, so the next tick after resuming shows the current
                    // remaining time.
                    if (!isResumed) {
                        return
                    }
                    if (minute < 10) {
                        mViewBind.tvMinute?.text = "0${minute}"
                    } else {
                        mViewBind.tvMinute?.text = "${minute}"
                    }
                    if (second < 10) {
                        mViewBind.tvSecond?.text = "0${second}"
                    } else {
                        mViewBind.tvSecond?.text = "${second}"
                    }
                    // Unlike minutes and seconds, the hour is not zero-padded, so 3 hours shows as
                    // "3".
                    mViewBind.tvHour?.text = "$hour"
                }


                // When the window runs out, the discount is switched off for this bean and the
                // plain preferentialPrice is shown. A new window of preferentialHour hours is then
                // saved, so the offer comes back on the next visit. The entry updated is the
                // window of this bean's card type.
                override fun onFinish() {

                    // The java.time calls need API 26, so on older devices the expiry does
                    // nothing. A timer that finishes while the fragment is not resumed also
                    // returns early, leaving the bean's discount and the stored window unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!isResumed) {
                            return
                        }
                        // first throws when no entry matches, but applyConfigItem only calls
                        // startCountDown from inside its loop after a cardType match, so a
                        // matching entry existed when the timer began.
                        val window = preferentialEndTimes.first { it.cardType == bean.cardType }
                        // The new end is local now plus preferentialHour hours in epoch
                        // milliseconds; with preferentialHour 2 at 10:00 it is the instant for
                        // 12:00 local time.
                        val endMillis = LocalDateTime.now().plusHours(window.preferentialHour)
                            .atZone(ZoneId.systemDefault())
                            .toInstant()
                            .toEpochMilli()

                        mViewBind.tvPrice.text =
                            "￥${MoneyFormatter.format(bean.preferentialPrice.toString())}"
                        // With activateDiscounts at 0, applyConfigItem no longer subtracts
                        // discountAmount for this card, and exitWithPreferential no longer counts
                        // it as discounted.
                        bean.activateDiscounts = 0
                        window.endTime = endMillis
                        // The whole list is serialized, not just this entry, because initView and
                        // onAccept replace preferentialEndTimes with whatever is stored under this
                        // key.
                        SpHelper.putString("Preferentia_End_list", preferentialEndTimes.toJson())
                    }
                }
            }

            countDownTimer!!.start()
        }

    }


    /**
     * onGotIt is empty, so closing the guide dialog changes no state on this page.
     */
    private fun showNewPeopleGuide() {
        NewPeopleBugVideoGuideDialog(requireContext(), object : NewPeopleBugVideoGuideDialog.NewPeopleGuideListener {
            override fun onGotIt() {
            }
        }).show()
    }

    /**
     * Shared by reportRtaStatus and startAlipayAuth; each use clears it first, so its contents
     * only hold for the report being sent.
     */
    private val eventParams: MutableMap<String, String> = HashMap()
    /**
     * Reports the request start, then asks configModel for the RTA status and reports success or
     * failure. On success the status is sent as a string, which reads "null" when rtaBean or its
     * status is null, because toString on a null receiver returns "null".
     */
    private fun reportRtaStatus(type: String) {
        EventReporter.report("report_rta_request_start")
        configModel.requestRta(object : RequestConfigViewModel.RtaCallback {
            override fun onSuccess(rtaBean: RtaBean?) {
                eventParams.clear()
                eventParams["activity_type"] = type
                eventParams["rtaType"] = rtaBean?.rtaStatus.toString()
                EventReporter.report("alipay_success", eventParams)
                eventParams.put("rtaType", rtaBean?.rtaStatus.toString())
                EventReporter.report("report_rta_request_success", eventParams)
            }

            override fun onFailed(error: String?) {
                EventReporter.report("report_rta_request_failed")

            }

        })
    }

//-------------------支付方式-------------------
    /**
     * 1 支付宝
     * 2 微信
     */
    private var payType = 1

    //产品类型（1通用产品2单剧产品）
    private var payScene = 1
    /**
     * Sent as the unlock type in every sign request that carries shortDramaId, that is in only-buy
     * mode, on WeChat payments and on retry from the failure dialog.
     */
    private var unlockType = 1
    /**
     * Set only by choosePayType. It chooses the WeChat or Alipay branch of the pay button, the
     * login type, the "pay_type" value in reports, and whether auto-renew agreement text may be
     * shown.
     */
    private var wechatSelected = false
    /**
     * Mutated in place with clear, addAll and add, never reassigned, and handed to
     * OpenVipPriceAdapter in initView; notifyDataSetChanged is called after each rebuild.
     */
    private var payConfigList = arrayListOf<VipPriceConfigItemBean.PayVipConfigVOBean>()
    /**
     * cardTitle of the chosen card, sent as "member_type" in the JSON click and payment-result
     * events.
     */
    private var selectedTitle = ""

    /**
     * Set when customer service is opened from the playback entry; the next value delivered to
     * onSignResult is then dropped once and the flag cleared.
     */
    private var skipSignResult = false

    /**
     * Discount windows per card type, loaded from storage in initView and in the retention
     * dialog's onAccept, and updated and saved back by applyConfigItem and the timer's onFinish.
     */
    private var preferentialEndTimes = arrayListOf<OpenVipPreferentiaEndTimeBean>()

    /**
     * Leaves the page. When "preferentia_dialog_show" is stored as true it exits directly.
     * Otherwise, if any card has activateDiscounts == 1, it shows the retention dialog instead of
     * leaving. Every exit path marks "openvipshow" false, posts vipPageResult 2 along with the
     * close and exit events, and navigates up.
     */
    private fun exitWithPreferential() {
        // The tab switch event is posted only when the page was not entered from playback
        // ("isPlayInto" false), the same rule used by onGiveUp.
        if (SpHelper.getBoolean("preferentia_dialog_show")){
            if (!SpHelper.getBoolean("isPlayInto",false)){
                appViewModel().tabSwitchEvent().setValue(4)
            }
            SpHelper.putBoolean("openvipshow",false)
            appViewModel().vipPageResult().setValue(2)
            appViewModel().vipPageCloseEvent().setValue(true)
            appViewModel().vipPageExitEvent().setValue(true)
            nav().navigateUp()
        }else{
            // The return inside this forEach leaves exitWithPreferential itself, so at most one
            // dialog is shown and the direct exit below is skipped while it is open.
            payConfigList.forEach{ bean->
                if (bean.activateDiscounts==1){
                    OpenVipPreferentialDialog(requireContext(), payConfigList, object : OpenVipPreferentialDialog.PreferentialListener {
                        override fun onAccept() {
                            // Reloads the stored windows, replacing the in-memory list, before
                            // refetching the config; an empty stored string keeps the current
                            // list.
                            val preferentiaEndList = SpHelper.getString("Preferentia_End_list").orEmpty()
                            if (preferentiaEndList.isNotEmpty()) {
                                preferentialEndTimes = Gson()
                                    .fromJson(preferentiaEndList, Array<OpenVipPreferentiaEndTimeBean>::class.java)
                                    .toCollection(ArrayList())
                            }
                            // Makes the next onPayConfigLoaded select the card with the largest
                            // discountAmount instead of the first card; the page stays open.
                            preselectMaxDiscount = true
                            payModel.getVipPriceConfig()

                        }

                        // Performs the same exit as the direct path, but navigates up before
                        // posting the results.
                        override fun onGiveUp() {
                            SpHelper.putBoolean("openvipshow",false)
                            if (!SpHelper.getBoolean("isPlayInto",false)){
                                appViewModel().tabSwitchEvent().setValue(4)
                            }
                            nav().navigateUp()
                            appViewModel().vipPageResult().setValue(2)
                            appViewModel().vipPageCloseEvent().setValue(true)
                            appViewModel().vipPageExitEvent().setValue(true)
                        }

                    }).show()
                    return
                }
            }
            // Reached only when no card has an active discount, so leaving needs no dialog.
            SpHelper.putBoolean("openvipshow",false)
            appViewModel().vipPageResult().setValue(2)
            appViewModel().vipPageCloseEvent().setValue(true)
            appViewModel().vipPageExitEvent().setValue(true)
            nav().navigateUp()
        }

    }

    /**
     * A null response, a null list or an empty list is ignored, keeping the previous cards and
     * selection. Otherwise the list is rebuilt, the drama card is prepended in only-buy mode, and
     * one card is selected: the largest discount when preselectMaxDiscount is set, else index 0.
     * The selection is pushed through applyConfigItem and into the selection fields.
     */
    private fun onPayConfigLoaded(t: VipPriceConfigItemBean?) {
        if (t != null && t.payVipConfigVOList!=null&&t.payVipConfigVOList.isNotEmpty()) {
            payConfigList.clear()
            payConfigList.addAll(t.payVipConfigVOList)
            if (onlyBugMode) {
                // Worked example with "onlybug_show_original_price" false, a stored unlock price
                // of 9.9 and a no-free price of 6.9: originalPrice becomes 9.9, preferentialPrice
                // 6.9 and unlockType 1. With the no-free price at 0, preferentialPrice falls back
                // to 9.9 and unlockType is 2.
                val onlyBugBean = VipPriceConfigItemBean.PayVipConfigVOBean().apply {
                    defaultPayType = SpHelper.getInt("onlybug_defaultpayment", 1)
                    if (SpHelper.getBoolean("onlybug_show_original_price",false)){
                        unlockType=2
                        originalPrice = 0.0
                        preferentialPrice = SpHelper.getDouble("onlybug_unlockonedramaprice", 0.0)
                    }else{
                        originalPrice = SpHelper.getDouble("onlybug_unlockonedramaprice", 0.0)
                        if (SpHelper.getDouble("onlybug_nofreeunlockonedramaprice", 0.0)>0){
                            unlockType=1
                            preferentialPrice = SpHelper.getDouble("onlybug_nofreeunlockonedramaprice", 0.0)
                        }else{
                            unlockType=2
                            preferentialPrice = SpHelper.getDouble("onlybug_unlockonedramaprice", 0.0)
                        }
                    }

                    cornerText = ""
                    cardTitle = "解锁当前短剧"
                    id = SpHelper.getInt("onlybug_short_video_config_id")
                    isPermitAliPay = SpHelper.getInt("onlybug_isallowalipay", 1)
                    isPermitWeixinPay = SpHelper.getInt("onlybug_isallowwxpay", 1)
                    isClientShowRenewContent = 0
                    isAlipayAutoRenew = 0
                    // isOnlyBug makes applyConfigItem use payScene 2, show the drama tip and
                    // agreement type 4. With isAlipayAutoRenew at 0, autoRenewSelected is false
                    // for this card, so Alipay uses requestPaySign.
                    isOnlyBug = true
                }

                // Inserted at index 0, so every server card moves up one position; the
                // max-discount branch adds 1 to its index for that reason.
                payConfigList.add(0,onlyBugBean)
                // The watch record result reaches onWatchRecord, which fills shortDramaId and the
                // drama tip; only a null stored value skips the request.
                SpHelper.getString("onlybug_short_video_id", "")?.let { shortVideoModel.requestWatchRecord(it) }
            } else {
                mViewBind.layoutDramaTip.visibility = View.GONE

            }

            // The selection steps mirror the adapter's onItemClick, so a preselected card behaves
            // as if it had been tapped, apart from realPrice, which only onItemClick sets.
            if (preselectMaxDiscount) {
                // Only server cards are compared. Worked example: discounts [5, 10, 10] give best
                // 10; indexes 1 and 2 both match and each re-runs the selection, so the last tied
                // card ends selected (index 2, or 3 in only-buy mode).
                val bestBean = t.payVipConfigVOList.maxByOrNull { it.discountAmount }
                t.payVipConfigVOList.forEachIndexed { i, v ->
                    if (v.discountAmount == bestBean?.discountAmount) {
                        if (onlyBugMode){
                            selectPosition=i+1
                        }else{
                            selectPosition = i
                        }
                        payConfigList[selectPosition].isSelect = true
                        applyConfigItem(payConfigList[selectPosition])
                        selectedConfig = payConfigList[selectPosition]
                        selectedId = payConfigList[selectPosition].id
                        selectedCardType = payConfigList[selectPosition].cardType
                        selectedTitle = payConfigList[selectPosition].cardTitle
                        if (payConfigList[selectPosition].isAlipayAutoRenew == 1) {
                            autoRenewSelected = true
                            mViewBind.autoRenewTip.visibility = View.VISIBLE
                        } else {
                            autoRenewSelected = false
                            mViewBind.autoRenewTip.visibility = View.GONE
                        }
                        // Clears isSelect on every other card, so exactly one card is marked for
                        // the adapter.
                        payConfigList.forEachIndexed { index, payVipConfigVOBean ->
                            payVipConfigVOBean.isSelect = index == selectPosition
                        }

                        // Scrolls the horizontal list so the preselected card is visible.
                        requireView().findViewById<CustomRecyclerView>(com.zenvora.nmhj.R.id.vipRecyclerView).scrollToPosition(selectPosition)
                    }
                }
                priceAdapter?.notifyDataSetChanged()
            } else {
                // The default is index 0, which in only-buy mode is the drama card rather than a
                // membership card.
                selectPosition = 0
                payConfigList[0].isSelect = true
                applyConfigItem(payConfigList[0])
                selectedConfig = payConfigList[0]
                selectedId = payConfigList[0].id
                selectedCardType = payConfigList[0].cardType
                selectedTitle = payConfigList[0].cardTitle
                if (payConfigList[0].isAlipayAutoRenew == 1) {
                    autoRenewSelected = true
                    mViewBind.autoRenewTip.visibility = View.VISIBLE
                } else {
                    autoRenewSelected = false
                    mViewBind.autoRenewTip.visibility = View.GONE
                }
                payConfigList.forEachIndexed { index, payVipConfigVOBean ->
                    payVipConfigVOBean.isSelect = index == 0
                }
                priceAdapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Handles WeChat payment outcomes posted on appViewModel().wxPayResult(). Null is ignored; 0
     * is success and any other value is failure. Both cases dismiss the wait dialog, clear the
     * paying state and send a payment-result event.
     */
    private fun onPayResult(result: Int?) {
        if (result  != null) {
            if (waitDialog!=null){
                waitDialog!!.dismiss()
            }
            // Cleared before either outcome is handled, so a dialog or navigation below never
            // leaves the paying state set.
            PayStateManager.getInstance().setPaying(requireContext(),false)
            when (result) {
                0 -> {
                    // realPrice holds the price string last passed to the adapter's onItemClick,
                    // and stays empty until a card has been tapped.
                    SpHelper.putString("pay_amount",realPrice)
                    YoYoApplication.instance().setSSUserProperties()
                    ToastUtils.showShort("支付成功")
                    userInfoModel.getUserInfo()
                    val events = JSONObject()
                    events.put("payment_type", "微信")
                    events.put("member_type", selectedTitle)
                    events.put("pay_money", mViewBind.tvPrice.text.toString().replace("￥", ""))
                    events.put("payment_result", "成功")
                    events.put("fail_reason", "")
                    events.put("drama_name", SpHelper.getString("current_play_short_video_name", ""))
                    events.put("episode_num", SpHelper.getInt("current_play_short_video_number", 0))
                    a_2.a.g("drama_payment_result", events)
                    // A drama unlock bought in only-buy mode skips the success dialog: it posts
                    // vipPageResult -1 and leaves right away.
                    if (onlyBugMode && (selectedConfig?.isOnlyBug == true)) {
                        appViewModel().vipPageResult().value=-1
                        nav().navigateUp()
                    }else{
                        val params = HashMap<String, String>()
                        params["pay_type"] = "2" // 2=微信
                        params["member_type"] = selectedConfig?.cardType.toString()
                        params["discount_amount"] = selectedConfig?.discountAmount.toString()
                        EventReporter.report("play_member_pay_success", params)
                        appViewModel().vipPaySuccess().value = true
                        // When the page was not entered from playback the success dialog decides
                        // when to leave. From playback it posts result 1, leaves, and clears the
                        // entry flags itself.
                        if (!SpHelper.getBoolean("isPlayInto",false)){
                            showPaySuccessDialog()
                        }else{
                            appViewModel().vipPageResult().value=1
                            nav().navigateUp()
                            SpHelper.putBoolean("isPlayInto",false)
                            SpHelper.putBoolean("onlybug_show_original_price",false)
                        }
                    }
                    // Reloading the config runs onPayConfigLoaded again, which rebuilds the cards
                    // and resets the selection and discount state.
                    payModel.getVipPriceConfig()
                }
                else -> {
                    // The failure event has the same fields as the success event except
                    // "payment_result", and "fail_reason" is sent empty.
                    val events = JSONObject()
                    events.put("payment_type", "微信")
                    events.put("member_type", selectedTitle)
                    events.put("pay_money", mViewBind.tvPrice.text.toString().replace("￥", ""))
                    events.put("payment_result", "失败")
                    events.put("fail_reason", "")
                    events.put("drama_name", SpHelper.getString("current_play_short_video_name", ""))
                    events.put("episode_num", SpHelper.getInt("current_play_short_video_number", 0))
                    a_2.a.g("drama_payment_result", events)
                    // The dialog's retry asks for a new sign with the current selection, so its
                    // result comes back through onSignResult.
                    showPayFailDialog("")
                    val params = HashMap<String, String>()
                    params["pay_type"] = "2" // 2=微信
                    params["member_type"] = selectedConfig?.cardType.toString()
                    params["discount_amount"] = selectedConfig?.discountAmount.toString()
                    EventReporter.report("play_member_pay_fail", params)
                }
            }
        }

    }

    /**
     * Holds at most one countdown; applyConfigItem and onDestroy cancel it and set it to null,
     * which lets startCountDown create the next one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * 1 while the chosen card's limited-time discount applies, else 0; applyConfigItem recomputes
     * it, and it is the last argument of every sign request.
     */
    private var discountActive = 0

    /**
     * When true, onPayConfigLoaded preselects the largest discount; only the retention dialog's
     * onAccept sets it.
     */
    private var preselectMaxDiscount = false

    /**
     * Created in initView over payConfigList; the safe calls make notifyDataSetChanged a no-op
     * while it is still null.
     */
    private var priceAdapter: OpenVipPriceAdapter? = null
    /**
     * Set from the chosen card's isPermitAliPay and isPermitWeixinPay in applyConfigItem; they
     * decide whether a tap on a method row selects it and which icon the unselected row shows.
     */
    private var alipayAvailable = false
    private var wxAvailable = false


    /*-------------支付流程--------------*/

    private var awaitingWxLogin = false

    /**
     * Only the UP event of the back key is handled and consumed; the DOWN event returns false. The
     * playback entry flags are cleared before exitWithPreferential, so a retention dialog path
     * treats the page as not entered from playback.
     */
    private fun onBackKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            EventReporter.report("play_member_click_close")
            if (SpHelper.getBoolean("isPlayInto",false)){
                SpHelper.putBoolean("isPlayInto",false)
                SpHelper.putBoolean("canOnlyBuy",false)
                SpHelper.putBoolean("onlybug_show_original_price",false)
            }

            exitWithPreferential()
            return true
        }
        return false
    }

    /**
     * Handles the one-time payment sign from paySignResult. A null bean counts as a failed
     * attempt: it reports, reloads the config and frees the pay button. A bean without a sign ends
     * here with nothing reported. Otherwise WeChat or Alipay is launched, depending on
     * wechatSelected at the time the sign arrives.
     */
    private fun onSignResult(bean: AlipayVipSignBean?) {
        // The skipped value is consumed without any report or pay, so the flag suppresses exactly
        // one delivery.
        if (skipSignResult) {
            skipSignResult = false
            return
        }

        if (bean == null){
            val params = HashMap<String, String>()
            if (wechatSelected){
                params["pay_type"] = "2" // 2=微信
            }else{
                params["pay_type"] = "1" // 1=支付宝
            }
            params["member_type"] = selectedConfig?.cardType.toString()
            params["discount_amount"] = selectedConfig?.discountAmount.toString()
            EventReporter.report("play_member_pay_fail", params)
            payModel.getVipPriceConfig()
            payRequesting = false
            return
        }

        // The Alipay branch hands only this sign string to PayUtils, while the WeChat branch
        // passes the separate fields of the bean.
        val signString = bean.sign ?: return
        if (wechatSelected) {
            WxLoginHelper
                .startPay(
                    requireContext(),
                    bean.partnerId,
                    bean.prepayId,
                    bean.noncestr,
                    bean.timestamp,
                    bean.sign
                )
            val params = HashMap<String, String>()
            params["pay_type"] = "2" // 2=微信
            params["member_type"] = selectedConfig?.cardType.toString()
            params["discount_amount"] = selectedConfig?.discountAmount.toString()
            EventReporter.report("play_member_pay_show", params)
            // When RxTimer.timer(3000) emits, onPayWaitTimeout shows the wait dialog if the
            // fragment is still resumed; errors go to ignoreError and are dropped.
            RxTimer.timer(3000).subscribe(
                { onPayWaitTimeout(it) },
                { ignoreError(it) }
            )
        } else {
            val params = HashMap<String, String>()
            params["pay_type"] = "1" // 1=支付宝
            params["member_type"] = selectedConfig?.cardType.toString()
            params["discount_amount"] = selectedConfig?.discountAmount.toString()
            EventReporter.report("play_member_pay_show", params)
            // Either answer ends this attempt, so the pay button can be tapped again.
            PayUtils.getInstance().pay(
                requireActivity(),
                signString,
                { payRequesting = false },
                { payRequesting = false }
            )

        }
    }

    private var shortDramaRecord: UserShortDramaRecordVOListBean?=null

    /**
     * The price string from the adapter's last item click; onPayResult stores it under
     * "pay_amount" on success.
     */
    private var realPrice=""
    /**
     * Set by onLoginInfo when a WeChat login returns the already stored user; the next user info
     * delivery then resumes the payment.
     */
    private var pendingLoginPay = false
    /**
     * The time value from RxTimer is not read; the dialog is only created while the fragment is
     * resumed.
     */
    private  val onPayWaitTimeout = fun(time: Long) {
        if (isResumed) {
            showPayWaitDialog()
        }
    }

    /**
     * Does nothing unless a login is waiting to pay. An existing member (memberType > 0) gets a
     * toast and leaves the page; otherwise the sign request the pay button would have made is sent
     * now.
     */
    private val onUserInfoLoaded = fun(userInfoBean: CommonUserInfo) {
        if (pendingLoginPay) {
            if (userInfoBean.userInfoVo.memberType > 0) {
                if (SpHelper.getBoolean("isPlayInto",false)){
                    appViewModel().vipPageResult().value=1
                }
                nav().navigateUp()
                SpHelper.putBoolean("isPlayInto",false)
                SpHelper.putBoolean("canOnlyBuy",false)
                SpHelper.putBoolean("onlybug_show_original_price",false)
                ToastUtils.showShort("您已是会员，可观看所有短剧")
                EventReporter.report("play_member_pay_member")
                return
            } else {
                if (wechatSelected){
                    EventReporter.report("pay_login_wechat_success")
                }else{
                    EventReporter.report("pay_login_alipay_success")
                }
                // Mirrors the pay button: Alipay with an auto-renew card uses
                // requestAutoRenewSign, handled by onAlipaySignResult, and every other case uses
                // the one-time sign.
                if (selectedConfig?.isAlipayAutoRenew != 0 && !wechatSelected) {
                    payModel.requestAutoRenewSign(selectedId, discountActive, 4)
                } else {
                    // In only-buy mode the purchased list is checked first, and onPurchasedBugList
                    // sends the drama sign only when the drama is not already owned.
                    if (onlyBugMode) {
                        shortVideoModel.requestPurchasedList()
                    } else {
                        payModel.requestPaySign(payScene,payType,selectedId, 0, 0, discountActive)
                    }
                }
            }

            pendingLoginPay = false
        }
    }

    /**
     * Handles the auto-renew sign. A null bean shows a retry toast and frees the pay button; a
     * bean without a sign returns with payRequesting unchanged.
     */
    private val onAlipaySignResult = fun(bean: AlipayVipSignBean?) {
        LogUtils.i("kai","sdkCirclePaySignResult")
        if (bean == null) {
            ToastUtils.showShort("发起支付失败，请重试")
            payRequesting = false
            return
        }
        val signString = bean.sign ?: return
        PayUtils.getInstance().pay(requireActivity(), signString, { payRequesting = false }, { payRequesting = false })
    }

    /**
     * An empty or null code is ignored. A code is used only while this page is waiting for its own
     * WeChat login and the account is not yet bound.
     */
    private val onWxCodeReceived = fun(code: String?) {
        if (!TextUtils.isEmpty(code)) {
            LogUtils.i("jordan","class = MineFragment,method = createObserver "+code)
            // Both flags are reset once the code is sent, so later codes from other screens are
            // not treated as this page's login.
            if (awaitingWxLogin && !SpHelper.getBoolean("is_bind_wx")) {
                loginModel.wxLogin(code, bindAfterLogin)
                bindAfterLogin = false
                awaitingWxLogin = false
            }
        }
    }


    /*-------------单剧权益--------------*/

    private var alreadyPurchased = false

    /**
     * Checks whether the current drama was already bought before requesting its sign. A null bean
     * or null list counts as not purchased. The return leaves the whole function, so no sign is
     * requested.
     */
    private  val onPurchasedBugList = fun(bean: ShortVideoBugListBean?) {
        if (bean != null) {
            // Worked example: shortDramaId 123 against ["45", "123"] matches on the second entry,
            // sets alreadyPurchased and stops; against ["45"] it falls through and the drama sign
            // is requested.
            bean.purchasedShortDramaList?.forEach { id ->
                if (id == shortDramaId.toString()) {
                    ToastUtils.showShort("您已购买当前短剧，可直接观看")
                    alreadyPurchased = true
                    return
                }
            }
        }
        // Reset on every check, so a drama bought earlier does not block another one.
        alreadyPurchased = false
        payModel.requestPaySign(payScene,payType,selectedId, shortDramaId, unlockType, discountActive)

    }

    /**
     * Adapter position of the chosen card, counting the drama card when it is present.
     */
    private var selectPosition = 0

    /**
     * The chosen card, null until a config has loaded; the report parameters read it with safe
     * calls, so they send "null" strings while it is null.
     */
    private var selectedConfig: VipPriceConfigItemBean.PayVipConfigVOBean? = null

    /**
     * Handles a completed WeChat login. If the returned user id differs from the stored "uuid",
     * the returned account's data replaces the stored session, the relogin dialog is shown and any
     * pending payment is dropped. A matching id resumes the payment through onUserInfoLoaded.
     */
    private val onLoginInfo = fun(loginInfoBean: UserLoginInfo) {
        // equals on the nullable id string compares by value, so a login without userInfoVo counts
        // as a different account unless "uuid" is also unset.
        if (!loginInfoBean.userInfoVo?.id?.toString().equals(SpHelper.getString("uuid"))) {
            ReLoginOldAccountDialog(requireContext()).show()
            SpHelper.putObject("wx_login_info", loginInfoBean.userInfoVo)
            SpHelper.putValue("wx_degree", loginInfoBean.userLevel)
            SpHelper.putString("token", loginInfoBean.userInfoVo?.token)
            SpHelper.putString("uuid", loginInfoBean.userInfoVo?.id.toString())
            awaitingWxLogin = false
            pendingLoginPay = false
            userInfoModel.getUserInfo()
            return
        }
        // Setting pendingLoginPay before requesting user info is what lets onUserInfoLoaded
        // continue the payment.
        ToastUtils.showShort("授权成功,正在发起支付")
        pendingLoginPay = true
        userInfoModel.getUserInfo()
    }

    /**
     * Only the first record is used. In only-buy mode its title is highlighted in the drama tip
     * and its id becomes shortDramaId; an empty or null result changes nothing.
     */
    private val onWatchRecord = fun(recordBean: ShortVideoWatchRecordBean?) {
        if (recordBean != null && recordBean.userShortDramaRecordVOList.size > 0) {
            if (onlyBugMode) {
                mViewBind.layoutDramaTip.visibility = View.VISIBLE
                mViewBind.tvDramaTip.text = KeywordHighlightUtils.highlight(
                    "支付后，可完整观看短剧《${recordBean.userShortDramaRecordVOList[0].shortDramaTitle}》",
                    "《${recordBean.userShortDramaRecordVOList[0].shortDramaTitle}》",
                    Color.parseColor("#ffffff")
                )
                // Without this, drama sign requests and the purchased check would use shortDramaId
                // 0.
                shortDramaId = recordBean.userShortDramaRecordVOList[0].shortDramaId.toInt()
            } else {
                mViewBind.layoutDramaTip.visibility = View.GONE
            }
            shortDramaRecord = recordBean.userShortDramaRecordVOList[0]
        }
    }

    private val onAlipayAuth = fun(sign: AliSignBean) {
        startAlipayAuth(sign)
    }
    /**
     * Registers the back-key handler and all result observers. Config, watch-record and
     * purchased-list results are observed with the fragment as owner, while sign and user-info
     * results use viewLifecycleOwner.
     */
    override fun createObserver() {
        super.createObserver()
        // The root view must be focusable in touch mode and hold focus, or setOnKeyListener never
        // receives the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            onBackKey(v, keyCode, event)
        }
        appViewModel().wxAuthCode().observeInFragment(this, this.onWxCodeReceived)
        shortVideoModel.purchasedListResult().observe(this, this.onPurchasedBugList)
        appViewModel().wxLoginInfo().observeInFragment(this, this.onLoginInfo)
        shortVideoModel.watchRecordResult().observe(this, this.onWatchRecord)
        // This observer fills the card list that initView requests when the list is empty.
        payModel.vipPriceConfigResult().observe(this) { onPayConfigLoaded(it) }
        appViewModel().wxPayResult().observeInFragment(this) { onPayResult(it) }
        payModel.paySignResult().observe(viewLifecycleOwner) { onSignResult(it) }
        userInfoModel.userInfoResult().observe(viewLifecycleOwner, this.onUserInfoLoaded)
        payModel.sdkCirclePaySignResult().observe(viewLifecycleOwner, this.onAlipaySignResult)

    }

    /**
     * Marks the page shown in "openvipshow" (cleared on exit and in onDestroy), loads the stored
     * discount windows, reads the purchase mode, wires the click handlers and the price list, and
     * requests the price config.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SpHelper.putBoolean("openvipshow",true)
        BarUtils.transparentStatusBar(requireActivity())

        BarUtils.setStatusBarLightMode(requireActivity(), false)
        arguments?.getBoolean("Limited_time_offer_into", false)
        // Loading here, before the config request, lets the first applyConfigItem find the stored
        // windows for the countdown.
        val preferentiaEndList = SpHelper.getString("Preferentia_End_list").orEmpty()
        if (preferentiaEndList.isNotEmpty()) {
            preferentialEndTimes =
                Gson().fromJson(preferentiaEndList, Array<OpenVipPreferentiaEndTimeBean>::class.java).toCollection(ArrayList())
        }
        // Must be read before getVipPriceConfig runs, since onPayConfigLoaded decides from it
        // whether to insert the drama card.
        onlyBugMode = SpHelper.getBoolean("canOnlyBuy", false)
        setOnclickNoRepeat(mViewBind.btnGuide) {
            showNewPeopleGuide()
        }
        setOnclickNoRepeat(mViewBind.btnBack) {
            EventReporter.report("play_member_click_close")
            val events = JSONObject()
            events.put("click_type", "返回")
            events.put("payment_type", "")
            events.put("member_type", "")
            events.put("pay_money", 0)
            events.put("page_source", SpHelper.getString("open_vip_type", "我的tab"))
            a_2.a.g("drama_member_click", events)
            exitWithPreferential()
        }
        // The playback entry opens customer service through a different navigation action and sets
        // skipSignResult, so one sign result delivered afterwards is ignored.
        setOnclickNoRepeat(mViewBind.btnCustomerService) {
            if (SpHelper.getBoolean("isPlayInto",false)){
                skipSignResult=true
            nav().navigateAction(
                R.id.TwoOpenVipFragment_to_webCustomerFragment, bundleOf(
                    "url" to "http://static.service-desk.example/h5/kefu/dist/index.html?${SpHelper.getString("request_url_key")}",
                    "title" to "会员客服",
                    "mineInto" to 0

                )
            )
            }else{
                nav().navigateAction(
                    R.id.action_to_webCustomerFragment, bundleOf(
                        "url" to "http://static.service-desk.example/h5/kefu/dist/index.html?${SpHelper.getString("request_url_key")}",
                        "title" to "会员客服",
                        "mineInto" to 0

                    )
                )
            }
            EventReporter.report("play_member_click_service")
            // 埋点
            val events = JSONObject()
            events.put("click_type", "会员客服")
            events.put("payment_type", "")
            events.put("member_type", "")
            events.put("pay_money", 0)
            events.put("page_source", SpHelper.getString("open_vip_type", "我的tab"))
            a_2.a.g("drama_member_click", events)
        }

        // A tap on a method the chosen card does not permit only shows a toast and keeps the
        // current method.
        setOnclickNoRepeat(mViewBind.layoutWxPay) {
            if (wxAvailable) {
                choosePayType(true)
            } else {

                ToastUtils.showShort("暂不支持微信支付")
            }

        }

        setOnclickNoRepeat(mViewBind.layoutAliPay) {
            if (alipayAvailable) {
                choosePayType(false)
            } else {
                ToastUtils.showShort("暂不支持支付宝支付")
            }
        }
        // Checks run in order: agreement consent (only while the checkbox is visible), account
        // binding for the chosen method (which starts login and stops here), then "memberType" 6,
        // which the toast text treats as a lifetime membership. A payment-click event is sent
        // before the request.
        setOnclickNoRepeat(mViewBind.btnPay) {
            EventReporter.report("play_member_click_pay")
            // Agreement types 3 and 4 hide the checkbox, so those cards need no consent tap.
            if (!mViewBind.checkAgree.isChecked && mViewBind.checkAgree.visibility == View.VISIBLE) {
                ToastUtils.showShort("请先同意协议")
                EventReporter.report("play_member_pay_agreement")
                return@setOnclickNoRepeat
            }
            if (wechatSelected) {
                if (!SpHelper.getBoolean("is_bind_wx")) {
                    launchLogin(2)
                    return@setOnclickNoRepeat
                }
            } else {
                if (!SpHelper.getBoolean("is_bind_alipay")) {
                    launchLogin(1)
                    return@setOnclickNoRepeat
                }
            }
            // The stored memberType is compared, not a fresh user info result.
            if (SpHelper.getInt("memberType", 0) == 6) {
                ToastUtils.showShort("您已经是终身会员，无需再购买")
                return@setOnclickNoRepeat
            }
            // 埋点
            val events = JSONObject()
            events.put("click_type", "开通按钮")
            if (wechatSelected) {
                events.put("payment_type", "微信")
            } else {
                events.put("payment_type", "支付宝")
            }
            events.put("member_type", selectedTitle)
            events.put("pay_money", mViewBind.tvPrice.text.toString().replace("￥", ""))
            events.put("page_source", SpHelper.getString("open_vip_type", "我的tab"))
            a_2.a.g("drama_member_click", events)
            // The in-flight check and the toast only apply while payRequesting is set, and only
            // the Alipay branch below sets it.
            if (!payRequesting) {
                ToastUtils.showShort("发起支付....")
                // WeChat always uses the one-time sign, and shortDramaId and unlockType are sent
                // even for membership cards.
                if (wechatSelected) {
                    if (alreadyPurchased && payScene == 2) {
                        ToastUtils.showShort("您已购买当前短剧，可直接观看")
                    } else {
                        payModel.requestPaySign(payScene,payType,selectedId, shortDramaId, unlockType, discountActive)
                    }
                } else {
                    // Set before the request so a second tap during the Alipay round trip only
                    // shows the in-progress toast.
                    payRequesting = true
                    if (autoRenewSelected) {
                        payModel.requestAutoRenewSign(selectedId, discountActive, 4)
                    } else {
                        if (onlyBugMode) {
                            if (alreadyPurchased && payScene == 2) {
                                ToastUtils.showShort("您已购买当前短剧，可直接观看")
                            } else {
                                payModel.requestPaySign(payScene,payType,selectedId, shortDramaId, unlockType, discountActive)
                            }
                        } else {
                            payModel.requestPaySign(payScene,payType,selectedId, 0, 0, discountActive)
                        }
                    }
                }
            } else {
                ToastUtils.showShort("发起支付中，请稍后")
            }
        }

        // A tap copies the card into the selection fields and reapplies its payment, price,
        // agreement and countdown state through applyConfigItem. Unlike onPayConfigLoaded it does
        // not change isSelect flags or call notifyDataSetChanged, which leaves highlighting to the
        // adapter.
        priceAdapter = OpenVipPriceAdapter(payConfigList,object : OpenVipPriceAdapter.PriceItemListener {
            override fun onItemClick(bean: VipPriceConfigItemBean.PayVipConfigVOBean, position: Int,realPrice:String) {

                selectPosition = position
                applyConfigItem(bean)
                selectedId = bean.id
                selectedCardType = bean.cardType
                selectedConfig = bean
                autoRenewSelected = bean.isAlipayAutoRenew == 1
                selectedTitle = bean.cardTitle
                this@OpenVipFragment.realPrice=realPrice
                // The auto-renew tip shows only for an auto-renew card at position 0; otherwise it
                // is INVISIBLE, which keeps its layout space.
                if (bean.isAlipayAutoRenew == 1 && position == 0) {
                    mViewBind.autoRenewTip.visibility = View.VISIBLE
                } else {
                    mViewBind.autoRenewTip.visibility = View.INVISIBLE
                }
            }
        })
        // Horizontal, not reversed, so position 0 is the leftmost card.
        mViewBind.vipRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
        mViewBind.vipRecyclerView.setAdapter(priceAdapter)
        // payConfigList is a field, so when the view is recreated with cards still loaded they are
        // reused without a new request.
        if (payConfigList.size == 0) {
            payModel.getVipPriceConfig()
        }
        EventReporter.report("play_member_show")

        PagLoader.play(mViewBind.btnPay)


        val events = JSONObject()
        events.put("page_source", SpHelper.getString("open_vip_type", "我的tab"))
        a_2.a.g("drama_member_show", events)
        SpHelper.putString("home_click_type", "会员页")
        YoYoApplication.instance().setHomePress(HomePress.home_click)
    }

    /**
     * 选择支付方式
     */
    fun choosePayType(wechatChecked: Boolean) {
        // Highlights the chosen method row and greys the other one. The other row's check icon
        // shows the closed icon when that method is not permitted. payType is set to 2 for WeChat
        // or 1 for Alipay, and the agreement text is updated. Each builder call applies its
        // background separately through intoBackground.
        if (wechatChecked) {
            wechatSelected = true
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setStrokeColor(Color.parseColor("#9D6437"))
            }.intoBackground()
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setStrokeWidth(1)
            }.intoBackground()
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setSolidColor(Color.parseColor("#FCDFBF"))
            }.intoBackground()
            mViewBind.ivWxSelect.setImageResource(R.drawable.icon_vip_open_pay_select)
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setStrokeColor(Color.parseColor("#E1E1E1"))
            }.intoBackground()
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setStrokeWidth(1)
            }.intoBackground()
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setSolidColor(Color.parseColor("#FFFFFF"))
            }.intoBackground()
            // alipayAvailable comes from the last applyConfigItem, so this icon follows the chosen
            // card's permit.
            if (alipayAvailable) {
                mViewBind.ivAliSelect.setImageResource(R.drawable.icon_vip_open_pay_unselect)
            } else {
                mViewBind.ivAliSelect.setImageResource(R.drawable.icon_open_vip_pay_select_close)
            }
            // payType is the second argument of every requestPaySign call.
            payType=2
            if (selectedConfig?.isOnlyBug == true){
                showAgreementText(4,"")
            }else{
                showAgreementText(3, "")
            }
        } else {
            wechatSelected = false
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setStrokeColor(Color.parseColor("#9D6437"))
            }.intoBackground()
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setStrokeWidth(1)
            }.intoBackground()
            mViewBind.layoutAliPay.shapeDrawableBuilder.run {
                setSolidColor(Color.parseColor("#FCDFBF"))
            }.intoBackground()
            mViewBind.ivAliSelect.setImageResource(R.drawable.icon_vip_open_pay_select)
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setStrokeColor(Color.parseColor("#E1E1E1"))
            }.intoBackground()
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setStrokeWidth(1)
            }.intoBackground()
            mViewBind.layoutWxPay.shapeDrawableBuilder.run {
                setSolidColor(Color.parseColor("#FFFFFF"))
            }.intoBackground()
            if (wxAvailable) {
                mViewBind.ivWxSelect.setImageResource(R.drawable.icon_vip_open_pay_unselect)
            } else {
                mViewBind.ivWxSelect.setImageResource(R.drawable.icon_open_vip_pay_select_close)
            }
            payType=1
            // WeChat never shows auto-renew text; Alipay repeats applyConfigItem's choice. Worked
            // example: unit 2, amount 15 and time 30 give "￥15/30天". A unit other than 1, 2 or 3
            // leaves the agreement text unchanged.
            if (selectedConfig?.isOnlyBug == true){
                showAgreementText(4,"")
            }else{
                if (selectedConfig?.isAlipayAutoRenew == 1 && !wechatSelected) {
                    if (selectedConfig?.isClientShowRenewContent == 1) {
                        if (selectedConfig?.alipayAutoRenewTimeUnit == 1) {
                            showAgreementText(1, "￥${selectedConfig?.alipayAutoRenewAmount}/${selectedConfig?.alipayAutoRenewTime}小时")
                        } else if (selectedConfig?.alipayAutoRenewTimeUnit == 2) {
                            showAgreementText(1, "￥${selectedConfig?.alipayAutoRenewAmount}/${selectedConfig?.alipayAutoRenewTime}天")
                        } else if (selectedConfig?.alipayAutoRenewTimeUnit == 3) {
                            showAgreementText(1, "￥${selectedConfig?.alipayAutoRenewAmount}/${selectedConfig?.alipayAutoRenewTime}年")
                        }
                    } else {
                        showAgreementText(2, "")
                    }
                } else {
                    showAgreementText(3, "")
                }
            }

        }
    }

    /**
     * 设置底部协议展示
     */
    fun showAgreementText(type: Int, priceContent: String) {

        // LinkMovementMethod is needed for the ClickableSpans to receive taps. Type 1 shows both
        // agreements plus the renewal price with the checkbox visible; 2 shows both agreements
        // with no price; 3 shows the service agreement only with the checkbox hidden; 4 shows the
        // plain drama text with the checkbox hidden. Any other type changes nothing.
        mViewBind.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        when (type) {
            1 -> {
                mViewBind.tvAgreement.text = SpanUtils().run {
                    append("开通表示同意")
                    append("《会员服务协议》").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 点击后的操作
                            ActionReporter.reportAction(4)
                            if (SpHelper.getBoolean("isPlayInto",false)){
                                nav().navigateAction(
                                    R.id.TwoOpenVipFragment_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }else{
                                nav().navigateAction(
                                    R.id.action_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }

                        }

                        // Only the colour is set and super is not called, so the link is drawn
                        // without the default underline.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#9D6437") // 链接颜色
                        }
                    })
                    append("及")
                    append("《自动续费协议》").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 点击后的操作
                            ActionReporter.reportAction(4)
                            if (SpHelper.getBoolean("isPlayInto",false)){
                                nav().navigateAction(
                                    R.id.TwoOpenVipFragment_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/autoRenew.html",
                                        "title" to "自动续费协议"
                                    )
                                )
                            }else{
                                nav().navigateAction(
                                    R.id.action_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/autoRenew.html",
                                        "title" to "自动续费协议"
                                    )
                                )
                            }

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#9D6437") // 链接颜色
                        }
                    })
                    append("\"到期后按照${priceContent}自动续费,可随时关闭")

                }.create()
                mViewBind.checkAgree.visibility = View.VISIBLE
            }

            2 -> {
                mViewBind.tvAgreement.text = SpanUtils().run {
                    append("开通表示同意")
                    append("《会员服务协议》").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 点击后的操作
                            ActionReporter.reportAction(4)
                            if (SpHelper.getBoolean("isPlayInto",false)){
                                nav().navigateAction(
                                    R.id.TwoOpenVipFragment_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }else{
                                nav().navigateAction(
                                    R.id.action_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#9D6437") // 链接颜色
                        }
                    })
                    append("与")
                    append("《自动续费协议》").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 点击后的操作
                            ActionReporter.reportAction(4)
                            if (SpHelper.getBoolean("isPlayInto",false)){
                                nav().navigateAction(
                                    R.id.TwoOpenVipFragment_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/autoRenew.html",
                                        "title" to "自动续费协议"
                                    )
                                )
                            }else{
                                nav().navigateAction(
                                    R.id.action_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/autoRenew.html",
                                        "title" to "自动续费协议"
                                    )
                                )
                            }

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#9D6437") // 链接颜色
                        }
                    })

                }.create()
                // Type 2 also requires consent, because the pay button checks the box whenever it
                // is visible.
                mViewBind.checkAgree.visibility = View.VISIBLE
            }

            3 -> {
                mViewBind.tvAgreement.text = SpanUtils().run {
                    append("开通表示同意")
                    append("《会员服务协议》").setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // 点击后的操作
                            ActionReporter.reportAction(4)
                            if (SpHelper.getBoolean("isPlayInto",false)){
                                nav().navigateAction(
                                    R.id.TwoOpenVipFragment_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }else{
                                nav().navigateAction(
                                    R.id.action_to_webFragment, bundleOf(
                                        "url" to "http://html.agreement-host.example/vip/contract.html",
                                        "title" to "会员服务协议"
                                    )
                                )
                            }

                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#9D6437") // 链接颜色
                        }
                    })

                }.create()
                mViewBind.checkAgree.visibility = View.GONE
            }

            // No link is shown for drama cards, and hiding the checkbox lets the pay button skip
            // the consent check.
            4 -> {
                mViewBind.tvAgreement.text = "开通后终身免费观看该短剧"
                mViewBind.checkAgree.visibility = View.GONE
            }
        }

    }

    /**
     * 根据所选套餐刷新支付方式、价格、协议与限时优惠展示
     */
    fun applyConfigItem(item: VipPriceConfigItemBean.PayVipConfigVOBean) {
        // Order matters: permits and icons are set first, then the default method through
        // choosePayType (which also writes agreement text), then checkbox and price, then
        // agreement text again using the updated wechatSelected, and last the countdown, which may
        // overwrite the price with the discounted one.
        if (item.isPermitAliPay == 0) {
            alipayAvailable = false
            mViewBind.ivAliIcon.setImageResource(R.drawable.icon_vip_open_zf_close)
            mViewBind.ivAliSelect.setImageResource(R.drawable.icon_open_vip_pay_select_close)
        } else {
            alipayAvailable = true
            mViewBind.ivAliIcon.setImageResource(R.drawable.icon_vip_open_zf)
            mViewBind.ivAliSelect.setImageResource(R.drawable.icon_vip_open_pay_unselect)
        }
        // payScene is the first argument of every sign request, and onPurchasedBugList's
        // already-bought toast only applies when it is 2.
        if (item.isOnlyBug) {
            payScene = 2
        } else {
            payScene = 1
        }
        if (item.isPermitWeixinPay == 0) {
            wxAvailable = false
            mViewBind.ivWxIcon.setImageResource(R.drawable.icon_vip_open_wx_close)
            mViewBind.ivWxSelect.setImageResource(R.drawable.icon_open_vip_pay_select_close)
        } else {
            wxAvailable = true
            mViewBind.ivWxIcon.setImageResource(R.drawable.icon_vip_open_wx)
            mViewBind.ivWxSelect.setImageResource(R.drawable.icon_vip_open_pay_unselect)
        }
        if (item.isOnlyBug) {
            mViewBind.layoutDramaTip.visibility = View.VISIBLE
        } else {
            mViewBind.layoutDramaTip.visibility = View.GONE
        }
        // defaultPayType 1 selects Alipay, any other value WeChat; if the default method is not
        // permitted, choosePayType is skipped and wechatSelected keeps its previous value.
        if (item.defaultPayType == 1) {
            if (item.isPermitAliPay == 1) {
                choosePayType(false)
            }
        } else {
            if (item.isPermitWeixinPay == 1) {
                choosePayType(true)
            }
        }
        if (item.isDefaultSelectProtocol == 1) {
            mViewBind.checkAgree.isChecked = true
        } else {
            mViewBind.checkAgree.isChecked = false
        }
        // The plain price is written here without MoneyFormatter; the discount step below replaces
        // it when a discount applies.
        mViewBind.tvPrice.text = "￥" + item.preferentialPrice
        if (item.isOnlyBug) {
            showAgreementText(4, "")
        } else {
            if (item.isAlipayAutoRenew == 1 && !wechatSelected) {
                if (item.isClientShowRenewContent == 1) {
                    if (item.alipayAutoRenewTimeUnit == 1) {
                        showAgreementText(1, "￥${item.alipayAutoRenewAmount}/${item.alipayAutoRenewTime}小时")
                    } else if (item.alipayAutoRenewTimeUnit == 2) {
                        showAgreementText(1, "￥${item.alipayAutoRenewAmount}/${item.alipayAutoRenewTime}天")
                    } else if (item.alipayAutoRenewTimeUnit == 3) {
                        showAgreementText(1, "￥${item.alipayAutoRenewAmount}/${item.alipayAutoRenewTime}年")
                    }
                } else {
                    showAgreementText(2, "")
                }
            } else {
                showAgreementText(3, "")
            }
        }
        //限时优惠
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Cancelling and clearing the old timer first is what lets startCountDown start a
            // timer for the new card.
            if (countDownTimer!=null){
                countDownTimer!!.cancel()
                countDownTimer=null
            }


            // One start instant is used both for measuring the remaining time and for sizing a new
            // window, so the two stay consistent.
            val startTime = Instant.now()

            // The countdown layout is hidden first and only reappears through startCountDown for a
            // matching active window.
            preferentialEndTimes?.let { times ->

                mViewBind.layoutCountDown.visibility=View.GONE

                if (times.size > 0) {
                    times.forEach { bean ->
                        if (bean.cardType == item.cardType) {
                            // An entry counts only with a positive endTime and isOpenActivity set;
                            // a matching entry that fails this hides the countdown.
                            if (bean.endTime > 0 && bean.isOpenActivity) {
                                val targetTime = Instant.ofEpochMilli(bean.endTime) // 明确UTC时间
                                val duration = Duration.between(startTime, targetTime)
                                val remainingMillis = duration.toMillis()

                                // Worked example: an endTime one hour ahead gives about 3,600,000
                                // ms and counts down to it. An endTime under 10 s ahead, or
                                // already past, starts a new window instead; with preferentialHour
                                // 2 that is a 7,200,000 ms timer and a new stored end.
                                if (remainingMillis > 10000) {
                                    startCountDown(remainingMillis, item)
                                } else {

                                    // The new end is saved right away, so reopening the page
                                    // continues this window rather than starting another.
                                    val endMillis = LocalDateTime.now().plusHours(bean.preferentialHour).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                                    startCountDown(endMillis - startTime.toEpochMilli(), item)
                                    bean.endTime = endMillis
                                    SpHelper.putString("Preferentia_End_list", preferentialEndTimes.toJson())
                                }
                            }else{
                                mViewBind.layoutCountDown.visibility=View.GONE
                            }
                        }
                    }

                    // Runs only when at least one window is stored. Drama cards never get the
                    // discount. With no stored windows discountActive keeps its previous value.
                    if (!item.isOnlyBug && item.activateDiscounts == 1) {
                        mViewBind.tvDiscount.text = "限时购买减${MoneyFormatter.format(item.discountAmount.toString())}元"
                        // Worked example: preferentialPrice 30.0 and discountAmount 10.0 show
                        // MoneyFormatter.format("20.0"); a discount of 40.0 goes below zero and
                        // shows "￥0".
                        val realPrice = item.preferentialPrice - item.discountAmount
                        if (realPrice < 0) {
                            mViewBind.tvPrice.text = "￥0"
                        } else {
                            mViewBind.tvPrice.text = "￥${MoneyFormatter.format(realPrice.toString())}"
                        }
                        discountActive = 1
                    } else {
                        discountActive = 0
                        mViewBind.layoutCountDown.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * 展示支付成功弹窗
     */
    fun showPaySuccessDialog() {
        // Cancel only closes the dialog. Confirm posts vipPageResult 1, raises openVipSuccess when
        // the page was not entered from playback, leaves, and clears the entry flags.
        OpenVipSuccessDialog(requireContext(), object :OpenVipSuccessDialog.SuccessListener{
            override fun onCancel() {
            }

            override fun onConfirm() {
                appViewModel().vipPageResult().value=1
                if (!SpHelper.getBoolean("isPlayInto",false)){
                  appViewModel().openVipSuccess().value=true
                }
                nav().navigateUp()
                SpHelper.putBoolean("isPlayInto",false)
                SpHelper.putBoolean("onlybug_show_original_price",false)
            }



        }).show()
        // The two branches differ only in "pay_type", which follows wechatSelected at the time the
        // dialog is shown.
        if (wechatSelected) {
            val params = HashMap<String, String>()
            params["pay_type"] = "2" // 2=微信
            params["member_type"] = selectedConfig?.cardType.toString()
            params["discount_amount"] = selectedConfig?.discountAmount.toString()
            EventReporter.report("play_member_pay_confirm_show", params)
        } else {
            val params = HashMap<String, String>()
            params["pay_type"] = "1" // 1=支付宝
            params["member_type"] = selectedConfig?.cardType.toString()
            params["discount_amount"] = selectedConfig?.discountAmount.toString()
            EventReporter.report("play_member_pay_confirm_show", params)
        }
    }

    /** 启动登录流程；type=1 支付宝，2 微信 */
    private fun launchLogin(type: Int) {
        if (type == 1) {
            // Alipay login starts when aliSignResult delivers the auth sign requested here. The same
            // observer instance is reused, so calling this again adds no extra observer.
            userInfoModel.aliSignResult().observe(this,this.onAlipayAuth)
            userInfoModel.requestAliSign()
            EventReporter.report("pay_login_alipay_show")
        } else {
            // Setting awaitingWxLogin makes onWxCodeReceived accept the code this login produces.
            awaitingWxLogin = true
            bindAfterLogin=false
            WxLoginHelper.login(requireActivity())
            EventReporter.report("pay_login_wechat_show")
        }
    }

    /**
     * 展示支付失败弹窗
     */
    fun showPayFailDialog(content: String) {
        // content is shown by the dialog, and onPayResult passes an empty string.
        WxPayFailDialog(requireContext(),content,object:WxPayFailDialog.PayFailListener{
            override fun onRetry() {
                payModel.requestPaySign(payScene,payType,selectedId, shortDramaId, unlockType, discountActive)
            }

        }).show()
    }

    /**
     * 展示支付等待弹窗
     */
    fun showPayWaitDialog() {
        // Each call builds a new dialog and keeps only the latest, which onPayResult dismisses.
        waitDialog = WxPayWaitDialog(requireContext())
        waitDialog!!.show()
    }

    /**
     * Errors from the wait-dialog timer are dropped.
     */
    private fun ignoreError(e: Throwable) {
    }


    /**
     * Cancelling the timer stops ticks and onFinish from reaching views after destroy. The flags
     * are reset so the next opening of the page starts without the playback and only-buy modes.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        SpHelper.putBoolean("openvipshow",false)
        SpHelper.putBoolean("isPlayInto",false)
        SpHelper.putBoolean("canOnlyBuy",false)
        SpHelper.putBoolean("onlybug_show_original_price",false)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 支付宝授权登录
     */
    private fun startAlipayAuth(signBean: AliSignBean) {

        // Starts Alipay auth with the sign's url. Failures are only reported. Success logs in with
        // the auth code when Alipay is not yet bound and then reports the RTA status; the payment
        // itself resumes later through onLoginInfo and onUserInfoLoaded.
        AlipayHelper.auth(requireActivity(), signBean.url, object : AlipayHelper.AlipayCallback {
            override fun onFail(code: String?, message: String?) {
                eventParams.clear()
                eventParams.put("activity_type", "login")
                // Code "6001" is reported as alipay_click_cancel and every other code as
                // alipay_fail, both tagged with activity type "login".
                if (code == "6001") {
                    EventReporter.report("alipay_click_cancel", eventParams)
                } else {
                    EventReporter.report("alipay_fail",eventParams)
                }
            }
            // A null result sends the string "null" as the auth code, since toString on a null
            // receiver returns "null".
            override fun onSuccess(success: Boolean, result: PayResult?) {
                if (!SpHelper.getBoolean("is_bind_alipay")) {
                    loginModel.alipayLogin(result?.authCode.toString(), 0)
                }
                reportRtaStatus("login")
            }
        })
    }

}
