/*
 * Navigation helpers on VRouter. The path form looks up the registered Activity class and hands
 * off to the Intent form. The Intent form runs the caller's Adapter block, applies the interceptor
 * to the Intent and then starts it.
 */
@file:JvmName("RouterExtentionsKt")

package com.vivo.minigamecenter.routerapi.solution

import android.content.Context
import android.content.Intent

import com.vivo.minigamecenter.routerapi.VRouter

fun VRouter.navigation(context: Context, intent: Intent, block: Adapter.() -> Unit = {}) {
    val adapter = Adapter()
    block(adapter)
    // Runs after the configure block, so the last interceptor that was set edits the intent.
    adapter.interceptor(intent)
    context.startActivity(intent)
}

fun VRouter.navigation(context: Context, path: String, block: Adapter.() -> Unit = {}) {
    // An unknown path returns quietly without starting anything.
    val c = VRouter.get(path) ?: return
    navigation(context, Intent(context, c), block)
}
