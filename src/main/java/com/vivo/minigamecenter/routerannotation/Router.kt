package com.vivo.minigamecenter.routerannotation

/**
 * 用于标记路由的注解，必须接收一个路由的path
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class Router(val path: String)
