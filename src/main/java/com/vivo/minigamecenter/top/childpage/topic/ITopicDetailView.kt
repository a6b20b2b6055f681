package com.vivo.minigamecenter.top.childpage.topic

import com.vivo.minigamecenter.core.base.BaseMVPView
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

/**
 * @desc ITopicDetailView
 */
interface ITopicDetailView : BaseMVPView {
    /**
     * 显示标题
     */
    fun showTitle(title: String)

    /**
     * 显示网络错误页面
     */
    fun showNetErrorView()

    /**
     * 加载更多失败
     */
    fun showLoadMoreError()

    /**
     * 显示空页面
     */
    fun showDataEmptyView(dataList: List<TopicCardBean?>?, topicId: String?)

    /**
     * 更新数据
     */
    fun updatePageData(
            dataList: List<IViewType?>?,
            hasNextPage: Boolean,
            isFirstPageData: Boolean
    )
}
