/*
 * Shared view type codes for invalid, header, footer, status and load-more rows.
 */
package com.vivo.minigamecenter.widgets.recycler

object SuperItemType {
    const val VIEW_TYPE_INVALID = -1
    const val VIEW_TYPE_HEADER = 1
    const val VIEW_TYPE_FOOTER = 2
    const val VIEW_TYPE_STATUS = 3
    const val VIEW_TYPE_LOAD_MORE = 4

    const val VIEW_TYPE_BASE = 20L
}
