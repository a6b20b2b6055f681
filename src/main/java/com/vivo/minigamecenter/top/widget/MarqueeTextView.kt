package com.vivo.minigamecenter.top.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One line of text that scrolls to the left when it is wider than the view, by [setSpeed] pixels a
 * frame, with [setSpacing] pixels between the end of the text and its next start; [stopAnim] puts it
 * back at the start.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    private var mSpeed = 1
    private var mSpacing = 0
    private var mOffset = 0f
    private var mRunning = false

    init {
        setSingleLine()
    }

    fun setSpeed(speed: Int) {
        mSpeed = speed
    }

    fun setSpacing(spacing: Int) {
        mSpacing = spacing
    }

    fun stopAnim() {
        mRunning = false
        mOffset = 0f
        invalidate()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        mOffset = 0f
        mRunning = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val textWidth = paint.measureText(text.toString())
        val available = width - paddingLeft - paddingRight
        if (!mRunning || textWidth <= available) {
            super.onDraw(canvas)
            return
        }
        val y = baseline.toFloat()
        paint.color = currentTextColor
        val period = textWidth + mSpacing
        canvas.drawText(text.toString(), paddingLeft - mOffset, y, paint)
        canvas.drawText(text.toString(), paddingLeft - mOffset + period, y, paint)
        mOffset = (mOffset + mSpeed) % period
        postInvalidateOnAnimation()
    }
}
