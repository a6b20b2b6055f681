/*
 * Base for topic "more" module items: it reports topic_id and is_default, allows null exposure,
 * and compares items by topicId alone, while each subclass supplies its own event ID.
 */
package com.vivo.minigamecenter.top.exposure.topic

import android.text.TextUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem

/**
 * 游戏专区更多模块基础曝光上报
 */
abstract class AbsKeyTopicAllowNullItem
/**
 * 游戏专区 更多模块
 * @param topicId 专区id
 * @param isDefaultPage 是否主端专区 "1" 默认专区页, "0" 后续新增所有专区页
 */
    (var topicId: String, var isDefaultPage: Boolean) : BaseModuleItem {
    override fun allowNullExposure(): Boolean {
        return true
    }

    override fun toParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["topic_id"] = topicId
        // isDefaultPage true maps to "1" and false maps to "0"; the flag plays no part in equals
        // or hashCode.
        map["is_default"] = if (isDefaultPage) "1" else "0"
        return map
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AbsKeyTopicAllowNullItem) {
            return false
        }
        val other = other
        // An instance of any subclass matches when the topicIds are equal and the other item's
        // topicId is non-empty.
        if (TextUtils.isEmpty(other.topicId)) {
            return false
        }
        return other.topicId == topicId
    }

    override fun hashCode(): Int {
        var hashCode = 0
        if (!TextUtils.isEmpty(topicId)) {
            hashCode += topicId.hashCode()
        }
        return hashCode
    }
}
