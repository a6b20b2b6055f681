package com.zenvora.nmhj.app.util

import android.view.View
import org.libpag.PAGView

/** Plays a view's PAG animation, over and over; a view that is no PAG view has none. */
object PagLoader {
    fun play(view: View) {
        (view as? PAGView)?.let {
            it.setRepeatCount(0)
            it.play()
        }
    }
}
