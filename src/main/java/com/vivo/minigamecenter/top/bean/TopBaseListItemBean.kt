/*
 * Read-only item of nullable games with style defaulting to 4, module id to 0 and hasNext to
 * false.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
class TopBaseListItemBean(
    val quickgames: List<GameBean>? = null,
    val style: Int = 4,
    val moduleId: Int = 0,
    val hasNext: Boolean = false
) {

}
