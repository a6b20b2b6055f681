/*
 * Wraps a list of FavoriteBean as one recycler item of view type 110, keeping the given list
 * itself rather than a copy.
 */
package com.vivo.minigamecenter.top.favorite

import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class SingleFavoriteLineListItem(favoriteBeans: List<FavoriteBean>) :
    IViewType {
    var favoriteLineListItem: List<FavoriteBean> = ArrayList()

    init {
        init(favoriteBeans)
    }

    private fun init(favoriteBeans: List<FavoriteBean>) {
        favoriteLineListItem = favoriteBeans
    }

    override fun getItemViewType(): Int {
        return 110
    }
}
