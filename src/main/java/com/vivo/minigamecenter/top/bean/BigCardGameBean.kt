/*
 * Pairs an optional game with optional big-card and recommend strings, all defaulting to null.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class BigCardGameBean(
    var quickgame: GameBean? = null,
    var bigCard: String? = null,
    var recommend: String? = null
)
