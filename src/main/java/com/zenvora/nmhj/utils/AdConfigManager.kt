package com.zenvora.nmhj.utils

import android.content.Context
import com.google.gson.Gson
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.AdConfigBean
import com.zenvora.nmhj.network.NetworkApi
import com.zenvora.nmhj.network.request

/**
 * The ad places' configs from the app backend, kept as "ad_config" so a later start has them at once,
 * and how often each place's ad was requested and shown.
 */
class AdConfigManager private constructor() {
    private val configs = HashMap<Int, AdConfigBean>()
    private val requestCounts = HashMap<Int, Int>()
    private val showCounts = HashMap<Int, Int>()

    init {
        SpHelper.getObject("ad_config", Array<AdConfigBean>::class.java)?.let { put(it.toList()) }
    }

    @Synchronized
    private fun put(list: List<AdConfigBean>) {
        configs.clear()
        list.forEach { configs[it.adPlace] = it }
    }

    /** The config of an ad place, or null when the place shows no ad. */
    @Synchronized
    fun getAdConfig(place: Int): AdConfigBean? = configs[place]

    fun initAdConfig(context: Context) = refreshAdConfig(context, true)

    fun refreshAdConfig(context: Context, force: Boolean) {
        if (!force && configs.isNotEmpty()) return
        NetworkApi.service.adConfig().request({ list ->
            put(list ?: emptyList())
            SpHelper.putString("ad_config", Gson().toJson(list ?: emptyList<AdConfigBean>()))
        }, {})
    }

    fun onAdRequest(config: AdConfigBean) = addRequestCount(config)

    fun onAdShown(config: AdConfigBean) = addShowCount(config)

    @Synchronized
    fun addRequestCount(config: AdConfigBean) {
        requestCounts[config.adPlace] = (requestCounts[config.adPlace] ?: 0) + 1
    }

    @Synchronized
    fun addShowCount(config: AdConfigBean) {
        showCounts[config.adPlace] = (showCounts[config.adPlace] ?: 0) + 1
    }

    /** Where the user was attributed from (0: unknown). */
    /** Right answers in a row after which a revive's count of them starts again. */
    fun getRightAnswerLimit(): Int = 3

    fun getAttributeSource(): Int = SpHelper.getInt("attribute_source", 0)

    companion object {
        private var instance: AdConfigManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AdConfigManager = instance ?: AdConfigManager().also { instance = it }

        /** The time in ms the app reports to the servers. */
        @JvmStatic
        fun getServerTime(): Long = System.currentTimeMillis()
    }
}
