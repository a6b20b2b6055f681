/*
 * Ties one page's RecyclerView to exposure tracking: after attachExposure, each time scrolling
 * stops, and one second after loadDataFinish, it asks every attached child that implements
 * IExposureView to compute its new exposure data. Only the first non-null RecyclerView is kept.
 * destroy cancels pending tracking, drops this page's tag from the shared map, and makes the
 * shared Exposure send its pending batch.
 */
package com.vivo.minigamecenter.core.utils.exposure

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.recyclerview.widget.RecyclerView

import com.vivo.minigamecenter.core.utils.exposure.interf.IExposureView

class ExposureManager(tag: String) {
    private var mTag = ""
    private var mInited = false
    private var mRecyclerView: RecyclerView? = null
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_TRACK_DELAY -> {
                    trackViewTree(true)
                }
                else -> {

                }
            }
        }
    }

    init {
        mTag = tag
    }

    fun attachExposure(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        // Later calls are ignored, even with a different RecyclerView, so the scroll listener is
        // added only once.
        if (mInited) {
            return
        }
        mInited = true
        mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        trackViewTree(true)
                    }
                    else -> {
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
    }

    fun destroy() {
        mHandler.removeCallbacksAndMessages(null)
        Exposure.removeExposureTag(mTag)
        // Flushes the shared batch, which holds reports queued by every page, not just this one.
        Exposure.getInstance().destroy()
    }

    fun loadDataFinish() {
        if (mRecyclerView == null) {
            return
        }
        // Replacing any pending message means repeated calls within one second lead to a single
        // tracking pass.
        mHandler.removeMessages(MSG_TRACK_DELAY)
        mHandler.sendEmptyMessageDelayed(MSG_TRACK_DELAY, EXPOSURE_MIN_TIME.toLong())
    }

    fun trackViewTree(calNew: Boolean) {
        if (mRecyclerView == null) {
            return
        }
        // Only the RecyclerView's attached child views are visited, not every adapter item;
        // passing false clears each child's data instead of computing it.
        val childCount = mRecyclerView!!.childCount
        for (position in 0 until childCount) {
            val childView = mRecyclerView!!.getChildAt(position)
            if (childView is IExposureView) {
                if (calNew) {
                    childView.calNewExposureData()
                } else {
                    childView.clearExposureData()
                }
            }
        }
    }

    companion object {
        const val EXPOSURE_MIN_TIME = 1000

        private const val MSG_TRACK_DELAY = 101
    }
}
