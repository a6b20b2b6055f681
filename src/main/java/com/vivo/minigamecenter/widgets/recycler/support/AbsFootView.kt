/*
 * Base type for list footers that each supply a layout resource id.
 */
package com.vivo.minigamecenter.widgets.recycler.support

import androidx.annotation.LayoutRes

abstract class AbsFootView {
    /**
     * @return 返回具体布局
     */
    @get:LayoutRes
    abstract val footViewLayout: Int
}
