package com.zenvora.nmhj.ui.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.FlopBean

/** The flop welfare: its cards face down; turning one closes the dialog and hands on the card's position. */
class FlopDialog(context: Context, bean: FlopBean, listener: FlopListener) : TheaterDialog(context) {
    interface FlopListener {
        fun onFlop(position: Int)
    }

    init {
        text(context.getString(R.string.dialogs_flop_title), context.getString(R.string.dialogs_flop_message))
        val message = findViewById<TextView>(R.id.tv_dialog_message)!!
        val parent = message.parent as ViewGroup
        val cards = LinearLayout(context)
        repeat(maxOf(bean.num, bean.amounts.size)) { position ->
            val card = LayoutInflater.from(context).inflate(R.layout.item_flop_card, cards, false)
            card.setOnClickListener {
                dismiss()
                listener.onFlop(position)
            }
            cards.addView(card)
        }
        parent.addView(
            cards,
            parent.indexOfChild(message) + 1,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        button(R.id.btn_dialog_confirm, null) {}
    }
}
