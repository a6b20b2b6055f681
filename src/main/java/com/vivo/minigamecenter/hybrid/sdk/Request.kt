/*
 * Carries only the request name that Hybrid.execute matches against.
 */
package com.vivo.minigamecenter.hybrid.sdk

class Request(val request: String) {
    fun addParam(param1: Any, param2: Any) {
    }
}
