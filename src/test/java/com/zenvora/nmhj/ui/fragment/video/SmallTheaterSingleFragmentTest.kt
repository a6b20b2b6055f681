/*
 * Robolectric tests of SmallTheaterSingleFragment across several group ids. They cover the top
 * card, the hot grid and paged list, the daily free drama, refreshed view counts, a finished card
 * episode, continue watching and a group with no dramas. page stores a type 17 tab config in
 * SpHelper before hosting the fragment with its groupId, so the fragment reads that config as it
 * starts. Tests then read the binding and the adapters' data, waiting with waitUntil for the
 * requests to answer.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleTwoBinding
import com.zenvora.nmhj.ui.adapter.ShortVideoAdapter
import com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.host
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.login
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.waitUntil
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmallTheaterSingleFragmentTest {
    @Before
    fun setUp() = login()

    private fun page(groupId: Int, freeAdEveryday: Int = 1): SmallTheaterSingleFragment {
        // Written before the fragment is hosted. The default freeAdEveryday of 1 is used by the
        // daily free drama test; the other tests pass 0.
        SpHelper.putObject(
            "tabCofig",
            TabConfig(listOf(TabConfig.TabConfigItem(tabType = 17, tab17IsEverydayOneFreeAd = freeAdEveryday, tab17CarouselContent = 1))),
        )
        return host(SmallTheaterSingleFragment().apply { arguments = Bundle().apply { putInt("groupId", groupId) } })
    }

    /**
     * mViewBind is cast to the binding type that every test here reads.
     */
    private val SmallTheaterSingleFragment.binding get() = mViewBind as FragmentSmallTheaterSingleTwoBinding

    @Test
    fun categoryPageShowsTopCardHotGridAndPagedList() {
        val fragment = page(1, freeAdEveryday = 0)
        val grid = fragment.binding.hotPlayRecyclerView.originAdapter as ShortVideoHotPlayAdapter
        val list = fragment.binding.selectedVideoRecyclerView.originAdapter as ShortVideoAdapter
        waitUntil { grid.itemCount == 4 && fragment.binding.shortVideoCardTitle.text.isNotEmpty() }
        // group 1 has 4 dramas: page 1 (size 6) fills the grid, page 2 is empty
        assertEquals("逆袭人生", grid.data[0].shortDramaTitle)
        assertEquals("逆袭人生", fragment.binding.shortVideoCardTitle.text.toString())
        assertEquals(View.VISIBLE, fragment.binding.rlCardShortvideo.visibility)
        // Page 2 of group 1 is empty, so the paged list stays at zero items.
        assertEquals(0, list.itemCount)
    }

    @Test
    fun dailyFreeDramaGoesFirstAndKeepsTheGridSize() {
        val fragment = page(0)
        val grid = fragment.binding.hotPlayRecyclerView.originAdapter as ShortVideoHotPlayAdapter
        waitUntil { grid.data.firstOrNull()?.isFree == true }
        // page 1 asks for 7; the free drama (3002, 9th of all) goes in front and the tail is trimmed back to 7
        assertEquals(7, grid.itemCount)
        assertEquals(3002L, grid.data[0].shortDramaId)
        // The free drama's id is also stored under no_ad_short_id.
        assertEquals(3002L, SpHelper.getLong("no_ad_short_id", 0L))
    }

    @Test
    fun watchedDramaRefreshesItsCountsAndANullIdAsksNothing() {
        val fragment = page(0, freeAdEveryday = 0)
        val list = fragment.binding.selectedVideoRecyclerView.originAdapter as ShortVideoAdapter
        waitUntil { list.itemCount == 4 }
        // Null and 0 are posted first; only the real id posted afterwards is expected to bring a
        // refreshed count.
        appViewModel.watchedDramaIdEvent().value = null
        appViewModel.watchedDramaIdEvent().value = 0L
        // Setting the count to "0" marks the item, so the wait below ends only when a refresh
        // writes a new count.
        list.data[0].showViewNum = "0"
        appViewModel.watchedDramaIdEvent().value = list.data[0].shortDramaId
        // the list's page 2 of 6: the 7th to 10th dramas
        assertEquals("心动邻居", list.data[1].shortDramaTitle)
        waitUntil { list.data[0].showViewNum != "0" }
        assertTrue(list.data[0].showViewNum.toInt() >= 19000)
    }

    @Test
    fun aFinishedCardEpisodeBringsTheGroupsNextDrama() {
        val fragment = page(2, freeAdEveryday = 0)
        waitUntil { fragment.binding.shortVideoCardTitle.text.toString() == "长安月" && fragment.binding.flShortVideoCard.childCount == 1 }
        // the SDK's card plays its episode to the end
        val card = SmallTheaterSingleTwoFragment::class.java.getDeclaredField("djxElement").apply { isAccessible = true }.get(fragment) as DJXSdk.Card
        card.finish()
        waitUntil { fragment.binding.shortVideoCardTitle.text.toString() != "长安月" }
        // group 2: 长安月, 将军夫人, 江湖夜雨
        assertEquals("将军夫人", fragment.binding.shortVideoCardTitle.text.toString())
    }

    @Test
    fun continueWatchingOpensTheEpisodeReached() {
        var saved: Boolean? = null
        // Saves a watch record for drama 2002 and waits until the save reports true, so the
        // fragment finds it as recently watched.
        RequestShortVideoViewModel().apply { saveDramaRecord(2002, "", "", 1, 32, 3, "", "", "", "", 0); saveDramaRecordResult().observeForever { saved = it } }
        waitUntil { saved == true }
        val fragment = page(0, freeAdEveryday = 0)
        waitUntil { fragment.binding.recentlyWatchName.text.toString() == "将军夫人" }
        fragment.binding.btContinueWatch.performClick()
        // Continue watching starts an activity for result; the drama JSON in its extra must carry
        // episode index 3.
        val started = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
        assertEquals(3, Gson().fromJson(started.intent.getStringExtra("drama"), DJXDrama::class.java).index)
    }

    @Test
    fun aGroupWithoutDramasAsksForItsTopCardOnce() {
        val fragment = page(4, freeAdEveryday = 0)
        var replies = 0
        // Counts every reply to the top card request on the fragment's own view model.
        ViewModelProvider(fragment)[RequestShortVideoViewModel::class.java].topCardDramaResult().observeForever { replies++ }
        waitUntil { replies == 1 }
        // group 4 has no dramas: its empty page 1 is not asked for again
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(1, replies)
    }
}
