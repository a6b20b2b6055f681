/*
 * Event keys for reporting, each a pipe-separated string. Four-part keys hold a leading page
 * segment, a second segment, a two-digit segment and a trailing 172 shared by all of them. Among
 * the four-part keys, every name containing CLICK carries 01 as its third segment, and every name
 * containing SHOW or EXPOSURE carries 02. The section-6 events are two-part, such as "00001|172".
 * Only sections 1 to 3 build their leading segment from the PAGE_ID constants. For example,
 * "$PAGE_ID_TOP|001|02|172" resolves to "001|001|02|172"; every other key is written out
 * literally.
 */
package com.vivo.minigamecenter.core.utils.exposure.report

/**
 * @desc 数据上报key
 */
object DataReportKey {
    //页面id
    const val PAGE_ID_TOP = "001" // 顶置游戏列表
    /**
     * PAGE_ID_CLASSIFY is interpolated into every section-2 key, so EVENT_EXPOSURE_CLASSIFY
     * resolves to "002|001|02|172". Changing this value changes all of those keys at once.
     */
    const val PAGE_ID_CLASSIFY = "002" // 分类分类列表
    /**
     * PAGE_ID_DETAIL_LIST feeds only the two section-3 keys. Both share the second segment 001 and
     * differ in the third, so EVENT_CLICK_DETAIL_LIST resolves to "003|001|01|172".
     */
    const val PAGE_ID_DETAIL_LIST = "003" // 详情游戏列表
    /**
     * The search keys starting with "004" share this text, but they are written as literals, so
     * changing PAGE_ID_SEARCH_HOT leaves them unchanged. The "006" prefix used by the search
     * default-page keys has no PAGE_ID constant at all.
     */
    const val PAGE_ID_SEARCH_HOT = "004" // 搜索热门游戏页
    /**
     * EVENT_SEARCH_RESULT_GAME_SHOW and EVENT_SEARCH_RESULT_GAME_CLICK begin with "005" as literal
     * text and do not read this constant.
     */
    const val PAGE_ID_SEARCH_RESULT = "005" // 搜索结果页
    /**
     * The section-15 and section-16 keys spell out "015" and "016" themselves, so
     * PAGE_ID_HOT_BOARD and PAGE_ID_NEW_BOARD match them only by equal text.
     */
    const val PAGE_ID_HOT_BOARD = "015" // 热们游戏列表页
    const val PAGE_ID_NEW_BOARD = "016" // 新上榜游戏列表页


    //1. 顶置游戏列表
    //1000.【所有页面】页面曝光（页面上报，模块id -1）
    const val EVENT_EXPOSURE_TOP = "$PAGE_ID_TOP|001|02|172"

    //1.1【所有页面-顶置模块】顶置模块曝光
    const val EVENT_EXPOSURE_TOP_MODULES = "$PAGE_ID_TOP|002|02|172"

    //1.1.1【所有页面-顶置模块】顶置模块-游戏点击事件
    const val EVENT_TOP_MODULE_GAME_CLICK = "$PAGE_ID_TOP|002|01|172"

    //1.2【所有页面-顶置模块】顶置Banner曝光
    const val EVENT_EXPOSURE_TOP_BANNER = "$PAGE_ID_TOP|003|02|172"

    //1.2.1【所有页面-顶置模块】顶置Banner点击
    const val EVENT_BANNER_CLICK = "$PAGE_ID_TOP|003|01|172"

    //1.3.【所有页面-顶置模块】顶置模块-搜索框点击
    const val EVENT_CLICK_TITLE_SEARCH = "$PAGE_ID_TOP|004|01|172"

    //1.4.【所有页面-顶置模块】顶置模块-顶置标题区域点击
    const val EVENT_TOP_TITLE_CLICK = "$PAGE_ID_TOP|005|01|172"

    //1.5.【所有页面-顶置模块】顶置模块-顶置除标题外区域点击
    const val EVENT_TOP_TAB_CLICK = "$PAGE_ID_TOP|006|01|172"

    //2. 分类游戏列表
    //2.1.【分类页】页面曝光（页面上报，模块id -1）
    const val EVENT_EXPOSURE_CLASSIFY = "$PAGE_ID_CLASSIFY|001|02|172"

    //2.2.【分类页】分类菜单点击
    const val EVENT_CLICK_CLASSIFY_SUB = "$PAGE_ID_CLASSIFY|002|01|172"

    //2.2.1【分类页】分类菜单游戏曝光
    const val EVENT_EXPOSURE_CLASSIFY_SUB = "$PAGE_ID_CLASSIFY|002|02|172"

    //2.3【分类页】模块标题点击
    const val EVENT_CLASSIFY_TITLE_CLICK = "$PAGE_ID_CLASSIFY|003|01|172"

    //2.4.1【分类页】顶部Tab游戏曝光
    const val EVENT_EXPOSURE_CLASSIFY_TOP_TAB = "$PAGE_ID_CLASSIFY|005|02|172"

    //2.4.【分类页】顶部Tab游戏点击
    const val EVENT_CLICK_CLASSIFY_TOP_TAB = "$PAGE_ID_CLASSIFY|005|01|172"

    //2.5【分类页】标签页点击
    const val EVENT_CLASSIFY_TAB_CLICK = "$PAGE_ID_CLASSIFY|004|01|172"


    //3. 详情游戏列表
    //3.1.【列表页】页面曝光（页面上报，模块id -1）
    const val EVENT_EXPOSURE_DETAIL_LIST = "$PAGE_ID_DETAIL_LIST|001|02|172"

    //3.2.【列表页】游戏点击---区别其他页面，游戏独立点击
    const val EVENT_CLICK_DETAIL_LIST = "$PAGE_ID_DETAIL_LIST|001|01|172"


    //4. 搜索热门游戏页
    //4.1【搜索页】页面热门游戏项曝光
    const val EVENT_SEARCH_HOT_GAME_SHOW = "004|001|02|172"

    //4.1.2【搜索页】热门游戏项点击
    const val EVENT_SEARCH_HOT_GAME_CLICK = "004|001|01|172"

    //4.1.3【搜索页】热门游戏换一换点击
    const val EVENT_SEARCH_CHANGE_HOT_GAME_CLICK = "004|008|01|172"

    //4.1.1【搜索页】页面搜索历史单项曝光
    const val EVENT_SEARCH_HISTORY_WORD_SHOW = "004|004|02|172"

    //4.2【搜索页】搜索联想曝光
    const val EVENT_SEARCH_ASSOCIATE_GAME_SHOW = "004|002|02|172"

    //4.3【搜索页】主动搜索词曝光
    const val EVENT_SEARCH_HOT_WORD_SHOW = "004|005|02|172"

    //4.3.1【搜索页】默认搜索词曝光
    const val EVENT_SEARCH_HOT_WORD_DEFAULT_SHOW = "004|007|02|172"


    //5.2.1【搜索默认页】搜索结果游戏曝光
    const val EVENT_SEARCH_DEFAULT_PAGE_GAME_SHOW = "006|001|02|172"

    //5. 搜索结果页
    //5.1【搜索结果页】综合搜索结果-游戏曝光
    const val EVENT_SEARCH_RESULT_GAME_SHOW = "005|001|02|172"

    //5.1【搜索结果页】综合搜索结果-游戏点击》
    const val EVENT_SEARCH_RESULT_GAME_CLICK = "005|001|01|172"
    //按钮点击：
    //5.1.1【搜索页】搜索联想游戏点击》

    const val EVENT_SEARCH_ASSOCIATE_GAME_CLICK = "004|002|01|172"

    //5.2【搜索页】搜索按钮点击
    const val EVENT_SEARCH_BTN_CLICK = "004|003|01|172"

    //5.3【搜索页】主动搜索词点击
    const val EVENT_SEARCH_HOT_WORD_CLICK = "004|005|01|172"

    //5.3.1【搜索页】默认搜索词点击
    const val EVENT_SEARCH_CHANGE_HOT_WORD_CLICK = "004|006|01|172"

    //5.4【搜索页】搜索历史点击
    const val EVENT_SEARCH_HISTORY_WORD_CLICK = "004|004|01|172"

    //5.4.1【搜索页】清除搜索历史点击
    const val EVENT_SEARCH_CLEAR_HISTORY_GAME_CLICK = "004|009|01|172"

    //5.5.1【搜索页】默认页游戏点击
    const val EVENT_SEARCH_DEFAULT_PAGE_GAME_CLICK = "006|001|01|172"

    //6.页面通用
    //6.1.【所有页面】冷启动进入
    const val EVENT_APP_START = "00001|172"

    //6.2.【所有页面】显示兼容性弹窗
    const val EVENT_SHOW_COMPAT_DIALOG = "00002|172"

    //6.3.【所有页面】点击兼容性弹窗
    const val EVENT_CLICK_COMPAT_DIALOG = "00003|172"

    //6.4.【所有页面】BADGE红点曝光
    const val EVENT_BADGE_SHOW = "00004|172"

    //6.5.【所有页面】页加载耗时（端侧上报，模块id -1）
    const val EVENT_PAGE_LOAD_TIME = "00005|172"

    //6.6.【所有页面】页加载完成（端侧上报，模块id -1）
    const val EVENT_PAGE_LOAD_FINISH = "00006|172"


    //7. 专题详情页
    //7.1【专题详情】页面曝光（页面上报，模块id -1）
    const val EVENT_TOPIC_DETAIL_PAGE_SHOW = "007|001|02|172"

    //7.2【专题详情】专题游戏曝光
    const val EVENT_TOPIC_DETAIL_GAME_SHOW = "007|002|02|172"

    //7.3【专题详情】游戏点击》
    const val EVENT_TOPIC_DETAIL_GAME_CLICK = "007|002|01|172"

    //7.4.【专题详情】更多专题推荐
    const val EVENT_TOPIC_DETAIL_MORE_TOPIC_SHOW = "007|003|02|172"

    //7.5.【专题详情】更多专题推荐-专题点击
    const val EVENT_TOPIC_DETAIL_MORE_TOPIC_CLICK = "007|003|01|172"

    //7.6.【专题详情】更多专题推荐-更多专题曝光
    const val EVENT_TOPIC_DETAIL_MORE_TOPIC_MORE_SHOW = "007|004|02|172"

    //7.7.【专题详情】更多专题推荐-更多专题点击
    const val EVENT_TOPIC_DETAIL_MORE_TOPIC_MORE_CLICK = "007|004|01|172"


    //8. 全部专题页
    //8.1【全部专题】页面曝光
    const val EVENT_TOPIC_ALL_PAGE_SHOW = "008|001|02|172"

    //8.2【全部专题】专题游戏曝光
    const val EVENT_TOPIC_ALL_TOPIC_SHOW = "008|002|02|172"

    //8.3【全部专题】专题点击
    const val EVENT_TOPIC_ALL_TOPIC_CLICK = "008|002|01|172"

    //--------------- 新人教程落地页 ---------------
    //9.1 页面曝光
    const val EVENT_FIRST_SHOW = "009|001|02|172"

    //9.2 试玩点击
    const val EVENT_FIRST_TRY_CLICK = "009|002|01|172"

    //9.3 活动落地页按钮点击
    const val EVENT_FIRST_TO_MAIN_CLICK = "009|003|01|172"

    // 我的页
    //10.1 我的页面Tab点击
    const val EVENT_MINE_TAB_CLICK = "010|001|01|172"

    //10.2 个人信息曝光
    const val EVENT_MINE_INFO_SHOW = "010|002|02|172"

    //10.2.1 个人信息点击
    const val EVENT_MINE_INFO_CLICK = "010|002|01|172"

    //10.3 签到日历曝光
    const val EVENT_MINE_SIGN_SHOW = "010|003|02|172"

    //10.3.1 签到日历点击
    const val EVENT_MINE_SIGN_CLICK = "010|003|01|172"

    //10.4 积分任务曝光
    const val EVENT_MINE_POINT_TASK_SHOW = "010|004|02|172"

    //10.4.1 积分任务点击
    const val EVENT_MINE_POINT_TASK_CLICK = "010|004|01|172"

    //10.5 积分花销曝光
    const val EVENT_MINE_POINT_COST_SHOW = "010|005|02|172"

    //10.5.1 积分花销点击
    const val EVENT_MINE_POINT_COST_CLICK = "010|005|01|172"

    //10.6 功能设置曝光
    const val EVENT_MINE_SETTING_SHOW = "010|006|02|172"

    //10.6.1 功能设置点击
    const val EVENT_MINE_SETTING_CLICK = "010|006|01|172"

    //10.7 我的周报曝光
    const val EVENT_MINE_WEEKLY_SUMMARY_SHOW = "010|007|02|172"

    //10.7.1 我的周报点击
    const val EVENT_MINE_WEEKLY_SUMMARY_CLICK = "010|007|01|172"

    // 设置页埋点
    //11.1设置页面FAQ区域曝光
    const val EVENT_SETTING_PAGE_FAQ_SHOW = "011|001|02|172"

    //11.1.1 设置页面FAQ区域点击
    const val EVENT_SETTING_PAGE_FAQ_CLICK = "011|001|01|172"

    //11.2消息中心按钮曝光
    const val EVENT_SETTING_PAGE_MESSAGE_BUTTON_SHOW = "011|002|02|172"

    //11.2.1 消息中心按钮点击
    const val EVENT_SETTING_PAGE_MESSAGE_BUTTON_CLICK = "011|002|01|172"

    //11.3 检查更新按钮曝光
    const val EVENT_SETTING_PAGE_CHECK_UPDATE_BUTTON_SHOW = "011|003|02|172"

    //11.3.1 检查更新按钮点击
    const val EVENT_SETTING_PAGE_CHECK_UPDATE_BUTTON_CLICK = "011|003|01|172"

    //11.4 关于按钮曝光
    const val EVENT_SETTING_PAGE_ABOUT_BUTTON_SHOW = "011|004|02|172"

    //11.4.1 关于按钮点击
    const val EVENT_SETTING_PAGE_ABOUT_BUTTON_CLICK = "011|004|01|172"


    //11.5 每周开服小助手按钮曝光
    const val EVENT_SETTING_PAGE_WEEKLY_BUTTON_SHOW = "011|005|02|172"

    //11.5.1 每周开服小助手点击
    const val EVENT_SETTING_PAGE_WEEKLY_BUTTON_CLICK = "011|005|01|172"

    //11.6 添加至桌面按钮曝光
    const val EVENT_SETTING_PAGE_DESKTOP_BUTTON_SHOW = "011|006|02|172"

    //11.6.1 添加至桌面按钮点击
    const val EVENT_SETTING_PAGE_DESKTOP_BUTTON_CLICK = "011|006|01|172"

    // 12. 我的游戏全部页
    // 12.1 页面曝光
    const val EVENT_MY_GAME_ALL_PAGE_SHOW = "012|001|02|172"
    // 12.2 游戏点击
    const val EVENT_MY_GAME_PAGE_GAMES_CLICK = "012|002|01|172"
    /**
     * Exposure partner of the click key above: same "012|002" prefix, with 02 in place of 01.
     */
    const val EVENT_MY_GAME_PAGE_GAMES_SHOW = "012|002|02|172"
    // 12.3 添加移除按钮点击
    const val EVENT_MY_GAME_PAGE_ADD_REMOVE_BUTTON_CLICK = "012|003|01|172"
    /**
     * Exposure partner of the add/remove click key: "012|003|02|172" against "012|003|01|172".
     */
    const val EVENT_MY_GAME_PAGE_ADD_REMOVE_BUTTON_SHOW = "012|003|02|172"


    // 13. 游戏周报列表
    // 13.1 页面曝光
    const val EVENT_WEEKLY_SUMMARY_HAS_DATA_SHOW = "013|001|02|172"

    // 14. 游戏周报空数据列表
    // 14.1 页面曝光
    const val EVENT_WEEKLY_SUMMARY_NO_DATA_SHOW = "014|001|02|172"

    // 14.2 游戏点击
    const val EVENT_WEEKLY_SUMMARY_NO_DATA_GAME_CLICK = "014|001|01|172"

    // 15.  热门游戏
    // 15.1 页面曝光
    const val EVENT_HOT_BOARD_ALL_PAGE_SHOW = "015|001|02|172"

    //  游戏曝光
    const val EVENT_HOT_BOARD_GAME_SHOW = "015|002|02|172"

    // 游戏点击
    const val EVENT_HOT_BOARD_GAME_CLICK = "015|002|01|172"

    // 16.  新上榜
    // 16.1 页面曝光
    const val EVENT_NEW_BOARD_ALL_PAGE_SHOW = "016|001|02|172"

    //  游戏曝光
    const val EVENT_NEW_BOARD_GAME_SHOW = "016|002|02|172"

    // 游戏点击
    const val EVENT_NEW_BOARD_GAME_CLICK = "016|002|01|172"

    // 顶部模块点击事件
    const val EVENT_CLICK_BASE_LIST = "001|007|01|172"
    // 曝光事件
    const val EVENT_EXPOSURE_BASE_LIST = "001|007|02|172"

    // 进入弹窗扣点
    const val EVENT_CLICK_RED_ENVELOPE = "001|008|01|172"
    /**
     * Like EVENT_CLICK_BASE_LIST and EVENT_EXPOSURE_BASE_LIST, this 008 click/exposure pair writes
     * "001" literally rather than using PAGE_ID_TOP, so it does not follow changes to that
     * constant.
     */
    const val EVENT_EXPOSURE_RED_ENVELOP = "001|008|02|172"

    // 赠送小游戏
    const val EVENT_PRESENT_CLICK = "010|008|01|172"
    /**
     * The present pair uses the "010" prefix shared by the section-10 keys and takes second
     * segment 008, after the weekly-summary keys at 007.
     */
    const val EVENT_PRESENT_SHOW = "010|008|02|172"
}
