/*
 * Application base that records the running Application in a static holder and passes an API
 * implementation to MiniGameApiFactory. It also offers one lazily built Gson shared by the whole
 * process.
 */
package com.vivo.minigamecenter.core.base

import android.app.Application
import com.google.gson.Gson
import com.vivo.minigamecenter.api.IMiniGameApi
import com.vivo.minigamecenter.api.MiniGameApiFactory

open class BaseApplication : Application() {

    companion object {
        /**
         * Exposed to Java as instanceOrNull, so the property getter does not clash with the
         * throwing getInstance function below.
         */
        @get:JvmName("instanceOrNull")
        var instance: Application? = null
            private set

        @JvmStatic
        val gson: Gson by lazy {
            Gson()
        }

        fun getInstance(): Application {
            // Throws instead of returning null when neither init nor setInstance has run yet.
            instance?.let { return it } ?: throw UninitializedPropertyAccessException("mini game distribute sdk application is not init")
        }

        fun setInstance(application: Application) {
            instance = application
        }

        @JvmStatic
        fun init(
            application: Application,
            apiImpl: IMiniGameApi?
        ) {
            setInstance(application)
            MiniGameApiFactory.init(apiImpl)
        }
    }

    override fun onCreate() {
        super.onCreate()
        init(this, null)
    }
}
