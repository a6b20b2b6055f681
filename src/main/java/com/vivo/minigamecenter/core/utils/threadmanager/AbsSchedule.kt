/*
 * Runs a Task on an executor the subclass supplies and blocks until it returns a result. The last
 * Future is kept so that cancel can target it, and a missing or shut-down executor makes run give
 * null and cancel give false.
 */
package com.vivo.minigamecenter.core.utils.threadmanager

import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor

abstract class AbsSchedule {
    private var mFuture : Future<*>? = null

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        getExecutor() ?: return false
        return if (getExecutor()!!.isShutdown) {
            // mFuture!! requires run to have been called first.
            false
        } else mFuture!!.cancel(mayInterruptIfRunning)
    }

    fun <Param, Result> run(task: Task<Param, Result>?): Result? {
        getExecutor() ?: return null
        return if (getExecutor()!!.isShutdown || task == null) {
            null
        } else {
            mFuture = getExecutor()!!.submit(task)
            // get blocks the caller until the task finishes and rethrows any failure wrapped in
            // ExecutionException.
            mFuture!!.get() as Result
        }
    }

    abstract fun getExecutor(): ThreadPoolExecutor?
}
