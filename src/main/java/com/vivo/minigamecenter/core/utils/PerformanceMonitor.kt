/*
 * Holds timing figures for start-up, adapter binding and page resume as plain mutable fields that
 * callers write and read, plus one shared stopwatch.
 */
package com.vivo.minigamecenter.core.utils

/**
 * 性能检测器，对一些操作时间进行监测统计，包括冷启动时间、adapter bind时间、页面onResume时间
 */
object PerformanceMonitor {
    private const val TAG = "PerformanceMonitor"

    //计算时间工具全局变量,单位纳秒
    private var startTime: Long = 0L

    fun startRecord() {
        startTime = System.nanoTime()
    }

    /**
     * Returns whole milliseconds since the last startRecord, with the remainder dropped: 3,500,000
     * ns gives 3. Overlapping measurements share startTime, so a second startRecord resets the
     * first.
     */
    fun stopRecord(): Long {
        return (System.nanoTime() - startTime) / TIME_UNIT
    }

    /**
     * 应用冷启动
     */
    var applicationStartTime: Long = 0
    var applicationEndTime: Long = 0
    var appColdStartDuration: Long = 0

    /**
     * 启动页创建时间
     */
    var splashActivityCreateTime: Long = 0

    /**
     * Adapter bind时间
     */
    var leaderBoardGameAdapterBindViewTimeTime: Long = 0
    var topGameAdapterBindViewTime: Long = 0
    var gameModuleAdapterInstantiateItemTime: Long = 0
    var gameListAdapterBindViewTime: Long = 0

    /**
     * 页面 onResume 时间
     */
    var classifyFragmentPageResumeTime: Long = 0
    var hotBoardFragmentPageResumeTime: Long = 0
    var newBoardFragmentPageResumeTime: Long = 0

    /**
     * 搜索
     */
    var gameSearchStartTime: Long = 0

    //常量
    const val TIME_UNIT = 1000 * 1000
}
