/*
 * Adds a nullable gameps string to the inherited nullable game.
 */
package com.vivo.minigamecenter.top.bean

class GameRecommend : GameBeanWrapper() {
    var gameps: String? = null
}
