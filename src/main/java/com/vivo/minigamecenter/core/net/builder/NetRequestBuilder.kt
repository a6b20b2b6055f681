/*
 * First builder step: holds the URL and picks a request creator, either one supplied by the caller
 * or a default GET or POST creator built from a parameter map, then moves on to NetParserBuilder.
 */
package com.vivo.minigamecenter.core.net.builder

import com.vivo.minigamecenter.core.net.adapter.DefaultPostRequestCreator
import com.vivo.minigamecenter.core.net.adapter.DefaultRequestCreator
import com.vivo.minigamecenter.core.net.adapter.IRequestCreator

class NetRequestBuilder(private val mUrl: String) {
    companion object {
        const val METHOD_GET: Int = 0
        const val METHOD_POST: Int = 1
    }

    /**
     * The given creator is used as it is; mUrl is not passed to it.
     */
    fun requestCreator(creator: IRequestCreator): NetParserBuilder {
        return NetParserBuilder(creator)
    }

    fun requestData(data: Map<String, String?>?): NetParserBuilder {
        return requestCreator(DefaultRequestCreator(mUrl, data))
    }

    /**
     * Any method value other than METHOD_POST, such as 2, falls back to a GET creator.
     */
    fun requestData(data: Map<String, String?>, method: Int): NetParserBuilder {
        // METHOD_POST走POST，其余走GET
        return if (method == METHOD_POST) {
            requestCreator(DefaultPostRequestCreator(mUrl, data))
        } else {
            requestCreator(DefaultRequestCreator(mUrl, data))
        }
    }
}
