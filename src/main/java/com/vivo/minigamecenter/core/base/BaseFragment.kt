/*
 * Gives fragments an open common parent; the empty body adds nothing to androidx Fragment.
 */
package com.vivo.minigamecenter.core.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
}
