/*
 * Wraps a mutable, nullable list of games, null by default.
 */
package com.vivo.minigamecenter.common.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class HistoryListBean(
    var quickgames: MutableList<GameBean>? = null
)
