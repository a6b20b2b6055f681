/*
 * Holds the nullable list of favorites under the field quickgames.
 */
package com.vivo.minigamecenter.top.childpage.mygame.data

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class FavoriteListBean(var quickgames: List<FavoriteBean>? = null)
