package com.vivo.minigamecenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.distribute.DistributeManager
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.ym.mfjdq.server.StubServer
import com.zenvora.nmhj.app.MiniGameLauncher
import com.zenvora.nmhj.app.YoYoApplication
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.network.NetworkApi
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The mini-game center's pages as the app runs them: the stand-in server, a visitor's login, the center's init. */
object MiniGamePages {

    /** Starts the center as the app does after the privacy agreement; with [login], a visitor logs in first. */
    fun start(login: Boolean = true) {
        StubServer.start()
        if (login) {
            val info = NetworkApi.service.visitorLogin("pages-" + System.nanoTime()).blockingFirst().data!!
            SpHelper.putString("token", info.userInfoVo!!.token)
            SpHelper.putString("uuid", info.userInfoVo!!.id.toString())
        }
        DistributeManager.init(RuntimeEnvironment.getApplication() as YoYoApplication, MiniGameLauncher())
    }

    fun waitUntil(what: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out: " + what(), done())
    }

    /** The activity that [path] starts from [from] (a plain one by default), with the extras [extras] puts. */
    inline fun <reified A : Activity> open(path: String, from: Activity? = null, crossinline extras: (Intent) -> Unit = {}): A {
        val caller = from ?: Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        VRouter.navigation(caller, path) { intercept { extras(it) } }
        return started(caller)
    }

    /** The activity [caller] started last, created and resumed. */
    inline fun <reified A : Activity> started(caller: Activity): A {
        val intent = shadowOf(caller).nextStartedActivity
        assertTrue("started " + intent?.component, intent?.component?.className == A::class.java.name)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** The rows [list] shows, laid out on a tall screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts under [view], in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotEmpty() }
}
