/*
 * Builds the app's games tab inside a plain FragmentActivity over StubServer and offers helpers
 * for its featured-games list. The init block starts the server, initialises DistributeManager and
 * stores a tab config holding only the games tab. It then adds MainFragment with commitNow and
 * idles, so its one child TopFragment exists. Each activity controller is kept in opened until
 * closeAll tears it down. The companion's idle, waitFor and network helpers drive the main looper
 * and the connectivity state, which all tabs share.
 */
package com.vivo.minigamecenter.top

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.distribute.DistributeManager
import com.vivo.game.os.R
import com.vivo.minigamecenter.top.adapter.TopGameAdapter
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.ym.mfjdq.server.StubServer
import com.zenvora.nmhj.app.MiniGameLauncher
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.ui.fragment.MainFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's games tab (MainFragment, tab type 6: DistributeFragment's TopFragment) over the stand-in server. */
class GamesTab {
    val activity: FragmentActivity
    val top: TopFragment

    init {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication() as YoYoApplication
        DistributeManager.init(app, MiniGameLauncher())
        // A config with only the games tab makes MainFragment hold exactly one child fragment,
        // which single() below relies on.
        SpHelper.putObject("tabCofig", TabConfig(listOf(TabConfig.TabConfigItem(tabType = MainFragment.GAMES_TAB, tabName = "游戏"))))
        // The tabType extra on the hosting activity's intent selects the games tab.
        val intent = Intent(app, FragmentActivity::class.java).putExtra("tabType", MainFragment.GAMES_TAB)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup()
        opened.add(controller)
        activity = controller.get()
        val main = MainFragment()
        // commitNow followed by idle makes the fragment's views and children exist before the
        // child list is read. single() throws unless there is exactly one child.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, main).commitNow()
        idle()
        top = main.childFragmentManager.fragments.single() as TopFragment
    }

    /**
     * Looked up on every access, so it always reads the fragment's current view.
     */
    val list: RecyclerView get() = top.requireView().findViewById(R.id.rv_featured_games)
    val adapter get() = list.adapter as TopGameAdapter

    /**
     * The view type of each row in adapter order. indexOf on this list maps a type to its position
     * and gives -1 when the type is absent.
     */
    fun types(): List<Int> = adapter.dataList.map { (it as IViewType).getItemViewType() }

    /** Waits for the page's rows. */
    fun loaded(): GamesTab = apply { waitFor { types().isNotEmpty() } }

    /** The row at [position], scrolled into view. */
    fun row(position: Int): View {
        // Scrolling and then idling lays the row out, so a view holder exists. The !! fails for a
        // position that did not get bound.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A type that is not in the list gives indexOf -1, and row() then fails.
     */
    fun rowOfType(type: Int): View = row(types().indexOf(type))

    /**
     * Robolectric removes the intent it returns, so each call sees the next start after the
     * previous one.
     */
    fun started(): Intent = shadowOf(activity).nextStartedActivity

    companion object {
        /**
         * Shared by every GamesTab and every test until closeAll empties it.
         */
        private val opened = ArrayList<ActivityController<FragmentActivity>>()

        /** Closes the tabs opened (the page's exposure tracking is kept per page until then). */
        fun closeAll() {
            // Moves each activity through pause, stop and destroy, in lifecycle order.
            opened.forEach { it.pause().stop().destroy() }
            opened.clear()
        }

        /**
         * Advances the main looper clock by millis, 100 by default, and runs the delayed tasks
         * that fall due in that window.
         */
        fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

        fun waitFor(done: () -> Boolean) {
            // Polls for up to ten seconds. The final assertTrue checks done once more, so a
            // timeout fails the test.
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(10)
            }
            assertTrue(done())
        }

        /**
         * Saved only when the network goes down; network(true) puts back whatever was saved.
         */
        private var network: NetworkInfo? = null

        /** Without a network each request of the center fails at once, as with the server out of reach. */
        fun network(up: Boolean) {
            val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The current NetworkInfo is kept before it is cleared, so a later network(true)
            // restores it.
            if (!up) network = manager.activeNetworkInfo
            shadowOf(manager).setActiveNetworkInfo(if (up) network else null)
        }

        /** The texts under [view], in order. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }.filter { it.isNotEmpty() }
    }
}
