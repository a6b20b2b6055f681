/*
 * Opens the search page through MiniGamePages without a login and checks its views against
 * StubServer's data. openPage waits until both hot words and hot games show. chips and shown read
 * the visible texts of a FlexboxLayout or a RecyclerView and return an empty list while the view
 * is hidden, so waitUntil can poll for a view that becomes visible with content. swap clicks a
 * button and waits for the listed texts to change. The tests cover typing, searching and history,
 * swapping hot groups, opening a result, the default page, clearing history, and retrying without
 * a network.
 */
package com.vivo.minigamecenter.search

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.vivo.game.os.R
import com.vivo.minigamecenter.MiniGamePages
import com.vivo.minigamecenter.MiniGamePages.rows
import com.vivo.minigamecenter.MiniGamePages.texts
import com.vivo.minigamecenter.MiniGamePages.waitUntil
import com.vivo.minigamecenter.search.utils.SearchPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The search page (/search): hot words and games, suggestions while typing, results, history, the default page. */
@RunWith(RobolectricTestRunner::class)
class GameSearchActivityTest {
    /**
     * Assigned by openPage or by the no-network test before any read.
     */
    private lateinit var activity: GameSearchActivity

    @Before
    fun start() = MiniGamePages.start(login = false)

    private fun openPage() {
        activity = MiniGamePages.open("/search")
        waitUntil { hotPageLoaded() }
    }

    /**
     * Both must be non-empty; a hidden grid or list counts as empty through chips and shown.
     */
    private fun hotPageLoaded() = chips(R.id.hot_word_list_grid).isNotEmpty() && shown(R.id.hot_game_list_grid).isNotEmpty()

    /**
     * Returns the texts of every chip in order. A grid that is not shown yields an empty list, so
     * old chips behind a hidden area are never counted.
     */
    private fun chips(id: Int): List<String> = activity.findViewById<FlexboxLayout>(id).let { grid ->
        if (!grid.isShown) emptyList() else (0 until grid.childCount).flatMap { texts(grid.getChildAt(it)) }
    }

    /**
     * rows lays the list out on a tall screen, so the view holders exist before their texts are
     * read.
     */
    private fun shown(listId: Int): List<String> = activity.findViewById<RecyclerView>(listId).let { list ->
        if (!list.isShown) emptyList() else rows(list).flatMap { texts(it) }
    }

    /**
     * Only sets the text. The next test shows that typing alone fills the result list with
     * matches, without a search click.
     */
    private fun type(word: String) = activity.findViewById<EditText>(R.id.game_search_input).setText(word)

    @Test
    fun searchFindsGamesByAWordAndKeepsItInHistory() {
        openPage()
        assertEquals("消除", activity.findViewById<EditText>(R.id.game_search_input).hint.toString())
        // Clicking search with the input empty leaves the hot search area visible.
        activity.findViewById<View>(R.id.game_search_button).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.game_search_hot_search_area).visibility)

        type("消")
        // The current texts are passed as the timeout message, so a failure shows what the list
        // held.
        waitUntil({ shown(R.id.search_result_view) }) { shown(R.id.search_result_view).contains("麻将连连看") }
        type("消除")
        activity.findViewById<View>(R.id.game_search_button).performClick()
        waitUntil({ shown(R.id.search_result_view) }) {
            shown(R.id.search_result_view).containsAll(listOf("开心消消乐", "泡泡龙", "麻将连连看"))
        }
        // A game that does not match the word stays out of the results.
        assertTrue(!shown(R.id.search_result_view).contains("跳一跳"))
        // The history write can lag behind the click, so it is polled until it holds exactly the
        // one word.
        waitUntil { SearchPreferencesManager.getSearchHistoryWords() == listOf("消除") }

        // Back returns to the hot page, shows the searched word in the history grid and clears the
        // input.
        activity.findViewById<View>(R.id.game_search_back).performClick()
        assertEquals(listOf("消除"), chips(R.id.history_word_list_grid))
        assertEquals("", activity.findViewById<EditText>(R.id.game_search_input).text.toString())
    }

    /** Clicks [button] and waits for [now] to show something else; what it shows then. */
    private fun swap(button: Int, now: () -> List<String>): List<String> {
        // The texts are captured before the click. The wait ends only once the texts are non-empty
        // and different, so an empty list during the reload never counts as the new group.
        val before = now()
        activity.findViewById<View>(button).performClick()
        waitUntil(now) { now().isNotEmpty() && now() != before }
        return now()
    }

    @Test
    fun swapsShowTheServersNextHotWordsAndGamesEachTime() {
        openPage()
        val words = chips(R.id.hot_word_list_grid)
        swap(R.id.hot_search_swap) { chips(R.id.hot_word_list_grid) }
        // two groups of words: the second swap turns round to the first
        assertEquals(words, swap(R.id.hot_search_swap) { chips(R.id.hot_word_list_grid) })
        // Hot games must change on each of two swaps, each compared only with the group shown just
        // before it.
        repeat(2) { swap(R.id.hot_search_game_swap_btn) { shown(R.id.hot_game_list_grid) } }
    }

    @Test
    fun aResultTappedStartsItsGameAndAHistoryWordSearchesAgain() {
        openPage()
        type("棋牌")
        activity.findViewById<View>(R.id.game_search_button).performClick()
        activity.findViewById<View>(R.id.game_search_back).performClick()
        // The first history chip is the word just searched, and clicking it searches that word
        // again.
        val history = activity.findViewById<FlexboxLayout>(R.id.history_word_list_grid).getChildAt(0)
        history.performClick()
        waitUntil({ shown(R.id.search_result_view) }) { shown(R.id.search_result_view).contains("欢乐斗地主") }
        rows(activity.findViewById(R.id.search_result_view)).first { texts(it).contains("欢乐斗地主") }.performClick()
        // Tapping a result starts an intent whose data path is a slash followed by the game's
        // package name.
        assertEquals("/com.mini.doudizhu", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun aWordThatFindsNothingShowsTheDefaultPage() {
        openPage()
        type("赛马")
        activity.findViewById<View>(R.id.game_search_button).performClick()
        // A word with no matches fills the default list, and the result area is GONE.
        waitUntil { shown(R.id.game_search_default_list).contains("华容道大师") }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.game_search_result_area).visibility)
    }

    @Test
    fun clearingHistoryAsksFirstThenEmptiesIt() {
        openPage()
        type("赛车")
        activity.findViewById<View>(R.id.game_search_button).performClick()
        activity.findViewById<View>(R.id.game_search_back).performClick()
        activity.findViewById<View>(R.id.game_clear_history).performClick()
        // Clearing history first shows a confirm dialog. The history area hides right after the
        // positive click, while the stored list is polled because it may empty later.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.positiveButton).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_game_history).visibility)
        waitUntil { SearchPreferencesManager.getSearchHistoryWords().isNullOrEmpty() }
    }

    @Test
    fun withoutANetworkThePageOffersARetryThatLoadsIt() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The original NetworkInfo is kept so it can be restored before the retry.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        activity = MiniGamePages.open("/search")
        // Without a network the page shows the no-content view and keeps the hot search area GONE.
        waitUntil { activity.findViewById<View>(R.id.search_no_content).isShown }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.game_search_hot_search_area).visibility)

        connectivity.setActiveNetworkInfo(network)
        // Clicking the default title retries the load, which now succeeds because the network is
        // back.
        activity.findViewById<View>(R.id.search_default_title).performClick()
        waitUntil { hotPageLoaded() }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.search_no_content).visibility)
    }
}
