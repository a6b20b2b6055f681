/*
 * Resolves a UriRequest to an activity class through VRouter and launches it. startUri checks the
 * request first: a missing context or an empty URI is sent to onError with HTTP 400, otherwise
 * handle builds the intent. handle maps the URI path to a registered class, sets the URI as intent
 * data, copies any Bundle stored under the intent_extra field and adds a new-task flag when the
 * request asks for one. RootUriCallback turns a result code into success, a restart or an error.
 */
package com.vivo.minigamecenter.core.utils.router.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import javax.net.ssl.HttpsURLConnection

class RootUriHandler {

    /**
     * Application context used to rebuild a request whose own context is null, so the error path
     * still has a context.
     */
    val context: Context? = BaseApplication.getInstance()


    fun handle(request: UriRequest, callback: UriCallback) {
        val uri: Uri = request.uri
        val uriString = uri.path ?: ""
        val router = VRouter
        // Unknown paths fall back to the main page
        val targetActivity: Class<*> = router.get(uriString) ?: router.get("/main") ?: return
        // Reaching here means a class was found; if neither the path nor /main is registered, the
        // method has already returned without navigating.
        val intent = Intent(request.context, targetActivity)
        intent.data = request.uri
        // Extras arrive as a Bundle kept in the request's fields under intent_extra; a missing
        // field gives null and nothing is copied.
        val bg = request.getField(android.os.Bundle::class.java,
            "intent_extra", null)
        if (bg != null) {
            intent.putExtras(bg)
        }
        if (request.isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        router.navigation(request.context, intent)
    }

    fun startUri(request: UriRequest) {
        val context = request.context
        val msg: String
        val code: Int
        if (context == null) {
            msg = "uriRequest.Context is null"
            code = HttpsURLConnection.HTTP_BAD_REQUEST
            // Copies URI and fields into a request built on the application context; the !! throws
            // if BaseApplication has no instance.
            val nullPointer = UriRequest(this.context!!, request.uri, request.fields).setErrorMessage(msg)
            onError(nullPointer, code)
        } else if (request.isUriEmpty) {
            msg = "uri is empty"
            code = HttpsURLConnection.HTTP_BAD_REQUEST
            request.setErrorMessage(msg)
            onError(request, code)
        } else {
            handle(request, RootUriCallback(request))
        }
    }

    private fun onSuccess(request: UriRequest) {}


    private fun onError(request: UriRequest, resultCode: Int) {}

    private inner class RootUriCallback internal constructor(private val mRequest: UriRequest) :
        UriCallback {
        override fun onNext() {
            // onNext means no handler took the request, so it ends as HTTP 404.
            onComplete(HttpsURLConnection.HTTP_NOT_FOUND)
        }

        override fun onComplete(resultCode: Int) {
            // Example: 200 stores the result and succeeds, 301 restarts the same request through
            // startUri, and 404 or any other code stores the result and reports an error.
            when (resultCode) {
                HttpsURLConnection.HTTP_OK -> {
                    mRequest.putField("result", resultCode)
                    onSuccess(mRequest)
                }
                HttpsURLConnection.HTTP_MOVED_PERM -> startUri(mRequest)
                else -> {
                    mRequest.putField("result", resultCode)
                    onError(mRequest, resultCode)
                }
            }
        }

    }
}
