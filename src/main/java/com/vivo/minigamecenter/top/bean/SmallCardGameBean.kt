/*
 * Pairs an optional game with an optional small-card string and an integer label defaulting to 0.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class SmallCardGameBean(
    var quickgame: GameBean? = null,
    var smallCard: String? = null,
    var label: Int = 0
)
