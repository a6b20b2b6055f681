package com.zenvora.nmhj.data.model.bean

/** The config the app loads before login. */
data class commonBeforeConfigBean(val commonBeforeConfig: CommonBeforeConfig? = null) {
    data class CommonBeforeConfig(
        val firstStartLoginSwitch: Int? = null,
        val firstStartLoginCloseBtnSwitch: Int? = null,
    )
}
