/*
 * Reaches app resources through the application instance held by BaseApplication, so callers need
 * no Context of their own, and adds dp-to-pixel conversion and a night-mode lookup across an
 * activity's fragment tree. Every resource getter goes through getResources, which forces
 * getContext non-null with !!, so each of them throws if called before the application instance is
 * set.
 */
package com.vivo.minigamecenter.core.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.base.BaseIntentActivity
import com.vivo.minigamecenter.top.TopFragment
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

object UIUtils {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 is 27.5,
     * plus 0.5 gives 28.
     */
    fun dp2px(dipValue: Float): Int {
        val scale: Float = getResources().displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Same rounding as the overload above, but reads the density from the given context instead of
     * the application.
     */
    fun dp2px(context: Context, dipValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Inflates with no parent, so the root element's layout attributes are not turned into
     * LayoutParams at this point.
     */
    fun inflate(resId: Int): View {
        return LayoutInflater.from(getContext()).inflate(resId, null)
    }

    /**
     * Returns a new mutable list copied from the resource array, so changes to it leave the
     * resource data as it was.
     */
    fun arrayToListString(resId: Int): List<String> {
        val arrayRes: Array<String> = getResources().getStringArray(resId)
        val listString: ArrayList<String> = arrayListOf()
        arrayRes.forEach { it ->
            listString.add(it)
        }
        return listString
    }

    fun listStringToArray(ls: List<String>): Array<String> {
        return ls.toTypedArray()
    }

    /**
     * Builds a fresh oval drawable on each call, painted with the platform's transparent color.
     */
    fun getDrawable(): Drawable {
        val drawable: ShapeDrawable = ShapeDrawable(OvalShape())
        drawable.paint.color = getContext()!!.resources.getColor(android.R.color.transparent)
        return drawable
    }

    fun getColorStateList(resId: Int): ColorStateList {
        return getResources().getColorStateList(resId)
    }

    fun getResources(): Resources {
        return getContext()!!.resources
    }

    fun getString(resId: Int): String {
        return getResources().getString(resId)
    }

    fun getDrawable(resId: Int): Drawable {
        return getResources().getDrawable(resId)
    }

    fun getContext(): Context? {
        return BaseApplication.instance
    }

    fun getDimens(resId: Int): Int {
        return getResources().getDimensionPixelSize(resId)
    }

    fun getColor(resId: Int): Int {
        return getResources().getColor(resId)
    }

    fun getStringArray(resId: Int): Array<String> {
        return getResources().getStringArray(resId)
    }

    /** The fragments of [manager] with those nested in them: the host app shows the home page inside its own. */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /**
     * The first TopFragment found among the activity's fragments, nested ones too, decides. Otherwise a
     * BaseIntentActivity answers for itself, and any other context gives false.
     */
    fun isNightMode(context: Context): Boolean {
        if (context is FragmentActivity) {
            // The list is depth first with each parent ahead of its children, so a TopFragment
            // nested in an earlier fragment is found before a later top-level one.
            val list = fragments(context.supportFragmentManager)
            if (!ListUtils.isNullOrEmpty(list)) {
                list.forEach {
                    if (it is TopFragment) {
                        return it.getNightMode()
                    }
                }

            }
            if (context is BaseIntentActivity<*>) {
                return context.getNightMode()
            }
        }
        return false
    }
}
