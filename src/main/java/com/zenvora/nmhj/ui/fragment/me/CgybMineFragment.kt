/*
 * The cash and ingot balances, the grid of withdraw amounts and the withdrawals to Alipay (1) or
 * WeChat (2) from the chosen source all live here. initView wires the clicks and loads the amount
 * config, and onResume reloads user info and withdraw info. The observers store the balances and
 * the withdraw info in fields, and withdraw() checks those fields before calling
 * mViewModel.withdraw. A successful result reloads user info so the balances refresh. The
 * appViewModel flags pick the source and are reset to false once taken.
 */
package com.zenvora.nmhj.ui.fragment.me

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.UserWithdrawalResponse
import com.zenvora.nmhj.data.model.bean.WithdrawalResult
import com.zenvora.nmhj.databinding.FragmentCgybMineBinding
import com.zenvora.nmhj.ui.activity.ComplaintActivity
import com.zenvora.nmhj.ui.adapter.MineWithdrawAmountAdapter
import com.zenvora.nmhj.ui.widget.dialog.WithdrawRecordDialog
import com.zenvora.nmhj.viewmodel.request.RequestMineViewModel
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * The MINE tab: the user's cash and ingots, withdrawing either to Alipay or WeChat, the withdraw records and rules.
 * The other tabs ask for it through appViewModel's showWithdrawDialog (cash) and showIngotsWithdraw (ingots).
 */
class CgybMineFragment : BaseFragment1<RequestMineViewModel, FragmentCgybMineBinding>() {
    private val userInfoModel: RequestUserInfoModel by viewModels()

    /**
     * Amounts in yuan; amountAdapter.selected indexes this list, so it is refilled only together
     * with notifyDataSetChanged.
     */
    private val amounts = ArrayList<Double>()
    private lateinit var amountAdapter: MineWithdrawAmountAdapter
    /**
     * False withdraws from cash, true from ingots; withdraw() reads it for the balance and passes
     * it with the request.
     */
    private var ingotsMode = false
    private var cash = 0.0
    private var yuanBao = 0
    /**
     * Null until loadWithdrawInfo answers, and while null the risk punishment check is skipped.
     */
    private var withdrawInfo: UserWithdrawalResponse? = null
    /**
     * Set only by the record button, so records delivered otherwise, or delivered again when the
     * view is recreated, open no dialog.
     */
    private var recordsRequested = false

    override fun initView(savedInstanceState: Bundle?) {
        // The click lambda is empty; withdraw() reads the adapter's selected index when it runs.
        amountAdapter = MineWithdrawAmountAdapter(amounts) {}
        mViewBind.recyclerViewWithdraw.layoutManager = GridLayoutManager(requireContext(), 3)
        mViewBind.recyclerViewWithdraw.adapter = amountAdapter
        setOnclickNoRepeat(mViewBind.cslWithdrawLeft) { chooseSource(false) }
        setOnclickNoRepeat(mViewBind.cslIngotsMiddle) { chooseSource(true) }
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw) { withdraw(1) }
        setOnclickNoRepeat(mViewBind.tvWechatWithdraw) { withdraw(2) }
        setOnclickNoRepeat(mViewBind.tvWithdrawRecord) {
            recordsRequested = true
            mViewModel.loadWithdrawRecords()
        }
        setOnclickNoRepeat(mViewBind.tvWithdrawRule) { mViewBind.shapeWithdrawExplanation.visibility = View.VISIBLE }
        setOnclickNoRepeat(mViewBind.dialogClose) { mViewBind.shapeWithdrawExplanation.visibility = View.GONE }
        setOnclickNoRepeat(mViewBind.ivExtra) { nav().navigateAction(R.id.action_mainFragment_to_openVipFragment) }
        setOnclickNoRepeat(mViewBind.imgRight) { startActivity(Intent(requireContext(), ComplaintActivity::class.java)) }
        // Cash is the source shown first, before any flag asks for ingots.
        chooseSource(false)
        mViewModel.loadExtractConfig()
    }

    override fun createObserver() {
        userInfoModel.userInfoResult().observe(viewLifecycleOwner) { showBalances(it) }
        mViewModel.withdrawInfo.observe(viewLifecycleOwner) { withdrawInfo = it }
        mViewModel.extractConfigResult().observe(viewLifecycleOwner) {
            amounts.clear()
            // A null config leaves the list empty, and the grid shows no amounts.
            it?.forEach { config -> amounts.add(config.money) }
            amountAdapter.notifyDataSetChanged()
        }
        mViewModel.withdrawResult.observe(viewLifecycleOwner) { onWithdrawResult(it) }
        mViewModel.withdrawRecords.observe(viewLifecycleOwner) {
            if (recordsRequested) {
                // Cleared before showing, so one tap opens one dialog.
                recordsRequested = false
                WithdrawRecordDialog(requireContext(), it).show()
            }
        }
        // A request posted before this tab was made is still pending in the value, and is taken once.
        appViewModel.showWithdrawDialog.observe(viewLifecycleOwner) {
            if (it == true) {
                // The flag is reset first, so it is not taken again when the observer fires on a
                // new view.
                appViewModel.showWithdrawDialog.value = false
                chooseSource(false)
            }
        }
        appViewModel.showIngotsWithdraw.observe(viewLifecycleOwner) {
            if (it == true) {
                appViewModel.showIngotsWithdraw.value = false
                chooseSource(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both reloads run on every resume, so the balances and risk state follow changes made on
        // other screens.
        userInfoModel.getUserInfo()
        mViewModel.loadWithdrawInfo()
    }

    private fun showBalances(info: CommonUserInfo) {
        cash = info.userHaveCashNum
        yuanBao = info.userHaveYuanBaoNum
        mViewBind.tvRedbagNum.text = String.format("%.2f", cash)
        // Ingots are shown with their yuan value; for example, 25000 ingots divided by 10000.0
        // show as 2.50.
        mViewBind.tvIngotsBg.text = getString(R.string.mine_ingots_value, yuanBao, String.format("%.2f", yuanBao / YUAN_BAO_PER_YUAN))
    }

    /** Withdraws from cash, or from ingots. */
    private fun chooseSource(ingots: Boolean) {
        ingotsMode = ingots
        // The chosen card gets a #FFB400 stroke of width 6, and the other a white stroke of width
        // 0.
        mViewBind.cslWithdrawLeft.shapeDrawableBuilder.setStrokeColor(if (ingots) Color.WHITE else Color.parseColor("#FFB400")).setStrokeWidth(if (ingots) 0 else 6).intoBackground()
        mViewBind.cslIngotsMiddle.shapeDrawableBuilder.setStrokeColor(if (ingots) Color.parseColor("#FFB400") else Color.WHITE).setStrokeWidth(if (ingots) 6 else 0).intoBackground()
        mViewBind.tvProgressCopy.setText(if (ingots) R.string.mine_withdraw_source_ingots else R.string.mine_withdraw_source_cash)
    }

    /** type 1 Alipay, 2 WeChat. An amount must be chosen, no risk punishment stand, and the balance cover it. */
    private fun withdraw(type: Int) {
        // A selected index below 0 means no amount is chosen.
        if (amountAdapter.selected < 0) {
            tip(getString(R.string.mine_withdraw_choose))
            return
        }
        // Only the first punishment record is checked; its tip, or an empty tip when it is null,
        // is shown and the withdrawal stops.
        withdrawInfo?.riskPunishRecord?.firstOrNull()?.let {
            tip(it.punishTip ?: "")
            return
        }
        val amount = amounts[amountAdapter.selected]
        // Example: 15000 ingots give a balance of 1.5, so 2.0 is refused and 1.0 goes through;
        // cash is compared as is.
        val balance = if (ingotsMode) yuanBao / YUAN_BAO_PER_YUAN else cash
        if (amount > balance) {
            tip(getString(R.string.mine_withdraw_short))
            return
        }
        mViewModel.withdraw(amount, type, ingotsMode)
    }

    private fun onWithdrawResult(result: WithdrawalResult) {
        tip(result.msg)
        // Code "0" is success, and only then are the balances reloaded; other codes just show msg.
        if (result.code == "0") {
            userInfoModel.getUserInfo()
        }
    }

    private fun tip(message: String) {
        ToastUtils.showShort(message)
        // Each message goes to a toast and also stays in tvCurrentTips until the next one.
        mViewBind.tvCurrentTips.text = message
    }

    companion object {
        /**
         * Ingots per yuan, used for both the shown value and the balance check.
         */
        const val YUAN_BAO_PER_YUAN = 10000.0
    }
}
