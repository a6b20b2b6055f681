/*
 * Adapts a plain Context to the Source contract: it is returned as the context, and activities
 * start directly from an Activity or with a new-task flag otherwise.
 */
package com.vivo.minigamecenter.core.utils.permission.source

import android.app.Activity
import android.content.Context
import android.content.Intent

class ContextSource(private val mContext: Context) : Source() {
    override fun getContext(): Context {
        return mContext
    }

    override fun getPackageName(): String {
        return mContext.packageName
    }

    override fun startActivity(intent: Intent) {
        // The flag is added to the caller's own intent, so the caller sees the changed intent
        // afterwards.
        if (mContext is Activity) {
            mContext.startActivity(intent)
        } else {
            // A non-Activity context needs a new task to start an activity
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }
    }
}
