/*
 * Loads the recently played games and hands them to the view as ChildRecentItem rows. The request
 * has no parameters. The generic response is re-parsed into RecentLovePlayBean, and each non-null
 * entry is wrapped. Empty data and failed requests both go through handleDataError. Every callback
 * returns early once the view is detached, so a closed screen is never touched.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import android.content.Context
import android.widget.Toast
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.request.RequestUrls
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.base.BaseMVPPresenter
import com.vivo.minigamecenter.core.bean.MiniGameResponseBaseBean
import com.vivo.minigamecenter.core.net.NetWork
import com.vivo.minigamecenter.top.bean.RecentLovePlayBean
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import java.util.ArrayList
import java.util.HashMap

class RecentLovePlayPresenter(context: Context, view: IRecentLovePlayView?) :
    BaseMVPPresenter<IRecentLovePlayView>(context, view) {

    /**
     * retry is true only for a reload from the error view. Then a toast is added to the error
     * state, while the first load shows just the error view.
     */
    private fun handleDataError(retry: Boolean) {
        mView!!.showError()
        if (retry) {
            Toast.makeText(mContext, R.string.mini_common_net_error_tips, Toast.LENGTH_SHORT).show()
        }
    }

    fun getRecentLovePlayGames(retry: Boolean) {
        val params = HashMap<String, String>()
        NetWork.url(RequestUrls.GET_TOP_RECENT_LOVE_PLAY_LIST)
            .requestData(params)
            .reponseClass(MiniGameResponseBaseBean::class.java)
            .callBack(object : NetWork.ICallBack<MiniGameResponseBaseBean> {
                override fun onRequestFinish(entity: MiniGameResponseBaseBean) {
                    if (!isViewAttached) {
                        return
                    }
                    // Serialising the generic response with Gson and parsing it again maps its
                    // fields onto the typed RecentLovePlayBean.
                    val json = BaseApplication.gson.toJson(entity)
                    val beans =
                        BaseApplication.gson.fromJson(json, RecentLovePlayBean::class.java)
                    // An empty list counts as a failure, so the screen shows the error view with
                    // reload instead of a blank list.
                    if (ListUtils.isNullOrEmpty(beans.data)) {
                        handleDataError(retry)
                        return
                    }

                    val list = ArrayList<IViewType>()
                    beans.data?.let { datas ->
                        for (i in datas.indices) {
                            val bean = beans.data?.get(i)
                            // Null entries are dropped. For example, data of [a, null, b] yields
                            // two rows.
                            bean?.let { bn ->
                                list.add(ChildRecentItem(bn))
                            }
                        }
                        mView?.showRecentLovePlayGames(list)
                    }

                }

                override fun onRequestFail(code: Int, error: String?) {
                    if (!isViewAttached) {
                        return
                    }
                    handleDataError(retry)
                }

                override fun onRequestComplete() {

                }

            })
            .execute()
    }
}
