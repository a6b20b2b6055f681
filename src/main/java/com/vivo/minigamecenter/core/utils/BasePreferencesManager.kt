/*
 * Wraps PreferencesCache for a few stored values: a fake IMEI, a per-install id, channel info and
 * an original version marker. Most getters and savers catch and log exceptions, so a failure
 * yields the starting default instead of a crash; getMiniUUIDFromCache does not catch. All members
 * sit in the companion object, so no instance is needed.
 */
package com.vivo.minigamecenter.core.utils

import android.text.TextUtils
import com.vivo.minigamecenter.core.utils.cache.PreferencesCache
import util.log.StaticFlagHolder

open class BasePreferencesManager {

    companion object {
        private const val TAG = "BasePreferencesManager"
        private const val SP_FAKE_IMEI = "FAKE_IMEI"
        private const val SP_MINI_UUID = "MINI_UUID"
        const val MINI_ORIGINAL_VERSION = "m_original_version"
        private const val SP_CHANNEL_INFO = "CHANNEL_INFO"

        val fakeIMEI: String?
            get() {
                // A read that throws leaves the starting "", while a successful read returns
                // whatever PreferencesCache gives, including null.
                var fakeIMEI: String? = ""
                try {
                    fakeIMEI = PreferencesCache.getString(SP_FAKE_IMEI)
                } catch (e: Exception) {
                    StaticFlagHolder.error(TAG, "get fakeIMEI failed", e)
                }
                return fakeIMEI
            }

        fun getMiniUUIDFromCache(): String {
            // The first call finds no stored id, generates a 32-character id through
            // CommonHelpers.generateUUID and stores it; later calls return the stored one.
            val miniUUID = PreferencesCache.getString(SP_MINI_UUID)
            if (!TextUtils.isEmpty(miniUUID)) {
                return miniUUID!!
            }
            val uuid = CommonHelpers.generateUUID()
            PreferencesCache.putString(SP_MINI_UUID, uuid)
            return uuid
        }

        /**
         * Saves the channel info in preferences; blank input is ignored.
         */
        fun saveChannelInfo(info: String) {
            if (info.isBlank()) {
                return
            }
            try {
                PreferencesCache.putString(SP_CHANNEL_INFO, info)
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "save channel info failed", e)
            }
        }

        fun getChannelInfo(): String? {
            var channelInfo: String? = ""
            try {
                channelInfo = PreferencesCache.getString(SP_CHANNEL_INFO)
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "get channelInfo failed", e)
            }
            return channelInfo
        }

        fun saveOriginalVersion() {
            // An existing non-empty value is left untouched.
            if (!TextUtils.isEmpty(originalVersion)) {
                return
            }
            try {
                PreferencesCache.putString(MINI_ORIGINAL_VERSION, "")
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "save original version failed", e)
            }
        }

        val originalVersion: String?
            get() {
                var originalVersion: String? = ""
                try {
                    originalVersion = PreferencesCache.getString(MINI_ORIGINAL_VERSION)
                } catch (e: Exception) {
                    StaticFlagHolder.error(TAG, "get original version failed", e)
                }
                return originalVersion
            }

        /**
         * save fakeIMEI
         */
        fun saveFakeIMEI(info: String) {
            // Blank input, empty or whitespace only, returns without writing, so it never replaces
            // a stored value.
            if (info.isBlank()) {
                return
            }
            try {
                PreferencesCache.putString(SP_FAKE_IMEI, info)
            } catch (e: Exception) {
                StaticFlagHolder.error(TAG, "save fakeIMEI failed", e)
            }
        }
    }
}
