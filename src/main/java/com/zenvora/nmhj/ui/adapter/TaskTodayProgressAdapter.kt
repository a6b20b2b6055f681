/*
 * Shows each Int in data as the text of a bare TextView made in code, with no layout inflated; for
 * example, 30 shows "30".
 */
package com.zenvora.nmhj.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Today's progress steps, one number each. */
class TaskTodayProgressAdapter(private val data: ArrayList<Int>) : RecyclerView.Adapter<TaskTodayProgressAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = data[position].toString()
    }
}
