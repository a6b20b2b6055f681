/*
 * Registers two row layouts under view types 21 and 27, a single-line row and a single-line row
 * with an index. Items built with GameListActivity's mItemViewType then get the matching holder.
 */
package com.vivo.minigamecenter.top.childpage.gamelist

import android.content.Context

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.adapter.holder.SingleLineViewHolder
import com.vivo.minigamecenter.common.adapter.holder.SingleLineWithIndexViewHolder
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter
import com.vivo.minigamecenter.widgets.recycler.SuperViewDelegate

/**
 * 用于展示游戏列表
 *
 */
class GameListAdapter : SuperRecyclerAdapter<IViewType, BaseViewHolder<*>>() {
    private var mHasRecord = false

    /**
     * 设置context，为空时忽略
     *
     * @param context
     */
    fun setContext(context: Context?) {
        // A null context keeps the previously set mContext.
        if (context == null) {
            return
        }
        mContext = context
    }

    init {
        addItemType(
            21,
            SuperViewDelegate(SingleLineViewHolder::class.java, R.layout.mini_common_item_single_line)
        )
        addItemType(
            27,
            SuperViewDelegate(SingleLineWithIndexViewHolder::class.java, R.layout.mini_common_item_single_line_with_index)
        )
    }

    /**
     * Only delegates to the base adapter's binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        super.onBindViewHolder(holder, position)
    }
}
