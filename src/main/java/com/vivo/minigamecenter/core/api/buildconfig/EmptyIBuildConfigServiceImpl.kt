/*
 * Fallback build-config service. Each read of buildConfig logs a debug message and returns the
 * fixed value "store".
 */
package com.vivo.minigamecenter.core.api.buildconfig

import util.log.StaticFlagHolder

class EmptyIBuildConfigServiceImpl : IBuildConfigServiceInterface {

    companion object {
        const val TAG = "EmptyIBuildConfigServiceImpl"
    }

    override val buildConfig: String
        get() {
            StaticFlagHolder.debug(TAG, "empty getBuildConfig(), return default")
            return "store"
        }
}
