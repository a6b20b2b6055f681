/*
 * Robolectric tests open each page the games home page leads to through MiniGamePages.open with a
 * route and extras, wait for its list to fill, then tap a row and check what was started. Before
 * each test MiniGamePages.start runs logged out. A tapped game is checked through the intent the
 * activity tried to start: its data URI path gives the package and the __SRC__ query JSON gives
 * the source type. A tap that opens another page is checked through started, which gives the next
 * activity, or through the extras of the next started intent.
 */
package com.vivo.minigamecenter.top.childpage

import android.app.Activity
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.MiniGamePages
import com.vivo.minigamecenter.MiniGamePages.rows
import com.vivo.minigamecenter.MiniGamePages.started
import com.vivo.minigamecenter.MiniGamePages.texts
import com.vivo.minigamecenter.MiniGamePages.waitUntil
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.top.childpage.gamelist.GameListActivity
import com.vivo.minigamecenter.top.childpage.recentloveplay.RecentLovePlayActivity
import com.vivo.minigamecenter.top.childpage.topic.TopicDetailActivity
import com.vivo.minigamecenter.top.childpage.topiclist.TopicListActivity
import com.vivo.minigamecenter.top.widget.convenientbanner.webview.WebViewActivity
import com.vivo.minigamecenter.widgets.HeaderTitleView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages the home page opens: a module's games, recently loved, topics, all topics, the web page. */
@RunWith(RobolectricTestRunner::class)
class ChildPagesTest {

    @Before
    fun start() = MiniGamePages.start(login = false)

    /**
     * Joins the texts of every row of the list into one list, so a check can look for a name
     * anywhere in it.
     */
    private fun shown(activity: Activity, listId: Int): List<String> = rows(activity.findViewById(listId)).flatMap { texts(it) }

    /** The game the quick-game platform was asked to start, and where from (the source after the app and page). */
    private fun startedGame(activity: Activity): Pair<String, String> {
        // Robolectric's nextStartedActivity takes the intent off its queue, so each call reads the
        // next one; the !! fails the test when no data URI was set.
        val uri = shadowOf(activity).nextStartedActivity.data!!
        val type = JSONObject(uri.getQueryParameter("__SRC__")!!).getString("type")
        // A type of the form <package>_GameListActivity_m_shupaisanhang leaves m_shupaisanhang,
        // and a path of /com.mini.shuzi2048 leaves the package.
        return uri.path!!.removePrefix("/") to type.removePrefix(activity.packageName + "_" + activity.javaClass.simpleName + "_")
    }

    private fun title(header: HeaderTitleView) = header.findViewById<TextView>(R.id.tv_title).text.toString()

    @Test
    fun gameListShowsAModulesGamesPageByPageAndStartsTheTappedOne() {
        // The extras give the module's id, the title the header must show and the source type the
        // started game's __SRC__ must carry.
        val activity = MiniGamePages.open<GameListActivity>("/gameList") {
            it.putExtra("module_id", "12").putExtra("module_name", "大家都在玩").putExtra("module_source_type", "m_shupaisanhang")
        }
        assertEquals("大家都在玩", title(activity.findViewById(R.id.view_head_title)))
        // the first page of 6, then the list's end asks for the next
        waitUntil({ shown(activity, R.id.rv_game_list) }) { shown(activity, R.id.rv_game_list).contains("2048") }
        assertTrue(shown(activity, R.id.rv_game_list).containsAll(listOf("开心消消乐", "贪吃蛇大作战", "欢乐斗地主")))

        rows(activity.findViewById(R.id.rv_game_list)).first { texts(it).contains("2048") }.performClick()
        assertEquals("com.mini.shuzi2048" to "m_shupaisanhang", startedGame(activity))
        // Starting a game saves it to history first, so the newest quickgames entry becomes its
        // package.
        waitUntil { CommonPreferencesManager.getHistoryData().quickgames?.first()?.pkgName == "com.mini.shuzi2048" }
    }

    @Test
    fun recentLovePlayListsTheMostPlayedAndFastOpenStartsOne() {
        val activity = MiniGamePages.open<RecentLovePlayActivity>("/recentlove")
        waitUntil({ shown(activity, R.id.recycleview_recent_love_play) }) { shown(activity, R.id.recycleview_recent_love_play).contains("五子棋对弈") }
        val first = rows(activity.findViewById(R.id.recycleview_recent_love_play)).first()
        assertTrue(texts(first).contains("华容道大师"))
        // The fast-open view holds only its button label, apart from the texts of the rest of the
        // row.
        assertEquals(listOf("秒玩"), texts(first.findViewById(R.id.tv_fast_open)))
        first.findViewById<View>(R.id.tv_fast_open).performClick()
        // The fast-open button starts the first row's game with source m_recent_love.
        assertEquals("com.mini.huarongdao" to "m_recent_love", startedGame(activity))
    }

    @Test
    fun topicDetailShowsItsGamesAndOpensARecommendedTopic() {
        val activity = MiniGamePages.open<TopicDetailActivity>("/topicDetail") { it.putExtra("topicId", "21").putExtra("module_id", "13") }
        waitUntil({ shown(activity, R.id.rv_topic_container) }) { shown(activity, R.id.rv_topic_container).contains("猜灯谜") }
        assertEquals("益智烧脑", activity.findViewById<TextView>(R.id.tv_topic_title).text.toString())
        assertTrue(shown(activity, R.id.rv_topic_container).contains("动动脑筋，乐在其中"))

        // The last row's mask takes the tap and opens another topic detail, which gets topicId 22.
        rows(activity.findViewById(R.id.rv_topic_container)).last().findViewById<View>(R.id.iv_content_mask).performClick()
        val next = started<TopicDetailActivity>(activity)
        assertEquals("22", next.intent.getStringExtra("topicId"))
        waitUntil { shown(next, R.id.rv_topic_container).contains("麻将连连看") }
        next.findViewById<View>(R.id.iv_search).performClick()
        // The search icon on the detail page starts the search activity, checked by its class
        // name.
        assertEquals("com.vivo.minigamecenter.search.GameSearchActivity", shadowOf(next).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTopicTakenOffShowsTheEmptyPageWithOtherTopics() {
        // Topic 99 has no detail, so the page shows a list of other topics in its place while the
        // header stays visible.
        val activity = MiniGamePages.open<TopicDetailActivity>("/topicDetail") { it.putExtra("topicId", "99").putExtra("module_id", "13") }
        waitUntil { activity.findViewById<View?>(R.id.rv_topic_list)?.isShown == true }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_head_title).visibility)
        val cards = rows(activity.findViewById(R.id.rv_topic_list))
        cards.first().findViewById<View>(R.id.iv_topic_1_mask).performClick()
        // The first card's first mask opens topic 21.
        assertEquals("21", shadowOf(activity).nextStartedActivity.getStringExtra("topicId"))
    }

    @Test
    fun topicListShowsAModulesTopicsAndOpensOne() {
        val activity = MiniGamePages.open<TopicListActivity>("/topicList") { it.putExtra("module_id", "13") }
        // Module 13 lists exactly two topics.
        waitUntil { rows(activity.findViewById(R.id.rv_topic_list_page)).size == 2 }
        assertEquals("热门专题", title(activity.findViewById(R.id.view_head_title)))
        rows(activity.findViewById(R.id.rv_topic_list_page))[1].findViewById<View>(R.id.iv_content_mask).performClick()
        val topic = started<TopicDetailActivity>(activity)
        // The second topic's detail gets its own id, 22, and module 13 passed on.
        assertEquals("22" to "13", topic.intent.getStringExtra("topicId") to topic.intent.getStringExtra("module_id"))
    }

    @Test
    fun envelopeRouteLoadsItsPageAndShowsItsTitle() {
        // The URL is built from the minigame.server system property; Robolectric's WebView fetches
        // nothing, so only the last loaded URL is checked.
        val url = System.getProperty("minigame.server") + "envelope.html"
        val activity = MiniGamePages.open<WebViewActivity>("/envelope") { it.putExtra("url", url) }
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("vivoAnalytics") != null)
        // The title is delivered by calling the chrome client by hand, as a loaded page would, and
        // the header must take it.
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "红包")
        assertEquals("红包", title(activity.findViewById(R.id.view_head_title)))
    }
}
