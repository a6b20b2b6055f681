/*
 * Opens a loaded games tab through GamesTab and checks the intent each click produces. Games go
 * out through an intent to the platform package with a game URI, while the center's pages open by
 * activity class with module, topic or URL extras. click clicks a view inside a row and returns
 * the next started intent, and clickBanner moves the banner pager to a page and clicks it. After
 * each test, close() destroys every tab opened. The night-mode test checks that colours switch on
 * a logo click and return on the next one.
 */
package com.vivo.minigamecenter.top

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vivo.game.os.R
import com.vivo.minigamecenter.search.GameSearchActivity
import com.vivo.minigamecenter.top.GamesTab.Companion.idle
import com.vivo.minigamecenter.top.childpage.gamelist.GameListActivity
import com.vivo.minigamecenter.top.childpage.recentloveplay.RecentLovePlayActivity
import com.vivo.minigamecenter.top.childpage.topic.TopicDetailActivity
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.widget.convenientbanner.ConvenientBanner
import com.vivo.minigamecenter.top.widget.convenientbanner.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the home page's clicks open: games through the host's launcher, the center's pages by their routes. */
@RunWith(RobolectricTestRunner::class)
class TopFragmentClicksTest {

    @After
    fun close() = GamesTab.closeAll()

    /**
     * started() removes the intent, so each click reports only what it started itself.
     */
    private fun GamesTab.click(row: View, id: Int): Intent {
        row.findViewById<View>(id).performClick()
        return started()
    }

    /**
     * The !! fails for an intent that names no component.
     */
    private fun assertOpens(target: Class<*>, intent: Intent) = assertEquals(target.name, intent.component!!.className)

    @Test
    fun aGameStartsThroughTheHostLauncher() {
        val tab = GamesTab().loaded()
        // The game row's intent targets the platform package. Its data, with the query cleared,
        // names the game's package, so extra query parameters do not matter.
        val intent = tab.click(tab.row(6), R.id.include_item1)
        assertEquals("com.vivo.hybrid", intent.`package`)
        assertEquals(Uri.parse("vminigame://app/com.mini.paoku"), intent.data!!.buildUpon().clearQuery().build())
    }

    @Test
    fun theBigCardsFastOpenShowsItsWordAndStartsItsGameAsTheCardDoes() {
        val tab = GamesTab().loaded()
        val card = tab.rowOfType(103)
        assertEquals(listOf("秒玩"), GamesTab.texts(card.findViewById(R.id.tv_fast_open)))
        val game = { id: Int -> tab.click(card, id).data!!.buildUpon().clearQuery().build() }
        // The card body and its fast-open word must start the same game URI, compared with the
        // query stripped.
        assertEquals(game(R.id.rl_container), game(R.id.tv_fast_open))
    }

    @Test
    fun aPressDraggedFarUpStartsNoGameButATapDoes() {
        val tab = GamesTab().loaded()
        val news = tab.adapter.dataList[tab.types().indexOf(109)] as TopModuleItem
        // Inserts at position 1 a copy of the module row's data with moduleId 15 and template 9.
        // The test then finds that row as type 116.
        tab.adapter.addData(TopModuleItem(news.topModule.copy(moduleId = 15, template = 9)), 1)
        val card = tab.rowOfType(116).findViewById<View>(R.id.rl_three_item_container)
        // Sends DOWN at y=500 and UP at upY 50 ms later, idles 500 ms so a delayed start can run,
        // and returns the next started intent.
        val press = { upY: Float ->
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 500f, 0))
            card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50f, upY, 0))
            idle(500)
            shadowOf(tab.activity).nextStartedActivity
        }
        // An UP at y=100, 400 px above the DOWN, starts nothing. An UP at the same y=500 counts as
        // a tap and starts a game.
        assertEquals(null, press(100f))
        assertEquals("com.vivo.hybrid", press(500f).`package`)
    }

    @Test
    fun aModulesMoreOpensItsGameList() {
        val tab = GamesTab().loaded()
        val intent = tab.click(tab.rowOfType(109), R.id.lly_more)
        assertOpens(GameListActivity::class.java, intent)
        // The module's id and name travel as string extras to GameListActivity.
        assertEquals("14", intent.getStringExtra("module_id"))
        assertEquals("新游速递", intent.getStringExtra("module_name"))
    }

    @Test
    fun aTopicOpensTheTopicDetail() {
        val tab = GamesTab().loaded()
        val intent = tab.click(tab.rowOfType(25), R.id.iv_topic_2_mask)
        assertOpens(TopicDetailActivity::class.java, intent)
        // The topic's id travels as the topicId string extra.
        assertEquals("22", intent.getStringExtra("topicId"))
    }

    @Test
    fun theRecentRowOpensRecentLovePlay() {
        val tab = GamesTab().loaded()
        assertOpens(RecentLovePlayActivity::class.java, tab.click(tab.rowOfType(114), R.id.lly_more))
    }

    /** Clicks the banner's page of data position [position]. */
    private fun GamesTab.clickBanner(position: Int): Intent? {
        // The pager is the ConvenientBanner's first child.
        val pager = row(0).findViewById<ConvenientBanner<*>>(R.id.layout_banner).getChildAt(0) as ViewPager2
        // Treats the pages as repeating in groups of four and moves within the current group. For
        // example, currentItem 401 with position 3 goes to 401 - 1 + 3 = 403.
        pager.setCurrentItem(pager.currentItem - pager.currentItem % 4 + position, false)
        idle()
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aBannerOpensItsWebViewOrItsDeepLink() {
        val tab = GamesTab().loaded()
        val web = tab.clickBanner(2)!!
        // Banner page 2 opens WebViewActivity with the banner's address in the url extra.
        assertOpens(WebViewActivity::class.java, web)
        assertEquals("https://minigame-host.example/activity/weekend.html", web.getStringExtra("url"))

        val link = "vivowallet://com.vivo.wallet/personcenter/red_packet?source=com.vivo.minigamecenter"
        // While no activity resolves the deep link, clicking page 3 starts nothing.
        assertEquals(null, tab.clickBanner(3))
        val wallet = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.vivo.wallet"; name = "Wallet" } }
        // Once an activity is registered for ACTION_VIEW on that URI, the same click starts an
        // ACTION_VIEW intent carrying exactly that URI.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), wallet)
        val deepLink = tab.clickBanner(3)!!
        assertEquals(Intent.ACTION_VIEW, deepLink.action)
        assertEquals(Uri.parse(link), deepLink.data)
    }

    @Test
    fun theSearchBoxOpensSearch() {
        val tab = GamesTab().loaded()
        // The search icon sits in the fragment's own view, not in a row.
        assertOpens(GameSearchActivity::class.java, tab.click(tab.top.requireView(), R.id.iv_top_search))
    }

    @Test
    fun theLogoTogglesNightModeOnThePageAndItsRows() {
        val tab = GamesTab().loaded()
        // A lambda, so the row is looked up again after each toggle rather than read from a stale
        // view.
        val title = { tab.rowOfType(109).findViewById<android.widget.TextView>(R.id.tv_title).currentTextColor }
        val day = title()
        tab.top.requireView().findViewById<View>(R.id.iv_top_logo).performClick()
        idle()
        assertTrue(tab.top.getNightMode())
        // In night mode the row title and the page background take the night colours. The second
        // logo click restores the day title colour.
        assertEquals(tab.activity.getColor(R.color.mini_common_night_top_module_game_name), title())
        assertEquals(tab.activity.getColor(R.color.mini_common_night), (tab.top.requireView().findViewById<View>(R.id.rl_container).background as android.graphics.drawable.ColorDrawable).color)
        tab.top.requireView().findViewById<View>(R.id.iv_top_logo).performClick()
        idle()
        assertFalse(tab.top.getNightMode())
        assertEquals(day, title())
    }
}
