/*
 * Holds one topic card's id, title and card content, all mutable with defaults.
 */
package com.vivo.minigamecenter.top.childpage.topic.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class TopicCardBean(
    var topicId:Int = 0,
    var title:String? = null,
    // 卡片内容
    var outerCard:String? = null,
)
