/*
 * Before each test, starts StubServer, takes the Robolectric application as YoYoApplication and
 * initialises DistributeManager with a MiniGameLauncher. The tests then wait for the channel info
 * fetched at startup to be stored, open each router path and a minigame URI and check the activity
 * started, and start a game to check the intent sent to the hybrid host, including its JSON source
 * parameter.
 */
package com.vivo.game.distribute

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.core.utils.BasePreferencesManager
import com.vivo.minigamecenter.core.utils.router.Router
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.search.GameSearchActivity
import com.vivo.minigamecenter.top.childpage.gamelist.GameListActivity
import com.vivo.minigamecenter.top.childpage.mygame.MyMiniGameActivity
import com.vivo.minigamecenter.top.childpage.recentloveplay.RecentLovePlayActivity
import com.vivo.minigamecenter.top.childpage.topic.TopicDetailActivity
import com.vivo.minigamecenter.top.childpage.topiclist.TopicListActivity
import com.vivo.minigamecenter.top.widget.convenientbanner.webview.WebViewActivity
import com.ym.mfjdq.server.StubServer
import com.zenvora.nmhj.app.MiniGameLauncher
import com.zenvora.nmhj.app.YoYoApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mini-game center as the app starts it: DistributeManager.init with the app's launcher. */
@RunWith(RobolectricTestRunner::class)
class DistributeManagerTest {

    /**
     * Set in startApp before every test.
     */
    private lateinit var app: YoYoApplication

    @Before
    fun startApp() {
        StubServer.start()
        // No @Config is given here, so the cast succeeds only if Robolectric builds
        // YoYoApplication as the application.
        app = RuntimeEnvironment.getApplication() as YoYoApplication
        DistributeManager.init(app, MiniGameLauncher())
    }

    /**
     * Polls for at most 10 seconds of wall time, idling the main looper every 10 ms; it does not
     * fail on timeout, so the caller's assertions report what went wrong.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun appStartFetchesAndKeepsTheChannelInfo() {
        // Waits until the fetched channel is stored in preferences; the handler and the
        // preferences must then agree on it.
        idleUntil { BasePreferencesManager.getChannelInfo() == "mfjdq_minigame" }
        assertEquals("mfjdq_minigame", ChannelInfoHandler.getChannelInfo())
        assertEquals("mfjdq_minigame", BasePreferencesManager.getChannelInfo())
    }

    @Test
    fun routerOpensEachRegisteredPathWithItsExtras() {
        // A fresh activity, so its queue of started activities holds only intents from this test.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val routes = mapOf(
            "/search" to GameSearchActivity::class.java, "/gameList" to GameListActivity::class.java,
            "/topicDetail" to TopicDetailActivity::class.java, "/topicList" to TopicListActivity::class.java,
            "/recentlove" to RecentLovePlayActivity::class.java, "/favor" to MyMiniGameActivity::class.java,
            "/envelope" to WebViewActivity::class.java
        )
        for ((path, target) in routes) {
            // The interceptor puts the path into a module_id extra, which shows that extras set
            // there reach the started intent.
            VRouter.navigation(activity, path) { intercept { it.putExtra("module_id", path) } }
            // nextStartedActivity removes the intent from the queue, so each loop pass reads the
            // intent from its own navigation.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(path, target.name, started.component!!.className)
            assertEquals(path, started.getStringExtra("module_id"))
        }
        // The URI form resolves host path /topicDetail to the same activity and keeps the whole
        // URI, query included, as the intent data.
        Router.startUri(activity, "minigame://host/topicDetail?topicId=21")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TopicDetailActivity::class.java.name, started.component!!.className)
        assertEquals(Uri.parse("minigame://host/topicDetail?topicId=21"), started.data)
    }

    @Test
    fun launchingAGameReachesTheHostLauncherWithPackageAndSource() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Int? = null
        GameStartHelper.startGame(activity, "com.mini.tiaoyitiao", "home_banner") { code, _ -> result = code }

        val intent: Intent = shadowOf(activity).nextStartedActivity
        // The game is addressed to the com.vivo.hybrid package as a vminigame URI whose path is
        // the game's package.
        assertEquals("com.vivo.hybrid", intent.`package`)
        assertEquals("vminigame", intent.data!!.scheme)
        assertEquals("/com.mini.tiaoyitiao", intent.data!!.path)
        val source = JSONObject(intent.data!!.getQueryParameter("__SRC__")!!)
        // The source type joins package name, activity simple name and source with underscores,
        // giving e.g. the package name followed by _FragmentActivity_home_banner.
        assertEquals(app.packageName + "_FragmentActivity_home_banner", source.getString("type"))
        assertTrue(source.has("channelInfo"))
        // The callback has already reported code 0 by the time startGame returns.
        assertEquals(0, result)
    }
}
