/*
 * Adapts a platform Fragment to Source, taking context and package name from its host activity and
 * starting activities through the fragment itself.
 */
package com.vivo.minigamecenter.core.utils.permission.source

import android.app.Fragment
import android.content.Context
import android.content.Intent

class FragmentSource(private val mFragment: Fragment) : Source() {
    override fun getContext(): Context {
        return mFragment.activity
    }

    override fun getPackageName(): String {
        // Gives an empty string when the fragment has no host activity.
        return mFragment.activity?.packageName ?: ""
    }

    override fun startActivity(intent: Intent) {
        mFragment.startActivity(intent)
    }
}
