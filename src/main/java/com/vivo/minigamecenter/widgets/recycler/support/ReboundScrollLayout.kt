/*
 * Wraps one child, normally a RecyclerView, and lets the user drag the whole layout past the
 * list's top or bottom edge before it springs back. onInterceptTouchEvent takes over a move only
 * when that edge is enabled and ReboundUtils reports the list already sits at it. onTouchEvent
 * then scrolls this layout by part of the finger's travel. On release it starts a Scroller
 * animation that computeScroll replays frame by frame. mLastY, recorded on ACTION_DOWN during
 * interception, is the reference point both handlers share.
 */
package com.vivo.minigamecenter.widgets.recycler.support

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import com.vivo.minigamecenter.widgets.recycler.util.ReboundUtils
import util.log.StaticFlagHolder

/**
 * 顶部及底部回弹布局
 */
class ReboundScrollLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrs, defStyle) {
    private val mScroller: Scroller = Scroller(context)
    private var mConvertView: View? = null
    private var mRecyclerView: RecyclerView? = null
    private var mLastY = 0
    /**
     * Scroll offset when a gesture began here; on release the layout scrolls back by mEnd -
     * mStart.
     */
    private var mStart = 0
    private var mEnd = 0
    private var mIsTopBoundEnable = false
    private var mIsBottomBoundEnable = false
    override fun computeScroll() {
        super.computeScroll()
        // Each frame advances the Scroller and requests another redraw until the spring-back
        // animation finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.currY)
            postInvalidate()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // At most one child is allowed. With no child, mRecyclerView stays null, the edge checks
        // return false and nothing is intercepted.
        if (childCount > 1) {
            throw RuntimeException(ReboundScrollLayout::class.java.simpleName + "can only have one child view")
        }
        mConvertView = getChildAt(0)
        if (mConvertView is RecyclerView) {
            mRecyclerView = mConvertView as RecyclerView?
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val y = ev.y.toInt()
        StaticFlagHolder.log(TAG, "相对于组件划过的距离==$y")
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> mLastY = y
            MotionEvent.ACTION_MOVE -> {
                // Finger moving down while the list is already at its top starts a top rebound.
                if (y - mLastY > 0 && mIsTopBoundEnable && ReboundUtils.isRecyclerViewToTop(
                        mRecyclerView
                    )
                ) {
                    return true
                }
                // Finger moving up while the list is already at its bottom starts a bottom
                // rebound.
                if (y - mLastY < 0 && mIsBottomBoundEnable && ReboundUtils.isRecyclerViewToBottom(
                        mRecyclerView
                    )
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!mScroller.isFinished) {
                    mScroller.abortAnimation()
                }
                // The offset is 40% of the travel from the down point with the sign flipped. For
                // example, dragging down 100 px gives scrollTo(0, -40), which reveals space above
                // the child.
                scrollTo(0, ((mLastY - y) * 0.4).toInt())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mEnd = scrollY
                val dy = mEnd - mStart
                // Animates back over 1000 ms. For example, mStart 0 and a release at scrollY -40
                // give dy -40, so the layout scrolls +40 and rests at 0.
                mScroller.startScroll(0, scrollY, 0, -dy, 1000)
            }
            MotionEvent.ACTION_DOWN -> mStart = scrollY
        }
        postInvalidate()
        // Returning true keeps the remaining events of the gesture coming here.
        return true
    }

    fun setTopBoundEnable(mIsTopBoundEnable: Boolean) {
        this.mIsTopBoundEnable = mIsTopBoundEnable
    }

    fun setBottomBoundEnable(mIsBottomBoundEnable: Boolean) {
        this.mIsBottomBoundEnable = mIsBottomBoundEnable
    }

    companion object {
        private const val TAG = "ReboundScrollLayout"
    }
}
