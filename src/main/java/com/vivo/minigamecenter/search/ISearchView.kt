package com.vivo.minigamecenter.search

import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.search.data.HotWordBean

/**
 * 搜索主页面的View
 */
interface ISearchView : BaseMVPView {

    /**
     * 刷新历史记录搜索词
     * @param historyWord String：需要添加的历史记录搜索词
     * @return 无
     */
    fun addHistoryWord(historyWord: String?)

    /**
     * 对返回按钮的处理
     * @param 无
     * @return 无
     */
    fun backPressed()

    /**
     * 清除列表曝光
     * @param 无
     * @return 无
     */
    fun clearSearchResultExposure()

    /**
     * 上报历史搜索词
     * @param 无
     * @return 无
     */
    fun reportHistoryWord()

    /**
     * 发起搜索，以搜索热词或者其他词(关联词、搜索词或者历史搜索词)
     * @param searchWord String，搜索词
     * @param sourceType 搜索词类型
     * @return 无
     */
    fun searchGame(searchWord: String?, sourceType: Int)

    /**
     * 选择展示模式
     * @param showMode Int?，展示模式
     * @return 无
     */
    fun selectShowMode(showMode: Int?)

    /**
     * 展示关联词界面
     * @param associateGameList List<SingleLineItem>，关联游戏列表
     * @return 无
     */
    fun showAssociateGames(associateGameList: List<SingleLineItem>?)

    /**
     * 展示在热门游戏异常情况下替代的默认的热门游戏界面
     * @param hotGameList List<HotGameBean>，默认热门游戏列表
     * @return 无
     */
    fun showDefaultHotGames(hotGameList: List<HotGameBean>)

    /**
     * 展示热门游戏界面
     * @param hotGameList List<HotGameBean>，热门游戏列表
     * @param isCache Boolean，是否取自缓存
     * @return 无
     */
    fun showHotGames(hotGameList: List<HotGameBean>?, isCache: Boolean)

    /**
     * 展示热词界面
     * @param hotWordList List<HotWordBean>，热词列表
     * @param isCache Boolean，是否取自缓存
     * @return 无
     */
    fun showHotWords(hotWordList: List<HotWordBean>?, isCache: Boolean)

    /**
     * Puts the search result area into its loading state. Unlike the other calls, it takes no
     * data.
     */
    fun showResultLoadingView()

    /**
     * 搜索结果异常处理
     * @param firstPage：是否首页
     * @return 无
     */
    fun showSearchResultError(firstPage: Boolean)

    /**
     * 显示搜索结果
     * @param searchResultGameList：结果列表
     * @param isFirstPage: 是否第一页
     * @param hasNext:是否还有更多数据
     * @return 无
     */
    fun showSearchResultGames(searchResultGameList: List<SingleLineItem>?, isFirstPage: Boolean, hasNext: Boolean)

    /**
     * 展示当前搜索词
     * @param hotWord String，搜索词
     * @return 无
     */
    fun showSearchWord(hotWord: String?)
}
