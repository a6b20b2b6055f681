/*
 * Keeps one process-wide map from route path to Activity class, so paths must be registered before
 * they are looked up.
 */
package com.vivo.minigamecenter.routerapi

import android.app.Activity

/**
 * 路由器，里面必须要有一个pathMap，用于存储路由path与activity的映射关系
 */
object VRouter {

    /**
     * key 路由的path值
     * value 路由path值对应的目标页面
     */
    private val pathMap = mutableMapOf<String, Class<out Activity>>()

    /**
     * 注册路由表信息
     */
    @JvmStatic
    fun registerPath(pathMap: Map<String, Class<out Activity>>) {
        // putAll keeps the later class when a path is registered twice.
        VRouter.pathMap.putAll(pathMap)
    }

    /**
     * 根据路由的path，找到具体的Activity
     */
    fun get(key: String): Class<out Activity>? {
        // Returns null for an unregistered path, and navigation then starts nothing.
        return pathMap[key]
    }
}
