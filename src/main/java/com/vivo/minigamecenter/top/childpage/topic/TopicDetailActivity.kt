/*
 * Shows one topic's game list, identified by the topicId and module_id intent extras, under a
 * header that fades in and snaps open or closed as the list scrolls. bindView looks up the views
 * and attaches the scroll listener, and init then builds the adapter with its loading, empty,
 * error and load-more views and asks the presenter for the first page. init dereferences
 * mRecyclerView with !!, so bindView has to run before it. The presenter answers through
 * showTitle, updatePageData, showDataEmptyView, showNetErrorView and showLoadMoreError. Exposure
 * tracking for the main list and the empty-page list is keyed by mReportTag and
 * mDefaultPageReportTag, and the lifecycle callbacks pause, resume and destroy it.
 */
package com.vivo.minigamecenter.top.childpage.topic

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.childpage.topic.adapter.TopicAdapter
import com.vivo.minigamecenter.top.childpage.topic.bean.TopicCardBean
import com.vivo.minigamecenter.top.childpage.topic.item.TopicCardListItem
import com.vivo.minigamecenter.top.exposure.ExposureTopicItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicItem
import com.vivo.minigamecenter.top.widget.TopicLoadingMoreView
import com.vivo.minigamecenter.widgets.HeaderTitleView
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import util.log.StaticFlagHolder

/**
 * Handles clicks for the back and search icons and for their mask twins, which the scroll listener
 * cross-fades with them.
 */
class TopicDetailActivity : TopicBaseActivity<TopicDetailPresenter?>(), ITopicDetailView, View.OnClickListener {
    private var mAdapter: TopicAdapter? = null
    private var mContainer: RelativeLayout? = null
    private var mDivider: View? = null
    /**
     * Negated vertical scroll offset of the list: 0 at the top, and -150 once the list has
     * scrolled down 150 px.
     */
    private var mDy = 0
    /**
     * Set by the first data or empty-page callback, so onResume reports the page only after the
     * presenter has answered once.
     */
    private var mHasDataLoaded = false
    /**
     * Tells mUpdateListener that the next update is the first one of a new animation run.
     */
    private var mIsStartAnim = false
    private var mIvBack: ImageView? = null
    private var mIvBackMask: ImageView? = null
    private var mIvSearch: ImageView? = null
    private var mIvSearchMash: ImageView? = null
    private var mLoadingMoreView: TopicLoadingMoreView? = null
    /**
     * Collapse distance in px, 102dp minus the status bar height. For example, 306 px at 3x
     * density with a 72 px status bar gives 234.
     */
    private var mMax = 0
    private var mModuleId: String? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRlDefaultTitleContainer: HeaderTitleView? = null
    private var mRlTitleContainer: View? = null
    private var mStatusView: View? = null
    private var mTitleBg: View? = null
    private var mTopicId: String? = null
    private var mTvTitle: TextView? = null
    private var mUnShelveView: View? = null
    private val mValueAnimator: ValueAnimator = ValueAnimator()
    /**
     * Holds "1" while the empty-page view is shown and "0" otherwise. It goes into page reports
     * and decides whether the default-page exposure is tracked.
     */
    private var mIsDefaultPage: String? = "0"
    private var mReportTag: String? = "TopicDetailActivity"
    /**
     * Computed at construction from the initial mReportTag, so it stays
     * "TopicDetailActivity_default_page" even after init appends the topic id to mReportTag.
     */
    private val mDefaultPageReportTag = (mReportTag + "_default_page")
    override fun createPresenter(): TopicDetailPresenter? {
        return TopicDetailPresenter(this, this)
    }

    override fun provideContentViewId(): Int {
        return R.layout.mini_top_activity_topic_detail
    }

    public override fun bindView() {
        mContainer = findViewById<View?>(R.id.rl_container) as RelativeLayout?
        mStatusView = findViewById(R.id.view_status_bar_holder)
        mRlTitleContainer = findViewById(R.id.rl_title_container)
        mRlDefaultTitleContainer = findViewById<View?>(R.id.view_head_title) as HeaderTitleView?
        mTitleBg = findViewById(R.id.view_bg)
        mTvTitle = findViewById<View?>(R.id.tv_topic_title) as TextView?
        mDivider = findViewById(R.id.view_divider)
        mIvBack = findViewById<View?>(R.id.iv_back) as ImageView?
        mIvBack?.setOnClickListener(this)
        mIvBackMask = findViewById<View?>(R.id.iv_back_mask) as ImageView?
        mIvBackMask?.setOnClickListener(this)
        mIvSearch = findViewById<View?>(R.id.iv_search) as ImageView?
        mIvSearch?.setOnClickListener(this)
        mIvSearchMash = findViewById<View?>(R.id.iv_search_mask) as ImageView?
        mIvSearchMash?.setOnClickListener(this)
        mRecyclerView = findViewById(R.id.rv_topic_container)
        mRecyclerView?.let {
            it.setLayoutManager(SuperLinearLayoutManager(this, RecyclerView.VERTICAL, false))
            it.addOnScrollListener(mOnScrollListener)
        }
        // Saved so onConfigurationChanged can tell a screen-height change apart from a night-mode
        // change.
        mScreenHeightDp = getResources().configuration.screenHeightDp
        mNightMode = getIntent().getBooleanExtra("night_mode", false)
        setNightMode()
    }

    public override fun init() {
        if (getIntent() == null) {
            return
        }
        // A null or empty value in either extra ends the activity below before any adapter or
        // request is made.
        mTopicId = getIntent().getStringExtra("topicId")
        mModuleId = getIntent().getStringExtra("module_id")
        if (!TextUtils.isEmpty(mTopicId)) {
            mReportTag = "TopicDetailActivity" + mTopicId
        }
        if (TextUtils.isEmpty(mTopicId) || TextUtils.isEmpty(mModuleId)) {
            StaticFlagHolder.logError(TAG, "topic id and module id can not be null")
            finish()
            return
        }
        mAdapter = TopicAdapter()
        // Everything after this point in init relies on mRecyclerView from bindView and on the
        // presenter, both dereferenced with !!.
        mRecyclerView!!.setAdapter(mAdapter)
        mAdapter!!.isOpenStatusView(true)
        mUnShelveView = View.inflate(this, R.layout.mini_top_view_topic_data_empty, null)
        mAdapter!!.setDataEmptyView(mUnShelveView)
        mAdapter!!.setLoadingView(R.layout.mini_top_view_topic_loading, this)
        mAdapter!!.setLoadFailedView(MiniLoadErrorView.obtain(this, object : MiniLoadErrorView.CallBack {
            override fun onReload() {
                mAdapter!!.showLoading()
                // Reload and load-more both request with true, while the initial request below
                // passes false.
                mPresenter!!.getTopicList(mTopicId!!, mModuleId!!, true)
            }
        }).getErrorView())
        mLoadingMoreView = TopicLoadingMoreView(mRecyclerView!!)
        mAdapter!!.setLoadingMoreView(mLoadingMoreView)
        mAdapter!!.setOnLoadMoreListener(mRecyclerView!!, object : Listener.LoadMoreListener {
            override fun loadMore() {
                mPresenter!!.getTopicList(mTopicId!!, mModuleId!!, true)
            }
        })
        mAdapter!!.showLoading()
        mAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any?> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                onSingleItemClick(data, viewType)
            }
        })
        mAdapter!!.setItemChildClickListener(object : Listener.OnItemChildClickListener<Any?> {
            override fun onItemChildClick(
                data: IViewType?,
                parentView: View,
                view: View,
                position: Int,
                viewType: Int,
            ) {
                onSingleItemClick(data, viewType)
            }
        })
        (mPresenter as TopicDetailPresenter?)!!.getTopicList(mTopicId!!, mModuleId!!, false)
        mValueAnimator.setDuration(200)
        mValueAnimator.addUpdateListener(mUpdateListener)
        mValueAnimator.interpolator = DecelerateInterpolator()
        // Sets mMax, so the scroll listener's alpha and snapping use 0 until this call.
        setStatusBar()
        Exposure.with(mReportTag)?.attachExposure(mRecyclerView)
    }

    private fun onSingleItemClick(data: IViewType?, viewType: Int) {
        // Only items of view type 21 that are SingleLineItem react. Other clicks do nothing.
        if (viewType == 21 && (data is SingleLineItem)) {
            val singleLineItem = data
            val exposureInfoArgs = HashMap<String?, String?>()
            (singleLineItem.getExposureModule() as? KeyTopicItem)?.let {
                exposureInfoArgs.put("topic_id", it.topicId)
            }
            (singleLineItem.getExposureItem() as? ExposureTopicItem)?.let {
                exposureInfoArgs.put("package", it.gamePkg)
                exposureInfoArgs.put("order", it.gamePos)
                exposureInfoArgs.put("is_hot", it.isHot)
            }
            DataReportUtils.onTraceImmediateEvent("007|002|01|172", 2, exposureInfoArgs)
            GameStartHelper.startGame(this, singleLineItem.getPkgName(), "topic_detail", null)
            // Assumes the clicked SingleLineItem is also a GameBean, otherwise this cast throws
            // ClassCastException.
            GameStartHelper.saveHistoryBeforeStart(singleLineItem as GameBean)
        }
    }

    public override fun onClick(v: View) {
        val id = v.getId()
        if (id == R.id.iv_back || id == R.id.iv_back_mask) {
            onBackPressed()
        } else if (id == R.id.iv_search || id == R.id.iv_search_mask) {
            VRouter.navigation(this, "/search")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenHeightDp = newConfig.screenHeightDp
        // A change in screen height only updates the stored height and returns, so night mode is
        // not re-applied in that call.
        if (mScreenHeightDp != screenHeightDp) {
            mScreenHeightDp = screenHeightDp
            return
        }
        // Only 32 and 16 change mNightMode. Any other masked value keeps the current mode before
        // the colors are re-applied.
        val type = newConfig.uiMode and 48
        if (type == 32) {
            mNightMode = true
        } else if (type == 16) {
            mNightMode = false
        }
        setNightMode()
        // Rebinds every row so the item views can pick up the new mode.
        mAdapter?.notifyDataSetChanged()
    }

    override fun showTitle(title: String) {
        mTvTitle?.let {
            it.setText(title)
        }
    }

    override fun showDataEmptyView(entity: List<TopicCardBean?>?, topicId: String?) {
        // Set before reportPageExplode so this report carries is_default "1".
        mIsDefaultPage = "1"
        if (!mHasDataLoaded) {
            mHasDataLoaded = true
        }
        reportPageExplode()
        mAdapter?.showDataEmpty()
        mRlTitleContainer?.let {
            // The empty page replaces the collapsing header with the fixed default title.
            it.visibility = View.GONE
            setLightStatusBar(true)
        }
        mRlDefaultTitleContainer?.let {
            it.visibility = View.VISIBLE
        }
        if (mUnShelveView != null) {
            // The empty view holds its own recycler that shows suggested topics. It gets a
            // separate adapter and exposure tag from the main list.
            val recyclerView = mUnShelveView!!.findViewById<View>(R.id.rv_topic_list) as RecyclerView
            val mExposureManager = Exposure.with(mDefaultPageReportTag)
            mExposureManager?.attachExposure(recyclerView)
            // With no suggestions the inner list is hidden and loadDataFinish is never called for
            // the default-page tag.
            if (ListUtils.isNullOrEmpty(entity)) {
                recyclerView.visibility = View.GONE
                return
            }
            val topicItem = TopicCardListItem(entity)
            topicItem.setTopicId(topicId)
            topicItem.setDefaultPage(true)
            topicItem.setModuleId(mModuleId)
            val topicAdapter = TopicAdapter()
            recyclerView.adapter = topicAdapter
            recyclerView.layoutManager = SuperLinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // Load-more and status views are turned off because this inner list holds exactly one
            // TopicCardListItem.
            topicAdapter.isOpenLoadMore(false)
            topicAdapter.isOpenStatusView(false)
            val data = ArrayList<IViewType?>()
            data.add(topicItem)
            topicAdapter.setDataList(data)
            mExposureManager?.loadDataFinish()
        }
    }

    override fun showNetErrorView() {
        mAdapter?.showError()
        // Same header swap as the empty page: the fading header is hidden and the fixed default
        // title with dark status bar icons is shown.
        mRlTitleContainer?.let {
            it.visibility = View.GONE
            setLightStatusBar(true)
        }
        mRlDefaultTitleContainer?.let {
            it.visibility = View.VISIBLE
        }
    }

    override fun showLoadMoreError() {
        mAdapter?.loadMoreError()
    }

    override fun updatePageData(
        dataList: List<IViewType?>?,
        hasNext: Boolean,
        isFirstLoad: Boolean,
    ) {
        mIsDefaultPage = "0"
        if (!mHasDataLoaded) {
            mHasDataLoaded = true
        }
        // The page report and the exposure data-ready signal are sent once per first page. Later
        // pages only append.
        if (isFirstLoad) {
            reportPageExplode()
            Exposure.with(mReportTag)?.loadDataFinish()
        }
        mRlTitleContainer?.let {
            it.visibility = View.VISIBLE
        }
        mRlDefaultTitleContainer?.let {
            it.visibility = View.GONE
        }
        if (mAdapter != null) {
            // addData appends, so each page's items go after the ones already shown. hasNext then
            // either re-arms load-more or shows the no-more footer.
            mAdapter?.addData(dataList)
            if (hasNext) {
                mAdapter?.loadMoreFinish()
            } else {
                mAdapter?.hasNoMore()
            }
        }
    }

    private fun reportPageExplode() {
        val params = HashMap<String?, String?>()
        params.put("topic_id", mTopicId)
        params.put("is_default", mIsDefaultPage)
        // Sends topic_id and the current is_default flag. It runs on first load, on the empty
        // page, and on every resume after data has loaded.
        DataReportUtils.onTraceDelayEvent("007|001|02|172", 1, params)
    }

    override fun onPause() {
        super.onPause()
        Exposure.with(mReportTag)?.trackViewTree(false)
        // The default-page tag is paused only while the empty page is the one shown.
        if ("1" == mIsDefaultPage) {
            Exposure.with(mDefaultPageReportTag)?.trackViewTree(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mHasDataLoaded) {
            reportPageExplode()
        }
        Exposure.with(mReportTag)?.trackViewTree(true)
        if ("1" == mIsDefaultPage) {
            Exposure.with(mDefaultPageReportTag)?.trackViewTree(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Exposure.with(mReportTag)?.destroy()
        Exposure.with(mDefaultPageReportTag)?.destroy()
        mRecyclerView?.let {
            it.removeOnScrollListener(mOnScrollListener)
        }
        // Removing the listener and cancelling stops a running snap animation from scrolling the
        // list after destroy.
        mValueAnimator.removeAllUpdateListeners()
        mValueAnimator.cancel()
    }

    private fun setNightMode() {
        if (mNightMode) {
            mContainer?.setBackgroundResource(R.color.mini_common_night)
            mTitleBg?.setBackgroundResource(R.color.mini_common_night)
            mTvTitle?.setTextColor(getResources().getColor(R.color.mini_common_night_top_module_game_name))
            mDivider?.setBackgroundResource(R.color.mini_common_black)
            mIvBack?.setImageResource(R.drawable.mini_top_topic_night_back)
        } else {
            mContainer?.setBackgroundResource(R.color.mini_common_white)
            mTitleBg?.setBackgroundResource(R.color.mini_common_white)
            mTvTitle?.setTextColor(getResources().getColor(R.color.mini_common_black))
            mDivider?.setBackgroundResource(R.color.mini_widgets_header_title_line)
            mIvBack?.setImageResource(R.drawable.mini_top_topic_back)
        }
        mRlDefaultTitleContainer?.setNightMode(mNightMode)
        // During bindView mLoadingMoreView is still null because init creates it, so it only takes
        // the mode on later calls.
        mLoadingMoreView?.setNightMode(mNightMode)
    }

    private fun setStatusBar() {
        // Below API 21 none of this runs and mMax stays 0, so calAlpha returns 0 and the header
        // never fades in.
        if (Build.VERSION.SDK_INT >= 21) {
            // So that the transparent statusBarColor below takes effect.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val decorView = getWindow().decorView
            // Content draws under the status bar, and mStatusView is sized to fill that area.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            getWindow().statusBarColor = Color.TRANSPARENT
            mStatusView?.let {
                val params = it.layoutParams
                params.height = statusBarHeight
                it.setLayoutParams(params)
                // For example, dp2px(102) = 306 and a 72 px status bar give mMax = 234.
                mMax = UIUtils.dp2px(102f) - params.height
            }
        }
    }

    /**
     * Reads the system status_bar_height dimension, and gives 0 when the resource id is not found.
     */
    private val statusBarHeight: Int
        get() {
            var height = 0
            val resourceId =
                getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                height = getResources().getDimensionPixelSize(resourceId)
            }
            return height
        }

    /**
     * Replaces the whole systemUiVisibility value with these flags, so other flags set on the
     * decor view are dropped. The scroll listener calls it on every scroll.
     */
    private fun setLightStatusBar(isLight: Boolean) {
        if (isLight) {
            if (Build.VERSION.SDK_INT >= 23) {
                val window = getWindow() ?: return
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status bar icons. That flag exists only
                // from API 23.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            val window = getWindow() ?: return
            // Without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR the status bar icons are light.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Turns the animator's target offsets into scrollBy deltas. With values going from -100 toward
     * 0, an update from -100 to -90 gives dy = -10, and the list scrolls back up by 10 px.
     */
    private val mUpdateListener: ValueAnimator.AnimatorUpdateListener =
        object : ValueAnimator.AnimatorUpdateListener {
            private var mLastValue = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (animation.animatedValue == null) {
                    return
                }
                val value = animation.animatedValue as Int
                // The first update after start only records its value. mLastValue would otherwise
                // hold the previous run's last value and make a jump on the first step.
                if (mIsStartAnim) {
                    mLastValue = value
                    mIsStartAnim = false
                    return
                }
                val dy = mLastValue - value
                mRecyclerView?.let {
                    it.scrollBy(0, dy)
                }
                mLastValue = value
            }
        }
    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops inside the header area, snap it fully open or fully collapsed.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && Math.abs(
                    mDy
                ) <= mMax
            ) {
                // Stops any run in progress before the start offset and target are replaced.
                mValueAnimator.cancel()
                // With mMax 234, mDy -100 gives 200 < 234, so the header reopens (offset goes to
                // 0). mDy -150 gives 300, so it collapses to -234.
                if (Math.abs(mDy) * 2 < mMax) {
                    mValueAnimator.setIntValues(mDy, 0)
                    mIsStartAnim = true
                    mValueAnimator.start()
                } else if (Math.abs(mDy) <= mMax) {
                    mValueAnimator.setIntValues(mDy, -mMax)
                    mIsStartAnim = true
                    mValueAnimator.start()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // computeVerticalScrollOffset gives the absolute offset, so mDy stays correct whether
            // the change came from the user or from the animator's scrollBy.
            mDy = -recyclerView.computeVerticalScrollOffset()
            changeTitle()
        }

        private fun changeTitle() {
            val alpha = calAlpha()
            mStatusView?.alpha = alpha
            mTitleBg?.alpha = alpha
            // Below half opacity the header is mostly see-through, so light status bar icons are
            // used and the title is hidden.
            if (alpha < 0.5f) {
                setLightStatusBar(false)
                // INVISIBLE keeps the title's layout space while it is hidden.
                mTvTitle?.visibility = View.INVISIBLE
            } else {
                setLightStatusBar(true)
                mTvTitle?.visibility = View.VISIBLE
                // Fades the title in over the second half: alpha 0.5 gives 0, 0.75 gives 0.5, and
                // 1.0 gives 1.
                mTvTitle?.alpha = (alpha - 0.5f) * 2
            }
            // The divider appears only when the header is fully opaque, meaning the list has
            // scrolled at least mMax.
            if (alpha == 1.0f && mDivider != null) {
                mDivider?.visibility = View.VISIBLE
            } else if (alpha != 1.0f && mDivider != null) {
                mDivider?.visibility = View.GONE
            }
            if (mIvBack != null && mIvBackMask != null) {
                mIvBack?.alpha = alpha
                // Each icon and its mask cross-fade, so their alphas always add up to 1.
                mIvBackMask?.alpha = 1 - alpha
            }
            if (mIvSearch != null && mIvSearchMash != null) {
                mIvSearch?.alpha = alpha
                mIvSearchMash?.alpha = 1 - alpha
            }
        }

        private fun calAlpha(): Float {
            // Scales linearly until the list has scrolled mMax and stays at MAX_ALPHA after that.
            // With mMax 234, mDy -117 gives 0.5. A zero mMax gives 0 instead of dividing by zero.
            return if (mDy > -mMax) {
                if (mMax != 0) Math.abs(mDy) * MAX_ALPHA / mMax else 0f
            } else {
                MAX_ALPHA
            }
        }
    }

    companion object {
        /**
         * Used as the log tag when required intent extras are missing in init.
         */
        private val TAG: String? = "TopicDetailActivity"
        private val ANIM_DURATION: Int = 200
        private val MAX_ALPHA = 1.0f
        private val DEFAULT_PAGE_FALSE = "0"
        private val DEFAULT_PAGE_TRUE = "1"
        private val TAG_DEFAULT = "_default_page"
    }
}
