package com.zenvora.nmhj.utils

import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

/** Makes the Pangle DP SDK's widgets once it has started. */
class DpWidgetHelper private constructor() {
    /** The draw-video feed, or null while the SDK has not started. */
    fun createDrawWidget(params: DPWidgetDrawParams): IDPWidget? =
        if (DPSdk.isStartSuccess()) DPSdk.factory().createDraw(params) else null

    companion object {
        private val instance = DpWidgetHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
