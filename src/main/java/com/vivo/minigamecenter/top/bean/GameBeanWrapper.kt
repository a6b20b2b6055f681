/*
 * Open holder of one nullable game that subclasses such as GameRecommend extend.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
open class GameBeanWrapper(var quickgame: GameBean? = null)
