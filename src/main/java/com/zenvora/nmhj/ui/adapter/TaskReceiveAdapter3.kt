/*
 * Shows the daily tasks and forwards clicks on registered child views to one listener. Child ids
 * must be added with addChildClickViewIds before holders are created, because onCreateViewHolder
 * attaches the listeners only then; ids added later reach only holders made afterwards. setList
 * swaps the whole list and redraws. Each bind sets the title, the reward, the progress, the button
 * text by status and whether the hand shows.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.util.MoneyFormatter
import com.zenvora.nmhj.data.model.bean.TaskConfigNewListBean

/**
 * The daily tasks' rows: title, reward, progress, and a button by status (1: go, 2: claim, 3: done) with the
 * hand on the flagged row. Clicks on the child views registered by id go to the child-click listener.
 */
class TaskReceiveAdapter3(private val data: ArrayList<TaskConfigNewListBean>) :
    RecyclerView.Adapter<TaskReceiveAdapter3.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Ids of views in the item layout whose clicks go to onItemChildClick; an id listed twice just
     * sets the same listener again.
     */
    private val childClickViewIds = ArrayList<Int>()
    private var onItemChildClick: ((TaskReceiveAdapter3, View, Int) -> Unit)? = null

    /** The rows' tasks. */
    fun getData(): MutableList<TaskConfigNewListBean> = data

    /** Shows these tasks instead. */
    fun setList(list: Collection<TaskConfigNewListBean>) {
        // Copying first keeps the new tasks when the caller passes getData() itself, which clear()
        // would otherwise empty before addAll.
        val tasks = ArrayList(list)
        data.clear()
        data.addAll(tasks)
        notifyDataSetChanged()
    }

    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    fun setOnItemChildClickListener(listener: (TaskReceiveAdapter3, View, Int) -> Unit) {
        onItemChildClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_task_receive, parent, false))
        childClickViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                // NO_POSITION comes while the row is being removed or the data awaits layout; such
                // clicks are dropped, as are any before a listener is set.
                if (position != RecyclerView.NO_POSITION) onItemChildClick?.invoke(this, view, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val task = data[position]
        val view = holder.itemView
        val context = view.context
        view.findViewById<TextView>(R.id.tv_task_title)!!.text = task.taskTitle
        view.findViewById<TextView>(R.id.tv_task_reward)!!.text =
            context.getString(R.string.task_reward_amount, MoneyFormatter.format(task.rewardAmount))
        view.findViewById<TextView>(R.id.tv_task_progress)!!.text = context.getString(R.string.task_progress, task.progress)
        view.findViewById<TextView>(R.id.tv_task_go)!!.setText(
            when (task.status) {
                2 -> R.string.task_receive
                3 -> R.string.task_done
                else -> R.string.task_go
            }
        )
        view.findViewById<View>(R.id.iv_task_hand)!!.visibility = if (task.isShowHandAnimator) View.VISIBLE else View.GONE
    }
}
