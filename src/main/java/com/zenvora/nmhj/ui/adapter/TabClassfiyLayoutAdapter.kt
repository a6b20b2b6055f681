/*
 * Builds each category tab as a plain TextView, colours it from its bean's isSelect and passes the
 * clicked position to the listener. The adapter never changes isSelect itself, so the highlight
 * moves only when the tabs' isSelect flags are changed and they are rebound.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.TabLayoutBean

/** The theater's category tabs; the selected one is highlighted, a click hands its index on. */
class TabClassfiyLayoutAdapter(private val tabs: ArrayList<TabLayoutBean>, private val listener: TabClassfiyItemListener) :
    RecyclerView.Adapter<TabClassfiyLayoutAdapter.Holder>() {
    interface TabClassfiyItemListener {
        fun onItemClick(position: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        text.setPadding(24, 8, 24, 8)
        return Holder(text)
    }

    override fun getItemCount() = tabs.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tab = tabs[position]
        holder.text.text = tab.tabName
        // Accent colour for the selected tab, secondary colour for all others.
        val color = if (tab.isSelect) R.color.theater_accent else R.color.theater_text_secondary
        holder.text.setTextColor(ContextCompat.getColor(holder.text.context, color))
        // The position is read at click time so it stays right after the list changes.
        holder.text.setOnClickListener { listener.onItemClick(holder.bindingAdapterPosition) }
    }
}
