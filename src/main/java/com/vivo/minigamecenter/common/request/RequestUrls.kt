/*
 * Collects the addresses the app requests, plus one wallet deep link. Most endpoints add a
 * relative API path to CommonHost.host, and the rest are fixed absolute URLs.
 */
package com.vivo.minigamecenter.common.request

import com.vivo.minigamecenter.core.net.utils.CommonHost

object RequestUrls {
    /**
     * Non-const vals are built once, when RequestUrls is first accessed, so these values do not
     * pick up a later change to CommonHost.host.
     */
    val GET_MODULE_GAME_LIST =
        CommonHost.host + "api/quickgamecenter/subTopComponents"
    /**
     * This is a compile-time constant, so the compiler joins the literal pieces and inlines the
     * result at each use.
     */
    const val VIVO_WALLET_DEEPLINK =
        "vivowallet://com.vivo.wallet/personcenter/red_packet?" +
                "source=com.vivo.minigamecenter&page=com.vivo.minigamecenter.page.main.MainActivity&" +
                "bf=1&&lec=1&f_spm=4_4_36_25_21_20200312"
    val GET_TOP_PAGE_LIST =
        CommonHost.host + "api/quickgamecenter/topPageList"
    val GET_TOP_PAGE_BASE_LIST =
        CommonHost.host + "api/apk/topPageList"
    val GET_TOP_PAGE_BASE_LIST_NEXT =
        CommonHost.host + "api/quickgamecenter/toppage/baselist"
    /**
     * Declared var, unlike the vals around it, so code elsewhere may reassign this address after
     * it is initialized.
     */
    var GET_TOP_RECENT_LOVE_PLAY_LIST =
        CommonHost.host + "api/quickgamecenter/recentlyPlay"
    var GET_NEW_GAME_LIST = CommonHost.host + "api/quickgamecenter/newGameList"
    val GET_NET_GAME_LIST =
        CommonHost.host + "api/quickgamecenter/netGameList"
    /**
     * Uses the same path as GET_NET_GAME_LIST, so both names request the same endpoint.
     */
    val GET_CACHE_GAMES =
        CommonHost.host + "api/quickgamecenter/netGameList"
    val GET_CLASSIFY_TYPE =
        CommonHost.host + "api/quickgamecenter/typeList"
    val GET_GAME_SEARCH_HOT_WORDS =
        CommonHost.host + "api/quickgamecenter/searchPage/hotWord"
    val GET_GAME_SEARCH_HOT_GAMES =
        CommonHost.host + "api/quickgamecenter/searchPage/recommendList"
    val GET_GAME_SEARCH_HOT_WORD =
        CommonHost.host + "api/quickgamecenter/searchPage/recommendWord"
    val GET_GAME_SEARCH_ASSOCIATE_GAMES =
        CommonHost.host + "api/quickgamecenter/game/searchSugList"
    val GET_GAME_SEARCH_RESULT_GAMES =
        CommonHost.host + "api/quickgamecenter/game/searchList"
    val GET_GAME_SEARCH_DEFAULT_PAGE_GAMES =
        CommonHost.host + "api/quickgamecenter/searchDefaultPage/recommendList"
    val GET_USER_INFO =
        CommonHost.host + "api/quickgame/account/userInfo"
    val GET_TOPIC_PAGE_LIST =
        CommonHost.host + "api/quickgamecenter/topicInfo"
    val GET_GAME_FIRST_TRIAL_PAGE_GAMES =
        CommonHost.host + "api/quickgamecenter/bootstrapPageInfo"
    val GET_USER_INFO_CREDITS_TASK =
        CommonHost.host + "api/quickgamecenter/point/info"
    val GET_USER_TASK_DONE =
        CommonHost.host + "api/quickgamecenter/point/completeTask"
    val GET_USER_CREDITS =
        CommonHost.host + "api/quickgamecenter/point/receiveTask"
    val GET_MY_GAME =
        CommonHost.host + "api/quickgame/favorite/list"
    val REMOVE_GAME =
        CommonHost.host + "api/quickgame/favorite/deleteGame"
    val ADD_GAME =
        CommonHost.host + "api/quickgame/favorite/addGame"
    val GLOBAL_CONFIG =
        CommonHost.host + "api/apk/globalConfig"
    val GET_LEADER_BOARD_GAME = CommonHost.host + "api/quickgamecenter/rank/gameList"

    //faq的帮助与反馈
    const val FAQ_HOST = "faq.service.example"
    /**
     * Built from FAQ_HOST through a string template, which a const allows because FAQ_HOST is
     * itself const.
     */
    const val GET_FAQ = "https://$FAQ_HOST/faqstatic/index.html?appCode=minigame"

    // 积分商城
    const val GET_POINTS_SHOP = "https://points.service.example"

    /**
     * Absolute URLs like this one do not depend on CommonHost.host and keep the same address
     * whatever host is configured.
     */
    const val GET_TOP_CHANNEL_INFO = "https://games.service.example/api/cp/globalConfig"

    // 我的战绩接口
    const val GET_WEEKLYSUMMARY_QUERY = "https://games.service.example/api/quickgamecenter/weeklySummary/query"

    // 关于小游戏中心(关于主页)
    const val URL_ABOUT = "https://topic.service.example/minigamecenter/TP15fjqmvhe800/index.html"
}
