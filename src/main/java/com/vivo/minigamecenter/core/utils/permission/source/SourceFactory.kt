/*
 * Picks the Source wrapper by argument type: a Context, a platform Fragment and an androidx
 * Fragment each get their own class, chosen by overload at compile time.
 */
package com.vivo.minigamecenter.core.utils.permission.source

import android.app.Fragment
import android.content.Context

object SourceFactory {
    fun obtain(context : Context) : Source {
        return ContextSource(context)
    }

    fun obtain(fragment : Fragment) : Source {
        return FragmentSource(fragment)
    }

    fun obtain(fragment : androidx.fragment.app.Fragment) : Source {
        return SupportFragmentSource(fragment)
    }
}
