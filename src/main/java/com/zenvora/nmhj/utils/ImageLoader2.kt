package com.zenvora.nmhj.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
<<<<<<< HEAD

object ImageLoader2 {
    /** Loads the image at the url into the view; a placeholder resource (0: none) shows until then and on failure. */
    fun load(context: Context, url: String, view: ImageView, placeholder: Int) {
        var request = Glide.with(context).load(url)
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(view)
=======
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a picture from its URL into a view, with rounded corners of [radius] px. */
object ImageLoader2 {
    @JvmStatic
    fun load(context: Context, url: String?, view: ImageView, radius: Int) = loadRoundImage(context, url, view, radius)

    @JvmStatic
    fun loadRoundImage(context: Context, url: String?, view: ImageView, radius: Int) {
        if (url.isNullOrEmpty()) return
        Glide.with(context).load(url).transform(RoundedCorners(radius.coerceAtLeast(1))).into(view)
>>>>>>> cca786a9fa2604cf64235d8c9343dafd483baa07
    }
}
