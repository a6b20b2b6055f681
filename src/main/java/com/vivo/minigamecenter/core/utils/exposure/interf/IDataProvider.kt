/*
 * Feeds an exposure tracker with a container whose children can be read by index, plus
 * per-position exposure items and keys and the module they belong to. Every return type is
 * nullable, so callers must check each result.
 */
package com.vivo.minigamecenter.core.utils.exposure.interf

import android.view.ViewGroup

interface IDataProvider {
    /**
     * 返回一个可使用 {getChildAt()}获取 view 的 ViewGroup，尽量只为 Recycyler\GridView\ListView，或者LinearLayout、RelativeLayout
     */
    fun getRecyclerView(): ViewGroup?
    fun getExposureItem(position: Int): List<BaseExposureItem?>?
    fun getItemKey(position: Int): String?
    fun getModuleItem(): BaseModuleItem?
}
