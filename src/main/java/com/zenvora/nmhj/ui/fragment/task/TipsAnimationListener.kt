package com.zenvora.nmhj.ui.fragment.task

import android.view.View
import android.view.animation.Animation

/** Hides the reward tip once its exit animation ends. */
class TipsAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
