/*
 * Drives the welfare tab (type 3) and the task tab (type 2) of MainActivity under Robolectric
 * against StubServer. Each test logs in a fresh visitor directly through NetworkApi, saves its
 * token, id and a tab config in SpHelper, initialises the application and ad configuration, then
 * opens the activity on one tab. Actions go through click helpers that let the app-wide click
 * guards lapse. Checks poll the main looper until a dialog type, a view's text or the server's
 * User record (ingots, check-in days, claimed tasks) reaches the expected state. An @After step
 * drains late replies and dismisses leftover dialogs so they don't reach the next test.
 */
package com.ym.mfjdq.server

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.ym.mfjdq.tools.Toasts.toastText
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.app.util.TimeUtil
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.ui.activity.MainActivity
import com.zenvora.nmhj.ui.widget.dialog.CheckInWxLoginDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskTodayRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.TaskSignInSuccessCashDialog
import com.zenvora.nmhj.ui.widget.dialog.TaskSignInSuccessRedPacktDialog
import com.zenvora.nmhj.utils.AdConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.time.LocalDate

/** The task tabs (tab type 3: check-in, chest, daily video; tab type 2: the task list) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class TaskTabsTest {
    /**
     * The server's record for this visitor, read to check what the app actually claimed.
     */
    private lateinit var user: AppEndpoints.User
    /**
     * Ingot balance right after login, the base for every expected balance after claims.
     */
    private var startIngots = 0

    @Before
    fun logIn() {
        StubServer.start()
        // the click guard outlives each test while the looper's clock starts again: an earlier test's click is let lapse
        ReflectionHelpers.setStaticField(TimeUtil::class.java, "lastClick", 0L)
        val device = "task-test-" + System.nanoTime()
        // Logging in through the API, not through a screen, has the session ready before any
        // activity exists; blockingFirst waits for the reply.
        val info = NetworkApi.service.visitorLogin(device).blockingFirst().data!!
        SpHelper.putString("token", info.userInfoVo!!.token)
        SpHelper.putString("uuid", info.userInfoVo!!.id.toString())
        // The config lists tab types 3, 2 and 4, so open(3) and open(2) find their tabs.
        SpHelper.putString(
            "tabCofig",
            """{"tabConfig":[{"tabType":3,"tabName":"福利","tab17IsShowSuspensionIcon1":1},{"tabType":2,"tabName":"任务"},{"tabType":4,"tabName":"我的"}]}"""
        )
        // USERS is keyed by "visitor:" plus the same device name sent to visitorLogin.
        user = AppEndpoints.USERS["visitor:$device"]!!
        startIngots = user.userHaveYuanBaoNum
        YoYoApplication.instance.init(true, false)
        AdConfigManager.getInstance().initAdConfig(RuntimeEnvironment.getApplication())
        // Tests open screens only after getAdConfig(7) returns a config, so no screen starts
        // before the ad settings have loaded.
        waitUntil { AdConfigManager.getInstance().getAdConfig(7) != null }
    }

    /** The click guards are app-wide: let the last click's lapse, and the replies still coming land here. */
    @After
    fun settle() {
        Thread.sleep(510)
        shadowOf(Looper.getMainLooper()).idle()
        // Dismissing every shown dialog keeps this test's dialogs from staying on screen into the
        // next test.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    }

    /**
     * Polls done for up to the given seconds, each round advancing the looper clock 100 ms and
     * sleeping 10 ms of real time so background replies arrive and their posted work runs. The
     * final assert checks done once more, so a success in the last round still passes; otherwise
     * the message shows what().
     */
    private fun waitUntil(seconds: Int = 10, what: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out: " + what(), done())
    }

    private fun open(tabType: Int): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tabType", tabType)).setup().get()

    private inline fun <reified D : Dialog> dialog(): D {
        // Passes only when the latest dialog is of type D and still showing, so an earlier dialog
        // on top or one already closed does not satisfy it.
        waitUntil(what = { ShadowDialog.getLatestDialog() }) { ShadowDialog.getLatestDialog() is D && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as D
    }

    /**
     * Clicks straight away, without the guard delay the view helper below adds.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** Clicks after the screens' 500 ms click guards (one on the real clock, one on the looper's). */
    private fun click(view: View) {
        Thread.sleep(510)
        // SystemClock.sleep moves Robolectric's clock the way Thread.sleep moves real time, so
        // whichever clock a screen's guard reads has passed 500 ms.
        SystemClock.sleep(510)
        view.performClick()
    }

    /** Ingots as the cash they make, 10000 to the yuan. */
    private fun yuan(ingots: Int) = String.format(java.util.Locale.US, "%.2f元", ingots / 10000.0)

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun rows(activity: MainActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_task)
        // A 4000 px tall layout leaves room for the task rows these tests look for, so they are
        // among the list's children.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        return list
    }

    private fun row(activity: MainActivity, title: String): View {
        val list = rows(activity)
        // first throws when no row has the title, so a missing task fails the test at the lookup.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_task_title).text == title }
    }

    private fun titles(activity: MainActivity): List<String> {
        val list = rows(activity)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_task_title).text.toString() }
    }

    @Test
    fun checkInShowsTodaysRewardAndMarksTheDay() {
        val activity = open(3)
        // Opening the welfare tab checks the visitor in; the red-packet dialog shows today's
        // 1000-ingot reward.
        val packet = dialog<TaskSignInSuccessRedPacktDialog>()
        assertEquals("+1000元宝", packet.findViewById<TextView>(R.id.tv_dialog_amount)!!.text.toString())
        assertEquals(1, user.checkInDays)
        packet.click(R.id.btn_dialog_primary)
        // The balance view is awaited after the dialog's primary button; the server already holds
        // the new total by then.
        waitUntil(what = { text(activity, R.id.tv_account_number) }) { text(activity, R.id.tv_account_number) == "${startIngots + 1000}" }
        val days = activity.findViewById<RecyclerView>(R.id.checkInRecyclerView)
        // Day one now reads as claimed and day two shows its 1500 reward.
        waitUntil {
            days.getChildAt(0).findViewById<TextView>(R.id.tv_check_in_money).text == "已领取" &&
                days.getChildAt(1).findViewById<TextView>(R.id.tv_check_in_money).text == "1500"
        }
        assertEquals(startIngots + 1000, user.userHaveYuanBaoNum)
    }

    @Test
    fun dailyVideoIsRewardedCountedAndLimited() {
        val activity = open(3)
        dialog<TaskSignInSuccessRedPacktDialog>()
        val before = user.userHaveYuanBaoNum
        // Today's-reward button pays 200 ingots and adds one to today_watch_videos_reward_number.
        click(activity.findViewById<View>(R.id.shape_llt_today_reward_btn_parent))
        val reward = dialog<DoubleTaskRewardDialog>()
        assertEquals(1, SpHelper.getInt("today_watch_videos_reward_number"))
        // With one of three watches used, the label says two remain.
        assertTrue(text(activity, R.id.tv_video_reward), text(activity, R.id.tv_video_reward).contains("今日剩2次"))
        assertEquals(before + 200, user.userHaveYuanBaoNum)
        reward.click(R.id.btn_dialog_secondary)
        waitUntil { text(activity, R.id.tv_account_number).startsWith(user.userHaveYuanBaoNum.toString()) }

        // A count of 3 reaches the daily limit, so the next tap only toasts and the balance stays.
        SpHelper.putInt("today_watch_videos_reward_number", 3)
        val ingots = user.userHaveYuanBaoNum
        click(activity.findViewById<View>(R.id.shape_llt_today_reward_btn_parent))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("该任务已完成，请尝试其他任务", toastText())
        assertEquals(ingots, user.userHaveYuanBaoNum)
    }

    @Test
    fun rewardIsDoubledThroughItsAd() {
        val activity = open(3)
        dialog<TaskSignInSuccessRedPacktDialog>()
        click(activity.findViewById<View>(R.id.shape_llt_today_reward_btn_parent))
        val reward = dialog<DoubleTaskRewardDialog>()
        val before = user.userHaveYuanBaoNum
        // The primary button doubles through its ad; the wait checks for more than the first 200
        // rather than a fixed sum.
        reward.click(R.id.btn_dialog_primary)
        waitUntil { user.userHaveYuanBaoNum > before + 200 }
        waitUntil { text(activity, R.id.tv_account_number).startsWith(user.userHaveYuanBaoNum.toString()) }
    }

    @Test
    fun chestOpensOnceAMinute() {
        val activity = open(3)
        // Dismissing the check-in dialog leaves the chest free to tap.
        dialog<TaskSignInSuccessRedPacktDialog>().dismiss()
        val chest = activity.findViewById<View>(R.id.ll_chest)
        assertEquals(View.VISIBLE, chest.visibility)
        assertEquals("开宝箱", text(activity, R.id.tv_open_chest))
        click(chest)
        dialog<DoubleTaskChestRewardDialog>().click(R.id.btn_dialog_secondary)
        // A second tap right after opening falls within the one-minute countdown and gets only a
        // toast.
        click(chest)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("倒计时结束后可领", toastText())
    }

    @Test
    fun chestCountdownEndsAndOpensAgain() {
        // A receive time 58 s ago leaves about 2 s of the minute, so the label counts down 0分2秒 or
        // 0分1秒 before returning to its ready text.
        SpHelper.putLong("task_chest_receive_time", System.currentTimeMillis() - 58_000)
        val activity = open(3)
        waitUntil { text(activity, R.id.tv_open_chest).matches(Regex("0分[12]秒")) }
        waitUntil { text(activity, R.id.tv_open_chest) == "开宝箱" }
        // The ended countdown stores 0 as the next receive time.
        assertEquals(0L, SpHelper.getLong("task_next_chest_receive_time", -1))
        open(3) // reads the end time back as a Long
    }

    @Test
    fun taskAdRewardOffersTheTodayDouble() {
        val activity = open(3)
        dialog<TaskSignInSuccessRedPacktDialog>().dismiss()
        // The task list loads from the server after the tab opens, so the wait holds until the
        // claimable task is there.
        waitUntil { titles(activity).contains("新人见面礼") }
        // a task to do comes before one to claim
        assertTrue(titles(activity).indexOf("今日答对10题") < titles(activity).indexOf("新人见面礼"))
        click(row(activity, "新人见面礼").findViewById<View>(R.id.sll_go_answer))
        dialog<DoubleTaskTodayRewardDialog>()
        // The server records the claim of task 1 under today's date.
        assertEquals(LocalDate.now().toString(), user.claimedTasks[1])
    }

    @Test
    fun daySevenCashIsDoubledBeforeItsTransfer() {
        // Six days done with the last one yesterday makes today day seven, whose reward is cash
        // rather than ingots.
        user.checkInDays = 6
        user.lastCheckIn = LocalDate.now().minusDays(1).toString()
        open(3)
        val cash = dialog<TaskSignInSuccessCashDialog>()
        assertEquals("0.50元", cash.findViewById<TextView>(R.id.tv_dialog_amount)!!.text.toString())
        cash.click(R.id.btn_dialog_primary)
        val login = dialog<CheckInWxLoginDialog>()
        // The login dialog offers double the day-seven amount: 0.50 becomes 1.00.
        assertEquals("1.00元", login.findViewById<TextView>(R.id.tv_dialog_amount)!!.text.toString())
    }

    @Test
    fun dtzzTaskListClaimsAndCountsUp() {
        val activity = open(2)
        waitUntil(what = { titles(activity) }) { titles(activity).size == 5 }
        // The server's five tasks, in the order the list shows them before any claim.
        assertEquals(listOf("新人见面礼", "每日登录", "完成支付宝签到", "看3个视频", "今日答对10题"), titles(activity))
        // the screen's other loads of the list land first, so none of their older answers comes after the claim's
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Claiming 每日登录 adds 1000 ingots: the gain label reads +0.10元 and the withdrawable amount
        // becomes the start plus 1000, shown in yuan.
        click(row(activity, "每日登录").findViewById<View>(R.id.sll_go_answer))
        waitUntil(what = { text(activity, R.id.tv_current_cash_gain) + user.userHaveYuanBaoNum }) { text(activity, R.id.tv_current_cash_gain) == "+0.10元" }
        waitUntil(what = { text(activity, R.id.tv_withdraw_left) }) { text(activity, R.id.tv_withdraw_left) == yuan(startIngots + 1000) }
        // A claimed task moves to the end of the list.
        waitUntil(what = { titles(activity) }) { titles(activity).last() == "每日登录" }
        // 新人见面礼 adds 3000 more, for a total of the start plus 4000.
        click(row(activity, "新人见面礼").findViewById<View>(R.id.sll_go_answer))
        waitUntil(what = { text(activity, R.id.tv_withdraw_left) }) { text(activity, R.id.tv_withdraw_left) == yuan(startIngots + 4000) }
        assertEquals(startIngots + 4000, user.userHaveYuanBaoNum)

        // Both claimed tasks now sit at the end of the list.
        waitUntil { titles(activity).takeLast(2) == listOf("新人见面礼", "每日登录") }
        // Tapping a claimed task again only toasts; the balance stays at the start plus 4000.
        click(row(activity, "每日登录").findViewById<View>(R.id.sll_go_answer))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("该任务已完成，请尝试其他任务", toastText())
        assertEquals(startIngots + 4000, user.userHaveYuanBaoNum)
    }

    @Test
    fun dtzzEntriesHandOnToTheirTabsAndDialogs() {
        val activity = open(2)
        // The withdraw entry sets showWithdrawDialog and saves the task tab as the source in
        // WITHDRAWL_DIALOG_SHOW_TYPE.
        click(activity.findViewById<View>(R.id.csl_withdraw_left))
        assertEquals(true, appViewModel.showWithdrawDialog.value)
        assertEquals("任务tab页", SpHelper.getString("WITHDRAWL_DIALOG_SHOW_TYPE"))
        // The ingots entry writes tab type 4 to tab_show_type and leaves showIngotsWithdraw false.
        click(activity.findViewById<View>(R.id.csl_ingots_middle))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, SpHelper.getInt("tab_show_type"))
        assertEquals(false, appViewModel.showIngotsWithdraw.value)
    }
}
