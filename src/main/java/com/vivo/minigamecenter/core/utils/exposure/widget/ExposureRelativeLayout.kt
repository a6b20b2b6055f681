/*
 * Tracks which parts of a module are on screen and reports each one to Exposure once for each time
 * it comes into view. A data provider supplies the module, an optional recycler view, per-position
 * keys and exposure items. calNewExposureData compares each child's visibility with the keys
 * stored in mExposureList: it adds and reports newly visible keys, and removes keys that are no
 * longer visible so they can be reported again later. Without a recycler view, the layout itself
 * is treated as a single item at position 0. When registration is requested, the recycler's idle
 * scroll state triggers a recalculation through trackViewTree.
 */
package com.vivo.minigamecenter.core.utils.exposure.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.interf.IExposureView
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class ExposureRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IExposureView {

    private var mDataProvider: IDataProvider? = null
    /**
     * Keys already reported and still visible; a key's presence here prevents a repeat report
     * while its item stays on screen.
     */
    private val mExposureList = mutableListOf<String>()
    fun setDataProvider(dataProvider: IDataProvider?) {
        setDataProvider(dataProvider, false)
    }

    /**
     * The provider is stored before registration because registration reads the recycler view from
     * it and does nothing when the provider is null.
     */
    fun setDataProvider(dataProvider: IDataProvider?, isRegisterInnerRecyclerView: Boolean) {
        this.mDataProvider = dataProvider
        if (isRegisterInnerRecyclerView) {
            registerInnerRecyclerView()
        }
    }

    private fun registerInnerRecyclerView() {
        if (mDataProvider == null) {
            return
        }
        val recyclerView: ViewGroup? = mDataProvider!!.getRecyclerView()
        // Only a RecyclerView gets a scroll listener; any other ViewGroup is still used for
        // counting children but never triggers tracking on scroll.
        if (recyclerView is RecyclerView) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        trackViewTree()
                    }
                }
            })
        }
    }

    override fun calNewExposureData() {
        if (mDataProvider == null) {
            return
        }
        val recyclerView: ViewGroup? = mDataProvider!!.getRecyclerView()
        val moduleItem: BaseModuleItem? = mDataProvider!!.getModuleItem()
        if (moduleItem != null) {
            if (recyclerView == null) {
                // Visibility of this whole layout decides exposure here, keyed by position 0, or
                // by "0" when the provider gives no key.
                var value: Boolean = Exposure.checkExposureViewDimension(this)
                var itemKey: String? =
                    mDataProvider!!.getItemKey(0)
                if (TextUtils.isEmpty(itemKey)) {
                    itemKey = "0"
                }
                val itemList: List<BaseExposureItem>? = mDataProvider!!.getExposureItem(0)?.filterNotNull()
                // Modules that do not allow null exposure skip items with no non-null entries, and
                // mExposureList is left unchanged for them.
                if (!moduleItem.allowNullExposure() && ListUtils.isNullOrEmpty(itemList)) {
                    return
                }
                if (value && !mExposureList.contains(itemKey)) {
                    mExposureList.add(itemKey!!)
                    Exposure.getInstance().addGameModuleExposure(moduleItem, itemList.orEmpty())
                }
                if (!value) {
                    mExposureList.remove(itemKey)
                }
            } else {
                // childCount covers the attached child views, so index is a child position and is
                // passed to the provider unchanged. Example: keys "a", "" and "c" for three
                // children become "a", "1" and "c". If child 1 is visible on two passes, it is
                // reported only on the first. If it then leaves view, its key is dropped and the
                // next visible pass reports it again.
                val count = recyclerView.childCount
                for (index in 0 until count) {
                    var itemKey: String? =
                        mDataProvider!!.getItemKey(index)
                    if (TextUtils.isEmpty(itemKey)) {
                        itemKey = index.toString()
                    }
                    val itemList: List<BaseExposureItem>? =
                        mDataProvider!!.getExposureItem(index)?.filterNotNull()
                    if (!moduleItem.allowNullExposure() && ListUtils.isNullOrEmpty(itemList)) {
                        continue
                    }
                    val itemView: View? = recyclerView.getChildAt(index)
                    var value: Boolean = Exposure.checkExposureViewDimension(itemView)
                    if (value && !mExposureList.contains(itemKey)) {
                        mExposureList.add(itemKey!!)
                        Exposure.getInstance().addGameModuleExposure(moduleItem, itemList.orEmpty())
                    }
                    if (!value) {
                        mExposureList.remove(itemKey)
                    }
                }
            }
        }
    }

    override fun clearExposureData() {
        if (mDataProvider == null) {
            return
        }
        // After clearing, every item still visible is reported again on the next calculation.
        mExposureList.clear()
    }


    /**
     * Returns early when the provider has no recycler view, so the single-view branch of
     * calNewExposureData runs only through direct calls.
     */
    fun trackViewTree() {
        if (mDataProvider!!.getRecyclerView() == null) {
            return
        }
        calNewExposureData()
    }

}
