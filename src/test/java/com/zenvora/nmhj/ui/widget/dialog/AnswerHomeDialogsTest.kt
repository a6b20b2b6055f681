/*
 * Robolectric tests of the answer home's dialogs and of AnswerItemView. Each dialog is built on a
 * plain Activity and shown. Its views are found by id, or by their position after the message view
 * in the same parent. Listener objects record each callback into lists or variables, and the tests
 * compare these with the expected order and values. The streak test resets the static counter
 * AnswerItemView.sRightNumber first, because that counter outlives single tests.
 */
package com.zenvora.nmhj.ui.widget.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.FlopBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.home.customview.AnswerItemView
import com.zenvora.nmhj.home.play.entity.AnswerModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The answer home's dialogs and quiz options, each through its own claim or choice path. */
@RunWith(RobolectricTestRunner::class)
class AnswerHomeDialogsTest {
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The !! makes the test fail at once if the dialog has no view with that id.
     */
    private fun click(dialog: android.app.Dialog, id: Int) = dialog.findViewById<TextView>(id)!!.performClick()

    @Test
    fun everydayWithdrawShowsEachDaysAmountAndATapPostsTheDay() {
        // The second day has no label, yet its row is expected to read 第2天.
        val days = listOf(EverydayWithdrawBean(1, 2, 0.3, "第1天"), EverydayWithdrawBean(2, 3, 1.0, null))
        val posted = ArrayList<EverydayWithdrawBean>()
        // eventViewModel is app-wide; the observer is added before the tap so the posted day is
        // collected.
        eventViewModel.everydayWithdraw.observeForever { posted.add(it) }
        val dialog = EverydayWithdrawDialog(activity, days).apply { show() }

        val message = dialog.findViewById<TextView>(R.id.tv_dialog_message)!!
        val rows = message.parent as ViewGroup
        // The day rows follow the message view in its parent, one per day in order, so the
        // message's index + 1 is day 1 and + 2 is day 2.
        val second = rows.getChildAt(rows.indexOfChild(message) + 2)
        assertEquals("第2天", second.findViewById<TextView>(R.id.tv_withdraw_day).text.toString())
        // Amounts are shown with two decimals: 1.0 gives 1.00元 and 0.3 gives 0.30元.
        assertEquals("1.00元", second.findViewById<TextView>(R.id.tv_withdraw_money).text.toString())
        assertEquals("提现", second.findViewById<TextView>(R.id.btn_withdraw_action).text.toString())
        val first = rows.getChildAt(rows.indexOfChild(message) + 1)
        assertEquals("0.30元", first.findViewById<TextView>(R.id.tv_withdraw_money).text.toString())
        first.findViewById<TextView>(R.id.btn_withdraw_action).performClick()
        // Only the tapped day, the first bean itself, is posted.
        assertEquals(listOf(days[0]), posted)
    }

    @Test
    fun redPacketDialogHandsEachChoiceToItsListener() {
        val calls = ArrayList<String>()
        val listener = object : AnswerRewardDialog.RewardListener {
            override fun onConfirm() { calls.add("confirm") }
            override fun onWatchAd() { calls.add("ad") }
            override fun onWithdraw() { calls.add("withdraw") }
            override fun onDismissed() { calls.add("dismissed") }
        }
        val config = ShortVideoConfig(ShortVideoConfig.Config(redPacketNum = 3))
        val luckyGold = AnswerRewardDialog(activity, config, true, 2, listener).apply { show() }
        // The message takes both numbers: redPacketNum 3 from the config and the 2 passed to the
        // dialog.
        assertEquals("每转满3圈可领一个大额红包（已点2次）", luckyGold.findViewById<TextView>(R.id.tv_dialog_message)!!.text.toString())
        click(luckyGold, R.id.btn_dialog_extra)
        val redPacket = AnswerRewardDialog(activity, config, false, 0, listener).apply { show() }
        click(redPacket, R.id.btn_dialog_confirm)
        assertFalse(redPacket.isShowing)
        // Each button reports onDismissed before its own callback: the extra button of the
        // lucky-gold dialog gives dismissed then ad, and confirm on the red-packet dialog gives
        // dismissed then confirm.
        assertEquals(listOf("dismissed", "ad", "dismissed", "confirm"), calls)
    }

    @Test
    fun checkInHintConfirmsWithTheUsersAccountAndRtaStatus() {
        var confirmed: Triple<Int, String, Boolean>? = null
        val sign = AlipaySignBean(id = 7, alipayAccount = "a***@mail.example", rtaStatus = 2)
        val dialog = CheckInHintDialog(activity, sign, true, true, object : CheckInHintDialog.Listener {
            override fun onConfirm(rtaStatus: Int, alipayAccount: String, isRiskRealName: Boolean) {
                confirmed = Triple(rtaStatus, alipayAccount, isRiskRealName)
            }
        }).apply { show() }
        assertTrue(dialog.findViewById<TextView>(R.id.tv_dialog_message)!!.text.contains("a***@mail.example"))
        click(dialog, R.id.btn_dialog_confirm)
        // Both flags passed to the dialog are true, so this check cannot tell which one
        // isRiskRealName follows; rtaStatus and the account come from the sign bean.
        assertEquals(Triple(2, "a***@mail.example", true), confirmed)
    }

    @Test
    fun aTurnedCardLeadsToTheChosenWelfare() {
        var flopped = -1
        val flop = FlopDialog(activity, FlopBean(3, listOf(0.1, 0.2, 0.5)), object : FlopDialog.FlopListener {
            override fun onFlop(position: Int) { flopped = position }
        }).apply { show() }
        val message = flop.findViewById<TextView>(R.id.tv_dialog_message)!!
        val cards = (message.parent as ViewGroup).getChildAt((message.parent as ViewGroup).indexOfChild(message) + 1) as LinearLayout
        // One card is made for each of the three amounts in the FlopBean.
        assertEquals(3, cards.childCount)
        cards.getChildAt(1).performClick()
        // Card positions are zero-based, so the middle card reports 1.
        assertEquals(1, flopped)

        var type = 0
        val welfare = SelectWelfareDialog(activity, flopped, WxTaskNewBean(lotteryAmount = 1.0), object : SelectWelfareDialog.SelectListener {
            override fun onSelect(chosen: Int) { type = chosen }
        }).apply { show() }
        // lotteryAmount 1.0 is shown on the confirm button with two decimals.
        assertEquals("领微信现金 1.00元", welfare.findViewById<TextView>(R.id.btn_dialog_confirm)!!.text.toString())
        click(welfare, R.id.btn_dialog_extra)
        assertEquals(2, type)
    }

    @Test
    fun aRightAnswerTappedAddsToTheStreakOnceAndARedrawDoesNot() {
        // sRightNumber is static, so it is reset to 0 before counting.
        AnswerItemView.sRightNumber = 0
        val item = AnswerItemView(activity)
        // A freshly drawn answer that is not yet submitted shows the red bag.
        item.updateAnswerView(AnswerModule().apply { answer_name = "A" })
        assertTrue(item.isShowRedBag)
        // The click handler marks the answer submitted and redraws it, as a tap does.
        item.setOnClickListener {
            item.getAnswerModule().setIsSubmit(1)
            item.updateAnswerView()
        }
        item.performClick()
        item.updateAnswerView()
        // The tap counts once and stores the streak under continuousNum; the extra redraw just
        // before does not add a second count.
        assertEquals(1, AnswerItemView.sRightNumber)
        assertEquals(1, SpHelper.getInt("continuousNum"))
        assertFalse(item.isShowRedBag)

        // The same answer drawn again when its video comes back (no tap) leaves the streak.
        item.setOnClickListener(null)
        item.updateAnswerView(AnswerModule().apply { answer_name = "A" })
        // Here the answer is marked submitted and redrawn without any tap, as when its video comes
        // back; the count must stay at 1.
        item.getAnswerModule().setIsSubmit(1)
        item.updateAnswerView()
        assertEquals(1, AnswerItemView.sRightNumber)
    }
}
