package com.zenvora.nmhj.ui.widget

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** An avatar's shape: the image cut to a circle. */
class AvatarTransform : CircleCrop()
