/*
 * Reads and writes single typed values in one private SharedPreferences file named by
 * PREFERENCE_NAME, fetching the preferences object afresh on each call. Every put opens its own
 * editor and commits synchronously, returning whether the write reached storage. Getters fall back
 * to the given default when the key is absent.
 */
package com.vivo.minigamecenter.core.utils

import android.content.Context
import android.content.SharedPreferences

class PreferencesUtils private constructor() {
    companion object {
        const val PREFERENCE_NAME = "com.vivo.minigame_config"
        private fun getDataSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        }

        @JvmOverloads
        fun getString(context: Context?, key: String, defaultValue: String? = null): String? {
            val mDataSharedPreferences = context?.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
            return mDataSharedPreferences?.getString(key, defaultValue)
        }


        fun putString(context: Context, key: String, value: String): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            val editor = mDataSharedPreferences.edit()
            editor.putString(key, value)
            // commit() blocks the calling thread until the write finishes, unlike apply().
            return editor.commit()
        }

        fun putInt(context: Context, key: String, value: Int): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            val editor = mDataSharedPreferences.edit()
            editor.putInt(key, value)
            return editor.commit()
        }

        @JvmOverloads
        fun getInt(context: Context, key: String, defaultValue: Int = -1): Int {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            return mDataSharedPreferences.getInt(key, defaultValue)
        }

        fun putBoolean(context: Context, key: String, value: Boolean): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            val editor = mDataSharedPreferences.edit()
            editor.putBoolean(key, value)
            return editor.commit()
        }

        @JvmOverloads
        fun getBoolean(context: Context, key: String, defaultValue: Boolean = true): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            return mDataSharedPreferences.getBoolean(key, defaultValue)
        }

        fun putFloat(context: Context, key: String, value: Float): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            val editor = mDataSharedPreferences.edit()
            editor.putFloat(key, value)
            return editor.commit()
        }


        @JvmOverloads
        fun getFloat(context: Context, key: String, defaultValue: Float = -1f): Float {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            return mDataSharedPreferences.getFloat(key, defaultValue)
        }

        @JvmOverloads
        fun  getLong(context: Context, key: String, defaultValue: Long = -1): Long {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            return mDataSharedPreferences.getLong(key, defaultValue)
        }

        fun putLong(context: Context, key: String, value: Long): Boolean {
            val mDataSharedPreferences = getDataSharedPreferences(context)
            val editor = mDataSharedPreferences.edit()
            editor.putLong(key, value)
            return editor.commit()
        }
    }

    init {
        // Throws even if the private constructor is reached by reflection, so no instance ever
        // exists and all members live in the companion.
        throw AssertionError()
    }
}
