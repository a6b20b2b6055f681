/*
 * Holds one topic's data, with every field mutable and defaulting to null, zero or false, so an
 * empty instance can be built.
 */
package com.vivo.minigamecenter.top.childpage.topic.bean

import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class TopicBean(
    // 一级标题
    var title:String? = null,
    // 内容
    var innerCard:String? = null,
    // 编辑推荐
    var editRecommend:String? = null,
    var hotState:Int = 0,
    var hasNext:Boolean = false,
    // 推荐话题
    var recommendTopics:MutableList<TopicCardBean>? = null,
    var quickgames:MutableList<GameBean>? = null,
){
    companion object{
        /**
         * Named value for hotState.
         */
        const val HAS_HOT = 1
    }
}
