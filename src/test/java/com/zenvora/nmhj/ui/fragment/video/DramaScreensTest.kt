/*
 * Robolectric tests of the short-drama screens: the detail activity playing a drama and its
 * episodes, the watch record, the two rank lists and search. Each test logs in through
 * TheaterTestSupport first. It then starts an activity or hosts a fragment, waits with waitUntil
 * for data to arrive, and compares the titles the list adapter binds.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.appViewModel
import com.zenvora.nmhj.ui.activity.ShortVideoDetailActivity
import com.zenvora.nmhj.ui.adapter.DramaItemAdapter
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.host
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.login
import com.zenvora.nmhj.ui.fragment.video.TheaterTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DramaScreensTest {
    @Before
    fun setUp() = login()

    private fun titles(page: DramaListPageFragment): List<String> {
        // A page whose list has no adapter yet gives an empty list, so waitUntil can poll before
        // data arrives.
        val adapter = page.requireView().findViewById<RecyclerView>(R.id.rv_page_list).adapter as DramaItemAdapter<*>? ?: return emptyList()
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(page.requireView() as android.view.ViewGroup, 0)
            adapter.bindViewHolder(holder, i)
            holder.title.text.toString()
        }
    }

    @Test
    fun playingADramaSavesItsRecordAndPostsItsId() {
        val drama = DJXDrama().apply { id = 2001; index = 2; title = "长安月"; total = 50 }
        val intent = Intent().putExtra("drama", Gson().toJson(drama))
        val activity = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, intent).setup().get()
        var posted: Long? = null
        // The observer catches the id posted to the app view model; the wait ends once it equals
        // 2001.
        appViewModel.watchedDramaIdEvent().observeForever { posted = it }
        waitUntil { posted == 2001L }
        assertEquals("第2集 / 共50集", activity.findViewById<TextView>(R.id.tv_detail_episode).text.toString())
        // The episode label moves from 2 to 3 at once after the click, without waiting.
        activity.findViewById<TextView>(R.id.btn_detail_next).performClick()
        assertEquals("第3集 / 共50集", activity.findViewById<TextView>(R.id.tv_detail_episode).text.toString())

        val records = host(ShortPlayWatchRecordFragment())
        waitUntil { titles(records).isNotEmpty() }
        assertEquals(listOf("长安月"), titles(records))
    }

    @Test
    fun aDramaWithItsOwnEpisodeUrlsPlaysThemOneAfterAnother() {
        val intent = Intent().putExtra("shortId", 1003L)
        val activity = Robolectric.buildActivity(ShortVideoDetailActivity::class.java, intent).setup().get()
        val episode = activity.findViewById<TextView>(R.id.tv_detail_episode)
        // the first episode's video is fetched, opened and played to its end; then the second follows
        waitUntil(20) { episode.text.toString() == "第2集 / 共40集" }
        assertNull(activity.findViewById<PlayerView>(R.id.detail_player_view).player!!.playerError)
    }

    @Test
    fun ranksOrderByViewsOrByChases() {
        val hot = host(ShortPlayHotRankFragment())
        // Each rank waits for ten titles; the two ranks order the same stub dramas differently.
        waitUntil { titles(hot).size == 10 }
        assertEquals("长安月", titles(hot)[0])
        assertEquals("逆袭人生", titles(hot)[1])
        val total = host(ShortVideoTotalRankFragment())
        waitUntil { titles(total).size == 10 }
        assertEquals(listOf("长安月", "心动邻居", "总裁的秘书"), titles(total).take(3))
    }

    @Test
    fun searchFindsDramasByAWordOfTheirTags() {
        val search = host(SearchShortVideoFragment())
        search.requireView().findViewById<EditText>(R.id.et_page_search).setText("宫廷")
        search.requireView().findViewById<TextView>(R.id.btn_page_search).performClick()
        waitUntil { titles(search).isNotEmpty() }
        assertEquals(listOf("长安月"), titles(search))
    }
}
