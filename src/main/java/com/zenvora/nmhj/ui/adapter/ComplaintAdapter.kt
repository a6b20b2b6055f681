/*
 * Shows each ComplaintTagBean as a selectable text chip whose selected state mirrors isChecked. A
 * tap flips isChecked on the shared list itself, so the caller reads the choices straight from the
 * list it passed in, and only then is the listener told the position.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.ComplaintTagBean

/** The complaint form's problem types: a tap ticks or unticks one, then tells the listener. */
class ComplaintAdapter(private val tags: ArrayList<ComplaintTagBean>) : RecyclerView.Adapter<ComplaintAdapter.Holder>() {
    interface OnItemClickListener2 {
        fun onItemClick(position: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var listener: OnItemClickListener2? = null

    fun setOnItemClickListener(listener: OnItemClickListener2) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_complaint_tag, parent, false) as TextView)

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tag = tags[position]
        holder.text.text = tag.name
        // Rebinding reads the state back from the bean, so recycled views show the right tick.
        holder.text.isSelected = tag.isChecked
        holder.text.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Toggles on the backing list; notifyItemChanged then rebinds just that row.
            tags[index].isChecked = !tags[index].isChecked
            notifyItemChanged(index)
            listener?.onItemClick(index)
        }
    }
}
