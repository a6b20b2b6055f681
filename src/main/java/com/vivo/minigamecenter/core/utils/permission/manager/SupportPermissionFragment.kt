/*
 * androidx counterpart of PermissionFragment: a headless fragment that sends runtime permission
 * requests and passes the returned permission names to its listener. A request made before
 * attachment is stored, issued from onAttach and then cleared. Unlike the platform version, it
 * makes no API level check.
 */
package com.vivo.minigamecenter.core.utils.permission.manager

import android.content.Context

import androidx.fragment.app.Fragment

import com.vivo.minigamecenter.core.utils.permission.manager.RequestorFactory.Companion.PERMISSION_REQUEST_CODE

class SupportPermissionFragment : Fragment(), IRequestor {

    private var mRequestListener: IRequestListener? = null

    private var mPendingPermissions: Array<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPendingPermissions?.run {
            requestPermissions(this, PERMISSION_REQUEST_CODE)
            mPendingPermissions = null
        }
    }

    /**
     * Only the permission names are forwarded; the request code and grant results are not passed
     * on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mRequestListener?.onRequestPermissions(permissions)
    }

    override fun requestPermissions(permissions: Array<String>) {
        if (isAdded) {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE)
        } else {
            // Not attached yet; the request is sent from onAttach
            mPendingPermissions = permissions
        }
    }

    override fun setRequestListener(listener: IRequestListener): IRequestor {
        mRequestListener = listener
        return this
    }
}
