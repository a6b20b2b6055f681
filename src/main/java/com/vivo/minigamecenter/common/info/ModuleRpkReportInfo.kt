/*
 * Carries the data for one report about a package shown inside a module: the package name, module
 * id, module position and item position, plus optional sourceType, gamePs, recWord and recOpen.
 * Each constructor sets a longer run of these fields and leaves the rest null or 0.
 */
package com.vivo.minigamecenter.common.info

class ModuleRpkReportInfo {
    var pkgName: String? = null
    var moduleId: String? = null
    var modulePosition = 0
    var position = 0
    var sourceType: String? = null
    var gamePs: String? = null
    var recOpen: String? = null
    var recWord: String? = null

    constructor()

    constructor(pkgName: String, moduleId: String, modulePosition: Int, position: Int) {
        this.pkgName = pkgName
        this.moduleId = moduleId
        this.modulePosition = modulePosition
        this.position = position
    }

    constructor(
        pkgName: String,
        moduleId: String,
        modulePosition: Int,
        position: Int,
        sourceType: String
    ) {
        this.pkgName = pkgName
        this.moduleId = moduleId
        this.modulePosition = modulePosition
        this.position = position
        this.sourceType = sourceType
    }

    /**
     * recWord comes before recOpen in this parameter list, the reverse of the field order, so
     * positional callers must pass them in this order.
     */
    constructor(
        pkgName: String,
        moduleId: String,
        modulePosition: Int,
        position: Int,
        sourceType: String,
        gamePs: String?,
        recWord: String?,
        recOpen: String?
    ) {
        this.pkgName = pkgName
        this.moduleId = moduleId
        this.modulePosition = modulePosition
        this.position = position
        this.sourceType = sourceType
        this.gamePs = gamePs
        this.recOpen = recOpen
        this.recWord = recWord
    }
}
