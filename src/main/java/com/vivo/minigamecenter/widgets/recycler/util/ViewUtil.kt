/*
 * Converts sizes to pixels using the device display metrics, and shows or hides views.
 */
package com.vivo.minigamecenter.widgets.recycler.util

import android.content.Context
import android.util.TypedValue
import android.view.View

object ViewUtil {
    /**
     * dp转像素
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        // toInt truncates. For example, 1.5 dp at density 2.75 is 4.125 and returns 4.
        return getRawSize(context, TypedValue.COMPLEX_UNIT_DIP, dpValue).toInt()
    }

    /**
     * size 转成某个单位的尺寸
     */
    fun getRawSize(context: Context, unit: Int, size: Float): Float {
        val res = context.resources
        return TypedValue.applyDimension(
            unit,
            size,
            res.displayMetrics
        )
    }

    /**
     * 设置View的隐藏与展现
     *
     * @param view   view
     * @param hidden 是否隐藏
     */
    fun setViewHidden(view: View?, hidden: Boolean) {
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its layout space. A null view is
            // ignored.
            view.setVisibility(if (hidden) View.GONE else View.VISIBLE)
        }
    }
}
