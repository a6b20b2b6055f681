/*
 * Describes the my-game list module for exposure reporting, with a fixed event ID, module_id and
 * m_position parameters, and allowNullExposure set to false.
 */
package com.vivo.minigamecenter.top.exposure.mygame

import android.text.TextUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

/**
 * 我的游戏-游戏列表
 */
class KeyMyGameItem(
    var moduleId: String,
    var modulePos: String
) : BaseModuleItem {
    override fun allowNullExposure(): Boolean {
        return false
    }

    override fun getEventID(): String {
        return "012|002|02|172"
    }

    override fun toParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["module_id"] = moduleId
        map["m_position"] = modulePos
        return map
    }
    override fun equals(other: Any?): Boolean {
        if (other !is KeyMyGameItem) {
            return false
        }
        val other = other
        // Returns false whenever the other item's moduleId or modulePos is null or empty, so such
        // items never match; otherwise both fields must be equal.
        if (TextUtils.isEmpty(other.moduleId) || TextUtils.isEmpty(other.modulePos)) {
            return false
        }
        return (other.moduleId == moduleId) and (other.modulePos == modulePos)
    }

    /**
     * Sums the hash codes of the non-empty fields, e.g. moduleId "-2" and modulePos "3" give 1445
     * + 51 = 1496, so items that compare equal always get equal sums.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        if (!TextUtils.isEmpty(moduleId)) {
            hashCode += moduleId.hashCode()
        }
        if (!TextUtils.isEmpty(modulePos)) {
            hashCode += modulePos.hashCode()
        }
        return hashCode
    }

}
