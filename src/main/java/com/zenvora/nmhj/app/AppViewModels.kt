/*
 * Shortcuts to the two app-wide view models that YoYoApplication creates in onCreate; a read
 * before then finds no instance.
 */
package com.zenvora.nmhj.app

import com.zenvora.nmhj.app.event.AppViewModel
import com.zenvora.nmhj.app.event.EventViewModel

/** The app-wide view models, shared by every screen. */
val appViewModel: AppViewModel get() = YoYoApplication.appViewModelInstance

fun appViewModel(): AppViewModel = YoYoApplication.appViewModelInstance

val eventViewModel: EventViewModel get() = YoYoApplication.eventViewModelInstance

fun eventViewModel(): EventViewModel = YoYoApplication.eventViewModelInstance
