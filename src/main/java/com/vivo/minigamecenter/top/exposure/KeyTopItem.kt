/*
 * Base for top-page module keys. It holds the module id, position and recOpen as strings, compares
 * and hashes by all three, and emits them as module_id, m_position and rec_open. Subclasses supply
 * only the event id.
 */
package com.vivo.minigamecenter.top.exposure

import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

abstract class KeyTopItem : BaseModuleItem {
    lateinit var moduleId: String
    lateinit var modulePos: String
    lateinit var recOpen: String

    abstract override fun getEventID(): String

    override fun allowNullExposure(): Boolean {
        return false
    }

    constructor(id: String, pos: String, recOpen: String) {
        this.moduleId = id
        this.modulePos = pos
        this.recOpen = recOpen
    }

    /**
     * Int values are stored as decimal strings, so (5, 2, 1) equals an item built with ("5", "2",
     * "1").
     */
    constructor(id: Int, pos: Int, recOpen: Int) {
        this.moduleId = id.toString()
        this.modulePos = pos.toString()
        this.recOpen = recOpen.toString()
    }

    override fun equals(other: Any?): Boolean {
        // The check is against KeyTopItem, so items of different subclasses with the same three
        // values are equal.
        if (other !is KeyTopItem) {
            return false
        }
        return !(TextUtils.isEmpty(other.moduleId) || TextUtils.isEmpty(other.modulePos) || TextUtils.isEmpty(other.recOpen)) && other.moduleId == this.moduleId && other.modulePos == this.modulePos && other.recOpen == this.recOpen
    }

    override fun hashCode(): Int {
        // The hash is the sum of the non-empty fields' hashes, so "1", "2" and "0" give 49 + 50 +
        // 48 = 147.
        var result = 0
        if (!TextUtils.isEmpty(moduleId)) {
            result += this.moduleId.hashCode()
        }
        if (!TextUtils.isEmpty(modulePos)) {
            result += this.modulePos.hashCode()
        }
        if (!TextUtils.isEmpty(recOpen)) {
            result += this.recOpen.hashCode()
        }

        return result
    }

    override fun toParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            put("module_id", moduleId)
            put("m_position", modulePos)
            put("rec_open", recOpen)
        }
    }

}
