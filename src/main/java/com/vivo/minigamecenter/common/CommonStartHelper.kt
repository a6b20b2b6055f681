/*
 * Reports a click trace event for a game item and then starts that game through GameStartHelper.
 * The base-list and module entry points differ only in the event id and in whether a gameps value
 * is added to the report.
 */
package com.vivo.minigamecenter.common

import android.content.Context
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils

object CommonStartHelper {

    private fun startRpk(
        context: Context,
        info: ModuleRpkReportInfo,
        fromBaseList: Boolean = false
    ) {
        val infoMap = hashMapOf<String, String?>().also {
            it["module_id"] = info.moduleId
            it["package"] = info.pkgName
            it["m_position"] = info.modulePosition.toString()
            it["position"] = info.position.toString()
        }

        var eventId: String
        if (fromBaseList) {
            eventId = "001|007|01|172"
            // A null or blank gameps is left out of the map.
            info.gamePs?.takeIf {
                it.isNotBlank()
            }?.let {
                infoMap["gameps"] = it
            }
        } else {
            eventId = "001|002|01|172"
        }
        DataReportUtils.onTraceImmediateEvent(
            eventId,
            2,
            infoMap
        )

        // Both pkgName and sourceType must be non-null, or this throws after the event has already
        // been reported.
        GameStartHelper.startGame(context, info.pkgName!!, info.sourceType!!, null)
    }

    fun startBaseListRpk(context: Context, info: ModuleRpkReportInfo) {
        startRpk(context, info, true)
    }

    fun startModuleRpk(context: Context, info: ModuleRpkReportInfo) {
        startRpk(context, info)
    }
}
