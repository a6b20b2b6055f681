/*
 * Builds each chip as a plain TextView in code, with centred text, padding and the tag background,
 * and binds one string per chip.
 */
package com.zenvora.nmhj.ui.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ym.mfjdq.R

/** A drama's tags as small chips. */
class ShortVideoTagAdapter(val style: Int, private val tags: ArrayList<String>) : RecyclerView.Adapter<ShortVideoTagAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.gravity = Gravity.CENTER
        /**
         * Padding values are raw pixels, so the chip size varies with screen density.
         */
        text.setPadding(12, 2, 12, 2)
        text.setBackgroundResource(R.drawable.bg_short_video_tag)
        return Holder(text)
    }

    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = tags[position]
    }
}
