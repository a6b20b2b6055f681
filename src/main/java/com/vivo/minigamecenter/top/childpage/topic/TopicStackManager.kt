/*
 * Keeps registered activities in creation order. When a third one is pushed, it finishes and drops
 * the oldest, so the queue never holds more than two.
 */
package com.vivo.minigamecenter.top.childpage.topic

import android.app.Activity

import java.util.LinkedList

/**
 * @desc TopicStackManager
 */
object TopicStackManager {
    private val sQueue = LinkedList<Activity>()

    /**
     * 出栈
     */
    fun popActivity(activity: Activity) {
        sQueue.remove(activity)
    }

    /**
     * 入栈
     */
    fun pushActivity(activity: Activity) {
        if (sQueue.size >= 2) {
            val oldActivity = sQueue.pollFirst()
            oldActivity?.finish()
        }
        sQueue.addLast(activity)
    }
}
