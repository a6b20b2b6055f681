/*
 * Binds each VIP card's title, real price, struck-through original price and corner label. A tap
 * marks only that card isSelect on the shared list, redraws all cards and passes the tapped card,
 * its index and its real price to the listener.
 */
package com.zenvora.nmhj.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean.PayVipConfigVOBean

/** The VIP cards side by side: a tap selects one and tells the listener the price to pay. */
class OpenVipPriceAdapter(private val cards: ArrayList<PayVipConfigVOBean>, private val listener: PriceItemListener) :
    RecyclerView.Adapter<OpenVipPriceAdapter.Holder>() {
    interface PriceItemListener {
        fun onItemClick(bean: PayVipConfigVOBean, position: Int, realPrice: String)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_vip_card_title)
        val price: TextView = view.findViewById(R.id.tv_vip_card_price)
        val original: TextView = view.findViewById(R.id.tv_vip_card_original)
        val corner: TextView = view.findViewById(R.id.tv_vip_card_corner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_open_vip_price, parent, false))

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        val realPrice = realPrice(card)
        holder.itemView.isSelected = card.isSelect
        holder.title.text = card.cardTitle
        // The shown price is the same realPrice() value that a click passes to the listener.
        holder.price.text = "￥$realPrice"
        // Without a positive original price the struck-through text is empty.
        holder.original.text = if (card.originalPrice > 0) "￥${MoneyFormatter.format(card.originalPrice.toString())}" else ""
        holder.original.paintFlags = holder.original.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.corner.text = card.cornerText
        // INVISIBLE keeps the corner's space, so cards stay aligned.
        holder.corner.visibility = if (card.cornerText.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Exactly one card ends up with isSelect true: the tapped one.
            cards.forEachIndexed { i, it -> it.isSelect = i == index }
            notifyDataSetChanged()
            listener.onItemClick(cards[index], index, realPrice(cards[index]))
        }
    }

    /** The price after the time-limited cut of a VIP card that has it on, never below 0. */
    private fun realPrice(card: PayVipConfigVOBean): String {
        // The cut applies only when activateDiscounts is 1 and isOnlyBug is false: 30.0 − 5.0
        // gives 25.0, and 30.0 − 40.0 is held at 0.0.
        val price = if (!card.isOnlyBug && card.activateDiscounts == 1) maxOf(card.preferentialPrice - card.discountAmount, 0.0) else card.preferentialPrice
        return MoneyFormatter.format(price.toString())
    }
}
