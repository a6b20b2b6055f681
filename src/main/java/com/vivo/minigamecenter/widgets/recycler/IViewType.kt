/*
 * Lets each list item report its integer view type code.
 */
package com.vivo.minigamecenter.widgets.recycler

interface IViewType {
    fun getItemViewType(): Int
}
