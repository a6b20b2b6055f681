/*
 * Search result data that adds a target, an isResult flag and a forbid prompt to the game list
 * fields.
 */
package com.vivo.minigamecenter.search.data

import com.vivo.minigamecenter.common.bean.GameListBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
class GameSearchResutListBean : GameListBean() {
    var target: String? = null

    var isResult = false
    var forbidPrompt: String? = null
}
