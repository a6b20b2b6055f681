/*
 * Contract for a service that supplies a build-configuration name as a string through buildConfig.
 */
package com.vivo.minigamecenter.core.api.buildconfig

interface IBuildConfigServiceInterface {
    val buildConfig: String
}
