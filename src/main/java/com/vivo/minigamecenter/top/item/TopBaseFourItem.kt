/*
 * Pairs a four-item bean with its module id as one recycler row of view type 112.
 */
package com.vivo.minigamecenter.top.item

import com.vivo.minigamecenter.top.bean.TopBaseFourItemBean
import com.vivo.minigamecenter.widgets.recycler.IViewType

class TopBaseFourItem(val topBaseFourItemBean: TopBaseFourItemBean, val moduleId:Int) : IViewType {

    override fun getItemViewType(): Int {
        return 112
    }
}
