package com.zenvora.nmhj.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader2 {
    /** Loads the image at the url into the view; a placeholder resource (0: none) shows until then and on failure. */
    fun load(context: Context, url: String, view: ImageView, placeholder: Int) {
        var request = Glide.with(context).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
    }
}
