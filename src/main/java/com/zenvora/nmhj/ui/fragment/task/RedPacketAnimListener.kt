/*
 * Removes the animated packet from its layout when its flight ends, but only when mode is 0;
 * NewTaskDtzzFragment passes the child index as mode, so only index 0 is removed.
 */
package com.zenvora.nmhj.ui.fragment.task

import android.animation.Animator
import android.widget.ImageView
import android.widget.RelativeLayout

class RedPacketAnimListener(
    private val mode: Int,
    private val layout: RelativeLayout,
    private val view: ImageView
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        if (mode == 0) {
            layout.removeView(view)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
