/*
 * Fills the shared drama row from record beans. The second line is either the free mark or the
 * view count, and a click goes straight to onItemClick.
 */
package com.zenvora.nmhj.ui.adapter

import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean

/** The hot-play grid: each drama with its view count; the daily free drama is marked. */
class ShortVideoHotPlayAdapter(list: ArrayList<UserShortDramaRecordVOListBean>, private val listener: OnItemClickListener) :
    DramaItemAdapter<UserShortDramaRecordVOListBean>(list) {
    interface OnItemClickListener {
        fun onItemClick(item: UserShortDramaRecordVOListBean)

        fun onItemAction(position: Int, item: UserShortDramaRecordVOListBean)
    }

    /**
     * A free drama shows the free label in place of its view count; a null count reads as 0.
     */
    override fun bind(holder: Holder, item: UserShortDramaRecordVOListBean) =
        show(holder, item.shortDramaCoverImage, item.shortDramaTitle, if (item.isFree) "今日免费" else "${item.showViewNum ?: 0}播放")

    override fun onClick(item: UserShortDramaRecordVOListBean, position: Int) = listener.onItemClick(item)
}
