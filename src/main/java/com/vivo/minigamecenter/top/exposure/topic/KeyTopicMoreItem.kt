package com.vivo.minigamecenter.top.exposure.topic

/**
 * 游戏专区更多模块
 */
class KeyTopicMoreItem
/**
 * 游戏专区 更多模块
 * @param topicId 专区id
 * @param isDefaultPage 是否主端专区 "1" 默认专区页, "0" 后续新增所有专区页
 */(topicId: String?, isDefaultPage: Boolean) : AbsKeyTopicAllowNullItem(topicId!!, isDefaultPage) {

    // topicId must be non-null, or the constructor throws NullPointerException.
    override fun getEventID(): String {
        return "007|003|02|172"
    }
}
