/*
 * Holds one page of a game list, with paging flags.
 */
package com.vivo.minigamecenter.common.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
open class GameListBean {
    // 是否允许打标签
    var allowedLabel = 0

    // 当前页码
    var currentPage = 0

    // 是否有下一页。 false代表没有下一页 true代表有下一页
    var hasNext = false

    var moduleId = 0
    /**
     * Defaults to null, not an empty list.
     */
    var quickgames: List<GameBean>? = null
}
