package com.zenvora.nmhj.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import kotlin.random.Random

/**
 * The answer feed's barrage: while shown, a line of another user's withdrawal crosses it from right to left every
 * two seconds; clearing drops the lines under way, destroying stops it.
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var destroyed = false
    private val nextLine = object : Runnable {
        override fun run() {
            if (destroyed) return
            if (isShown && width > 0) addLine()
            postDelayed(this, 2000L)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!destroyed) post(nextLine)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(nextLine)
        super.onDetachedFromWindow()
    }

    private fun addLine() {
        val names = resources.getStringArray(R.array.user_name_withdraw_barrage)
        val line = TextView(context)
        line.text = context.getString(R.string.dialogs_barrage_line, names.random(), MoneyFormatter.format(Random.nextInt(3, 51) / 10.0))
        line.setTextColor(ContextCompat.getColor(context, R.color.theater_button_text))
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.dialogs_barrage_background))
        line.translationX = width.toFloat()
        line.translationY = (childCount % 3) * height / 3f
        addView(line, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        line.animate().translationX(-width.toFloat()).setDuration(6000L).withEndAction { removeView(line) }.start()
    }

    /** Drops the lines under way. */
    fun clearBarrage() {
        for (i in 0 until childCount) getChildAt(i).animate().cancel()
        removeAllViews()
    }

    /** Stops the barrage for good (the page is going). */
    fun destroy() {
        destroyed = true
        removeCallbacks(nextLine)
        clearBarrage()
    }
}
