package com.vivo.minigamecenter.core.api.buildconfig

interface IBuildConfigServiceInterface {
    fun getBuildConfig(): String
}
