package com.zenvora.nmhj.app.util

import android.content.Context
import org.libpag.PAGFile
import org.libpag.PAGView

/** Plays PAG animations from the app's assets. */
object PagLoader {
    /** Plays the asset in the view, over and over. */
    fun load(context: Context, view: PAGView, assetName: String) {
        view.setComposition(PAGFile.Load(context.assets, assetName))
        view.setRepeatCount(0)
        view.play()
    }
}
