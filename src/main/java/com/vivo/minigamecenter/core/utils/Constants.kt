/*
 * Shared constants: build flavor names (builtin, store, common); intent and result field keys
 * (from, msg, result, return_main, intent_extra); launch sources from 0 for invalid to 4 for push;
 * home list style ids 21, 22, 23 and 27, with topic layout styles 24 to 26; the icon corner
 * fraction 0.183; and the limits of 5 recent entries and 3 shortcut tips.
 */
package com.vivo.minigamecenter.core.utils

object Constants {
    /**
     * 产品名
     */
    const val PRODUCT_FLAVORS_BUILTIN = "builtin"

    const val PRODUCT_FLAVORS_STORE = "store"

    /**
     * 渠道名
     */
    const val PRODUCT_FLAVORS_COMMON = "common"
    const val FIELD_FROM = "from"

    /**
     * 错误信息
     */
    const val FIELD_ERROR_MSG = "msg"

    /**
     * 结果码
     */
    const val FIELD_RESULT_CODE = "result"

    /**
     * 小游戏中心返回游戏中心标志
     */
    const val FIELD_RETURN_MAIN = "return_main"

    /**
     * 启动来源，外部启动
     */
    const val FROM_EXTERNAL = 1

    /**
     * 启动来源，内部启动
     */
    const val FROM_INTERNAL = 2

    /**
     * 启动来源，网页启动
     */
    const val FROM_WEBVIEW = 3

    /**
     * 启动来源，推送启动
     */
    const val FROM_PUSH = 4

    /**
     * 启动来源，非法启动
     */
    const val FROM_INVALID = 0

    /**
     * 内部跳转时的activity的extra字段
     */
    const val FIELD_INTENT_EXTRA = "intent_extra"

    /*
     * 首页列表样式类型
     */
    /**
     * 只有一个小游戏
     */
    const val LIST_TYPE_SINGLE_GAME = 22

    /**
     * 单行列表
     */
    const val LIST_TYPE_SINGLE_LINE = 21

    /**
     * 单行列表,包含排名信息
     */
    const val LIST_TYPE_SINGLE_LINE_WITH_INDEX = 27

    /**
     * 专区
     */
    const val LIST_TYPE_TOPIC = 23

    /**
     * 列表样式不同的展现样式
     */
    // 只有一个专区的样式
    const val TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_ONE: Int = 24

    // 上下两专区的样式
    const val TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_TWO: Int = 25

    // 多个专区的样式
    const val TYPE_TOPIC_HORIZONTAL_TOPIC_LIST_STYLE_MULTIPLE: Int = 26

    /**
     * 游戏icon圆角百分比
     */
    const val GAME_ICON_CORNER_PERCENT = 0.183f

    /**
     * 最近列表展示的最大数
     */
    const val RECENT_SIZE = 5

    /**
     * 提示菜局桌面的最大数
     */
    const val SHORTCUT_TIPS_SHOW_MAX = 3
}
