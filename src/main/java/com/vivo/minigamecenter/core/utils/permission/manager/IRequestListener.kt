/*
 * Callback that receives the permission names once a request finishes.
 */
package com.vivo.minigamecenter.core.utils.permission.manager

interface IRequestListener {

    fun onRequestPermissions(permissions: Array<String>)
}
