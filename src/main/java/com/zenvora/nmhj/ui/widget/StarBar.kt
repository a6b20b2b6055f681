package com.zenvora.nmhj.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A rating of five stars: a tap on the n-th star marks n and tells the listener (mark, star count). */
class StarBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun interface OnStarChangeListener {
        fun onStarChange(mark: Float, ratingCount: Int)
    }

    private var listener: OnStarChangeListener? = null

    var mark = 3f
        private set

    init {
        orientation = HORIZONTAL
        for (i in 1..STARS) {
            val star = TextView(context)
            star.text = "★"
            star.textSize = 28f
            star.gravity = Gravity.CENTER
            star.setOnClickListener { setMark(i.toFloat()) }
            addView(star, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        paint()
    }

    fun setOnStarChangeListener(listener: OnStarChangeListener) {
        this.listener = listener
    }

    fun setMark(mark: Float) {
        this.mark = mark
        paint()
        listener?.onStarChange(mark, STARS)
    }

    private fun paint() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i < mark) Color.parseColor("#FFB400") else Color.parseColor("#D5D8DE"))
        }
    }

    companion object {
        const val STARS = 5
    }
}
