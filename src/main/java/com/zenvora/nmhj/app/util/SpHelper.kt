/*
 * Reads and writes typed values in the SharedPreferences file "yoyo_sp". The file is looked up
 * through the application on each access, so nothing may run before YoYoApplication.onCreate sets
 * its instance. Doubles and Gson-serialised objects are stored as strings and must be read back
 * with getDouble and getObject. Writes use apply, which saves in the background.
 */
package com.zenvora.nmhj.app.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenvora.nmhj.app.YoYoApplication

/** The app's key-value store: one SharedPreferences file; objects are kept as JSON. */
object SpHelper {
    private val gson = Gson()

    private val sp: SharedPreferences
        get() = YoYoApplication.instance.getSharedPreferences("yoyo_sp", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = sp.getBoolean(key, def)

    fun getBooleanValue(key: String): Boolean = getBoolean(key)

    @JvmOverloads
    fun getString(key: String, def: String? = null): String? = sp.getString(key, def)

    @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = sp.getInt(key, def)

    /** A double, kept as its text. */
    @JvmOverloads
    fun getDouble(key: String, def: Double = 0.0): Double = sp.getString(key, null)?.toDoubleOrNull() ?: def

    /**
     * A missing key gives null, and stored text that is not valid JSON for the type makes Gson
     * throw.
     */
    fun <T> getObject(key: String, type: Class<T>): T? =
        sp.getString(key, null)?.let { gson.fromJson(it, type) }

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /**
     * Stored as text, so 0.05 becomes "0.05"; text that is not a number reads back as the default.
     */
    fun putDouble(key: String, value: Double) = putString(key, value.toString())

    /**
     * A null value stores null, which removes the key.
     */
    fun putObject(key: String, value: Any?) = putString(key, value?.let { gson.toJson(it) })

    /** Clears every stored value. */
    fun reset() = sp.edit().clear().apply()

    /** Keeps a value under its own type (Int, Long, Boolean, else as text). */
    fun putValue(key: String, value: Any) = when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        else -> putString(key, value.toString())
    }

    fun getLong(key: String, def: Long = 0L): Long = sp.getLong(key, def)

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun contains(key: String): Boolean = sp.contains(key)
}
