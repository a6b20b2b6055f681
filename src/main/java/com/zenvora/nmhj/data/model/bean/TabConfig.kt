package com.zenvora.nmhj.data.model.bean

/** The main screen's tabs, in their order. */
data class TabConfig(val tabConfig: List<TabConfigItem>? = null) {
    data class TabConfigItem(val tabType: Int = 0, val tabName: String? = null)
}
