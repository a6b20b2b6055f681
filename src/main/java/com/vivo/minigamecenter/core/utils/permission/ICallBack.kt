/*
 * Generic single-method callback that receives the result of a permission request.
 */
package com.vivo.minigamecenter.core.utils.permission

/**
 *
 * @desc   : 权限结果回调
 */
interface ICallBack<T> {
    fun onCallBack(data: T)
}
