/*
 * Builds the top tab's game list: a RecyclerView backed by TopGameAdapter, filled by TopPresenter
 * through the ITopView callbacks below. init() reads the global config into the envelope fields
 * and the shared sIsPlanA flag, sets up the loading, error and load-more views, wires the clicks,
 * then asks the presenter for top data and global config; it dereferences views that bindView()
 * assigns, so bindView() has to run first. updateTopData() replaces the whole list,
 * showHotGameData() appends pages, and updateHistoryData() and showListData() splice history,
 * favorites and MyGameItem rows into slots 0 to 3, depending on whether a BannerItem leads the
 * list and which plan is active. Scroll distance, kept in mIsScroll, decides whether those splices
 * jump back to the top, while the page and fragment lifecycle hooks pause and resume exposure
 * tracking and the red envelope animations.
 */
package com.vivo.minigamecenter.top

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.vivo.analytics.VivoDataReport
import com.vivo.analytics.VivoTracker
import com.vivo.analytics.config.Config
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.common.interfaces.HomeLifecycle
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.api.buildconfig.BuildConfigServiceFactory
import com.vivo.minigamecenter.core.base.BaseMVPFragment
import com.vivo.minigamecenter.core.utils.BBKAccountManager
import com.vivo.minigamecenter.core.utils.WorkerThread
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.adapter.TopGameAdapter
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.favorite.SingleFavoriteLineListItem
import com.vivo.minigamecenter.top.item.BannerItem
import com.vivo.minigamecenter.top.item.HistoryGameItem
import com.vivo.minigamecenter.top.myminigame.MyGameItem
import com.vivo.minigamecenter.top.utils.TopPreferencesManager
import com.vivo.minigamecenter.top.widget.MarqueeTextView
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.MiniLoadingMoreView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import com.vivo.minigamecenter.widgets.recycler.util.TopRefreshUtils

import log.util.FLog

class TopFragment : BaseMVPFragment<TopPresenter?>(), ITopView, HomeLifecycle {

    /**
     * Created with the constructing thread's looper; the delayed envelope animation tasks and
     * bubble-hiding tasks are posted to it.
     */
    private val handler: Handler = Handler()
    /**
     * Lets onPageResume skip its refresh, clipboard and exposure work on the very first resume;
     * after that call it stays false.
     */
    private var mFirstVisit: Boolean = true
    private var mRedEnvelope: ImageView? = null
    private var mSearchView: ImageView? = null
    private var mLogoView: ImageView? = null
    private var mContainer: RelativeLayout? = null
    /**
     * Flipped by each tap on the logo and applied by setNightMode().
     */
    private var mNightMode = false

    /**
     * Last vertical scroll offset reported by the list, refreshed on every scroll event.
     */
    private var mOffset: Int = 0
    /**
     * True once the list is scrolled past RECYCLERVIEW_OFFSET; while it is true, showListData and
     * updateHistoryData leave the scroll position alone instead of jumping to row 0.
     */
    private var mIsScroll = false
    private var mErrorLayout: View? = null
    private var mFeaturedRecycleView: RecyclerView? = null
    private var mAdapter: TopGameAdapter? = null
    /**
     * Recomputes the offset on each scroll event, e.g. an offset of 250 sets mIsScroll to true and
     * scrolling back to 150 sets it false again.
     */
    private val mScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            mOffset = recyclerView.computeVerticalScrollOffset()
            mIsScroll = mOffset > RECYCLERVIEW_OFFSET
        }
    }

    /**
     * Last history row passed to updateHistoryData, kept so the plan checks there can test its
     * game list.
     */
    private var mHistoryItem: HistoryGameItem? = null
    /**
     * Favorites row set by showListData (or cleared to null there) and combined with the history
     * row into MyGameItem by updateHistoryData.
     */
    private var mFavoriteItem: SingleFavoriteLineListItem? = null
    private var mMyGameItem: MyGameItem? = null
    private var mLoadingMoreView: MiniLoadingMoreView? = null
    private var mLlyEnvelopeEntrance: LinearLayout? = null
    private var mTvEnvelope: MarqueeTextView? = null
    private var mIvEnvelopeMask: ImageView? = null
    /**
     * Filled from the global config in init(); gates the envelope entrance and its animations in
     * onPause and onResume.
     */
    private var isShowEnvelopeEntrance = false
    /**
     * Compared with ENVELOPE_PREPARE_STATUS and ENVELOPE_ING_STATUS to pick which bubble
     * showRedEnvelopeBubble may show.
     */
    private var mEnvelopeBubbleType: String? = null
    private var mBubbleEnvelopePrepareStatus: ImageView? = null
    private var mBubbleEnvelopeIngStatus: ImageView? = null


    /**
     * Looks up every view from mRootView and configures the list; all later methods use these
     * fields through !!, so they must be bound before init() or any presenter callback.
     */
    override fun bindView() {
        mContainer = mRootView.findViewById(R.id.rl_container)
        mFeaturedRecycleView = mRootView.findViewById(R.id.rv_featured_games)
        mFeaturedRecycleView!!.layoutManager = SuperLinearLayoutManager(context)
        // With no item animator, the adapter's change, add and remove calls take effect without
        // animation.
        mFeaturedRecycleView!!.itemAnimator = null
        mSearchView = mRootView.findViewById(R.id.iv_top_search)
        mLogoView = mRootView.findViewById(R.id.iv_top_logo)
        mRedEnvelope = mRootView.findViewById(R.id.iv_top_red_envelope)
        mLlyEnvelopeEntrance = mRootView.findViewById(R.id.lly_entrance_of_red_envelope)
        mTvEnvelope = mRootView.findViewById(R.id.tv_envelope)
        mIvEnvelopeMask = mRootView.findViewById(R.id.iv_red_envelope_mask)
        mBubbleEnvelopePrepareStatus = mRootView.findViewById(R.id.iv_top_envelope_bubble_prepare_status)
        mBubbleEnvelopeIngStatus = mRootView.findViewById(R.id.iv_envelope_bubble_ing_status)
        mErrorLayout = mRootView.findViewById(R.id.sub_error_layout_on_top)

        // The offset listener and the exposure tracker registered under TAG are both attached to
        // the same list.
        mFeaturedRecycleView!!.addOnScrollListener(mScrollListener)
        mLoadingMoreView = MiniLoadingMoreView(mFeaturedRecycleView!!)
        // Both bubbles start hidden; showRedEnvelopeBubble decides whether one becomes visible.
        mBubbleEnvelopePrepareStatus!!.visibility = View.GONE
        mBubbleEnvelopeIngStatus!!.visibility = View.GONE
        Exposure.with(TAG)?.attachExposure(mFeaturedRecycleView)
    }

    /**
     * The view argument is not used; any tap just scrolls the list to its first row.
     */
    fun clickTopLogo(view: View) {
        scrollTop()
    }

    /**
     * Keeps the error layout when the list has exactly one row, or exactly two rows that are a
     * history row followed by a favorites row; any other size, e.g. three rows, hides it.
     */
    override fun doNotShowError() {
        if (mAdapter!!.getDataList()!!.size == 1) {
            return
        }
        // only history and favorites are listed: keep the error layout
        if (mAdapter!!.getDataList()!!.size == 2 && mAdapter!!.getDataList()!![0] is HistoryGameItem
                && mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
            return
        }
        mErrorLayout!!.visibility = View.GONE
    }

    fun getNightMode(): Boolean {
        return mNightMode
    }

    /**
     * With at most two rows, e.g. only a banner and favorites, the load-more footer just finishes;
     * with more rows it switches to its error state.
     */
    override fun getSubPageDataFailed() {
        if (mAdapter!!.getDataList()!!.size <= 2) {
            mAdapter!!.loadMoreFinish()
        } else {
            mAdapter!!.loadMoreError()
        }
    }

    /**
     * Reads config, builds the adapter with its status views and listeners, sets the envelope
     * entrance for the build type, then requests data.
     */
    override fun init() {
        val globalConfig = CommonPreferencesManager.getGlobalConfig()
        if (globalConfig != null) {
            if (globalConfig.favoritepagescheme != null) {
                // Plan A is switched off only when the scheme equals CONFIG_FAVORITE_PAGE_SCHEME;
                // any other non-null value turns it on, and a null scheme leaves the shared
                // companion value as it was (default true).
                sIsPlanA = CONFIG_FAVORITE_PAGE_SCHEME != globalConfig.favoritepagescheme
            }
            isShowEnvelopeEntrance = globalConfig.isShowEnvelopeEntrance
            mEnvelopeUrl = globalConfig.redEnvelopeUrl
            mEnvelopeBubbleType = globalConfig.redEnvelopeStatus
        }

        mAdapter = TopGameAdapter()
        // With status views on, the adapter shows the loading layout until data or an error
        // arrives.
        mAdapter!!.isOpenStatusView(true)
        mAdapter!!.setLoadingView(R.layout.mini_common_view_list_loading, context!!)
        // The reload button shows loading again and requests top data with true, the same argument
        // used by the error layout tap.
        val miniLoadErrorView = MiniLoadErrorView.obtain(context!!, object : MiniLoadErrorView.CallBack {
            override fun onReload() {
                mAdapter!!.showLoading()
                if (mPresenter != null) {
                    mPresenter!!.getTopData(true)
                }
            }
        })
        val errorView = miniLoadErrorView.getErrorView()
        mAdapter!!.setLoadFailedView(errorView)
        mAdapter!!.setLoadingMoreView(mLoadingMoreView)
        // Each load-more request asks the presenter for the next page; results come back through
        // showHotGameData or getSubPageDataFailed.
        mAdapter!!.setOnLoadMoreListener(mFeaturedRecycleView!!) {
            mPresenter!!.getHotModuleGame()
        }
        mAdapter!!.showLoading()
        mAdapter!!.setItemClickListener(object : Listener.OnItemClickListener<Any?> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                // Clicks are handled only for view type 21; taps on rows of any other type do
                // nothing here.
                if (viewType != 21) {
                    return
                }
                if (data is SingleLineItem) {
                    var moduleRpkReportInfo: ModuleRpkReportInfo
                    // Report info is built from the row's exposure item and module; a failed cast
                    // or a non-numeric position string falls back to the package name with an
                    // empty module id and zero positions, so the game still starts.
                    try {
                        val item = (data.exposureItem as ExposureGameItem)
                        val gamePos = Integer.parseInt(item.gamePos)
                        val exposureModuleId = data.getExposureModule() as KeyTopModuleItem
                        moduleRpkReportInfo = ModuleRpkReportInfo(data.getPkgName(), exposureModuleId.moduleId, Integer.parseInt(exposureModuleId.modulePos), gamePos, "m_longlist")
                    } catch (e: Exception) {
                        FLog.d(TAG, "onItemClick error ", e)
                        moduleRpkReportInfo = ModuleRpkReportInfo(data.getPkgName(), "", 0, 0)
                    }
                    CommonStartHelper.startModuleRpk(mRootView.context, moduleRpkReportInfo)
                    // The clicked row is also cast to GameBean and stored in the play history.
                    GameStartHelper.saveHistoryBeforeStart(data as GameBean)
                }
            }
        })
        // Search opens only while an activity is attached.
        mSearchView!!.setOnClickListener {
            if (activity is Activity) {
                openSearch()
            }
        }
        // A logo tap scrolls to the top, reports an event and toggles night mode.
        mLogoView!!.setOnClickListener {
            scrollTop()
            DataReportUtils.onTraceImmediateEvent("001|005|01|172", 1, null)
            setNightMode(!mNightMode)
        }
        // The build type picks the envelope behaviour: store and builtin show the entrance when
        // the config allows it, common hides every envelope view, and any other value leaves the
        // layout defaults.
        when (BuildConfigServiceFactory.newInstance().buildConfig) {

            "store", "builtin" -> {
                if (isShowEnvelopeEntrance) {
                    mLlyEnvelopeEntrance!!.visibility = View.VISIBLE
                    mIvEnvelopeMask!!.visibility = View.VISIBLE
                    // One map, holding the account openid (which may be null), is sent with both
                    // the exposure event and every later click event.
                    val params = HashMap<String, String?>()
                    params[OPEN_ID] = BBKAccountManager.getInstance(context)?.openid
                    DataReportUtils.onTraceDelayEvent("001|008|02|172", 1, params)
                    mIvEnvelopeMask!!.setOnClickListener {
                        DataReportUtils.onTraceImmediateEvent("001|008|01|172", 2, params)
                        // Each tap replaces the shared sIntent with a fresh Intent and opens the
                        // envelope route with mEnvelopeUrl as its url extra.
                        sIntent = Intent()
                        VRouter.navigation(mIvEnvelopeMask!!.context, "/envelope") {
                            intercept { intent ->
                                intent.putExtra("url", mEnvelopeUrl)
                            }
                        }
                    }
                } else {
                    mLlyEnvelopeEntrance!!.visibility = View.GONE
                    mIvEnvelopeMask!!.visibility = View.GONE
                    mBubbleEnvelopePrepareStatus!!.visibility = View.GONE
                    mBubbleEnvelopeIngStatus!!.visibility = View.GONE
                }
            }
            "common" -> {
                mLlyEnvelopeEntrance!!.visibility = View.GONE
                mIvEnvelopeMask!!.visibility = View.GONE
                mBubbleEnvelopePrepareStatus!!.visibility = View.GONE
                mBubbleEnvelopeIngStatus!!.visibility = View.GONE
            }
        }
        // Tapping the error layout requests top data again with true.
        mErrorLayout!!.setOnClickListener {
            if (mPresenter != null) {
                mPresenter!!.getTopData(true)
            }
        }

        // The first data request is made before the adapter is attached to the list; the global
        // config request follows after attachment.
        if (mPresenter != null) {
            mPresenter!!.getTopData(false)
        }
        mFeaturedRecycleView!!.adapter = mAdapter

        if (mPresenter != null) {
            mPresenter!!.getGlobalConfig()
        }
    }

    /**
     * Sets up the tracker with id 172, the same id that onDestroy flushes and that the event codes
     * in this file carry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VivoTracker.init(context, "172")
        VivoTracker.setConfig(Config.Builder().setIdentifiers(63).setIdTransformEnable(true).build())
        VivoTracker.manualReport()
    }

    /**
     * Flushes pending reports for id 172 and destroys the exposure tracker registered under TAG;
     * the !! throws if no tracker is registered under that name.
     */
    override fun onDestroy() {
        super.onDestroy()
        VivoDataReport.getInstance().manualReportBySDK("172")
        val exposure = Exposure.with(TAG)
        exposure!!.destroy()
    }

    /**
     * Clears the shared visibility flag and stops exposure tracking while the tab is not shown.
     */
    override fun onPagePause() {
        isTopPageRealVisible = false
        Exposure.with(TAG)?.trackViewTree(false)
    }

    /**
     * The page event is reported on every resume; the first resume returns early, so refresh,
     * clipboard handling and exposure tracking resume only from the second call on.
     */
    override fun onPageResume(pageSwitch: Boolean) {
        isTopPageRealVisible = true
        DataReportUtils.onTraceDelayEvent("001|001|02|172", 1, null)
        if (mFirstVisit) {
            mFirstVisit = false
            return
        }
        // Top data is requested again only when TopRefreshUtils reports a refresh is due.
        if (TopRefreshUtils.isNeedRefresh()) {
            mPresenter?.getTopData(false)
        }
        when (BuildConfigServiceFactory.newInstance().buildConfig) {
            "common" -> if (mPresenter != null) {
                mPresenter!!.handleClipboard()
            }
        }

        Exposure.with(TAG)?.trackViewTree(true)
    }

    /**
     * When the entrance is shown, leaving the screen stops the marquee text and the envelope icon
     * animation.
     */
    override fun onPause() {
        super.onPause()
        when (BuildConfigServiceFactory.newInstance().buildConfig) {
            "store", "builtin" -> if (isShowEnvelopeEntrance) {
                if (mTvEnvelope != null) mTvEnvelope!!.stopAnim()
                mRedEnvelope!!.clearAnimation()
            }
        }

    }

    /**
     * Reloads only while the host activity exists and is neither finishing nor destroyed.
     */
    override fun onReadPhoneStateGranted() {
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            mPresenter?.getTopData(false)
        }
    }

    /**
     * Two delayed tasks run in order: after 100 ms any running marquee and icon animation are
     * stopped, after 200 ms they restart with fresh settings.
     */
    override fun onResume() {
        super.onResume()
        when (BuildConfigServiceFactory.newInstance().buildConfig) {
            "store", "builtin" ->
                if (isShowEnvelopeEntrance) {
                    handler.postDelayed({
                        // Each task returns early once the fragment is no longer added, since it
                        // needs resources and context.
                        if (!isAdded) {
                            return@postDelayed
                        } else {
                            if (mTvEnvelope != null) {
                                mTvEnvelope!!.stopAnim()
                            }
                            mRedEnvelope!!.clearAnimation()
                        }
                    }, 100)

                    handler.postDelayed({
                        if (!isAdded) {
                            return@postDelayed
                        } else {
                            if (mTvEnvelope != null) {
                                // Marquee restarts at speed 1 with spacing 10 and the envelope
                                // title text.
                                mTvEnvelope!!.setSpeed(1)
                                mTvEnvelope!!.setSpacing(10)
                                mTvEnvelope!!.text = resources.getText(R.string.mini_top_red_envelope_title)
                            }
                            mRedEnvelope!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mini_top_mouthanim))
                        }
                    }, 200)
                }
        }

    }

    /**
     * The click event is reported even when no context is available and navigation is skipped.
     */
    fun openSearch() {
        val context1 = context
        if (context1 != null) {
            VRouter.navigation(context1, "/search")
        }
        DataReportUtils.onTraceImmediateEvent("001|004|01|172", 2, null)
    }

    override fun provideViewLayoutId(): Int {
        return R.layout.mini_top_fragment_tab_top
    }

    /**
     * Used by the logo tap, by clickTopLogo and through the interface; it does nothing before the
     * list is bound.
     */
    override fun scrollTop() {
        if (mFeaturedRecycleView != null) {
            mFeaturedRecycleView!!.scrollToPosition(0)
        }
    }

    /**
     * Turns the adapter's load-more footer on or off as the presenter decides.
     */
    override fun setHasLoadMore(hasLoadMore: Boolean) {
        mAdapter!!.isOpenLoadMore(hasLoadMore)
    }

    /**
     * Stores the flag, swaps the container background between the night and white colors, updates
     * the footer, and rebinds every row through notifyDataSetChanged.
     */
    fun setNightMode(nightMode: Boolean) {
        mNightMode = nightMode
        if (mContainer != null) {
            mContainer!!.setBackgroundResource(if (nightMode) R.color.mini_common_night else R.color.mini_common_white)
        }
        if (mLoadingMoreView != null) {
            mLoadingMoreView!!.setNightMode(nightMode)
        }
        if (mAdapter != null) {
            mAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * With one or two rows the list shrinks to wrap its content and the error layout is shown;
     * with an empty list or three or more rows, the list fills its parent, the error layout hides
     * and the adapter shows its error view.
     */
    override fun showErrorPlanB() {
        if (!ListUtils.isNullOrEmpty(mAdapter!!.getDataList()) && mAdapter!!.getDataList()!!.size <= 2) {
            // The params are assigned back so the new height takes effect through a layout
            // request.
            mFeaturedRecycleView!!.layoutParams = mFeaturedRecycleView!!.layoutParams.also { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            mErrorLayout!!.visibility = View.VISIBLE
        } else {
            mFeaturedRecycleView!!.layoutParams = mFeaturedRecycleView!!.layoutParams.also { it.height = ViewGroup.LayoutParams.MATCH_PARENT }
            mErrorLayout!!.visibility = View.GONE
            showNetErrorView()
        }
    }

    /**
     * An empty page adds nothing but still updates the footer: hasNext true finishes this load so
     * another can start, false marks the end of the list.
     */
    override fun showHotGameData(list: List<IViewType>, hasNext: Boolean) {
        if (!ListUtils.isNullOrEmpty(list)) {
            mAdapter!!.addData(list)
        }
        if (hasNext) {
            mAdapter!!.loadMoreFinish()
        } else {
            mAdapter!!.hasNoMore()
        }
    }

    /**
     * Places or removes the favorites row. After a leading banner it lives at index 1 or 2,
     * otherwise at index 0 or 1; changes go into a copy of the adapter list that replaces it at
     * the end.
     */
    override fun showListData(singleFavoriteItemList: SingleFavoriteLineListItem?) {
        if (mAdapter == null) {
            return
        }
        if (singleFavoriteItemList != null && !ListUtils.isNullOrEmpty(singleFavoriteItemList.favoriteLineListItem)) {
            mFavoriteItem = singleFavoriteItemList
            val addFavoriteItemList: ArrayList<Any?>
            // An empty adapter list stays empty, because favorites are only spliced into existing
            // rows.
            if (ListUtils.isNullOrEmpty(mAdapter!!.getDataList())) {
                addFavoriteItemList = ArrayList<Any?>()
            } else {
                addFavoriteItemList = ArrayList<Any?>(mAdapter!!.getDataList()!!)
                // Behind a banner an existing favorites row at 1 or 2 is replaced in place,
                // otherwise the row is inserted at 2; e.g. [Banner, History, Hot] becomes [Banner,
                // History, Fav, Hot], while a two-row [Banner, Hot] gets no favorites row.
                if (mAdapter!!.getDataList()!![0] is BannerItem) {
                    if (mAdapter!!.getDataList()!!.size > 1 && mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
                        addFavoriteItemList.removeAt(1)
                        addFavoriteItemList.add(1, singleFavoriteItemList)
                    } else if (mAdapter!!.getDataList()!!.size > 2 && mAdapter!!.getDataList()!![2] is SingleFavoriteLineListItem) {
                        addFavoriteItemList.removeAt(2)
                        addFavoriteItemList.add(2, singleFavoriteItemList)
                    } else if (mAdapter!!.getDataList()!!.size > 2) {   // Banner下面有两项，不包含收藏
                        addFavoriteItemList.add(2, singleFavoriteItemList)
                    }
                } else if (mAdapter!!.getDataList()!!.size > 1) {
                    if (mAdapter!!.getDataList()!![0] is SingleFavoriteLineListItem) {
                        addFavoriteItemList.removeAt(0)
                        addFavoriteItemList.add(0, singleFavoriteItemList)
                    } else if (mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
                        addFavoriteItemList.removeAt(1)
                        addFavoriteItemList.add(1, singleFavoriteItemList)
                    } else {
                        addFavoriteItemList.add(1, singleFavoriteItemList)
                    }
                }
            }

            // In plan A a favorites row at index 2 behind a banner, or at index 1 without one, is
            // removed again, so plan A keeps the data in mFavoriteItem for updateHistoryData.
            if (addFavoriteItemList.isNotEmpty()) {
                if (addFavoriteItemList[0] is BannerItem) {
                    if (sIsPlanA) {
                        if (addFavoriteItemList.size > 2 && addFavoriteItemList[2] is SingleFavoriteLineListItem) {
                            addFavoriteItemList.removeAt(2)
                        }
                    }
                } else {
                    if (sIsPlanA && addFavoriteItemList.size > 1 && addFavoriteItemList[1] is SingleFavoriteLineListItem) {
                        addFavoriteItemList.removeAt(1)
                    }
                }
            }

            // Jumps back to the first row only when the user has not scrolled past the threshold.
            if (!mIsScroll) {
                mFeaturedRecycleView!!.scrollToPosition(0)
            }
            mAdapter!!.setDataList(addFavoriteItemList)
        } else {
            // No favorites: the field is cleared and a favorites row is removed from whichever of
            // its two slots it occupies.
            mFavoriteItem = null
            val newFavoriteItemList = ArrayList(mAdapter!!.getDataList()!!)
            if (mAdapter!!.getDataList()!!.size > 0 && mAdapter!!.getDataList()!![0] is BannerItem) {
                if (mAdapter!!.getDataList()!!.size > 1 && mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
                    newFavoriteItemList.removeAt(1)
                } else if (mAdapter!!.getDataList()!!.size > 2 && mAdapter!!.getDataList()!![2] is SingleFavoriteLineListItem) {
                    newFavoriteItemList.removeAt(2)
                }
            } else {
                if (mAdapter!!.getDataList()!!.size > 0 && mAdapter!!.getDataList()!![0] is SingleFavoriteLineListItem) {
                    newFavoriteItemList.removeAt(0)
                } else if (mAdapter!!.getDataList()!!.size > 1 && mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
                    newFavoriteItemList.removeAt(1)
                }
            }

            // When the adapter list is empty there is nothing to remove, so it is left untouched.
            if (ListUtils.isNullOrEmpty(if (mAdapter != null) mAdapter!!.getDataList() else null)) {
                return
            }

            mAdapter!!.setDataList(newFavoriteItemList)
        }
    }

    override fun showNetErrorView() {
        mAdapter!!.showError()
    }

    /**
     * 更新历史记录和我的收藏
     */
    override fun updateHistoryData(item: HistoryGameItem?) {
        // dataList is read once here, and the position checks below test this reference, while the
        // cleanup steps call getDataList() again.
        val dataList: ArrayList<*>? = mAdapter!!.getDataList()

        mHistoryItem = item
        // Row placement runs only when the history or the favorites row has entries; otherwise
        // control falls through to the MyGameItem removal at the end.
        if (item != null || mFavoriteItem != null) {
            if (!ListUtils.isNullOrEmpty(if (item != null) item.gameList else null) || !ListUtils.isNullOrEmpty(if (mFavoriteItem != null) mFavoriteItem!!.favoriteLineListItem else null)) {
                // The combined row is rebuilt on each call from the new history and the remembered
                // favorites.
                mMyGameItem = MyGameItem(item, mFavoriteItem)

                if (dataList!!.size > 0) {
                    // Behind a banner, plan A puts MyGameItem at index 1, replacing an existing
                    // MyGameItem or inserting it there; an empty history only adds a log line.
                    if (dataList[0] is BannerItem) {
                        if (sIsPlanA) {
                            if (mHistoryItem == null || ListUtils.isNullOrEmpty(
                                 if (mHistoryItem != null) mHistoryItem!!.gameList else null )
                            ) {
                                if (dataList.size > 1) {
                                    if (dataList[1] is MyGameItem) {
                                        mAdapter!!.changeData(mMyGameItem, 1)
                                    } else {
                                        mAdapter!!.addData(mMyGameItem,1)
                                    }
                                }
                                FLog.d(TAG, "myItem is null")
                            } else {
                                if (dataList.size > 1) {
                                    if (dataList[1] is MyGameItem) {
                                        mAdapter!!.changeData(mMyGameItem, 1)
                                    } else {
                                        mAdapter!!.addData(mMyGameItem, 1)
                                    }
                                }
                            }
                        }


                        // The history row also goes to index 1: it replaces a history row already
                        // there, or is inserted when it has games; e.g. in plan B [Banner, Hot]
                        // becomes [Banner, History, Hot].
                        if (dataList.size > 1) {
                            if (dataList[1] is HistoryGameItem) {
                                mAdapter!!.changeData(item, 1)
                            } else if (item != null && !ListUtils.isNullOrEmpty(item.gameList)) {
                                mAdapter!!.addData(item, 1)
                            }
                        }


                        // Cleanup: plan A drops a history or favorites row at 1, or else a
                        // MyGameItem at 2; plan B drops a MyGameItem at 3.
                        if (sIsPlanA) {
                            if (mAdapter!!.getDataList()!!.size > 1 && mAdapter!!.getDataList()!![1] is HistoryGameItem) {
                                mAdapter!!.removeData(1)
                            } else if (mAdapter!!.getDataList()!!.size > 1 && mAdapter!!.getDataList()!![1] is SingleFavoriteLineListItem) {
                                mAdapter!!.removeData(1)
                            } else if (mAdapter!!.getDataList()!!.size > 2 && mAdapter!!.getDataList()!![2] is MyGameItem) {
                                mAdapter!!.removeData(2)
                            }
                        } else {
                            if (mAdapter!!.getDataList()!!.size > 3 && mAdapter!!.getDataList()!![3] is MyGameItem) {
                                mAdapter!!.removeData(3)
                            }
                        }

                    } else {
                        // Without a banner, plan A puts MyGameItem at index 0; return@run leaves
                        // only this block, so the history handling below still runs.
                        run {
                            if (sIsPlanA) {
                                if (mHistoryItem == null || ListUtils.isNullOrEmpty(
                                        if (mHistoryItem != null) mHistoryItem!!.gameList else null
                                    )
                                ) {

                                    if (mFavoriteItem == null || ListUtils.isNullOrEmpty( if (mFavoriteItem != null) mFavoriteItem!!.favoriteLineListItem else null)) {

                                        FLog.d(TAG, "myItem is null")
                                        return@run
                                    }

                                }

                                if (dataList.size > 0) {
                                    if (dataList[0] is MyGameItem) {
                                        mAdapter!!.changeData(mMyGameItem, 0)
                                    } else {
                                        mAdapter!!.addData(mMyGameItem, 0)
                                    }
                                }


                            }
                        }


                        // The history row goes to index 0, replacing an existing history row or
                        // inserted when it has games.
                        if (dataList[0] is HistoryGameItem) {
                            mAdapter!!.changeData(item, 0)
                        } else if (item != null && !ListUtils.isNullOrEmpty(item.gameList)) {
                            mAdapter!!.addData(item, 0)
                        }

                        // Cleanup: plan A drops a history or favorites row at 0, or else a
                        // MyGameItem at 2; plan B drops a MyGameItem at 2.
                        if (sIsPlanA) {
                            if (mAdapter!!.getDataList()!!.size > 0 && mAdapter!!.getDataList()!![0] is HistoryGameItem) {
                                mAdapter!!.removeData(0)
                            } else if (mAdapter!!.getDataList()!!.size > 0 && mAdapter!!.getDataList()!![0] is SingleFavoriteLineListItem) {
                                mAdapter!!.removeData(0)
                            } else if (mAdapter!!.getDataList()!!.size > 2 && mAdapter!!.getDataList()!![2] is MyGameItem) {
                                mAdapter!!.removeData(2)
                            }
                        } else {
                            if (mAdapter!!.getDataList()!!.size > 2 && mAdapter!!.getDataList()!![2] is MyGameItem) {
                                mAdapter!!.removeData(2)
                            }
                        }

                    }


                } else {
                    // On an empty list, plan A appends the combined row alone and plan B appends
                    // the history row only if it has games.
                    if (sIsPlanA) {
                        mAdapter!!.addData(mMyGameItem)
                    } else {
                        if (item != null && !ListUtils.isNullOrEmpty(item.gameList)) {
                            mAdapter!!.addData(item)
                        }
                    }

                }
                // After a splice, the list returns to the top unless scrolled, exposure is told
                // loading finished, and the presenter receives the current row count as the last
                // module position.
                if (!mIsScroll) {
                    mFeaturedRecycleView!!.scrollToPosition(0)
                }
                Exposure.with(TAG)?.loadDataFinish()
                mPresenter!!.setLastModulePosition(mAdapter!!.getDataList()!!.size)
                return
            }
        }

        // Neither history nor favorites have entries: plan A removes MyGameItem from index 1
        // behind a banner or from index 0; plan B leaves the rows as they are.
        if (sIsPlanA) {
            if (dataList!!.size > 0 && dataList[0] is BannerItem) {
                if (dataList.size > 1 && dataList[1] is MyGameItem) {
                    mAdapter!!.removeData(1)
                }
            } else if (dataList.size > 0 && dataList[0] is MyGameItem) {
                mAdapter!!.removeData(0)
            }
        }
    }

    /**
     * 更新主界面数据
     */
    override fun updateTopData(list: List<*>) {
        // Replaces every row; the list must really be an ArrayList, or the cast throws
        // ClassCastException.
        mAdapter!!.setDataList(list as ArrayList<*>)
        Exposure.with(TAG)!!.loadDataFinish()
        // The presenter gets the new row count as the last module position, the same as after
        // history splices.
        mPresenter!!.setLastModulePosition(mAdapter!!.getDataList()!!.size)

    }

    override fun onPageDestroy() {
    }

    override fun createPresenter(): TopPresenter? {
        return TopPresenter(context, this)
    }

    companion object {
        /**
         * Shared across instances; set from the config in init() and sent as the url extra when
         * the envelope route opens.
         */
        var mEnvelopeUrl: String? = null
        var sIntent: Intent? = null
        @JvmField
        var sIsPlanA = true
        private const val CONFIG_FAVORITE_PAGE_SCHEME = "2"
        /**
         * Scroll offset beyond which the list counts as scrolled, see mIsScroll.
         */
        private const val RECYCLERVIEW_OFFSET = 200
        private const val TAG = "TopFragment"

        const val OPEN_ID = "open_id"
        /**
         * Values compared with the red envelope status from the global config to choose the
         * bubble.
         */
        const val ENVELOPE_PREPARE_STATUS = "0"
        const val ENVELOPE_ING_STATUS = "1"
        /**
         * Set true in onPageResume and false in onPagePause, and read from outside through
         * isTopPageRealVisible().
         */
        private var isTopPageRealVisible = false
        private fun setTopPageRealVisible(topPageRealVisible: Boolean) {
            isTopPageRealVisible = topPageRealVisible
        }

        fun isTopPageRealVisible(): Boolean {
            return isTopPageRealVisible
        }
    }

    /**
     * For status "0" or "1", the matching bubble is shown only if its preference says it has not
     * appeared yet, and is hidden again 3000 ms later; the preference is written on a worker
     * thread each time. A null or any other status hides both bubbles.
     */
    private fun showRedEnvelopeBubble() {
        if (mEnvelopeBubbleType != null) {
            when (mEnvelopeBubbleType) {
                ENVELOPE_PREPARE_STATUS -> {
                    var bubbleDelayDisappearingTaskPrepareStatus = Runnable { mBubbleEnvelopePrepareStatus!!.visibility = View.GONE }
                    val isRedEnvelopeBubbleShow: Boolean? = TopPreferencesManager.getRedEnvelopeBubblePrepareStatus()
                    if (isRedEnvelopeBubbleShow!!) { // 如果不是第一次展示直接隐藏气泡
                        mBubbleEnvelopePrepareStatus!!.visibility = View.GONE
                    } else { // 第一次展示气泡，3秒后消失
                        mBubbleEnvelopePrepareStatus!!.visibility = View.VISIBLE
                        mBubbleEnvelopePrepareStatus!!.bringToFront()
                        handler.postDelayed(bubbleDelayDisappearingTaskPrepareStatus, 3000)
                    }
                    // Saved on every call, so later calls find the flag set and keep the bubble
                    // hidden.
                    WorkerThread.run { TopPreferencesManager.saveEnvelopeBubblePrepareStatus() }
                    return
                }
                ENVELOPE_ING_STATUS -> {
                    var bubbleDelayDisappearingTaskIngStatus = Runnable { mBubbleEnvelopeIngStatus!!.visibility = View.GONE }
                    val isRedEnvelopeBubbleShow: Boolean? =
                        TopPreferencesManager.getRedEnvelopeBubbleIngStatus()
                    if (isRedEnvelopeBubbleShow!!) { // 如果不是第一次展示直接隐藏气泡
                        mBubbleEnvelopeIngStatus!!.visibility = View.GONE
                    } else { // 第一次展示气泡，3秒后消失
                        mBubbleEnvelopeIngStatus!!.visibility = View.VISIBLE
                        mBubbleEnvelopeIngStatus!!.bringToFront()
                        handler.postDelayed(bubbleDelayDisappearingTaskIngStatus, 3000)
                    }
                    WorkerThread.run { TopPreferencesManager.saveEnvelopeBubbleIngStatus() }
                    return
                }
            }
        }

        mBubbleEnvelopePrepareStatus!!.visibility = View.GONE
        mBubbleEnvelopeIngStatus!!.visibility = View.GONE

    }

}
