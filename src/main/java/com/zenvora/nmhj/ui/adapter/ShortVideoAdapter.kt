package com.zenvora.nmhj.ui.adapter

import android.view.View
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean

/** A category's paged drama list with view and chase counts; a row of itemType 1 is an ad slot. Each drama links to the rank. */
class ShortVideoAdapter(list: ArrayList<UserShortDramaRecordVOListBean>, val tabType: Int, private val listener: OnItemClickListener) :
    DramaItemAdapter<UserShortDramaRecordVOListBean>(list) {
    interface OnItemClickListener {
        fun onItemClick(item: UserShortDramaRecordVOListBean)

        fun onRankClick()
    }

    override fun bind(holder: Holder, item: UserShortDramaRecordVOListBean) {
        if (item.itemType == 1) {
            show(holder, null, "广告", null)
            return
        }
        show(holder, item.shortDramaCoverImage, item.shortDramaTitle, "${item.showViewNum ?: 0}播放 · ${item.showChaseDramaNum ?: 0}追剧")
        holder.action.text = "榜单"
        holder.action.visibility = View.VISIBLE
        holder.action.setOnClickListener { listener.onRankClick() }
    }

    override fun onClick(item: UserShortDramaRecordVOListBean, position: Int) {
        if (item.itemType != 1) listener.onItemClick(item)
    }
}
