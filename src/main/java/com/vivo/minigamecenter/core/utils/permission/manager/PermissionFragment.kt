/*
 * Headless platform fragment that sends runtime permission requests for its host and forwards the
 * outcome to a listener. A caller sets the listener and then calls requestPermissions. If the
 * fragment is not attached yet, the array is kept and sent from onAttach, so a request made right
 * after the fragment's asynchronous add still goes out. Requests are issued only on API 23 and
 * above.
 */
package com.vivo.minigamecenter.core.utils.permission.manager

import android.app.Fragment
import android.content.Context
import android.os.Build

import com.vivo.minigamecenter.core.utils.permission.manager.RequestorFactory.Companion.PERMISSION_REQUEST_CODE

class PermissionFragment : Fragment(), IRequestor {

    private var mRequestListener: IRequestListener? = null

    /**
     * Only one pending request is kept, so a second call before attach replaces the first.
     */
    private var mPendingPermissions: Array<String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mPendingPermissions?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(this, PERMISSION_REQUEST_CODE)
            }
            mPendingPermissions = null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        mRequestListener?.onRequestPermissions(permissions)
    }

    override fun requestPermissions(permissions: Array<String>) {
        if (isAdded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE)
            }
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
