/*
 * Robolectric tests drive a GamesTab helper through the games home page and check the item view
 * types its adapter lists, the texts of its rows and the analytics log. Each test builds a fresh
 * GamesTab, usually waits for it to load, then clicks a row, binds the list's last row or turns
 * the network off with the switch from GamesTab's companion. The network switch and the open tabs
 * are shared between tests, so close puts both back after each one. Two tests depend on what an
 * earlier load stored: the cached page and the play history.
 */
package com.vivo.minigamecenter.top

import com.vivo.game.os.R
import com.vivo.minigamecenter.top.GamesTab.Companion.idle
import com.vivo.minigamecenter.top.GamesTab.Companion.network
import com.vivo.minigamecenter.top.GamesTab.Companion.texts
import com.vivo.minigamecenter.top.GamesTab.Companion.waitFor
import com.vivo.minigamecenter.MiniGamePages
import com.vivo.minigamecenter.top.childpage.mygame.MyGamePresenter
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import android.view.View
import android.view.ViewGroup
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The games tab's home page: its rows from the server or the cache, the next pages, the history row, exposure. */
@RunWith(RobolectricTestRunner::class)
class TopFragmentTest {

    @After
    fun close() {
        // The network is turned back on before the tabs close, so a test that switched it off does
        // not leave the next test offline.
        network(true)
        GamesTab.closeAll()
    }

    /**
     * Drops the play-count labels, both the fixed form and the one with a digit before the suffix,
     * so only game names are compared in order.
     */
    private fun names(row: View) = texts(row).filter { !it.contains("万人在玩") && !it.matches(Regex(".*\\d人在玩")) }

    @Test
    fun homePageShowsBannerRecentModulesAndFourGameRows() {
        val tab = GamesTab().loaded()
        // Index by index: 0 is 102, 1 is 114, 3 is 109 and 6 and 7 are the two 112 rows, so row 6
        // below is the first four-game row.
        assertEquals(listOf(102, 114, 103, 109, 105, 25, 112, 112), tab.types())
        assertTrue(texts(tab.rowOfType(114)).containsAll(listOf("华容道大师", "开心消消乐", "跳一跳", "五子棋对弈")))
        assertTrue(texts(tab.row(3)).containsAll(listOf("新游速递", "极速赛车", "中国象棋")))
        assertTrue(texts(tab.row(6)).containsAll(listOf("城市跑酷", "麻将连连看", "飞机大战", "猜灯谜")))
    }

    @Test
    fun withTheServerOutOfReachTheCachedPageShows() {
        GamesTab().loaded()
        waitFor { TopPreferencesManager.getHomePage() != null }
        network(false)
        // From the cache the same types come back except 114.
        assertEquals(listOf(102, 103, 109, 105, 25, 112, 112), GamesTab().loaded().types())
    }

    @Test
    fun withNothingCachedTheErrorViewShowsAndItsRetryLoads() {
        network(false)
        val tab = GamesTab()
        // With no network and nothing cached, the adapter holds a single item, the error view,
        // which types() does not count as a row.
        waitFor { tab.list.childCount == 1 && tab.adapter.itemCount == 1 }
        assertTrue(tab.types().isEmpty())
        network(true)
        (tab.row(0) as ViewGroup).getChildAt(0).performClick()
        assertEquals(listOf(102, 114, 103, 109, 105, 25, 112, 112), tab.loaded().types())
    }

    @Test
    fun loadMoreAppendsTheNextPageUntilTheLast() {
        val tab = GamesTab().loaded()
        // Binding the last item, the load-more footer, asks for the next page.
        tab.row(tab.adapter.itemCount - 1)
        // The first page has two 112 rows, so a third means the next page has been appended.
        waitFor { tab.types().count { it == 112 } == 3 }
        assertEquals(listOf("迷宫探险", "数独挑战", "悠闲钓鱼", "街头篮球"), names(tab.row(8)))
        assertTrue(footerShows(tab, R.id.layout_load_end))
        // Nine types: the eight first-page rows plus the appended row at index 8; the footer is
        // not counted.
        assertEquals(9, tab.types().size)
    }

    @Test
    fun aFailedNextPageShowsTheLoadMoreError() {
        val tab = GamesTab().loaded()
        network(false)
        tab.row(tab.adapter.itemCount - 1)
        waitFor { footerShows(tab, R.id.tv_load_error) }
        // The failed page adds nothing: the eight first-page types remain and only the footer
        // changes.
        assertEquals(8, tab.types().size)
    }

    /** Whether the load-more row at the list's end shows the view [id]. */
    private fun footerShows(tab: GamesTab, id: Int) =
        tab.row(tab.adapter.itemCount - 1).findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aStartedGameShowsInTheMyGameRowNextTime() {
        val tab = GamesTab().loaded()
        // Clicks the first game of row 6, the first four-game row, which records it as played.
        tab.row(6).findViewById<View>(R.id.include_item1).performClick()
        val again = GamesTab().loaded()
        waitFor { 111 in again.types() }
        // On the next load the my-game row, type 111, sits right after the first row, at index 1.
        assertEquals(1, again.types().indexOf(111))
        assertTrue(texts(again.row(1)).contains("城市跑酷"))
    }

    @Test
    fun aLoggedInUsersFavouriteShowsInTheMyGameRow() {
        MiniGamePages.start(login = true)
        MyGamePresenter(RuntimeEnvironment.getApplication(), null).addGame("com.mini.tanchishe")
        Thread.sleep(500)
        // The sleep and idle give the favourite added through MyGamePresenter time to complete
        // before the tab loads.
        idle(500)
        val tab = GamesTab().loaded()
        waitFor { 111 in tab.types() }
        assertTrue(texts(tab.row(1)).contains("贪吃蛇大作战"))
    }

    @Test
    fun exposureOfTheShownRowsReachesAnalyticsWithEachGamesRecommendFlag() {
        val tab = GamesTab().loaded()
        // Binding row 3, type 109, exposes it; idling 3 s lets the exposure report reach the log.
        tab.row(3)
        idle(3000)
        val report = ShadowLog.getLogsForTag("VivoDataReport").map { it.msg }
            .single { it.contains("001|002|02|172") && it.contains("module_id=14") }
        // The array is cut out of the log text: 11 is the length of "game_array=", and the text up
        // to the first ']' plus a closing bracket is parsed, so nested arrays would be cut short.
        val games = JSONArray(report.substring(report.indexOf("game_array=") + 11).substringBefore("]") + "]")
        // optString gives an empty string for a missing rec_word, so a missing flag fails the
        // assertion instead of throwing.
        val flags = (0 until games.length()).map { games.getJSONObject(it) }.associate { it.getString("package") to it.optString("rec_word") }
        assertEquals("1", flags["com.mini.saiche"])
        assertEquals("0", flags["com.mini.xiangqi"])
    }
}
