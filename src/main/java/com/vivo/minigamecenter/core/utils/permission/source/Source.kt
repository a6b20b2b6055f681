/*
 * Defines what a permission source must supply: a context, a package name and a way to start
 * activities, plus one shared resolution check.
 */
package com.vivo.minigamecenter.core.utils.permission.source

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

abstract class Source {

    abstract fun getContext(): Context
    abstract fun getPackageName(): String
    abstract fun startActivity(intent: Intent)

    /**
     * Asks the context's package manager for matching default-category activities; an empty list
     * gives false.
     */
    fun hasActivity(intent: Intent): Boolean {
        val pms = getContext().packageManager
        val list = pms.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

}
