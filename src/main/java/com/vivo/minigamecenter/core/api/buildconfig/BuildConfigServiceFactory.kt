/*
 * Holds one process-wide build-config service. newInstance returns the registered provider, or
 * installs and caches an empty default when none is registered yet.
 */
package com.vivo.minigamecenter.core.api.buildconfig

object BuildConfigServiceFactory {

    private var sIBuildConfigServiceImpl: IBuildConfigServiceInterface? = null

    fun newInstance(): IBuildConfigServiceInterface {
        sIBuildConfigServiceImpl?.let {
            return it
        }
        sIBuildConfigServiceImpl = EmptyIBuildConfigServiceImpl()
        return sIBuildConfigServiceImpl!!
    }

    fun registerProvider(impl: IBuildConfigServiceInterface) {
        // Replaces any cached instance, including the empty default, so every later newInstance
        // call returns impl.
        sIBuildConfigServiceImpl = impl
    }
}
