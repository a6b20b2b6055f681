/*
 * Shared helpers for the theater tests. login() starts StubServer, empties SpHelper and runs a
 * visitor login to its end. waitUntil() runs the main looper in short steps until a condition
 * holds or real time runs out. host() puts a fragment into a resumed plain activity.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.ym.mfjdq.server.StubServer
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the stand-in server, logs a visitor in, and lets the main looper run until a condition holds. */
object TheaterTestSupport {
    fun login(device: String = "theater-device") {
        StubServer.start()
        // SpHelper is emptied before the login, so what the login stores is kept while earlier
        // tests' values are gone.
        SpHelper.reset()
        // Either callback sets the flag, so a failed login also ends the wait and the test goes on
        // without a user.
        var done = false
        RequestLoginViewModel().visitorLogin(object : RequestLoginViewModel.LoginResultListener {
            override fun onLoginSuccess(userInfo: UserInfoVo22) {
                done = true
            }

            override fun onFailed(err: String?) {
                done = true
            }
        })
        waitUntil { done }
    }

    /**
     * Worked through for the default of 10 seconds: each pass moves the paused looper's clock 100
     * ms and runs what falls due, then sleeps 10 ms of real time so background threads can
     * deliver. The looper's clock can therefore run up to ten times faster than real time. The
     * condition is checked once more at the end, and the assertion fails if it still does not
     * hold.
     */
    fun waitUntil(seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("condition not met in time", condition())
    }

    /** Shows [fragment] in a plain activity, resumed. */
    fun <F : Fragment> host(fragment: F): F {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }
}
