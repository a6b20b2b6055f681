/*
 * Makes a RecyclerView snap items to its start edge and its padding, allowing a fling of up to one
 * full view width at 50 ms per inch.
 */
package com.vivo.minigamecenter.core.utils

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

object GravitySnapUtils {
    fun setGravitySnap(recycleView: RecyclerView) {
        val snapHelper = GravitySnapHelper(Gravity.START)
        snapHelper.snapToPadding = true
        snapHelper.setMaxFlingSizeFraction(1f)
        snapHelper.setScrollMsPerInch(50f)
        snapHelper.attachToRecyclerView(recycleView)
    }
}
