/*
 * Reports whether a RecyclerView has reached its top or bottom edge, which ReboundScrollLayout
 * uses to decide when to take over a drag. Both checks branch on the layout manager. For linear
 * lists they first handle a child taller than the list through canScrollVertically, then compare
 * item positions and pixel offsets. Only the bottom check also handles staggered grids.
 * getReboundLayout walks up the parent chain so the bottom check can compare against the enclosing
 * rebound layout's on-screen edge. The top check reads each item's decoration inset by reflection.
 */
package com.vivo.minigamecenter.widgets.recycler.util

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vivo.minigamecenter.widgets.recycler.support.ReboundScrollLayout

/**
 * 查找回弹控件是否滑动到顶部或底部
 */
object ReboundUtils {
    /**
     * 通过反射获取 RecyclerView item 装饰的顶部偏移
     */
    private fun getRecyclerViewItemTopInset(layoutParams: RecyclerView.LayoutParams): Int {
        val topInset: Int
        try {
            // Reads the inset field by reflection. If it is missing or inaccessible, the catch
            // returns 0 and the top check ignores decorations.
            val decorInsets = RecyclerView.LayoutParams::class.java.getDeclaredField("mDecorInsets")
            decorInsets.isAccessible = true
            val rect = decorInsets[layoutParams] as Rect
            topInset = rect.top
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        return topInset
    }

    /**
     * Returns the nearest ReboundScrollLayout ancestor, or null once the parent chain ends. The
     * view itself is not tested.
     */
    fun getReboundLayout(view: View): ReboundScrollLayout? {
        var parent = view.parent
        while (parent != null) {
            if (parent is ReboundScrollLayout) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * 检查 RecyclerView 是否到底
     *
     * @param recyclerView
     * @return
     */
    fun isRecyclerViewToBottom(recyclerView: RecyclerView?): Boolean {
        if (null != recyclerView) {
            val layoutManager = recyclerView.layoutManager
            // With no manager or no items the list is never at its bottom, while the top check
            // returns true in the same case.
            if (layoutManager == null || layoutManager.itemCount == 0) {
                return false
            }
            when (layoutManager) {
                is LinearLayoutManager -> {
                    run {
                        // 通过判断最后一个 item 是否显示完整判断是否处于底部
                        val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
                        // When the last attached child is at least as tall as the list, positions
                        // cannot tell whether its bottom shows, so the answer is whether the list
                        // can scroll further down.
                        if (lastChild != null && lastChild.measuredHeight >= recyclerView.measuredHeight) {
                            var needCheck = false
                            // Below API 14 the list's own scrollY must also be non-negative.
                            if (Build.VERSION.SDK_INT < 14) {
                                needCheck =
                                    !ViewCompat.canScrollVertically(recyclerView, 1) && recyclerView.scrollY >= 0
                            } else {
                                needCheck = !ViewCompat.canScrollVertically(recyclerView, 1)
                            }
                            return needCheck
                        }
                        val llm = layoutManager
                        // 屏幕显示的最后一条可完整的Item的索引
                        val visibleIndex = llm.findLastCompletelyVisibleItemPosition()
                        // Only when the final adapter item is fully visible. Otherwise the code
                        // falls through to false.
                        if (visibleIndex == layoutManager.itemCount - 1) {
                            // 判断最后一项是否补齐父布局的高度
                            val reboundLayout = getReboundLayout(recyclerView)
                            if (null != reboundLayout) {
                                val lastChildInScreenState = layoutManager
                                    .findViewByPosition(llm.findLastCompletelyVisibleItemPosition())
                                    ?: return true
                                val lastChildLocArr = IntArray(2)
                                lastChildInScreenState.getLocationOnScreen(lastChildLocArr)
                                val lastChildBottomOnScreen =
                                    lastChildLocArr[1] + lastChildInScreenState.measuredHeight
                                val parentLocArr = IntArray(2)
                                reboundLayout.getLocationOnScreen(parentLocArr)
                                val parentBottomOnScreen =
                                    parentLocArr[1] + reboundLayout.measuredHeight
                                // For example, an item at screen y 900 with height 100, inside a
                                // layout at y 0 with height 1000, gives 1000 <= 1000, so the
                                // result is true.
                                return lastChildBottomOnScreen <= parentBottomOnScreen
                            } else {
                                // Without an enclosing rebound layout, a fully visible last item
                                // is enough.
                                return true
                            }
                        }
                    }
                }
                is StaggeredGridLayoutManager -> {
                    val staggeredGridLayoutManager = layoutManager
                    val lastPositions =
                        staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)
                    val bottomPos = staggeredGridLayoutManager.itemCount - 1
                    // Any span whose last fully visible position is the final item counts as the
                    // bottom.
                    for (lastPos in lastPositions) {
                        if (lastPos == bottomPos) {
                            return true
                        }
                    }
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * 检查 RecyclerView 是否到顶
     *
     * @param recyclerView
     * @return
     */
    fun isRecyclerViewToTop(recyclerView: RecyclerView?): Boolean {
        if (null != recyclerView) {
            // A list with no layout manager or no items counts as at the top.
            val layoutManager = recyclerView.layoutManager ?: return true
            var nTop = 0
            if (layoutManager.getItemCount() == 0) {
                return true
            } else if (layoutManager is LinearLayoutManager) {
                if (recyclerView.getChildCount() > 0) {
                    // 通过判断第一个 item 是否显示完整判断是否处于顶部
                    val firstChild: View? = recyclerView.getChildAt(0)
                    // A first child at least as tall as the list is judged only by whether the
                    // list can still scroll up.
                    if (firstChild != null && firstChild.measuredHeight >= recyclerView.measuredHeight) {
                        var needCheck: Boolean
                        if (Build.VERSION.SDK_INT < 14) {
                            needCheck = !ViewCompat.canScrollVertically(
                                recyclerView,
                                -1
                            ) && recyclerView.scrollY <= 0
                        } else {
                            needCheck = !ViewCompat.canScrollVertically(recyclerView, -1)
                        }
                        return needCheck
                    }
                }
                // 如果顶部第一项不为空，则需要根据当前可见子项的位置及各子项与父布局的相对位置关系，判断是否滑到顶部
                if (recyclerView.getChildCount() > 0) {
                    val childInScreenState: View? = recyclerView.getChildAt(0)
                    val layoutParams =
                        childInScreenState!!.layoutParams as RecyclerView.LayoutParams
                    // nTop is the gap between the first child's outer top (top minus margin minus
                    // decoration inset) and the list's padded top. For example, top 30, margin 10,
                    // inset 0 and padding 20 give 0, meaning flush.
                    nTop = (childInScreenState.getTop() - layoutParams.topMargin
                            - getRecyclerViewItemTopInset(layoutParams)
                            - recyclerView.getPaddingTop())
                }
                // 取第一个可见子项的索引
                val lLayoutManager10: LinearLayoutManager = layoutManager
                val visibleIdex: Int = lLayoutManager10.findFirstCompletelyVisibleItemPosition()
                // True only when the first completely visible position is 0 or -1 (none) and the
                // first child is flush. Non-linear managers fall through to false.
                return visibleIdex < 1 && (nTop == 0)
            }
        }
        return false
    }
}
