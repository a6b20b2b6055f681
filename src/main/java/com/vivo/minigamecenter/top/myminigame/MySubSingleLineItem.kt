/*
 * Turns a FavoriteBean into a strip row by being a FavoriteBean itself. Construction copies each
 * field from the source bean and rebuilds the subtype list. The row then reports the adapter's
 * view type 102.
 */
package com.vivo.minigamecenter.top.myminigame

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.top.childpage.mygame.data.FavoriteBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class MySubSingleLineItem(favoriteBean: FavoriteBean?) : FavoriteBean(), IViewType {
    /**
     * This starts false and is not taken from the source bean, so the caller must set it for the
     * favorite badge to show.
     */
    var isFavorite = false

    init {
        init(favoriteBean)
    }

    private fun init(favoriteBean: FavoriteBean?) {
        // A null source leaves every inherited field at FavoriteBean's defaults.
        if (favoriteBean == null) {
            return
        }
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
        // Null subtype entries are dropped and the rest are copied into new SubType objects, so a
        // list of a, null and b becomes two entries. A null list leaves subTypes untouched.
        if (subTypes != null) {
            val subTypeList = ArrayList<GameBean.SubType>()
            for (subType in subTypes) {
                if (subType == null) {
                    continue
                }
                val sub = GameBean.SubType()
                sub.setSubTypeId(subType.subTypeId)
                sub.setSubTypeName(subType.subTypeName)
                subTypeList.add(sub)
            }
            setSubTypes(subTypeList)
        }
    }

    override fun getItemViewType(): Int {
        return MyGameTopListAdapter.TYPE_MY_TOP_GAME_ITEM
    }
}
