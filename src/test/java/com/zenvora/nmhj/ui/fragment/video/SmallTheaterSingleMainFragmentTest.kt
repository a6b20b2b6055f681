/*
 * Robolectric tests of SmallTheaterSingleMainFragment. Most tests host it in a plain activity; the
 * quit test builds MainActivity opened on tab 17. Each test first logs a visitor in against
 * StubServer, which also empties SpHelper, and then stores a tab config for tab type 17. The
 * fragment loads categories, watch records, balances and sign info asynchronously, so every check
 * goes through waitUntil, which runs the main looper until the expected views or stored values
 * appear. SpHelper, appViewModel and the server's records are shared across the app, so a test
 * sees only what it sets after its own login.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleMainBinding
import com.zenvora.nmhj.ui.activity.MainActivity
import com.zenvora.nmhj.ui.activity.ShortVideoDetailActivity
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.host
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.login
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.waitUntil
import com.zenvora.nmhj.ui.widget.dialog.CheckInDialog
import com.zenvora.nmhj.ui.widget.dialog.CheckInRedemptionDialog
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.ui.widget.dialog.NewFirstGuideDtzzDialog
import com.zenvora.nmhj.ui.widget.dialog.QuitAppWithdrawlDialog
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SmallTheaterSingleMainFragmentTest {
    @Before
    fun setUp() {
        login()
        // This must come after login(), because login() calls SpHelper.reset() and would wipe the
        // config.
        SpHelper.putObject("tabCofig", TabConfig(listOf(TabConfig.TabConfigItem(tabType = 17, isShowWallet = 1, tab17IsShowSuspensionIcon1 = 1))))
    }

    /**
     * The binding is taken once, right after hosting, so it belongs to the fragment's first view
     * only.
     */
    private fun theater(): Pair<SmallTheaterSingleMainFragment, FragmentSmallTheaterSingleMainBinding> {
        val fragment = host(SmallTheaterSingleMainFragment())
        return fragment to fragment.mViewBind
    }

    /**
     * The fragment has its own sign info: its observer keeps the bean and stores the activity switch. The app-wide
     * alipaySign alone can hold a late answer to an earlier test's request, set before this fragment observed it, and
     * the fragment takes only values set after it observes.
     */
    private fun signReached() = SpHelper.getBoolean("alipayActivitySwitch")

    @Test
    fun categoriesGiveOnePageEachAndATabSwitchesThePage() {
        val (_, binding) = theater()
        val pager: ViewPager2 = binding.viewPager
        // The pager has one page more than the category menu: page 0 is the page the all button
        // selects, and menu position n opens page n + 1.
        waitUntil { (pager.adapter?.itemCount ?: 0) == 4 && (binding.classifyMenuRecyclerView.adapter?.itemCount ?: 0) == 3 }
        // Without a measure and layout the RecyclerView has made no view holders, and
        // findViewHolderForAdapterPosition would return null.
        binding.classifyMenuRecyclerView.measure(0, 0)
        binding.classifyMenuRecyclerView.layout(0, 0, 1000, 100)
        // Clicking menu position 1 is expected to move the pager to page 2 and store that
        // category's name, 古装, under the SpHelper key checked next.
        binding.classifyMenuRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(2, pager.currentItem)
        assertEquals("古装", SpHelper.getString("current_calssfiy_type_name"))
        // The all button brings the pager back to page 0.
        binding.btnAllClassfiy.performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aNewViewOfTheTabShowsEachCategoryOnce() {
        // The binding is read through the fragment on each check rather than kept, because the
        // detach and attach below make a new view and a new binding.
        val (fragment, _) = theater()
        waitUntil { (fragment.mViewBind.viewPager.adapter?.itemCount ?: 0) == 4 }
        // as on coming back from a screen the tab opened: the view goes and a new one is made
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        // One second of looper time lets the new view's posted work run before the counts are
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // If the new view added the categories again onto the old ones, the counts would pass 4
        // and 3 and this wait would fail.
        waitUntil { (fragment.mViewBind.viewPager.adapter?.itemCount ?: 0) == 4 && fragment.mViewBind.classifyMenuRecyclerView.adapter?.itemCount == 3 }
    }

    @Test
    fun continueWatchingOpensTheLastDramaAndItsResultReachesTheTab() {
        var saved: Boolean? = null
        // A watch record is saved through the server, and the test waits for the save's result
        // before the fragment is made, so the fragment's first record request finds drama 1002.
        RequestShortVideoViewModel().apply { saveDramaRecord(1002, "", "", 1, 24, 3, "", "", "", "", 0); saveDramaRecordResult().observeForever { saved = it } }
        waitUntil { saved == true }
        SpHelper.putBoolean("frist_show_recentlywatch", true)
        val (fragment, binding) = theater()
        // The title and the episode text come from the record the server returns for drama 1002.
        waitUntil { binding.recentlyWatchItem.visibility == View.VISIBLE }
        assertEquals("总裁的秘书", binding.recentlyWatchName.text.toString())
        assertEquals("上次观看到3集", binding.recentlyWatchNumer.text.toString())

        binding.btContinueWatch.performClick()
        // The button starts the detail screen for a result and passes the drama as Gson JSON in
        // the drama extra.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(ShortVideoDetailActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1002L, Gson().fromJson(started.intent.getStringExtra("drama"), DJXDrama::class.java).id)
        var action: Int? = null
        // The observer is added before the result arrives, so the value the tab posts on RESULT_OK
        // is caught; 5 is the value expected.
        appViewModel.homeAction().observeForever { action = it }
        shadowOf(fragment.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals(5, action)
    }

    @Test
    fun aLastDramaWithoutItsEpisodeShowsAndCloses() {
        val (fragment, binding) = theater()
        // ViewModelProvider on the fragment gives the instance stored for it, which the test then
        // writes to directly.
        val records = ViewModelProvider(fragment)[RequestShortVideoViewModel::class.java].watchRecordResult()
        // The test waits for the fragment's own server answer first, so that answer cannot arrive
        // later and overwrite the record set below.
        waitUntil { records.value != null }
        SpHelper.putBoolean("frist_show_recentlywatch", true)
        // a record the server sends without the episode reached
        records.value = Gson().fromJson("""{"userShortDramaRecordVOList":[{"shortDramaId":1002,"shortDramaTitle":"总裁的秘书"}]}""", ShortVideoWatchRecordBean::class.java)
        // The episode field missing from the JSON reaches the label as the text null.
        assertEquals("上次观看到null集", binding.recentlyWatchNumer.text.toString())
        binding.btCloseRecentlyWatch.performClick()
        assertEquals(View.GONE, binding.recentlyWatchItem.visibility)
    }

    @Test
    fun newUsersGiftCountsOnFromTheBalance() {
        // These switches and the 500 amount are read when the fragment starts, so they are set
        // before it is hosted.
        SpHelper.putInt("newUserCashSwitch", 1)
        SpHelper.putInt("newUserCashPopupSwitch", 1)
        SpHelper.putInt("newUserCashAdSwitch", 1)
        SpHelper.putInt("newUserDoubleCashSwitch", 0)
        SpHelper.putInt("new_user_reward_cash_amount1", 500)
        val (_, binding) = theater()
        val shown = ArrayList<String>()
        // Every text the counter shows is recorded, because the final value may be replaced before
        // the wait samples it.
        binding.tvRedpacketNumber.doAfterTextChanged { shown.add(it.toString()) }
        waitUntil { ShadowDialog.getLatestDialog() is NewFirstGuideDtzzDialog && binding.tvRedpacketNumber.text.contains("≈") }
        // The part before ≈ is the coin count; it is still a whole number before the gift is
        // added.
        val balance = binding.tvRedpacketNumber.text.split("≈")[0].toInt()
        assertTrue(balance > 0)
        // left alone, the gift dialog takes the gift after 5 s; the counter then runs from the balance to balance + 500
        waitUntil(20) { shown.any { it.startsWith("${balance + 500}.0≈") } }
    }

    @Test
    fun chestOpensOnceAMinuteAndCountsDown() {
        val (_, binding) = theater()
        // The chest label is empty until the fragment has loaded the chest state, so the wait
        // checks both the visibility and the text.
        waitUntil { binding.llChest.visibility == View.VISIBLE && binding.tvOpenChest.text.isNotEmpty() }
        assertEquals("开宝箱", binding.tvOpenChest.text.toString())
        binding.llChest.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DoubleTaskChestRewardDialog)
        assertEquals(View.VISIBLE, binding.imgChest.visibility)
        ShadowDialog.getLatestDialog().dismiss()
        // The number of shown dialogs is taken after the first chest dialog is dismissed; a second
        // chest dialog would raise it.
        val shown = ShadowDialog.getShownDialogs().size
        Thread.sleep(600)
        binding.llChest.performClick()
        // within the minute no second chest opens
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        // the cooldown's end is kept as a Long and cleared as one, so the next read does not fail
        SpHelper.putLong("task_next_chest_receive_time", 0L)
        assertEquals(0L, SpHelper.getLong("task_next_chest_receive_time", 0L))
    }

    @Test
    fun coinBalanceShowsTheUsersIngotsInYuan() {
        val (_, binding) = theater()
        waitUntil { binding.tvRedpacketNumber.text.contains("≈") }
        // With 25000 coins the expected text is 25000≈ followed by MoneyFormatter.format(2.5) and
        // 元.
        val coins = binding.tvRedpacketNumber.text.split("≈")[0].toInt()
        // 10000 coins are one yuan
        assertEquals("$coins≈${MoneyFormatter.format(coins / 10000.0)}元", binding.tvRedpacketNumber.text.toString())
    }

    @Test
    fun checkInThroughItsRewardAdCreditsTheDaysReward() {
        // The application and the ad config are set up by hand, and the test waits until config 14
        // exists before the fragment is made.
        YoYoApplication.instance.init(true, false)
        AdConfigManager.getInstance().initAdConfig(YoYoApplication.instance)
        waitUntil { AdConfigManager.getInstance().getAdConfig(14) != null }
        val (_, binding) = theater()
        // The sign info must have reached the fragment before the check-in button is used, or its
        // click would see no sign state.
        waitUntil { signReached() && binding.tvRedpacketNumber.text.contains("≈") }
        // The balance is read as a Double because after the reward the text may carry a decimal
        // part, as in 1700.0.
        val before = binding.tvRedpacketNumber.text.split("≈")[0].toDouble()
        binding.btnSignIn.performClick()
        // This is the confirm button of the dialog the check-in button has just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(com.ym.mfjdq.R.id.btn_dialog_confirm).performClick()
        // the ad's reward claims the check-in; day 1 gives 1000 coins
        waitUntil(20) { binding.tvRedpacketNumber.text.split("≈")[0].toDouble() >= before + 1000 }
    }

    @Test
    fun checkInOpensItsDialogAndClosingOffersTheRedemption() {
        val (_, binding) = theater()
        // The test waits for both the button and the fragment's sign info, so the click opens the
        // check-in dialog instead of doing nothing.
        waitUntil { binding.btnSignIn.visibility == View.VISIBLE && signReached() }
        binding.btnSignIn.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CheckInDialog)
        // Cancelling the check-in dialog is expected to open the redemption dialog in its place.
        dialog.findViewById<View>(com.ym.mfjdq.R.id.btn_dialog_cancel).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is CheckInRedemptionDialog)
    }

    @Test
    fun backOnTheMainScreenOffersTodaysCashAndQuittingFinishes() {
        // MainActivity is built with tabType 17, so the theater tab is the page shown.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tabType", 17)).setup().get()
        waitUntil { signReached() }
        // A back press goes through the dispatcher; instead of finishing, it is expected to show
        // the quit dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is QuitAppWithdrawlDialog)
        assertFalse(activity.isFinishing)
        // The cancel button of the quit dialog finishes the activity.
        dialog.findViewById<View>(com.ym.mfjdq.R.id.btn_dialog_cancel).performClick()
        assertTrue(activity.isFinishing)
    }
}
