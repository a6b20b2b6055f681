/*
 * Holds one shared IMiniGameApi, the logging no-op until init is given a non-null replacement.
 */
package com.vivo.minigamecenter.api

object MiniGameApiFactory {

    private var miniGameApi: IMiniGameApi = EmptyMiniGameApiImpl()

    internal fun createApiService(): IMiniGameApi {
        return miniGameApi
    }

    internal fun init(apiImpl: IMiniGameApi?) {
        apiImpl?.let {
            miniGameApi = apiImpl
        }
    }
}
