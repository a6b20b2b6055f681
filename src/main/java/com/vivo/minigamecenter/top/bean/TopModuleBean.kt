/*
 * Describes one page module: identifying and display fields plus four optional component payloads
 * of cards, games or topics.
 */
package com.vivo.minigamecenter.top.bean

import com.vivo.minigamecenter.core.utils.NotProguard
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean

/**
 * Every property has a default, so absent fields stay zero, false or null.
 */
@NotProguard
data class TopModuleBean(
    var moduleId: Int = 0,
    var title: String? = null,
    var template: Int = 0,
    var mark: String? = null,
    var allowedLabel: Int = 0,
    var modularIcon: String? = null,
    var sort: Int = 0,
    var hasNext: Boolean = false,

    var bigCardComponent: BigCardGameBean? = null,
    var smallCardComponent: List<SmallCardGameBean>? = null,
    var gameComponent: List<GameBeanWrapper>? = null,
    var topicComponent: List<TopicCardBean>? = null
)
