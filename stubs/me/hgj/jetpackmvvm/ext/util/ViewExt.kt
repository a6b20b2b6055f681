// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not on Maven Central): click, JSON and size helpers.
package me.hgj.jetpackmvvm.ext.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import java.util.WeakHashMap

fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
    views.forEach { it?.setOnClickListener { view -> onClick(view) } }
}

private val lastClickTimes = WeakHashMap<View, Long>()

/** Like [setOnclick], but a click within `interval` ms of the view's last handled one is dropped. */
fun setOnclickNoRepeat(vararg views: View?, interval: Long = 500, onClick: (View) -> Unit) {
    views.forEach {
        it?.setOnClickListener { view ->
            val now = System.currentTimeMillis()
            val last = lastClickTimes[view]
            if (last == null || now - last >= interval) {
                lastClickTimes[view] = now
                onClick(view)
            }
        }
    }
}

fun Any?.toJson(): String = Gson().toJson(this)

fun Context.dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun Fragment.px2dpDensity(px: Int): Int = (px / resources.displayMetrics.density + 0.5f).toInt()
