/*
 * Every activity built on this base adds itself to TopicStackManager when it is created and
 * removes itself when it is destroyed, so the manager can limit how many stay open.
 */
package com.vivo.minigamecenter.top.childpage.topic

import android.os.Bundle

import com.vivo.minigamecenter.core.base.BaseIntentActivity
import com.vivo.minigamecenter.core.base.BaseMVPPresenter

/**
 * @desc 基类Activity，用于管理专题Activity的栈
 */
abstract class TopicBaseActivity<T : BaseMVPPresenter<*>?> : BaseIntentActivity<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TopicStackManager.pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TopicStackManager.popActivity(this)
    }
}
