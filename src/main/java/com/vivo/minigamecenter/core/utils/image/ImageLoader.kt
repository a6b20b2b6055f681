/*
 * Loads remote images into ImageView instances through Glide, with variants for plain images,
 * images rounded on all corners, and images rounded only on the top-left and top-right corners.
 * Every public loader first passes the context through checkContext and returns silently when it
 * is null or a finishing or destroyed Activity, so no Glide request is started for a closed
 * screen. Each request caches on disk with DiskCacheStrategy.ALL and shows the same drawable as
 * placeholder and error image.
 */
package com.vivo.minigamecenter.core.utils.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import log.util.MinigameLog

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *
 * @desc: 图片加载器
 */

object ImageLoader {

    private const val TAG = "ImageLoader"

    /**
     * Returns false for a null context or for an Activity that is finishing or destroyed, logging
     * which case applied; any other context, such as an application context, passes.
     */
    private fun checkContext(context: Context?): Boolean {
        if (context == null) {
            MinigameLog.d(TAG, "context is null")
            return false
        }
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                MinigameLog.d(TAG, "activity is finishing")
                return false
            }
        }
        return true
    }

    /**
     * 加载普通圆角图片
     */
    @JvmStatic
    fun loadCornerImage(
        context: Context?, view: ImageView?, url: String?,
        defaultRes: Int, radius: Int,
    ) {
        if (!checkContext(context)) {
            return
        }
        // The margin argument is 0, so the corners are cut at the bitmap's own edge.
        val cornerTransform = RoundedCornersTransformation(
            radius,
            0,
            RoundedCornersTransformation.CornerType.ALL
        )
        Glide.with(context!!).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .placeholder(defaultRes)
            .error(defaultRes)
            .apply(RequestOptions.bitmapTransform(cornerTransform))
            .into(view!!)
    }

    /**
     * 加载普通图片
     */
    fun loadImage(
        context: Context?,
        view: ImageView?,
        url: String?,
        @DrawableRes defaultRes: Int
    ) {
        if (!checkContext(context)) {
            return
        }
        Glide.with(context!!)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(defaultRes)
            .placeholder(defaultRes)
            .clone()
            .into(view!!)
    }

    /**
     * 加载左、右顶部圆角图片
     */
    fun loadCornerImage(
        context: Context?, view: ImageView?, url: String?,
        defaultRes: Int, leftTopRadius: Int, rightTopRadius: Int,
    ) {
        if (!checkContext(context)) {
            return
        }
        val leftTopCornerTransform = RoundedCornersTransformation(
            leftTopRadius,
            0,
            RoundedCornersTransformation.CornerType.TOP_LEFT
        )
        val rightTopCornerTransform = RoundedCornersTransformation(
            rightTopRadius,
            0,
            RoundedCornersTransformation.CornerType.TOP_RIGHT
        )
        // Both single-corner transforms are chained, so the bitmap ends up with its two top
        // corners rounded, each with its own radius, while the bottom corners stay square.
        val cornerTransform = MultiTransformation<Bitmap>(
            leftTopCornerTransform,
            rightTopCornerTransform
        )
        Glide.with(context!!).load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .placeholder(defaultRes)
            .error(defaultRes)
            .apply(RequestOptions.bitmapTransform(cornerTransform))
            .clone()
            .into(view!!)
    }
}
