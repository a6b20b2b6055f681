/*
 * Wraps a nullable game list that must be passed, having no default.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
class RecentLovePlayBean(
    var data: List<GameBean>?
) {

}
