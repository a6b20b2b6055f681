/*
 * Answers hybrid SDK requests on the spot. isHybridPlatformInstalled always returns true. Both
 * execute overloads report SUCCESS with an empty string only for getHistoryHybridList, and FAILED
 * for any other request.
 */
package com.vivo.minigamecenter.hybrid.sdk

import android.app.Application
import android.content.Context

@Suppress("unused")
class Hybrid {
    companion object {

        const val SUCCESS = 0
        const val FAILED = -1

        fun isHybridPlatformInstalled(context: Application): Boolean {
            return true
        }

        private const val GETHISTORYHYBRIDLIST = "getHistoryHybridList"

        /**
         * Nothing is reported when callback is null.
         */
        fun execute(mContext: Context, request: Request, callback: Callback?) {
            if (callback != null) {
                // The match is exact and case-sensitive, so any other spelling gets FAILED (-1).
                if (request.request == GETHISTORYHYBRIDLIST) {
                    callback.block.invoke(SUCCESS, "")
                } else {
                    callback.block.invoke(FAILED,"")
                }
            }
        }

        /**
         * Gives the same results as the Callback overload, for callers who pass a bare lambda.
         */
        fun execute(mContext: Context, request: Request, callback: ((Int, String) -> Unit)?) {
            if (callback != null) {
                if (request.request == GETHISTORYHYBRIDLIST) {
                    callback.invoke(SUCCESS, "")
                } else {
                    callback.invoke(FAILED, "")
                }
            }
        }
    }

    class Callback(var block: (Int, String) -> Unit)
}
