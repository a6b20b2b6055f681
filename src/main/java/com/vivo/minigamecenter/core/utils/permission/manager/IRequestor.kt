/*
 * Contract for objects that send permission requests and notify a registered listener of results.
 */
package com.vivo.minigamecenter.core.utils.permission.manager

import android.content.Context

interface IRequestor {

    fun getContext(): Context?

    fun requestPermissions(permissions: Array<String>)

    fun setRequestListener(listener: IRequestListener): IRequestor
}
