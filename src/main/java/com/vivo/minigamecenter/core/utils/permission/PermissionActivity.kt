/*
 * Activity that runs the system runtime-permission dialog for PermissionRequest.
 * toPermissionActivity stores the listener in a static field and then launches the activity.
 * onCreate asks for the permissions, onRequestPermissionsResult hands them back to the listener,
 * and finish clears the static listener.
 */
package com.vivo.minigamecenter.core.utils.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent

import com.vivo.minigamecenter.core.utils.permission.manager.IRequestListener

/**
 *
 * @desc   : 一个空的Activity，启动后创建组件申请权限
 */
class PermissionActivity : Activity() {

    companion object {
        private const val PERMISSION_REQUEST_CODE = 10009
        private const val REQUEST_PERMISSIONS = "REQUEST_PERMISSIONS"
        private var sRequestListener: IRequestListener? = null

        fun toPermissionActivity(context: Context, permissions: Array<String>,
            requestListener: IRequestListener) {
            sRequestListener = requestListener
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(REQUEST_PERMISSIONS, permissions)
            // NEW_TASK lets the launch work from a non-Activity context, such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun finish() {
        sRequestListener = null
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions = intent.getStringArrayExtra(REQUEST_PERMISSIONS)
        // Below Android 6.0 there is no runtime dialog, so the listener is called straight away
        // and the activity closes.
        if (permissions == null || sRequestListener == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            sRequestListener?.onRequestPermissions(permissions!!)
            finish()
        } else {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * The back key is consumed so the user cannot leave this screen while the dialog is pending.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * grantResults is not read; the listener re-checks each returned permission itself.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
        grantResults: IntArray) {
        sRequestListener?.onRequestPermissions(permissions)
        finish()
    }

}
