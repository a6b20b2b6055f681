package com.zenvora.nmhj.ui.widget

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** A user's avatar cut to a circle. */
class AvatarTransformation : CircleCrop()
