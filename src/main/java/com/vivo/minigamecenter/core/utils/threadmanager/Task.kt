/*
 * Wraps work as a Callable for a schedule to run: accept(schedule) must come before execute and
 * cancel, which otherwise give null or false, and accept(param) supplies the input. The nested
 * subclasses cover common shapes: ResultAble maps a parameter to a result, JustAction takes no
 * input and gives no output, JustResult gives a value without input, and ActionFollowResult
 * consumes a parameter. The subclasses that take a parameter skip their work when none was given.
 */
package com.vivo.minigamecenter.core.utils.threadmanager

import java.util.concurrent.Callable

abstract class Task<Param, Result> : Callable<Result> {
    var isCancelled: Boolean = false
        private set
    var mParam: Param? = null
    private var mSchedule: AbsSchedule? = null

    fun accept(schedule: AbsSchedule) {
        mSchedule = schedule
    }

    fun accept(param: Param) {
        mParam = param
    }

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return if (mSchedule == null) {
            false
        } else mSchedule!!.cancel(mayInterruptIfRunning)
    }

    /**
     * Only sets the isCancelled flag and leaves a running future alone; stopping the future goes
     * through cancel and the schedule.
     */
    fun cancelIfNeeded() {
        isCancelled = true
    }

    fun execute(): Result? {
        return if (mSchedule != null) mSchedule!!.run(this) else null
    }

    abstract class ResultAble<Param, Result> : Task<Param, Result>() {
        override fun call(): Result?  {
            return if (mParam != null) onNext(mParam!!) else null
        }

        abstract fun onNext(param: Param) : Result
    }

    abstract class JustAction : Task<Void?, Void?>() {
        override fun call(): Void? {
            action()
            return null
        }

        abstract fun action()
    }

    abstract class JustResult<Result> : Task<Void?, Result>() {
        override fun call(): Result {
            return justResult()
        }

        abstract fun justResult(): Result
    }

    abstract class ActionFollowResult<Param> : Task<Param, Void?>() {
        override fun call(): Void? {
            if (mParam != null) {
                action(mParam!!)
            }
            return null
        }

        abstract fun action(param: Param)
    }
}
