/*
 * Wraps a list of banner beans as one recycler row that reports view type 102 to the adapter.
 */
package com.vivo.minigamecenter.top.item

import com.vivo.minigamecenter.top.bean.BannerBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class BannerItem(private val mBannerList: List<BannerBean>): IViewType {

    fun getBannerList(): List<BannerBean> {
        return mBannerList
    }

    override fun getItemViewType(): Int {
        return 102
    }

}
