/*
 * Groups exactly four non-null games fixed at construction; none can be null or replaced
 * afterward.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
class TopBaseFourItemBean(
    val firstGame: GameBean,
    val secondGame: GameBean,
    val thirdGame: GameBean,
    val fourthGame: GameBean
) {
}
