package com.zenvora.nmhj.ui.fragment.video

import android.view.View
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.host
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.login
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.waitUntil
import com.zenvora.nmhj.ui.widget.dialog.DoubleTaskChestRewardDialog
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SmallTheaterSingleMainTwoFragmentTest {
    @Before
    fun setUp() {
        login()
        SpHelper.putObject("tabCofig", TabConfig(listOf(TabConfig.TabConfigItem(tabType = 17, isShowWallet = 1, tab17IsShowSuspensionIcon1 = 1))))
    }

    @Test
    fun secondVariantShowsCategoryPagesTheLastDramaAndTheChest() {
        var saved: Boolean? = null
        RequestShortVideoViewModel().apply { saveDramaRecord(3001, "", "", 1, 20, 4, "", "", "", "", 0); saveDramaRecordResult().observeForever { saved = it } }
        waitUntil { saved == true }
        SpHelper.putBoolean("frist_show_recentlywatch", true)
        val binding = host(SmallTheaterSingleMainTwoFragment()).mViewBind
        waitUntil { (binding.viewPager.adapter?.itemCount ?: 0) == 4 && binding.recentlyWatchItem.visibility == View.VISIBLE }
        assertEquals("心动邻居", binding.recentlyWatchName.text.toString())
        waitUntil { binding.llChest.visibility == View.VISIBLE }
        binding.llChest.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DoubleTaskChestRewardDialog)
    }
}
