/*
 * Holds a game list, which may be null, as one recycler row of view type 114.
 */
package com.vivo.minigamecenter.top.item

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class RecentLovePlayItem(val gameList: List<GameBean>?) : IViewType {

    override fun getItemViewType(): Int {
        return 114
    }
}
