/*
 * Integer codes for the loading, empty-data and load-failed list states, plus a source-retained
 * annotation that limits int values to these three codes.
 */
package com.vivo.minigamecenter.widgets.recycler.support

import androidx.annotation.IntDef

object EnumStatusView {
    const val STATUS_VIEW_LOADING = 1

    const val STATUS_VIEW_DATA_EMPTY = 2 // 列表页数据为空

    // 加载失败态
    const val STATUS_VIEW_LOAD_FAILED = 3

    @IntDef(value = [STATUS_VIEW_LOADING, STATUS_VIEW_DATA_EMPTY, STATUS_VIEW_LOAD_FAILED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusViewType
}
