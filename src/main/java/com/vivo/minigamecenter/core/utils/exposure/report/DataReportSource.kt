/*
 * Fixed values written into report fields: source-type tags naming where an entry came from, short
 * digit codes for states and results, and negative ids for virtual modules. Several codes reuse
 * "0" and "1" with different meanings, so a value can only be read correctly together with the
 * field it sits under.
 */
package com.vivo.minigamecenter.core.utils.exposure.report

object DataReportSource {

    // 来源-我的游戏
    const val SOURCE_TYPE_MY_FAVORITE = "m_mycollection" // 顶置模块-我的收藏
    const val SOURCE_TYPE_HISTORY = "m_last_played" // 顶置模块-历史玩过
    const val SOURCE_TYPE_RECENT_LOVE_PLAY = "m_recent_love" // 顶置模块-最近常玩
    const val SOURCE_TYPE_RED_ENVELOP = "m_red_envelope" // 红包弹窗

    // 来源-你可能喜欢
    const val SOURCE_TYPE_BANNER = "home_banner" // 顶置Bannner
    const val SOURCE_TYPE_SMALL_CARD = "m_smallcard" // 顶置模块-小卡片模块
    const val SOURCE_TYPE_THREE_ROWS = "m_shupaisanhang" // 顶置模块-竖排三行小卡片
    const val SOURCE_TYPE_TOP_HOT_RANK = "m_tophot" // 顶置模块-热门榜单
    const val SOURCE_TYPE_TOP_GOOD_GAME = "m_goodgame" // 顶置模块-精品推荐
    const val SOURCE_TYPE_FOUR_COLUMNS_SINGLE = "m_hengpaisige" // 顶置模块-横排四个单排模块
    const val SOURCE_TYPE_FOUR_COLUMNS_TWO = "m_shuangpaisige" // 顶置模块-竖排四格双排模块
    const val SOURCE_TYPE_TEN_HORIZONTAL = "m_shigehenghua" // 顶置模块-十个横滑模块
    const val SOURCE_TYPE_BIG_CARD = "m_bigcard"    // 顶置模块-大卡片模块
    const val SOURCE_TYPE_THREE_TWO_ROWS = "m_three_two_rows"    // 顶置模块 -三排二列的九宫格模块

    //分类页,
    const val SOURCE_TYPE_CLASSIFY = "sort_page"

    // 游戏详情页
    const val SOURCE_TYPE_BASE_LIST = "m_basiclist"
    const val SOURCE_TYPE_COMMON_LIST = "m_longlist"

    //热搜词来源 -- 静态
    const val SOURCE_TYPE_SEARCH_HOT_GAMES = "search_hotgame"

    //联想词来源 -- 动态推荐
    const val SOURCE_TYPE_SEARCH_ASSOCIATE_GAMES = "search_associate"
    //搜索结果来源 -- 动动态搜索
    const val SOURCE_TYPE_SEARCH_RESULT_GAMES = "search_result"
    //专题详情来源
    const val SOURCE_TYPE_TOPIC_PAGE_GAMES = "topic_detail"

    //点击确定标识--值为1
    const val CONFIRM = "1"

    //点击取消标识--值为0
    const val CANCEL = "0"

    //登录态标识--已登录为1，未登录为0
    const val LOGIN_STATE_LOGIN = "1"
    /**
     * LOGIN_STATE_* uses the same "1"/"0" strings as CONFIRM/CANCEL and SIGN_STATE_*. These are
     * told apart only by the field that carries them.
     */
    const val LOGIN_STATE_LOGOUT = "0"

    //游戏曝光来源标识: 游戏来自桌面--值为desktop
    const val SOURCE_DESKTOP = "desktop"

    //签到状态,已签为1,未签为0
    const val SIGN_STATE_SIGNED = "1"
    const val SIGN_STATE_UNSIGNED = "0"

    //任务状态--未完成-0，未领取-1，已领取-2
    const val TASK_STATUS_UNDONE = "0"
    /**
     * Only these three task states are defined; a status outside "0" to "2" has no constant here.
     */
    const val TASK_STATUS_UNRECEIVE = "1"
    const val TASK_STATUS_RECEIVED = "2"

    // 获取的话费是否成功，成功为0，失败为1
    const val COMMON_SUCCESS = "0"
    /**
     * Here "0" means success and "1" failure, the reverse of CONFIRM and LOGIN_STATE_LOGIN. A
     * success check must therefore compare against COMMON_SUCCESS rather than "1".
     */
    const val COMMON_FAIL = "1"

    // 来自桌面积分每任务的模块
    const val SOURCE_TYPE_FROM_TASK = "mission_list"

    // 来自周报的模块
    const val SOURCE_TYPE_FROM_WEEKLY_SUMMARY = "weekreport"

    // 搜索默认页来源--静态
    const val SOURCE_TYPE_SEARCH_DEFAULT_PAGE_GAMES = "search_defaultpage"

    // 游戏主页面来源types
    const val SOURCE_TYPE_FIRST_TRIAL_PAGE_GAMES = "newcomer_demoplaypage"  // 新人试玩 -- 静态
    const val SOURCE_TYPE_NET_GAMES = "m_net_game"                          // 热门游戏池子 -- 静态
    const val SOURCE_TYPE_CACHE_GAMES = "m_cache_games"                     // 缓存池 -- 静态
    const val SOURCE_TYPE_NEW_BOARD = "m_newboard"                          // 新上榜 -- 静态
    const val SOURCE_TYPE_HOT_BOARD = "m_hotboard"                          // 热门榜单 -- 静态

    //-------虚拟模块id----
    //最近常玩顶置模块（虚拟id -1）（以下均为明文）
    const val MODULE_ID_HISTORY = -1
    // 收藏模块
    const val MODULE_ID_FAVOR = -2
    // 随机推荐模块
    const val MODULE_ID_RECOMMEND = -3
    // 我的游戏
    const val MODULE_ID_MY_GAME = -4

    /**
     * The MODULE_ID_* values above are the only Int constants in this object. They must be turned
     * into text (-1 becomes "-1") before going into a String-valued map such as the one toParams
     * returns.
     */
    const val TOPIC_DETAIL_NORMAL_PAGE = "0"
    const val TOPIC_DETAIL_DEFAULT_PAGE = "1"
}
