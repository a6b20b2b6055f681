/*
 * Robolectric test of SmallTheaterSingleMainTwoFragment, the theater page MainActivity shows on
 * tab 17 when the system property app.flow is mfdj. The class sets the property before its tests
 * and clears it after them. Each test logs in through TheaterTestSupport, stores the tab 17
 * config, and then finds the page by walking from the nav host's single child fragment to its
 * main_content container. The test checks the category pages, the recently-watched card for a
 * record saved through the server, and the chest dialog.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.content.Intent
import android.os.Looper
import android.view.View
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.ui.activity.MainActivity
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.login
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.waitUntil
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The theater tab of the free-drama flow: the main screen opened on tab 17 with the flow set to mfdj. */
@RunWith(RobolectricTestRunner::class)
class SmallTheaterSingleMainTwoFragmentTest {
    /**
     * These run once for the whole class, so the property is in place before any test builds
     * MainActivity.
     */
    companion object {
        /** Set before AppFlowState is first used (the app's start does not use it); this class has its JVM to itself. */
        @BeforeClass @JvmStatic
        fun freeDramaFlow() {
            System.setProperty("app.flow", "mfdj")
        }

        @AfterClass @JvmStatic
        fun defaultFlow() {
            System.clearProperty("app.flow")
        }
    }

    @Before
    fun setUp() {
        login()
        // As in the other theater test, the config is stored after login() because login() resets
        // SpHelper.
        SpHelper.putObject("tabCofig", TabConfig(listOf(TabConfig.TabConfigItem(tabType = 17, isShowWallet = 1, tab17IsShowSuspensionIcon1 = 1))))
    }

    /** The page MainFragment shows for the theater tab, as the app opens the main screen on it. */
    private fun theaterTab(): SmallTheaterSingleMainTwoFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("tabType", 17)).setup().get()
        // The main looper is run so the nav host's fragments are added before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless the nav host holds exactly one child fragment.
        val main = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.single()
        // The cast throws if the flow shows another page in main_content, so this line also checks
        // that the mfdj flow took effect.
        return main.childFragmentManager.findFragmentById(R.id.main_content) as SmallTheaterSingleMainTwoFragment
    }

    @Test
    fun secondVariantShowsCategoryPagesTheLastDramaAndTheChest() {
        var saved: Boolean? = null
        // Drama 3001 is saved and the save awaited before the activity starts, so the card shows
        // it on first load.
        RequestShortVideoViewModel().apply { saveDramaRecord(3001, "", "", 1, 20, 4, "", "", "", "", 0); saveDramaRecordResult().observeForever { saved = it } }
        waitUntil { saved == true }
        SpHelper.putBoolean("frist_show_recentlywatch", true)
        val binding = theaterTab().mViewBind
        waitUntil { (binding.viewPager.adapter?.itemCount ?: 0) == 4 && binding.recentlyWatchItem.visibility == View.VISIBLE }
        assertEquals("心动邻居", binding.recentlyWatchName.text.toString())
        waitUntil { binding.llChest.visibility == View.VISIBLE }
        binding.llChest.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DoubleTaskChestRewardDialog)
    }
}
