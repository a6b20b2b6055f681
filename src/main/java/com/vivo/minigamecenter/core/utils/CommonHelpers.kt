/*
 * Creates ids and keeps the per-install id in memory. getMiniUUID reads it once through
 * BasePreferencesManager, which creates and stores it on first use, then serves it from sMiniUUID.
 */
package com.vivo.minigamecenter.core.utils

import android.text.TextUtils
import java.util.UUID

object CommonHelpers {
    private const val TAG = "CommonHelpers"
    private const val APP_NAME = "GamePlatform"
    private const val ANDROID_Q = 29
    private const val DATE_FORMAT = "yyyyMMdd"
    private const val VIVO_ROOT_HOST = ".platform.example"
    private const val VIVO_ROOT_HOST_CN = ".platform-cn.example"

    /**
     * GUID 由5部分字符组成，分别由32个字符分为8-4-4-4-12五段组成。
     */
    private const val GUID_SPLIT_CHAR = "-"

    const val POINT_CHANNEL = "minigamecenter"

    private var sOpenId: String? = null
    private var sToken: String? = null

    fun generateUUID(): String {
        // Dropping the four hyphens leaves 32 hex characters.
        return UUID.randomUUID().toString().replace(GUID_SPLIT_CHAR, "")
    }

    fun getMiniUUID(): String? {
        // A null or empty cached value sends the call to preferences; later calls skip that read.
        if (TextUtils.isEmpty(sMiniUUID)) {
            sMiniUUID = BasePreferencesManager.getMiniUUIDFromCache()
        }
        return sMiniUUID
    }

    private var sMiniUUID: String? = null
}
