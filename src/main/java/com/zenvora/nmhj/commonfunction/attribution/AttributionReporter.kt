package com.zenvora.nmhj.commonfunction.attribution

import android.content.Context
import android.util.Log

/** Reports an install-attribution step (its event code); the report goes to the log. */
object AttributionReporter {
    @JvmOverloads
    fun report(context: Context, eventCode: Int, isActive: Boolean = false, params: Map<String, String> = emptyMap()) {
        Log.i("AttributionReporter", "${context.packageName} $eventCode $isActive $params")
    }
}
