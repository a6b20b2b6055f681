/*
 * Describes a detail-list module as a key item keyed by moduleId and recOpen, with a fixed event
 * id and both values as parameters.
 */
package com.vivo.minigamecenter.top.exposure

import android.text.TextUtils

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

class KeyDetailList(var moduleId: String, var recOpen: String?) : BaseModuleItem {
    override fun getEventID(): String {
        return "003|001|02|172"
    }


    override fun allowNullExposure(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (other !is KeyDetailList) {
            return false
        }
        // An empty moduleId or recOpen on the other item, including a null recOpen, makes the
        // items unequal.
        if (TextUtils.isEmpty(other.moduleId)) {
            return false
        }

        if (TextUtils.isEmpty(other.recOpen)) {
            return false
        }

        return other.moduleId == this.moduleId && other.recOpen == this.recOpen
    }

    /**
     * The hash is the sum of the non-empty fields' hashes, so moduleId "1" and recOpen "0" give 49
     * + 48 = 97.
     */
    override fun hashCode(): Int {
        var result = 0
        if (!TextUtils.isEmpty(moduleId)) {
            result += this.moduleId.hashCode()
        }
        if (!TextUtils.isEmpty(recOpen)) {
            result += this.recOpen.hashCode()
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun toParams(): HashMap<String, String> {
        // recOpen may be null and is put into the map as it is
        return HashMap<String, String?>().apply {
            put("module_id", moduleId)
            put("rec_open", recOpen)
        } as HashMap<String, String>
    }

}
