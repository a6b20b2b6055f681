/*
 * Requests one page of a module's game list from the server, turns each non-null GameBean into a
 * SingleLineItem carrying exposure data, and hands the page to the view. The page number and a
 * running item index are kept across calls. After a non-empty page, the page number advances and
 * the index grows by the item count, so the next page's exposure positions continue. On empty data
 * or failure both stay unchanged, so a retry requests the same page again.
 */
package com.vivo.minigamecenter.top.childpage.gamelist

import android.content.Context
import android.widget.Toast
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.bean.GameListBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.core.net.SimpleCallBack
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.top.exposure.KeyDetailList
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import game.log.MiniGameLog

/**
 * @Desc : 展示各个模块的游戏列表
 */
class GameListPresenter(context: Context?, view: IGameListView?) :
    BaseMVPPresenter<IGameListView>(context!!, view) {

    private val TAG = "GameListPresenter"

    /**
     * Starting exposure index for the next page; e.g. after a first page of 10 items, the second
     * page starts at 10.
     */
    private var mDataIndex = 0

    private val START_PAGE_INDEX = 1
    /**
     * Page to request next; starts at 1 and advances only after a non-empty page has been shown.
     */
    private var mPageIndex = START_PAGE_INDEX

    fun getServerDataByModule(
        moduleId: String,
        itemViewType: Int,
        retry: Boolean
    ) {
        MiniGameLog.log(
            TAG,
            "getServerDataByModule moduleId $moduleId pageIndex $mPageIndex retry $retry"
        )
        val map = HashMap<String, String>()
        map["pageIndex"] = mPageIndex.toString()
        map["topModuleId"] = moduleId
        NetWork.url(RequestUrls.GET_MODULE_GAME_LIST).requestData(map)
            .reponseClass(GameListBean::class.java)
            .callBack(object : SimpleCallBack<GameListBean>() {

                override fun onRequestFinish(entity: GameListBean) {
                    // Everything below dereferences mView with !!, so the callback returns early
                    // once the view is detached.
                    if (!isViewAttached()) {
                        return
                    }
                    val gameList = convertBeanToItem(entity.quickgames, moduleId,
                        mDataIndex, itemViewType, entity.allowedLabel)

                    // A null quickgames list and an empty one both count as an error.
                    if (!ListUtils.isNullOrEmpty(gameList)) {
                        mView!!.showData(gameList, entity.hasNext)
                        // The index is advanced only after the page is shown, because gameList was
                        // built with the old mDataIndex as its start.
                        mPageIndex++
                        mDataIndex += gameList!!.size
                    } else {
                        handleDataError(retry)
                    }
                }

                override fun onRequestFail(code: Int, hasToast: Boolean) {
                    if (!isViewAttached()) {
                        return
                    }
                    handleDataError(retry)
                }

            }).execute()
    }

    //处理数据相关的错误
    private fun handleDataError(retry: Boolean) {
        // The flag is true only while no page has loaded yet, which separates a failed first load
        // from a failed load-more.
        mView!!.showError(mPageIndex == START_PAGE_INDEX)
        //重试时出错，需要toast提示
        if (retry) {
            Toast.makeText(
                mContext, R.string.mini_common_net_error_tips,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //以通用卡片的方式展示游戏列表
    companion object {
        /**
         * Returns null only when beanList is null, and an empty list yields an empty result. Null
         * entries are skipped without using up an index, so positions stay consecutive: startIndex
         * 5 with [a, null, b] gives a 5 and b 6.
         */
        @JvmStatic
        fun convertBeanToItem(
            beanList: List<GameBean?>?,
            moduleId: String,
            startIndex: Int,
            itemViewType: Int,
            allowedLabel: Int
        ): ArrayList<IViewType>? {
            val result = ArrayList<IViewType>()
            beanList ?: return null
            var index = startIndex
            for (bean in beanList) {
                if (bean == null) {
                    continue
                }
                val singleItem = SingleLineItem(bean, itemViewType)
                // Every item of one call shares the same module id and the allowed label as a
                // string.
                val dataModule = KeyDetailList(moduleId, allowedLabel.toString())
                // The third value is "0" when the bean has no recommendSentence and "1" otherwise.
                val dataItem = ExposureGameItem(
                    bean.pkgName,
                    index.toString(),
                    if (bean.recommendSentence == null) "0" else "1",
                    bean.gameps
                )
                singleItem.exposureModule = dataModule
                singleItem.exposureItem = dataItem
                result.add(singleItem)
                index++
            }
            return result
        }
    }
}
