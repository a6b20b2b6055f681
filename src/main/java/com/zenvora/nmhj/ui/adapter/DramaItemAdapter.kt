/*
 * Base for the theater's drama lists. The inflated row and its click wiring live here; subclasses
 * supply bind(), which usually calls show(), and onClick() for their own item type.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R
import com.zenvora.nmhj.utils.ImageLoader2

/** The theater's drama lists: one row per drama, its cover, title and a second line; a click hands the item on. */
abstract class DramaItemAdapter<T>(val data: ArrayList<T>) : RecyclerView.Adapter<DramaItemAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_drama_cover)
        val title: TextView = view.findViewById(R.id.tv_drama_title)
        val desc: TextView = view.findViewById(R.id.tv_drama_desc)
        val action: TextView = view.findViewById(R.id.tv_drama_action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_short_video_drama, parent, false))

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Reset on every bind because holders are recycled; subclasses that use the action view
        // turn it back on in bind().
        holder.action.visibility = View.GONE
        // The position is read at click time, so it reflects inserts made after binding.
        holder.itemView.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
        bind(holder, item)
    }

    protected fun show(holder: Holder, cover: String?, title: String?, desc: String?) {
        holder.title.text = title
        holder.desc.text = desc
        // The placeholder is set first so a recycled row does not show the previous cover while
        // the new one loads.
        holder.cover.setImageResource(R.drawable.short_video_cover_placeholder)
        ImageLoader2.loadRoundImage(holder.itemView.context, cover, holder.cover, 8)
    }

    abstract fun bind(holder: Holder, item: T)

    abstract fun onClick(item: T, position: Int)

    /** Appends a page of items. */
    fun addData(list: Collection<T>) {
        // For example, 10 items plus a page of 5 inserts positions 10 to 14.
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Inserts an item at [index]. */
    fun addData(index: Int, item: T) {
        data.add(index, item)
        notifyItemInserted(index)
    }
}
