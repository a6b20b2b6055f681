/*
 * Entry point for runtime permissions: it checks single permissions and builds a PermissionRequest
 * around a Source that SourceFactory makes from a context or from either kind of Fragment.
 */
package com.vivo.minigamecenter.core.utils.permission

import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import com.vivo.minigamecenter.core.utils.permission.source.SourceFactory

/**
 *
 * @desc   : 权限管理类
 */
object PermissionManager {

    /**
     * Before Android 6.0 permissions are granted at install time, so the check returns true
     * without asking ContextCompat.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
    }

    fun obtain(context: Context): PermissionRequest {
        return PermissionRequest(SourceFactory.obtain(context))
    }

    fun obtain(fragment: Fragment): PermissionRequest {
        return PermissionRequest(SourceFactory.obtain(fragment))
    }

    fun obtain(fragment: androidx.fragment.app.Fragment): PermissionRequest {
        return PermissionRequest(SourceFactory.obtain(fragment))
    }

}
