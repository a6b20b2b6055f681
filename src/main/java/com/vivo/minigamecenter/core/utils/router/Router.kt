/*
 * Gives one entry point that wraps a context and URI string in a UriRequest and hands it to a
 * single shared RootUriHandler.
 */
package com.vivo.minigamecenter.core.utils.router

import android.content.Context
import com.vivo.minigamecenter.core.utils.router.core.RootUriHandler
import com.vivo.minigamecenter.core.utils.router.core.UriRequest

object Router {
    val rootHandler : RootUriHandler = RootUriHandler()
    fun startUri(request: UriRequest) {
        rootHandler.startUri(request)
    }

    fun startUri(context: Context, uri: String?) {
        startUri(UriRequest(context, uri))
    }
}
