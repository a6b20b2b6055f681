/*
 * Routing callback: onNext passes a request on, and onComplete ends it with a code.
 */
package com.vivo.minigamecenter.core.utils.router.core

interface UriCallback: UriResult {

    fun onNext()

    fun onComplete(resultCode: Int)
}
