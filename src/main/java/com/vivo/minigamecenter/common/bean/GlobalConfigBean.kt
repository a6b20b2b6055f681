/*
 * Holds global configuration values in a data class whose fields are read-only except currentTime,
 * which can be reassigned after construction. Every field has a default.
 */
package com.vivo.minigamecenter.common.bean

import com.vivo.minigamecenter.core.utils.NotProguard

@NotProguard
data class GlobalConfigBean(
    val classificationType: String = "",
    val rankingpriority: String = "",
    val strategy: String = "",
    // 收藏按钮跳转地址
    val favoritepagescheme: String? = "",
    val openAddShortcutFrequency: String = "",
    // 启动中心桌面图标是否显示红点
    val redDot: String = "",
    val exitFrequency: String = "",
    // 每周一次关闭按钮
    val weeklyclosebutton: String = "",
    // 是否显示跳过按钮
    val skipButton: Boolean = false,
    var currentTime: Long = 0L,
    // 是否忽略桌面角标
    val ignoreDesktopBadge: Boolean = false,
    // 是否展示营销红包入口,true:展示,false:不展示
    val isShowEnvelopeEntrance: Boolean = false,
    // 营销红包状态
    val redEnvelopeStatus: String? = "",
    // 营销红包链接
    val redEnvelopeUrl: String? = ""
) {
    /**
     * Lists all fourteen fields as name = value pairs in declaration order. The three nullable
     * string fields print as null only when null was passed in, since they otherwise default to
     * empty strings.
     */
    override fun toString(): String {
        return "classificationType = $classificationType, rankingpriority = $rankingpriority, strategy = " +
            "$strategy, favoritepagescheme = $favoritepagescheme, openAddShortcutFrequency = " +
            "$openAddShortcutFrequency, redDot = $redDot, exitFrequency = $exitFrequency" +
            ", weeklyclosebutton = $weeklyclosebutton, skipButton = $skipButton, currentTime = " +
            "$currentTime, ignoreDesktopBadge = $ignoreDesktopBadge, isShowEnvelopeEntrance = " +
            "$isShowEnvelopeEntrance, redEnvelopeStatus = $redEnvelopeStatus, redEnvelopeUrl = " +
            "$redEnvelopeUrl"
    }
}
