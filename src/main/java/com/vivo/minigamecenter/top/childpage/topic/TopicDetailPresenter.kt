/*
 * Fetches a topic's pages from the network one page at a time and turns each response into list
 * items for the view. getTopicList sends topicId, moduleId and the current page index. On success,
 * parseTopPageData builds the items, passes them to updatePageData, advances the page index and
 * clears the first-load flag, so requests must run in page order. A first page with no title,
 * recommendation, inner card or games goes to the empty view instead. Failures show the error page
 * on the first load and a load-more error after that.
 */
package com.vivo.minigamecenter.top.childpage.topic

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicBean
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.top.childpage.topic.item.TopicExplodeItem
import com.vivo.minigamecenter.top.childpage.topic.item.TopicHotListItem
import com.vivo.minigamecenter.top.childpage.topic.item.TopicTitleItem
import com.vivo.minigamecenter.top.exposure.ExposureTopicItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicItem
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import java.util.HashMap

/**
 * @desc TopicDetailPresenter
 */
class TopicDetailPresenter(
        context: Context,
        view: ITopicDetailView
) : BaseMVPPresenter<ITopicDetailView>(context, view) {
    companion object {
        private const val FIRST_PAGE = 1
        /**
         * Caps how many recommended topics are kept. A list of 5 is cut to its first 2 with
         * subList.
         */
        private const val MAX_TOPICS = 2
    }

    /**
     * 热卖应用的位置索引
     */
    private var mDataIndex = 0
    /**
     * Holds recommended topics from the latest response that had any. They are shown as a card
     * list only when a response reports no next page.
     */
    private var mRecommendTopics: MutableList<TopicCardBean>? = null
    /**
     * Page number sent with the next request. It starts at 1 and rises only after a successful
     * parse, so a failed page is requested again.
     */
    private var mPageIndex = FIRST_PAGE
    /**
     * Stays true until the first page is delivered. It decides which error view is shown, and
     * whether the games become one TopicHotListItem or one SingleLineItem each.
     */
    private var mIsFirstLoad = true

    /**
     * 热卖应用、编辑推荐、推荐专题入口
     */
    private fun parseTopPageData(entity: TopicBean, moduleId: String, topicId: String) {
        if (mView == null) {
            return
        }
        val data = mutableListOf<IViewType>()
        val hotState = entity.hotState
        val title = entity.title
        val editRecommend = entity.editRecommend
        val innerCard = entity.innerCard
        // The empty view is used only on page 1. A later page with no content still goes through
        // the normal path below.
        if (entity.title == null && entity.innerCard == null && entity.editRecommend == null &&
                ListUtils.isNullOrEmpty(entity.quickgames) && mPageIndex == FIRST_PAGE) {
            var recommendTopics: MutableList<TopicCardBean>
            if (entity.recommendTopics != null) {
                val listTopicBeans = entity.recommendTopics!!
                // The empty view gets at most MAX_TOPICS topics, or an empty list when the
                // response has none.
                recommendTopics = if (listTopicBeans.size > MAX_TOPICS) {
                    entity.recommendTopics!!.subList(0, MAX_TOPICS)
                } else {
                    entity.recommendTopics!!
                }
            } else {
                recommendTopics = mutableListOf()
            }
            mView!!.showDataEmptyView(recommendTopics, topicId)
            return
        }
        if (!TextUtils.isEmpty(entity.title)) {
            mView!!.showTitle(entity.title!!)
        }

        // 编辑推荐
        if (title != null && editRecommend != null && innerCard != null) {
            val item = TopicTitleItem(title, editRecommend, innerCard)
            data.add(item)
        }

        // 推荐专题
        if (!ListUtils.isNullOrEmpty(entity.recommendTopics)) {
            // If this response has no topics, the value saved from an earlier page is kept.
            mRecommendTopics = if (entity.recommendTopics!!.size > MAX_TOPICS) {
                entity.recommendTopics!!.subList(0, MAX_TOPICS)
            } else {
                entity.recommendTopics
            }
        }

        // 热卖应用
        val quickgames = entity.quickgames
        if (!ListUtils.isNullOrEmpty(quickgames)) {
            // When hotState is 1, the first game becomes a featured item exposed at position "0".
            // It is then removed from the response's list so it is not repeated below.
            if (1 == hotState) {
                val gameBean = quickgames!![0]
                val item = TopicExplodeItem(gameBean)
                item.exposureModule = KeyTopicItem(topicId)
                item.exposureItem = ExposureTopicItem(gameBean.pkgName, "0", "1")
                data.add(item)
                quickgames.removeAt(0)
            }
            if (mIsFirstLoad) {
                // 第一页数据
                if (!ListUtils.isNullOrEmpty(quickgames)) {
                    val item = TopicHotListItem(quickgames!!)
                    item.topicId = topicId
                    data.add(item)
                    // Later rows continue counting from here. For example, 6 games with hotState 1
                    // leave 5 in this list, so the next page's first row is indexed "5".
                    mDataIndex += quickgames.size
                }
            } else {
                // 第一页以后的数据
                quickgames!!.forEach { gameBean ->
                    val item = SingleLineItem(gameBean)
                    item.exposureModule = KeyTopicItem(topicId)
                    item.exposureItem = ExposureTopicItem(
                            gameBean.pkgName, "${mDataIndex}", "0"
                    )
                    item.setHidePlayCount()
                    data.add(item)
                    // Each later row takes the running index, and the index then rises by one, so
                    // positions keep counting across pages.
                    mDataIndex++
                }
            }
        }

        // 最后一页数据添加推荐专题模块
        if (!entity.hasNext && !ListUtils.isNullOrEmpty(mRecommendTopics)) {
            // 专题模块
            val item = TopicCardListItem(mRecommendTopics)
            // This card list is appended after the games, so it appears at the very end of the
            // list.
            item.moduleId = moduleId
            item.topicId = topicId
            data.add(item)
        }

        // 两场景：
        // 1.第一页数据，显示专题、编辑推荐、热卖应用其中之一。
        // 2.第一页以后的数据分页数据，需要将数据返回到列表里
        if (mView != null) {
            // The view must receive isFirstLoad before the flag is cleared and the page index
            // advances for the next request.
            mView!!.updatePageData(data, entity.hasNext, mIsFirstLoad)
            mIsFirstLoad = false
            mPageIndex++
        }
    }

    /**
     * 拉取专题列表数据
     * @param topicId String
     * @param moduleId String
     * @param showErrorTips Boolean true：首次加载请求失败时显示Toast tip
     */
    fun getTopicList(topicId: String, moduleId: String, showErrorTips: Boolean) {
        // Reads mPageIndex at call time, so this should be called again only after the previous
        // page has been parsed.
        val params = HashMap<String, String>()
        params["topicId"] = topicId
        params["moduleId"] = moduleId
        params["pageIndex"] = mPageIndex.toString()
        NetWork.url(RequestUrls.GET_TOPIC_PAGE_LIST)
                .requestData(params)
                .reponseClass(TopicBean::class.java)
                .callBack(object : NetWork.ICallBack<TopicBean> {
                    override fun onRequestFinish(entity: TopicBean) {
                        // Results that arrive after the view is detached are dropped without
                        // changing any page state.
                        if (!isViewAttached()) {
                            return
                        }
                        parseTopPageData(entity, moduleId, topicId)
                    }

                    override fun onRequestFail(code: Int, error: String?) {
                        if (!isViewAttached()) {
                            return
                        }
                        if (mView == null) {
                            return
                        }
                        // Before any page has loaded, the whole screen shows the error view. After
                        // that, only the load-more footer reports the failure.
                        if (mIsFirstLoad) {
                            mView!!.showNetErrorView()
                            if (showErrorTips) {
                                Toast.makeText(mContext, R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            mView!!.showLoadMoreError()
                        }
                    }

                    override fun onRequestComplete() {
                    }
                }).execute()
    }
}
