/*
 * Sends analytics events for the mini game center through the VivoDataReport SDK singleton, always
 * under one fixed app id. Every public entry point drops events whose id is null or empty. It then
 * runs the caller's parameters through addCommonParams, so each report carries the same shared
 * fields. Single and monitor events are wrapped in a SingleEvent stamped with the current time,
 * while trace events use a TraceEvent that can also carry pierce parameters and an intercept flag.
 * The immediate and delay variants differ only in which SDK method receives the event.
 */
package com.vivo.minigamecenter.core.utils.exposure.report

import android.text.TextUtils
import com.vivo.analytics.VivoDataReport
import com.vivo.analytics.single.SingleEvent
import com.vivo.analytics.trace.TraceEvent
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.BasePreferencesManager
import com.vivo.minigamecenter.core.utils.CommonHelpers
import util.log.StaticFlagHolder

/**
 * 数据上报
 */
object DataReportUtils {
    private const val TAG = "DataReportUtils"
    /**
     * Sent as the app id on every SDK call made here.
     */
    const val APP_ID = "172"

    const val TYPE_COMMON = 1

    const val TYPE_JUMP = 2

    /**
     * Task type passed to [TraceEvent].
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskType

    @JvmStatic
    fun onSingleImmediateEvent(eventId: String?, paramMap: HashMap<*, *>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        // The second argument is the current time in milliseconds as a decimal string, taken when
        // the event is built rather than when the SDK sends it.
        val singleEvent = SingleEvent(eventId, System.currentTimeMillis().toString(), null, params)
        VivoDataReport.getInstance().onSingleImemediateEventBySDK(APP_ID, singleEvent)
    }

    @JvmStatic
    fun onSingleDelayEvent(eventId: String?, paramMap: HashMap<*, *>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        val singleEvent = SingleEvent(eventId, System.currentTimeMillis().toString(), null, params)
        VivoDataReport.getInstance().onSingleDelayEventBySDK(APP_ID, singleEvent)
    }

    @JvmStatic
    fun onMonitorImmediateEvent(eventId: String?, paramMap: HashMap<*, *>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        val singleEvent = SingleEvent(eventId, System.currentTimeMillis().toString(), null, params)
        VivoDataReport.getInstance().onMonitorImmediateEventBySDK(APP_ID, singleEvent)
    }

    @JvmStatic
    fun onMonitorDelayEvent(eventId: String?, paramMap: HashMap<*, *>?) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        val singleEvent = SingleEvent(eventId, System.currentTimeMillis().toString(), null, params)
        VivoDataReport.getInstance().onMonitorDelayEventBySDK(APP_ID, singleEvent)
    }

    /**
     * Convenience form: logs the event id and parameters through StaticFlagHolder, then delegates
     * to the five-argument overload with no pierce parameters and intercept set to false.
     */
    @JvmStatic
    fun onTraceImmediateEvent(
        eventId: String,
        @TaskType taskType: Int,
        paramMap: HashMap<*, *>?
    ) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        StaticFlagHolder.log(TAG, "onTraceImmediateEvent $eventId: ${paramMap?.toString() ?: "null"}")
        onTraceImmediateEvent(eventId, taskType, paramMap, null, false)
    }

    /**
     * Same as the immediate convenience form, but routes to the delayed trace overload.
     */
    @JvmStatic
    fun onTraceDelayEvent(
        eventId: String,
        @TaskType taskType: Int,
        paramMap: HashMap<*, *>?
    ) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        StaticFlagHolder.log(TAG, "onTraceDelayEvent $eventId: ${paramMap?.toString() ?: "null"}")
        onTraceDelayEvent(eventId, taskType, paramMap, null, false)
    }

    @JvmStatic
    fun onTraceImmediateEvent(
        eventId: String?,
        @TaskType taskType: Int,
        paramMap: HashMap<*, *>?,
        pierceParamMap: HashMap<*, *>?,
        intercept: Boolean
    ) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        val traceEvent = TraceEvent(eventId, taskType, params)
        // Pierce parameters are optional; when given, they also receive the common fields, so both
        // maps carry mini_uuid and channel_pkg.
        if (pierceParamMap != null) {
            traceEvent.setPierceParams(addCommonParams(pierceParamMap))
        }
        traceEvent.setInterceptPierce(intercept)
        VivoDataReport.getInstance().onTraceImediateEventBySDK(APP_ID, traceEvent)
    }

    @JvmStatic
    fun onTraceDelayEvent(
        eventId: String?,
        @TaskType taskType: Int,
        paramMap: HashMap<*, *>?,
        pierceParamMap: HashMap<*, *>?,
        intercept: Boolean
    ) {
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        val params = addCommonParams(paramMap)
        val traceEvent = TraceEvent(eventId, taskType, params)
        if (pierceParamMap != null) {
            traceEvent.setPierceParams(addCommonParams(pierceParamMap))
        }
        traceEvent.setInterceptPierce(intercept)
        VivoDataReport.getInstance().onTraceDelayEventBySDK(APP_ID, traceEvent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun addCommonParams(params: HashMap<*, *>?): HashMap<String, String?> {
        val params = params as HashMap<String, String?>? ?: HashMap<String, String?>()
        // Written on every call, so any mini_uuid the caller supplied is replaced.
        params["mini_uuid"] = CommonHelpers.getMiniUUID();
        // built_in_version is added only when the preference holds a value; otherwise any
        // caller-supplied entry under that key is left untouched.
        if (BasePreferencesManager.originalVersion != null) {
            params["built_in_version"] = BasePreferencesManager.originalVersion
        }
        // When BaseApplication has no instance, the key is still stored, with a null value.
        params["channel_pkg"] = BaseApplication.getInstance()?.packageName
        return params
    }
}
