package com.vivo.minigamecenter.core.bean

import com.vivo.minigamecenter.core.utils.NotProguard

/**
 * @desc Http 响应数据模版
 */
@NotProguard
data class MiniGameResponseBaseBean (var msg: String? = null, var code: Int = 0, var data: Any? = null)
