/*
 * Exposure item for a topic's more button; it differs from the base only in its event ID.
 */
package com.vivo.minigamecenter.top.exposure.topic

/**
 * 游戏专区更多按钮模块曝光上报
 */
class KeyTopicMoreButtonItem(topicId: String?, isDefaultPage: Boolean) :
    AbsKeyTopicAllowNullItem(topicId!!, isDefaultPage) {
    override fun getEventID(): String {
        return "007|004|02|172"
    }
}
