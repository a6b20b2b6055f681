/*
 * Batches exposure events from list modules and sends them as trace events about one second after
 * the last one arrives. Each page tag maps to its own ExposureManager in a shared map, while
 * getInstance returns one shared Exposure. addGameModuleExposure stores a module either alone or
 * with its items grouped under it, and restarts a delayed message on the main thread; when that
 * fires, execReport sends one event per module and empties both stores. destroy sends whatever is
 * pending at once.
 */
package com.vivo.minigamecenter.core.utils.exposure

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import util.log.StaticFlagHolder

import org.json.JSONArray

class Exposure {

    companion object {

        private const val TAG = "Exposure"

        private const val EXPOSURE_REPORT = 1
        private const val EXPOSURE_DELAY = 1000
        private const val EXPOSURE_THRESHOLD = 0.5

        private val instance = Exposure()

        /**
         * Shared by all pages: with returns the same manager for a repeated tag until
         * removeExposureTag or destroyAll drops it.
         */
        private val mExposureMap = HashMap<String, ExposureManager>()

        fun getInstance(): Exposure {
            return instance
        }

        @JvmStatic
        fun with(pageTag: String?): ExposureManager? {
            if (pageTag.isNullOrEmpty()) {
                return null
            }
            if (mExposureMap.containsKey(pageTag)) {
                return mExposureMap[pageTag]
            } else {
                val exposureManager = ExposureManager(pageTag)
                mExposureMap[pageTag] = exposureManager
                return exposureManager
            }
        }

        @JvmStatic
        fun removeExposureTag(tag: String) {
            if (!TextUtils.isEmpty(tag)) {
                mExposureMap.remove(tag)
            }
        }

        /**
         * 判断曝光图的宽高是否满足要求
         * 进入可视界面的曝光图宽高的一半才算是有效的曝光
         */
        @SuppressLint("ObsoleteSdkInt")
        @JvmStatic
        fun checkExposureViewDimension(view: View?): Boolean {
            if (view == null) {
                return false
            }
            // A view counts as exposed only when both its visible width and visible height exceed
            // half its full size; for example, a 200 by 100 view with a visible rect of 120 by 40
            // fails, since 40/100 is 0.4. A view with no visible part gives false.
            val srcWidth = view.width
            val srcHeight = view.height
            val rect = Rect()
            val validExposure = if (view.getGlobalVisibleRect(rect)) {
                val current = rect.width()
                val width = rect.height()
                (current * 1.0 / srcWidth > EXPOSURE_THRESHOLD && width * 1.0 / srcHeight > EXPOSURE_THRESHOLD)
            } else {
                false
            }
            return validExposure
        }

        fun destroyAll() {
            mExposureMap.clear()
        }
    }


    /**
     * Modules reported with no items; a module added here twice is reported twice.
     */
    private val mModuleList = ArrayList<BaseModuleItem>()
    /**
     * Items grouped per module so each module sends one event; grouping relies on BaseModuleItem's
     * equality, since it is the map key.
     */
    private val mModuleDatas = HashMap<BaseModuleItem, MutableList<BaseExposureItem>>()

    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                EXPOSURE_REPORT -> {
                    execReport()
                }
                else -> {

                }
            }
        }
    }

    fun addGameModuleExposure(itemKey: BaseModuleItem?, exposureItemList: List<BaseExposureItem>?) {
        if (itemKey == null) {
            return
        }
        // A module with no items passes only when it allows empty exposure; any other needs at
        // least one item.
        if (itemKey.allowNullExposure() || !ListUtils.isNullOrEmpty(exposureItemList)) {
            // Cancelling the pending report and posting it again below makes the report run one
            // second after the last call, not the first.
            mHandler.removeMessages(EXPOSURE_REPORT)
            if (ListUtils.isNullOrEmpty(exposureItemList)) {
                mModuleList.add(itemKey)
            } else {
                //归类 一次性上报
                if (mModuleDatas.containsKey(itemKey)) {
                    val newList = mModuleDatas[itemKey]
                    newList!!.addAll(exposureItemList!!)
                } else {
                    val newList = ArrayList<BaseExposureItem>()
                    newList.addAll(exposureItemList!!)
                    mModuleDatas[itemKey] = newList
                }
            }
            mHandler.sendEmptyMessageDelayed(EXPOSURE_REPORT, EXPOSURE_DELAY.toLong())
        }
    }


    private fun execReport() {
        try {
            for (item in mModuleList) {
                val params = HashMap<String, String?>(item.toParams())
                DataReportUtils.onTraceDelayEvent(item.getEventID(), 1, params)
            }

            // Each grouped module's items go out as a JSON array string under game_array, added to
            // the module's own params.
            for (entry in mModuleDatas) {
                val module: BaseModuleItem = entry.key
                val exposureList: List<BaseExposureItem>? = entry.value
                val params = HashMap<String, String?>()

                val moduleParams: HashMap<String, out String?>? = module.toParams()
                if (moduleParams != null) {
                    params.putAll(moduleParams)
                }

                if (!ListUtils.isNullOrEmpty(exposureList)) {
                    params.put("game_array", convertToJson(exposureList))
                }

                DataReportUtils.onTraceDelayEvent(module.getEventID(), 1, params)
            }

        } catch (e: Exception) {
            StaticFlagHolder.d(TAG, " report error ", e)
        } finally {
            mModuleList.clear()
            mModuleDatas.clear()
        }
    }


    fun destroy() {
        mHandler.removeMessages(EXPOSURE_REPORT)
        // Cancels the delayed report and sends the pending batch now, on the calling thread.
        execReport()
    }

    private fun convertToJson(exposureList: List<BaseExposureItem>?): String {
        val exposureArray = JSONArray()
        // A null list and a failure while building both give an empty string; items whose toJson
        // is null are left out.
        if (exposureList == null) {
            return ""
        }
        try {
            exposureList.forEach {
                val json = it.toJson()
                if (json != null) {
                    exposureArray.put(json)
                }
            }
            return exposureArray.toString()
        } catch (e: Exception) {
            StaticFlagHolder.d(TAG, "convertToJson error ", e)
        }
        return ""
    }

}
