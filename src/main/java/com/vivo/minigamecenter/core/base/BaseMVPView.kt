/*
 * View side of the MVP contract: a presenter forwards bindView, then init, and checks isFinishing.
 */
package com.vivo.minigamecenter.core.base

interface BaseMVPView {
    fun bindView()

    fun init()

    fun isFinishing(): Boolean
}
