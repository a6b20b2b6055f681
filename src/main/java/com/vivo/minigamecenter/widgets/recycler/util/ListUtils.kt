/*
 * Tells whether a collection is null or has no elements; a false answer lets Kotlin treat it as
 * non-null.
 */
package com.vivo.minigamecenter.widgets.recycler.util

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object ListUtils {

    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean {
        contract { returns(false) implies (list != null) }
        return list == null || list.isEmpty()
    }
}
