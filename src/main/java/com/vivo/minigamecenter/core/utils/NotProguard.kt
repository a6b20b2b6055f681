package com.vivo.minigamecenter.core.utils

/**
 * Marks a class whose names must stay as written (beans parsed by Gson).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class NotProguard
