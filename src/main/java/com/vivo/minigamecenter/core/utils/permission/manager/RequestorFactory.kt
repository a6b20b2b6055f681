/*
 * Gets an IRequestor for a host activity or fragment by reusing or adding a headless permission
 * fragment under a fixed tag. Platform hosts get a PermissionFragment and androidx hosts get a
 * SupportPermissionFragment, both stored under the same tag. Each create overload first checks the
 * host and returns null when it is unusable.
 */
package com.vivo.minigamecenter.core.utils.permission.manager

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.os.Build

import androidx.fragment.app.FragmentActivity

class RequestorFactory {

    companion object {

        const val FRAGMENT_TAG = "com.vivo.minigame.permission"

        const val PERMISSION_REQUEST_CODE = 10009
    }

    private fun getPermissionFragment(fm: FragmentManager): IRequestor {
        // The tag lookup makes repeated calls reuse one fragment per manager instead of stacking
        // copies.
        var fragment = fm.findFragmentByTag(FRAGMENT_TAG) as PermissionFragment?
        if (fragment == null) {
            fragment = PermissionFragment()
            // The commit is asynchronous and allows state loss, so the returned fragment may not
            // be attached yet; its requestPermissions queues the request for that case.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
        }
        return fragment
    }

    private fun getSupportPermissionFragment(fm: androidx.fragment.app.FragmentManager): IRequestor {
        var fragment = fm.findFragmentByTag(FRAGMENT_TAG) as SupportPermissionFragment?
        if (fragment == null) {
            fragment = SupportPermissionFragment()
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss()
        }
        return fragment
    }

    fun checkNotDestroyed(activity: Activity): Boolean {
        // isDestroyed exists only from API 17, so on older releases only isFinishing is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed) {
            return false
        }
        return !activity.isFinishing
    }

    fun create(activity: Activity): IRequestor? {
        if (!checkNotDestroyed(activity)) {
            return null
        }
        return getPermissionFragment(activity.fragmentManager)
    }

    fun create(fragment: Fragment): IRequestor? {
        // For fragment hosts only a non-null activity is checked, and the child manager scopes the
        // helper to this fragment.
        if (!checkNotNull(fragment.activity)) {
            return null
        }
        return getPermissionFragment(fragment.childFragmentManager)
    }

    fun create(activity: FragmentActivity): IRequestor? {
        if (!checkNotDestroyed(activity)) {
            return null
        }
        return getSupportPermissionFragment(activity.supportFragmentManager)
    }

    fun create(fragment: androidx.fragment.app.Fragment): IRequestor? {
        if (!checkNotNull(fragment.activity)) {
            return null
        }
        return getSupportPermissionFragment(fragment.childFragmentManager)
    }

    private fun <T> checkNotNull(arg: T?) = arg != null
}
