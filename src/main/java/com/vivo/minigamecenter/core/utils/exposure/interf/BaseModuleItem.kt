/*
 * Contract for a reported module: a String-valued parameter map, an event ID, a null-exposure flag
 * and equality.
 */
package com.vivo.minigamecenter.core.utils.exposure.interf

import java.util.HashMap

interface BaseModuleItem {
    fun toParams(): HashMap<String, out String?>
    fun getEventID(): String
    fun allowNullExposure(): Boolean
    /**
     * equals and hashCode are declared together, so an implementation that overrides one must keep
     * the other consistent: equal modules need equal hash codes.
     */
    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
