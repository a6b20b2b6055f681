/*
 * Fills DramaItemAdapter's rows from ShortPlayBean with the cover, the title and a label for the
 * episode the user reached, taken from shortDramaCurrent. A row click passes only the item to the
 * OnItemClickListener and drops the position.
 */
package com.zenvora.nmhj.ui.adapter

import com.zenvora.nmhj.data.model.bean.ShortPlayBean

/** The dramas the user played, each with the episode reached. */
class WatchShortPlayRecordAdapter(list: ArrayList<ShortPlayBean>, private val listener: OnItemClickListener) :
    DramaItemAdapter<ShortPlayBean>(list) {
    interface OnItemClickListener {
        fun onItemClick(item: ShortPlayBean)
    }

    override fun bind(holder: Holder, item: ShortPlayBean) =
        show(holder, item.coverImage, item.title, "看到第${item.shortDramaCurrent}集")

    override fun onClick(item: ShortPlayBean, position: Int) = listener.onItemClick(item)
}
