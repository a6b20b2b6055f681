/*
 * Wraps a nullable list of games; null, not empty, is the default.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
class GameList(var gameList: List<GameBean>? = null)
