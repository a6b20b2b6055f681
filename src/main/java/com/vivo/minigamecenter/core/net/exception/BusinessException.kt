package com.vivo.minigamecenter.core.net.exception

/**
 * A response whose server code is not 0: the code and msg of the envelope.
 */
class BusinessException(val code: Int, val msg: String) : Exception("$code: $msg")
