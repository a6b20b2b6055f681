package com.vivo.minigamecenter.core.net.utils

object CommonHost {
    /**
     * Ends with a slash, so paths appended to it need no leading slash.
     */
    private const val MINI_GAME_HOST = "https://minigame-host.example/"

    /**
     * The setting "minigame.server" points the requests at another server.
     */
    @JvmStatic
    val host: String
        get() = System.getProperty("minigame.server", MINI_GAME_HOST)
}
