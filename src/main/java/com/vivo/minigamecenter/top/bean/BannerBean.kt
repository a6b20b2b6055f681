/*
 * Holds one banner entry with id, image, title and a link whose kind relateType gives; every field
 * is mutable and defaulted.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class BannerBean(
    var id: Int = 0,
    var image: String? = null,
    var title: String? = null,
    var relateType: Int = 0,
    var relateLink: String? = null
) {
    override fun toString(): String {
        return "id = $id，image = $image，title = $title，relateType = $relateType，relateLink = $relateLink"
    }

    /**
     * Named relateType values; the default 0 matches none.
     */
    companion object {
        const val BANNER_TYPE_QUICK_GAME: Int = 1
        const val BANNER_TYPE_H5: Int = 2
        const val BANNER_TYPE_SUB_LIST: Int = 3
        const val BANNER_TYPE_DEEPLINK: Int = 4
    }
}
