/*
 * A GameBean subtype kept from ProGuard, used for favorite entries.
 */
package com.vivo.minigamecenter.top.childpage.mygame.data

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
open class FavoriteBean : GameBean()
