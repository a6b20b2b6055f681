/*
 * Callbacks a home page gets when it is shown, hidden or destroyed.
 */
package com.vivo.minigamecenter.common.interfaces

interface HomeLifecycle {
    /**
     * pageSwitch:
     * true：为切换标签触发的生命周期
     * false: Activity生命周期触发
     */
    fun onPageResume(pageSwitch: Boolean)
    fun onPagePause()
    fun onPageDestroy()
}
