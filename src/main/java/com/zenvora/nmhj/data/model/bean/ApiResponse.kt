package com.zenvora.nmhj.data.model.bean

/** The app backend's reply: code 0 is success, msg the reason otherwise. */
data class ApiResponse<T>(val code: Int = -1, val msg: String? = null, val data: T? = null) {
    fun isSuccess() = code == 0
}
