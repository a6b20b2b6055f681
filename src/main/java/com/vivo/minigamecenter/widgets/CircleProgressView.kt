/*
 * An image view that plays an animation, loaded once from a resource at construction. Each time
 * its window becomes visible while the view itself is also visible, the animation starts again. A
 * hidden view or a null animation skips the start.
 */
package com.vivo.minigamecenter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.vivo.game.os.R

class CircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val mAnimation: Animation? = AnimationUtils.loadAnimation(context, R.anim.mini_anim_circle_progress)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE && this.visibility == VISIBLE && mAnimation != null) {
            startAnimation(mAnimation)
        }
    }
}
