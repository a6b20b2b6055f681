/*
 * Runs posted tasks one at a time, in post order, on a single background HandlerThread started
 * when the object is first used. runAtFrontOfQueue puts a task ahead of those already waiting, and
 * both methods return false only for a null task.
 */
package com.vivo.minigamecenter.core.utils

import android.os.Handler
import android.os.HandlerThread

object WorkerThread {

    private val sScheduleHandler: Handler

    init {
        val scheduleThread = HandlerThread("Game-Schedule-Thread")
        scheduleThread.start()
        sScheduleHandler = Handler(scheduleThread.looper)
    }

    fun run(runnable: Runnable?): Boolean {
        if (runnable == null) {
            return false
        }
        sScheduleHandler.post(runnable)
        return true
    }

    fun runAtFrontOfQueue(runnable: Runnable?): Boolean {
        if (runnable == null) {
            return false
        }
        sScheduleHandler.postAtFrontOfQueue(runnable);
        return true
    }
}
