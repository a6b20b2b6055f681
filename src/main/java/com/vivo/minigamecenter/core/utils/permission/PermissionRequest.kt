/*
 * Builder-style permission request: permission, onGranted and onDenied store their inputs and
 * return this, and start runs the request. start sorts the permissions into granted and denied
 * lists and reports success at once when none are denied. Otherwise it opens PermissionActivity
 * for only the denied ones, and their result comes back through mRequestListener.
 */
package com.vivo.minigamecenter.core.utils.permission

import com.vivo.minigamecenter.core.utils.permission.manager.IRequestListener
import com.vivo.minigamecenter.core.utils.permission.source.Source

/**
 *
 * @desc   : 权限申请请求类
 */
class PermissionRequest(private val mSource: Source) {

    private var mPermissions: Array<String>? = null
    private val mGrantedList = mutableListOf<String>()
    private val mDeniedList = mutableListOf<String>()

    private var mDenied: ICallBack<List<String>>? = null

    private var mGranted: ICallBack<List<String>>? = null

    /**
     * Newly granted permissions are appended to mGrantedList, which still holds those already
     * granted before start, so onGranted gets both; denied ones go to a fresh list. Example:
     * requesting A, B and C with A already granted, B allowed and C refused gives onGranted [A, B]
     * and onDenied [C].
     */
    private val mRequestListener = object : IRequestListener {
        override fun onRequestPermissions(permissions: Array<String>) {
            val deniedList = mutableListOf<String>()
            for (permission in permissions) {
                if (PermissionManager.isPermissionGranted(mSource.getContext(), permission)) {
                    mGrantedList.add(permission)
                } else {
                    deniedList.add(permission)
                }
            }

            mGranted?.let {
                if (mGrantedList.isNotEmpty()) {
                    it.onCallBack(mGrantedList)
                }
            }

            mDenied?.let {
                if (deniedList.isNotEmpty()) {
                    it.onCallBack(deniedList)
                }
            }
        }
    }

    /**
     * Clearing first keeps repeated start calls from stacking results.
     */
    private fun preHandlePermissions() {
        mGrantedList.clear()
        mDeniedList.clear()
        mPermissions?.let {
            for (permission in it) {
                if (PermissionManager.isPermissionGranted(mSource.getContext(), permission)) {
                    mGrantedList.add(permission)
                } else {
                    mDeniedList.add(permission)
                }
            }
        }
    }

    fun onDenied(callBack: ICallBack<List<String>>): PermissionRequest {
        mDenied = callBack
        return this
    }

    fun onGranted(callBack: ICallBack<List<String>>?): PermissionRequest {
        mGranted = callBack
        return this
    }

    fun permission(group: Array<String>): PermissionRequest {
        mPermissions = group
        return this
    }

    fun start() {
        preHandlePermissions()
        // With no permissions set, both lists are empty, so onGranted is called with an empty
        // list.
        if (mDeniedList.size == 0) {
            mGranted?.onCallBack(mGrantedList)
            return
        }
        PermissionActivity.toPermissionActivity(mSource.getContext(), mDeniedList.toTypedArray(), mRequestListener)
    }
}
