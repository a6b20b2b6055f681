package com.zenvora.nmhj.home.customview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.home.play.entity.AnswerModule

/**
 * One option of a draw video's quiz: its text with a red bag while unanswered, then green when answered right
 * and red when answered wrong. A right answer given by a tap adds one to the streak of right answers.
 */
class AnswerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var module = AnswerModule()
    private var tapping = false
    private var counted = false
    private val redBag = GradientDrawable().apply {
        setColor(ContextCompat.getColor(context, R.color.dialogs_red_bag))
        val size = (16 * resources.displayMetrics.density).toInt()
        setSize(size, size)
        setBounds(0, 0, size, size)
    }

    /** Whether the option shows its red bag. */
    var isShowRedBag = false
        private set

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.theater_button_text))
    }

    fun getAnswerModule(): AnswerModule = module

    /** Binds a new, unanswered option. */
    fun updateAnswerView(answer: AnswerModule) {
        module = answer
        counted = false
        updateAnswerView()
    }

    /** Redraws the option from its module's submit state. */
    fun updateAnswerView() {
        text = module.answer_name
        val color = when (module.isSubmit) {
            1 -> R.color.dialogs_answer_right
            2 -> R.color.dialogs_answer_wrong
            else -> R.color.dialogs_answer_idle
        }
        setBackgroundColor(ContextCompat.getColor(context, color))
        isShowRedBag = module.isSubmit == 0
        setCompoundDrawables(null, null, if (isShowRedBag) redBag else null, null)
        // Only a tap answers: a stored answer redrawn when its video comes back is not counted again.
        if (tapping && module.isSubmit == 1 && !counted) {
            counted = true
            sRightNumber++
            SpHelper.putInt("continuousNum", sRightNumber)
        }
    }

    override fun performClick(): Boolean {
        tapping = true
        try {
            return super.performClick()
        } finally {
            tapping = false
        }
    }

    companion object {
        /** Right answers in a row (reset by a wrong answer and at the configured limit). */
        @JvmField
        var sRightNumber = 0
    }
}
