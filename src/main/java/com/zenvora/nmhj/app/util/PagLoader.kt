package com.zenvora.nmhj.app.util

import android.content.Context
import android.view.View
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

    /** Plays the asset in the view, over and over. */
    fun load(context: Context, view: PAGView, assetName: String) {
        view.setComposition(PAGFile.Load(context.assets, assetName))
        view.setRepeatCount(0)
        view.play()
    }
}
