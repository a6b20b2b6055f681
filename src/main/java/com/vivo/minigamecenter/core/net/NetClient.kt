/*
 * Wraps an optional OkHttp Call so it can be cancelled or checked; a null call never reports
 * cancelled.
 */
package com.vivo.minigamecenter.core.net

import okhttp3.Call

class NetClient {
    private val mCall: Call?

    constructor(call: Call?) {
        mCall = call
    }

    public fun cancel() {
        mCall?.cancel()
    }

    public fun isCancelled(): Boolean {
        return mCall?.isCanceled() ?: false
    }

}
