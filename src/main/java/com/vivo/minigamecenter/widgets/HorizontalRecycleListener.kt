/*
 * Stops a parent container from taking over gestures that start in a horizontally scrolling
 * RecyclerView, and lets it take over once a gesture turns clearly vertical. Each intercepted
 * event goes to a GestureDetector. onDown blocks parent interception at the start, and onScroll
 * then keeps or lifts that block. The parent comes from the lambda on each use, so a null parent
 * simply skips the request.
 */
package com.vivo.minigamecenter.widgets

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewParent

import androidx.recyclerview.widget.RecyclerView

private const val Y_BUFFER = 10

class HorizontalRecycleListener(
    context: Context,
    private val getViewParent: () -> ViewParent?
) : RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {
    private val mGestureDetector = GestureDetector(context, this)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        mGestureDetector.onTouchEvent(e)
        // Returning false leaves touch handling to the RecyclerView; this listener only observes
        // events.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onDown(e: MotionEvent): Boolean {
        getViewParent()?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // With distanceX=3 and distanceY=12, the vertical distance wins and 12 > 10, so the parent
        // may intercept. With distanceY=5 nothing changes, and the block set in onDown stays.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            getViewParent()?.requestDisallowInterceptTouchEvent(true)
        } else if (Math.abs(distanceY) > Y_BUFFER) {
            getViewParent()?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

}
