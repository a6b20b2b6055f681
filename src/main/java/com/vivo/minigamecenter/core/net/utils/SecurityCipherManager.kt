/*
 * Gives the network code single entry points for URL encoding, parameter encryption and string
 * encoding or decryption. Every method here returns its input unchanged.
 */
package com.vivo.minigamecenter.core.net.utils

object SecurityCipherManager {
    fun encodeUrl(url: String): String {
        return url
    }

    fun encryptPostParams(paramMap: Map<String, String?>): Map<String, String?> {
        return paramMap
    }

    fun encryptString(input: String): String? {
        return input
    }

    fun decodeString(input: String): String? {
        return input
    }

    fun decryptString(input: String): String? {
        return input
    }
}
