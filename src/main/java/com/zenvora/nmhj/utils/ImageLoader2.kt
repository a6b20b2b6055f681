package com.zenvora.nmhj.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a picture from its URL into a view, with rounded corners of [radius] px. */
object ImageLoader2 {
    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, radius: Int) = loadRoundImage(context, url, view, radius)

    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, view: ImageView, radius: Int) {
        if (url.isNullOrEmpty()) return
        Glide.with(context).load(url).transform(RoundedCorners(radius.coerceAtLeast(1))).into(view)
    }
}
