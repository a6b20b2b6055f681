/*
 * Keeps the data, the limit and the binding it inherits from FourItemAdapter, and changes only the
 * item layout that each new GameItemHolder is built from.
 */
package com.vivo.minigamecenter.top.adapter

import android.content.Context
import android.view.ViewGroup
import com.vivo.game.os.R
import com.vivo.minigamecenter.top.bean.GameBeanWrapper

class SingleRowItemAdapter(context: Context, data: List<GameBeanWrapper>, limitCount: Int) :
    FourItemAdapter(context, data, limitCount) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): GameItemHolder {
        val view = mInflater.inflate(R.layout.mini_top_sub_item_row, null)
        return GameItemHolder(view)
    }
}
