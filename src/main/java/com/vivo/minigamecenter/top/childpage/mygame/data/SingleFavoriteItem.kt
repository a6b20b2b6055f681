/*
 * Wraps a FavoriteBean as a list row of view type 101. It has nullable exposure and module item
 * slots and builds a JSON record of the row's package and position.
 */
package com.vivo.minigamecenter.top.childpage.mygame.data

import com.vivo.minigamecenter.core.utils.NotProguard
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.widgets.recycler.IViewType

import sdk.log.MinigameSdkLog

import org.json.JSONException
import org.json.JSONObject

@NotProguard
class SingleFavoriteItem(var favoriteBean: FavoriteBean) : IViewType {

    companion object {
        private const val TAG = "SingleFavoriteItem"
    }

    var baseExposureItem: BaseExposureItem? = null
    var baseModuleItem: BaseModuleItem? = null

    /**
     * On JSONException the error is logged and the partly filled object is still returned; package
     * "a.b" at position 3 gives {"package":"a.b","position":3}.
     */
    fun getJSONObject(position: Int): JSONObject {
        val obj = JSONObject()
        try {
            obj.put(
                "package",
                favoriteBean.pkgName
            )
            obj.put("position", position)
        } catch (e: JSONException) {
            MinigameSdkLog.e(TAG, "JSONException: " + e.message)
        }
        return obj
    }

    /**
     * 101 separates favorite rows from history rows, which return 102.
     */
    override fun getItemViewType(): Int = 101
}
