/*
 * Turns a FavoriteBean into a list row by copying its fields into itself, and reports the view
 * type that FavoriteGameTopListAdapter pairs with SingleLineFavoriteViewHolder.
 */
package com.vivo.minigamecenter.top.favorite

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class SingleFavoriteLineItem(favoriteBean: FavoriteBean?) : FavoriteBean(), IViewType {


    init {
        init(favoriteBean)
    }

    private fun init(favoriteBean: FavoriteBean?) {
        // A null source leaves every field at its FavoriteBean default.
        if (favoriteBean == null) {
            return
        }
        // Only the fields assigned below are copied; every other FavoriteBean field keeps its
        // default.
        gameName = favoriteBean.gameName
        gameVersion = favoriteBean.gameVersion
        gameVersionCode = favoriteBean.gameVersionCode
        icon = favoriteBean.icon
        id = favoriteBean.id
        pkgName = favoriteBean.pkgName
        editorRecommend = favoriteBean.editorRecommend
        playCount = favoriteBean.playCount
        typeName = favoriteBean.typeName
        typeId = favoriteBean.typeId
        playCountDesc = favoriteBean.playCountDesc
        screenOrient = favoriteBean.screenOrient
        platformVersion = favoriteBean.platformVersion
        isNewGame = favoriteBean.isNewGame
        val subTypes = favoriteBean.subTypes
        // If the source's subTypes is null, this.subTypes is left unchanged.
        if (subTypes != null) {
            // Each sub type is copied into a new GameBean.SubType and null entries are skipped, so
            // a source list [A, null, B] becomes two entries.
            val subTypeList = ArrayList<GameBean.SubType>()
            for (subType in subTypes) {
                if (subType == null) {
                    continue
                }
                val sub = GameBean.SubType()
                sub.subTypeId = subType.subTypeId
                sub.subTypeName = subType.subTypeName
                subTypeList.add(sub)
            }
            this.subTypes = subTypeList
        }
    }

    override fun getItemViewType(): Int {
        return FavoriteGameTopListAdapter.TYPE_LIST_ITEM
    }

}
