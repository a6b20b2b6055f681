/*
 * Holds one game's exposure fields and serialises them into a JSONObject under DataReportField
 * keys. The launch parameter is added only when it has visible text.
 */
package com.vivo.minigamecenter.core.utils.exposure.item

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportField

import org.json.JSONObject

class ExposureGameItem(
    var gamePkg: String,
    var gamePos: String,
    var recWord: String?,
    var gamePs: String?
) : BaseExposureItem {

    /**
     * The package, position and rec_word keys are always put, with recWord passed through even
     * when null. If anything throws, the trace is printed and null is returned rather than a
     * partial object.
     */
    override fun toJson(): JSONObject? {
        try {
            val res = JSONObject()
            res.put(DataReportField.PACKAGE, gamePkg)
            res.put(DataReportField.GAME_POSITION, gamePos)
            res.put(DataReportField.REC_WORD, recWord)
            // Null, empty and whitespace-only values are all skipped, so gamePs = " " yields no
            // gameps key.
            if (!gamePs.isNullOrBlank()) {
                res.put(DataReportField.GAME_PS, gamePs)
            }
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
