/*
 * Wraps an optional GameBean as a list row whose view type is the constant 80 for every instance.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard
import com.vivo.minigamecenter.widgets.recycler.IViewType

@NotProguard
class ChildRecentItem(var gameBean: GameBean? = null) : IViewType {
    override fun getItemViewType(): Int {
        return 80
    }
}
