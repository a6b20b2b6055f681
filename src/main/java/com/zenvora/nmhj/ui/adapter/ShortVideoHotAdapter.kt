/*
 * Binds each hot drama's cover, title and view count and passes a click straight to the listener.
 */
package com.zenvora.nmhj.ui.adapter

import com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean

/** The hot dramas row. */
class ShortVideoHotAdapter(list: ArrayList<ShortDramaInfoVOListBean>, private val listener: OnItemClickListener) :
    DramaItemAdapter<ShortDramaInfoVOListBean>(list) {
    interface OnItemClickListener {
        fun onItemClick(item: ShortDramaInfoVOListBean)
    }

    /**
     * With a null view count the second line is null, so it shows no text.
     */
    override fun bind(holder: Holder, item: ShortDramaInfoVOListBean) =
        show(holder, item.shortDramaCoverImage, item.shortDramaTitle, item.showViewNum?.let { "${it}播放" })

    override fun onClick(item: ShortDramaInfoVOListBean, position: Int) = listener.onItemClick(item)
}
