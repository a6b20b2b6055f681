/*
 * Lists withdraw amounts as chips and keeps the single chosen index in selected. A tap moves it
 * and passes the new index to onChoose.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R

/** The withdraw amounts (yuan) of the mine tab: one is chosen at a time. */
class MineWithdrawAmountAdapter(private val amounts: List<Double>, private val onChoose: (Int) -> Unit) :
    RecyclerView.Adapter<MineWithdrawAmountAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * -1 means nothing is chosen yet; only a tap changes it.
     */
    var selected = -1
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_withdraw_amount, parent, false) as TextView)

    override fun getItemCount() = amounts.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = holder.text.context.getString(R.string.mine_amount, formatYuan(amounts[position]))
        holder.text.isSelected = position == selected
        holder.text.setOnClickListener {
            selected = holder.bindingAdapterPosition
            // A full refresh clears the old chip's highlight as well as setting the new one.
            notifyDataSetChanged()
            onChoose(selected)
        }
    }

    companion object {
        /** 0.3 → "0.3", 1.0 → "1". */
        fun formatYuan(value: Double): String = java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
    }
}
