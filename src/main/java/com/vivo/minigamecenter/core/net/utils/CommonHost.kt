package com.vivo.minigamecenter.core.net.utils

object CommonHost {
    /**
     * Ends with a slash, so paths appended to it need no leading slash.
     */
    private const val MINI_GAME_HOST = "https://minigame-host.example/"

    fun getHost(): String {
        return MINI_GAME_HOST
    }
}
