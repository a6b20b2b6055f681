package com.zenvora.nmhj.app.ext

import android.content.Context
import androidx.fragment.app.Fragment

/** The fragment is attached to a live activity, so it may still touch its views and view models. */
fun Fragment.isAvailable(context: Context): Boolean = isAdded && activity?.isFinishing == false

/** The fragment is available and shown to the user. */
fun isPageVisible(fragment: Fragment, context: Context): Boolean =
    fragment.isAvailable(context) && fragment.isVisible && !fragment.isHidden
