package com.zenvora.nmhj.app.util

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import org.libpag.PAGFile
import org.libpag.PAGView

/** Plays PAG animations from the app's assets. */
object PagLoader {
    /** Plays a view's PAG animation, over and over; a view that is no PAG view has none. */
    fun play(view: View) {
        (view as? PAGView)?.let {
            it.setRepeatCount(0)
            it.play()
        }
    }

    /** Draws the eye to a view: a PAG view plays, any other pulses (scales up and back, over and over). */
    fun startAnimation(view: View) {
        if (view is PAGView) return play(view)
        view.startAnimation(ScaleAnimation(1f, 1.1f, 1f, 1.1f, view.width / 2f, view.height / 2f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        })
    }

    /** Stops what [startAnimation] or [play] started. */
    fun stopAnimation(view: View) {
        (view as? PAGView)?.stop()
        view.clearAnimation()
    }

    /** Plays the asset in the view, over and over. */
    fun load(context: Context, view: PAGView, assetName: String) {
        view.setComposition(PAGFile.Load(context.assets, assetName))
        view.setRepeatCount(0)
        view.play()
    }
}
