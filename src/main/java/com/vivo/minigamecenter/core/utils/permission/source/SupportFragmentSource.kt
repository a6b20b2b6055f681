/*
 * Adapts an androidx Fragment to Source, reading context and package name from its host activity
 * and starting activities through the fragment.
 */
package com.vivo.minigamecenter.core.utils.permission.source

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

class SupportFragmentSource(private val mFragment: Fragment) : Source() {
    override fun getContext(): Context {
        // With no host activity this throws TypeCastException, while getPackageName falls back to
        // an empty string instead.
        return mFragment.activity ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context")
    }

    override fun getPackageName(): String {
        return mFragment.activity?.packageName ?: ""
    }

    override fun startActivity(intent: Intent) {
        mFragment.startActivity(intent)
    }
}
