/*
 * Wraps a GameBean as a list row of view type 102, which keeps it apart from favorite rows (101),
 * and holds nullable exposure and module item slots.
 */
package com.vivo.minigamecenter.top.childpage.mygame.data

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.widgets.recycler.IViewType

@NotProguard
class SingleHistoryItem(var historyBean: GameBean) : IViewType {

    companion object {
        private const val TAG = "SingleFavoriteItem"
    }

    /**
     * Both slots start null, and nothing in this class sets them.
     */
    var baseExposureItem: BaseExposureItem? = null
    var baseModuleItem: BaseModuleItem? = null

    override fun getItemViewType(): Int = 102
}
