package com.vivo.minigamecenter.core.utils.router.core

/**
 * The result side of a URI request.
 */
interface UriResult
