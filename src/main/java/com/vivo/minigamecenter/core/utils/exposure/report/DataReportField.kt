/*
 * Central list of key names used when building report payloads, plus a few fixed values that go
 * under those keys. Several names map to the same string, so they land on the same JSON entry.
 */
package com.vivo.minigamecenter.core.utils.exposure.report

/**
 * @desc 数据上报字段key
 */
object DataReportField {
    //页面id--必填
    const val PAGE_ID = "page_id"

    //模块id--必填
    const val MODULE_ID = "module_id"

    //位置--32位迷你标识
    const val POSITION = "position"

    // 来源游戏包名--32位迷你标识
    const val SOURCE_PKG = "source_pkg"

    //游戏包名
    const val PACKAGE = "package"

    //页面类型：原生或weex
    const val PAGE_TYPE = "page_type"
    /**
     * PAGE_TYPE_NATIVE and PAGE_TYPE_WEEX are values for the PAGE_TYPE key, not keys themselves.
     */
    const val PAGE_TYPE_NATIVE = "native"
    const val PAGE_TYPE_WEEX = "weex"

    //运营类型--32位迷你标识
    const val OPERATION_TYPE = "operation_type"

    const val IS_SUCCESS = "is_success"

    // 耗时
    const val LOADING_TIME = "loading_time"

    //游戏排行项标识--32位迷你标识
    const val GAME_POSITION = "position"

    const val GAME_ARRAY = "game_array"

    // 游戏类型
    const val GAME_TYPE = "game_type"

    //启动参数
    const val GAME_PS = "gameps"

    // 返回来源类型 --32位迷你标识
    const val SOURCE_TYPE = "source_type"

    // 是否默认页面--32位迷你标识
    const val DEFAULT_WORD = "default_word"

    //浮层上下文部分--32位迷你标识
    //点击按钮：
    const val BTN_TYPE = "btn_type"

    // 榜单类型
    const val CLASSIFY = "classify"
    const val CLASSIFY_NAME = "classify_nm"
    /**
     * TRUE and FALSE are the strings "true" and "false", not Boolean values.
     */
    const val TRUE = "true"
    const val FALSE = "false"


    const val HOT_WORD = "hot_word"
    const val KEY_WORD = "keyword"
    const val SOURCE_WORD = "sourword"
    /**
     * PACKAGE, PACKAGE_NAME and MINI_PACKAGE are all "package". Likewise POSITION, GAME_POSITION
     * and MINI_POSITION are all "position", and MODULE_ID and MINI_MODULE_ID are both "module_id".
     * Putting two of a group into one JSONObject or map keeps only the last value.
     */
    const val PACKAGE_NAME = "package"

    const val REC_WORD = "rec_word"
    const val REC_OPEN = "rec_open"

    //------------------ topic 信息--------------------
    const val TOPIC_ID = "topic_id"
    const val TOPIC_IS_HOT = "is_hot"
    const val TOPIC_IS_DEFAULT = "is_default"
    const val TOPIC_GAME_ORDER = "order"

    //----------------- 游戏小标签 信息-------------------
    const val LABEL_NAME = "label_name"
    const val LABEL_POSITION = "label_position"

    /**
     * "b_position" differs from "position", so a banner position and an item position can sit in
     * the same payload without overwriting each other.
     */
    const val BANNER_POS = "b_position"
    const val BANNER_ID = "banner_id"

    const val START_TIME = "start_time"

    const val IS_MARK = "is_mark"

    const val MESSAGE_IS_RECEIVE = "is_receive"

    const val ERROR_CODE = "error_code"
    const val ERROR_MSG = "error_msg"

    // 我的页面埋点
    const val MINE_IS_SIGN = "is_sign" // 是否签到
    const val MINE_IS_LAUNCH = "is_launch" // 是否是初启动
    const val MINE_POINT_TASK_ID = "mission_id" // 积分任务Id
    const val MINE_POINT_TASK_STATUS = "mission_status" // 积分任务状态

    const val MOVE_BOOL_BUTTON_STATUS = "btn_status"

    const val SEARCH_STATUS = "search_status"

    // 全局只能搜索页
    const val SHOW_TYPE = "show_type"

    // 微件是否存在红点--32位迷你标识
    const val MINI_DESKTOP_RED_POINT = "exist_redpoint"

    // 模块位置--32位迷你标识：
    const val MINI_MODULE_POS = "m_position"

    // 模块ID--32位迷你标识：
    const val MINI_MODULE_ID = "module_id"

    // 迷你包名--32位迷你标识
    const val MINI_PACKAGE = "package"

    // 位置--32位迷你标识
    const val MINI_POSITION = "position"

    //--------------- 通用上下文部分 ---------------

    // 迷你版本号--32位迷你标识
    const val MINI_BUILT_IN_VERSION = "built_in_version"

    //来源渠道--32位迷你标识
    const val MINI_CHANNEL_PKG = "channel_pkg"

    //引擎返回的 UUID--32位迷你标识
    const val MINI_UUID = "mini_uuid"

}
