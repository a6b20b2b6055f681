/*
 * Sends tasks to the Android main thread through one shared Handler, both as a plain Executor and
 * as an AbsSchedule. For AbsSchedule.run, the helper executor wraps each Callable in a FutureTask,
 * posts it to the main looper and returns that task as the Future, so the blocking get in run
 * waits for the main thread. The helper calls shutdownNow when it is created but reports
 * isShutdown as false, so AbsSchedule still submits work to it.
 */
package com.vivo.minigamecenter.core.utils.threadmanager

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Schedule that runs its tasks on the Android main thread.
 */
class AndroidMainSchedule : AbsSchedule(), Executor {
    private val sMainScheduleHelper: MainScheduleHelper = MainScheduleHelper()

    /**
     * Executor that is shut down at once and only posts submitted tasks to the main handler.
     */
    private class MainScheduleHelper : ScheduledThreadPoolExecutor(0) {
        override fun <T> submit(task: Callable<T>): Future<T> {
            val toggle = FutureTask(task)
            sMainHandler.post {
                try {
                    // FutureTask.run keeps any exception from the callable inside the future,
                    // where get rethrows it; this catch only sees failures outside that.
                    toggle.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return toggle
        }

        override fun isShutdown(): Boolean {
            return false
        }

        init {
            shutdownNow()
        }
    }

    override fun execute(command: Runnable) {
        sMainHandler.post(command)
    }

    override fun getExecutor(): ThreadPoolExecutor? {
        return sMainScheduleHelper
    }

    companion object {
        private val sMainHandler =  Handler(Looper.getMainLooper())
        private val sMainSchedule = AndroidMainSchedule()

        fun mainThread(): AndroidMainSchedule {
            return sMainSchedule
        }
    }
}
