package com.zenvora.nmhj.ui.fragment.task

import android.view.View
import android.view.animation.Animation

/** Once the reward tip has slid in, it stays 5 s and then slides out, while the screen is still there. */
class CashAnimationListener(private val view: View, private val fragment: NewTaskDtzzFragment) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            view.postDelayed({ fragment.playTipsEndAnimation(view) }, 5000)
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
