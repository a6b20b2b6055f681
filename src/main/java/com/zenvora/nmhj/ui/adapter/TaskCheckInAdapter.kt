/*
 * Binds one row per DailyDetails in data, showing the reward text or a received label, a day label
 * and a background colour chosen by the received state. The row at receivedIndex reads as today,
 * and every other row reads as day N, counted from 1. A row click passes its position and item to
 * the Callback.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.DailyDetails

/** The check-in days: each day's reward, "received" once it is, and today's day (receivedIndex) marked. */
class TaskCheckInAdapter(private val data: ArrayList<DailyDetails>, private val callback: Callback) :
    RecyclerView.Adapter<TaskCheckInAdapter.Holder>() {
    interface Callback {
        fun onItemClick(position: Int, item: DailyDetails)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Starts at 0, so the first row reads as today until setReceivedIndex is called; an index
     * outside data marks no row.
     */
    private var receivedIndex = 0

    fun setReceivedIndex(index: Int) {
        receivedIndex = index
        // Every row is rebound because both the old and the new today rows change their label.
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_task_check_in, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = data[position]
        val view = holder.itemView
        val context = view.context
        view.findViewById<TextView>(R.id.tv_check_in_money)!!.text =
            if (day.isReceived) context.getString(R.string.task_check_in_received) else day.showMoney
        view.findViewById<TextView>(R.id.tv_check_in_day)!!.text =
            if (position == receivedIndex) context.getString(R.string.task_check_in_today)
            else context.getString(R.string.task_check_in_day, position + 1)
        view.setBackgroundResource(if (day.isReceived) R.color.task_received else R.color.task_card)
        // The click listener is set again on each bind, so a recycled view reports the row it now
        // shows.
        view.setOnClickListener { callback.onItemClick(position, day) }
    }
}
