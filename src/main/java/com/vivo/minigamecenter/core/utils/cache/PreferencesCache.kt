/*
 * Stores and reads simple preference values by forwarding each call to PreferencesUtils with the
 * application instance from BaseApplication, so callers pass only a key. The put methods that
 * return Boolean pass back PreferencesUtils' result unchanged, and defaults are applied as
 * PreferencesUtils applies them.
 */
package com.vivo.minigamecenter.core.utils.cache

import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.PreferencesUtils

object PreferencesCache {

    fun getString(key: String): String? {
        return PreferencesUtils.getString(BaseApplication.instance, key)
    }

    /**
     * From here on each call asserts the application instance non-null with !!, so it throws if
     * used before that instance is set; getString above passes it unchecked.
     */
    fun putString(key: String, value: String) {
        PreferencesUtils.putString(BaseApplication.instance!!, key, value)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return PreferencesUtils.getInt(BaseApplication.instance!!, key, defaultValue)
    }

    fun putInt(key: String, value: Int): Boolean {
        return PreferencesUtils.putInt(BaseApplication.instance!!, key, value)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return PreferencesUtils.getLong(BaseApplication.instance!!, key, defaultValue)
    }

    fun putLong(key: String, value: Long): Boolean {
        return PreferencesUtils.putLong(BaseApplication.instance!!, key, value)
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return PreferencesUtils.getBoolean(BaseApplication.instance!!, key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return PreferencesUtils.putBoolean(BaseApplication.instance!!, key, value)
    }

}
