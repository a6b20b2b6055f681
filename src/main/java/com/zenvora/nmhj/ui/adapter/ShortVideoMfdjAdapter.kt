/*
 * Binds record beans as drama cells, with itemType 1 rows drawn as an ad placeholder. Clicks on
 * those rows are swallowed; any other row is passed to the listener.
 */
package com.zenvora.nmhj.ui.adapter

import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean

/** A category's paged drama grid of the free-drama variant; a cell of itemType 1 is an ad slot. */
class ShortVideoMfdjAdapter(list: ArrayList<UserShortDramaRecordVOListBean>, val tabType: Int, private val listener: OnItemClickListener) :
    DramaItemAdapter<UserShortDramaRecordVOListBean>(list) {
    interface OnItemClickListener {
        fun onItemClick(item: UserShortDramaRecordVOListBean)

        fun onItemAction(position: Int, item: UserShortDramaRecordVOListBean)
    }

    /**
     * Ad rows get no cover and no second line, only the ad label.
     */
    override fun bind(holder: Holder, item: UserShortDramaRecordVOListBean) =
        if (item.itemType == 1) show(holder, null, "广告", null)
        else show(holder, item.shortDramaCoverImage, item.shortDramaTitle, "${item.showViewNum ?: 0}播放")

    /**
     * A tap on an ad row does nothing.
     */
    override fun onClick(item: UserShortDramaRecordVOListBean, position: Int) {
        if (item.itemType != 1) listener.onItemClick(item)
    }
}
