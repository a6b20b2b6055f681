/*
 * Singleton with a daily-task update call keyed by package name; the call performs no work.
 */
package com.vivo.minigamecenter.common.task

object TaskManager {

    fun updateDailyTask(pkgName: String) {

    }
}
