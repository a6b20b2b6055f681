/*
 * Builds a short-drama tab screen from four lists: a horizontal row of recent records, a
 * horizontal hot ranking, a three-column grid filled by the first record page and a two-column
 * grid that grows page by page. lazyLoadData fires the first view-model requests, and the
 * observers registered in createObserver send each result to a handler that refills the matching
 * backing list and notifies its adapter. Record paging is driven by pageIndex and loadingMore,
 * which handleRecordPage, onScrollBottom and loadMoreRecords share: page 1 goes to the grid, which
 * then requests page 2 itself, and later pages append when the outer scroll view reaches its
 * bottom. Item clicks serialise a DJXDrama to JSON under the "drama" extra and start
 * ShortVideoDetailApprovalActivity.
 */
package com.zenvora.nmhj.ui.fragment.approval

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenvora.nmhj.app.eventViewModel
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.data.model.bean.ShortVideoListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleApprovalBinding
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import com.zenvora.nmhj.viewmodel.state.SmallThreaterViewModel
import com.ym.mfjdq.R
import `in`.xiandan.countdowntimer.CountDownTimerSupport
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclick
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import com.yanzhenjie.recyclerview.loadMore
import androidx.fragment.app.viewModels

/**
 * Views come from the binding mViewBind, and the screen is set up through the createObserver,
 * initView and lazyLoadData hooks that this class overrides.
 */
class SmallTheaterSingleApprovalFragment() : BaseFragment1<SmallThreaterViewModel, FragmentSmallTheaterSingleApprovalBinding>(){
    private var showSuccessToast: Boolean = false
    /**
     * Set by onDramaIdChanged so that the next by-id result patches the counts in recordList.
     * handleRecordUpdate clears it before using that result.
     */
    private var fromRecordRefresh: Boolean = false
    private var recentCollapsed: Boolean = false
    private var recentHidden: Boolean = false
    /**
     * Set when a bottom-of-scroll load starts and cleared at the end of each later-page call to
     * handleRecordPage, so repeated scroll events at the bottom start only one page at a time.
     */
    private var loadingMore: Boolean = false
    private var countDownTimer: CountDownTimerSupport? = null
    /**
     * Full record list from the last watch-record result, which loadRecentDramas filters by
     * hotIdList.
     */
    private var userRecordList: ArrayList<UserShortDramaRecordVOListBean>? = null
    private var watchRecordAdapter: com.zenvora.nmhj.ui.adapter.WatchShortPlayRecordAdapter? = null
    private var hotAdapter: com.zenvora.nmhj.ui.adapter.ShortVideoHotAdapter? = null
    private var hotPlayAdapter: com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter? = null
    private var shortVideoAdapter: com.zenvora.nmhj.ui.adapter.ShortVideoAdapter? = null

    private val shortVideoViewModel: com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel by viewModels()
    private val homeViewModel: com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel by viewModels()
    private val userInfoViewModel: com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel by viewModels()
    private val mineViewModel: com.zenvora.nmhj.viewmodel.request.RequestMineViewModel by viewModels()
    private val loginViewModel: com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel by viewModels()
    private val configViewModel: com.zenvora.nmhj.viewmodel.request.RequestConfigViewModel by viewModels()
    
    /**
     * Ids of at most the first five watch records, rebuilt on each watch-record result.
     */
    private val hotIdList = ArrayList<kotlin.Long>()
    /**
     * Backing list handed to watchRecordAdapter by reference, so refilling it and calling notify
     * updates the recent row.
     */
    private val cSJRecordDataList = ArrayList<com.zenvora.nmhj.data.model.bean.ShortPlayBean>()
    private val hotDramaList = ArrayList<com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean>()
    private val hotPlayRecordList = ArrayList<com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean>()
    private val recordList = ArrayList<com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean>()
    /**
     * Next record page to request. While it is 1, the incoming page still belongs to the hot play
     * grid.
     */
    private var pageIndex = 1

    private fun getCSJRecordDataList(): ArrayList<com.zenvora.nmhj.data.model.bean.ShortPlayBean> = cSJRecordDataList

    /**
     * Unlike the two converters below, this one keeps the saved episode from shortDramaCurrent as
     * index, so entries of the recent row reopen at that episode while the others always start at
     * 1.
     */
    private fun convertShortPlay(bean: com.zenvora.nmhj.data.model.bean.ShortPlayBean): com.bytedance.sdk.djx.model.DJXDrama {
        return com.bytedance.sdk.djx.model.DJXDrama().apply {
            title = bean.title
            total = bean.total
            id = bean.id
            index = bean.shortDramaCurrent
            coverImage = bean.coverImage
            status = bean.status
            desc = bean.desc
            type = bean.type
            scriptAuthor = bean.scriptAuthor
            scriptName = bean.scriptName
        }
    }

    private fun convertDramaInfo(bean: com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean): com.bytedance.sdk.djx.model.DJXDrama {
        return com.bytedance.sdk.djx.model.DJXDrama().apply {
            title = bean.shortDramaTitle
            total = bean.shortDramaTotal
            id = bean.shortDramaId
            index = 1
            coverImage = bean.shortDramaCoverImage
            status = bean.shortDramaStatus
            desc = bean.shortDramaDesc
            type = bean.shortDramaType
            scriptAuthor = bean.shortDramaScriptAuthor
            scriptName = bean.shortDramaScriptName
        }
    }

    private fun convertRecord(bean: com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean): com.bytedance.sdk.djx.model.DJXDrama {
        return com.bytedance.sdk.djx.model.DJXDrama().apply {
            title = bean.shortDramaTitle
            total = bean.shortDramaTotal
            id = bean.shortDramaId
            index = 1
            coverImage = bean.shortDramaCoverImage
            status = bean.shortDramaStatus
            desc = bean.shortDramaDesc
            type = bean.shortDramaType
            scriptAuthor = bean.shortDramaScriptAuthor
            scriptName = bean.shortDramaScriptName
        }
    }

    private fun setRecentCollapsed(collapsed: kotlin.Boolean): Unit = run { recentCollapsed = collapsed }

    private fun handleRecentRecord(bean: com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean?): Unit {
        // A null bean or a null record list leaves the row and all earlier state unchanged.
        if (bean == null) return
        val list: ArrayList<UserShortDramaRecordVOListBean> = bean.userShortDramaRecordVOList ?: return
        userRecordList = list
        hotIdList.clear()
        // Only the first five records are collected
        for (i in 0..(list.size - 1)) {
            // With eight records, indices 0 to 4 are kept and 5 to 7 are skipped. An empty list
            // gives the empty range 0..-1, so the loop does not run.
            if (i < 5) {
                hotIdList.add(list[i].shortDramaId)
            }
        }
        // With no history, 0 is stored under "show_recently_short_video" and the row is hidden.
        if (hotIdList.size > 0) {
            mViewBind.layoutRecentRecord.setVisibility(View.VISIBLE)
            loadRecentDramas(hotIdList)
            return
        }
        com.zenvora.nmhj.app.util.SpHelper.putInt("show_recently_short_video", 0)
        recentHidden = true
        mViewBind.layoutRecentRecord.setVisibility(View.GONE)
    }

    private fun handleRecordUpdate(bean: com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean?): Unit {
        if (bean == null) return
        // Counts are patched only when onDramaIdChanged asked for this result. Results from other
        // sources go straight to the page reload.
        if (fromRecordRefresh) {
            fromRecordRefresh = false
            if (bean.userShortDramaRecordVOList.size > 0) {
                var i = 0
                for (item in recordList) {
                    val itemId: Long = item.shortDramaId
                    val recordId: Long = bean.userShortDramaRecordVOList[0].shortDramaId
                    // Only the first returned record is compared. Every recordList entry with that
                    // id is updated and redrawn at its own position i.
                    if (itemId == recordId) {
                        item.showViewNum = bean.userShortDramaRecordVOList[0].showViewNum
                        item.showChaseDramaNum = bean.userShortDramaRecordVOList[0].showChaseDramaNum
                        shortVideoAdapter?.notifyItemChanged(i)
                    }
                    i = i + 1
                }
            }
        }
        // Runs whether or not any record matched, so each by-id result also reloads the page data.
        val sv: RequestShortVideoViewModel = shortVideoViewModel
        sv.loadPageData()
    }

    private fun handleHotList(bean: com.zenvora.nmhj.data.model.bean.ShortVideoListBean?): Unit {
        if (bean == null) return
        // The hot list is replaced, not appended, so each rank result fully defines the row.
        hotDramaList.clear()
        hotDramaList.addAll(bean.shortDramaInfoVOList)
        hotAdapter?.notifyDataSetChanged()
    }

    private fun handleRecordPage(bean: com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean): Unit {
        // The first page fills the hot play grid, later pages the paged list
        if (pageIndex == 1) {
            // The first response, asked for with size 6 in lazyLoadData, fills the three-column
            // grid. pageIndex then moves to 2 and page 2 is fetched with size 10 without waiting
            // for a scroll.
            hotPlayRecordList.addAll(bean.userShortDramaRecordVOList)
            hotPlayAdapter?.notifyDataSetChanged()
            pageIndex = pageIndex + 1
            val sv: RequestShortVideoViewModel = shortVideoViewModel
            sv.loadDramaRecords(pageIndex, 10, 0)
            return
        }
        if (bean != null) {
            // A non-empty later page is appended to the two-column grid. An empty one tells the
            // load-more list that there is no more data.
            if (bean.userShortDramaRecordVOList.size != 0) {
                recordList.addAll(bean.userShortDramaRecordVOList)
                shortVideoAdapter?.notifyDataSetChanged()
            } else {
                mViewBind.rvShortVideo.loadMoreFinish(false, false)
            }
        }
        // Cleared after every later page, including an empty one, so the next bottom scroll can
        // request again. The first-page branch returns before reaching this line.
        loadingMore = false
    }

    private fun onLoginStateChanged(changed: kotlin.Boolean?): Unit {
        // The event value is ignored: any login state change reloads home data and user info.
        homeViewModel.loadHomeData()
        userInfoViewModel.getUserInfo()
    }

    private fun onDramaIdChanged(dramaId: kotlin.Long?): Unit {
        // Null and 0 ids are ignored, so only a real drama id starts a by-id refresh.
        if (dramaId != null && 0L != dramaId) {
            fromRecordRefresh = true
            val sv: RequestShortVideoViewModel = shortVideoViewModel
            sv.loadDramaRecordById(dramaId.toString())
        }
    }

    private fun onRequestResult(success: kotlin.Boolean?): Unit {
        // The toast appears at most once each time the flag is set, because the flag is cleared
        // straight after.
        if (showSuccessToast) {
            com.blankj.utilcode.util.ToastUtils.showShort("请求成功")
            showSuccessToast = false
        }
    }

    override fun createObserver(): Unit {
        super.createObserver()
        // Rank, page and record results are observed with the view lifecycle owner so they stop
        // with the view. saveDramaRecordResult is tied to the fragment itself, and the two
        // app-wide events use observeInFragment.
        shortVideoViewModel.rankResult().observe(this@SmallTheaterSingleApprovalFragment.getViewLifecycleOwner(), { bean: ShortVideoListBean? ->
            handleHotList(bean)
        })
        shortVideoViewModel.dramaRecordsResult().observe(this@SmallTheaterSingleApprovalFragment.getViewLifecycleOwner(), { bean: ShortVideoWatchRecordBean ->
            handleRecordPage(bean)
        })
        eventViewModel().loginStateEvent().observeInFragment(this@SmallTheaterSingleApprovalFragment, { changed: Boolean? -> onLoginStateChanged(changed) })
        eventViewModel().dramaIdEvent().observeInFragment(this@SmallTheaterSingleApprovalFragment, { dramaId: Long? -> onDramaIdChanged(dramaId) })
        shortVideoViewModel.saveDramaRecordResult().observe(this@SmallTheaterSingleApprovalFragment, { success: Boolean? -> onRequestResult(success) })
        shortVideoViewModel.watchRecordResult().observe(this@SmallTheaterSingleApprovalFragment.getViewLifecycleOwner(), { bean: ShortVideoWatchRecordBean? ->
            handleRecentRecord(bean)
        })
        shortVideoViewModel.dramaRecordByIdResult().observe(this@SmallTheaterSingleApprovalFragment.getViewLifecycleOwner(), { bean: ShortVideoWatchRecordBean? ->
            handleRecordUpdate(bean)
        })
    }

    override fun initView(savedInstanceState: android.os.Bundle?): Unit {
        setOnclick(mViewBind.layoutTop, mViewBind.layoutBottom) {
        }
        setOnclickNoRepeat(mViewBind.tvRecentAll) {
            com.zenvora.nmhj.utils.EventReporter.onEvent("new_play_recently_click_all")
            this.nav().navigateAction(R.id.action_mainFragment_to_ShortPlayWatchRecordFragment)
        }
        // Opens the first recent entry. handleRecentRecord fills cSJRecordDataList whenever it
        // finds history, and the ids it filters on come from that same record list.
        setOnclickNoRepeat(mViewBind.tvContinuePlay) {
            com.zenvora.nmhj.utils.EventReporter.onEvent("new_play_tab_collection_hot")
            val intent = android.content.Intent(requireContext(), com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity::class.java)
            val gson = com.google.gson.Gson()
            intent.putExtra("drama", gson.toJson(convertShortPlay(getCSJRecordDataList().get(0))))
            this.startActivity(intent)
        }
        setOnclickNoRepeat(mViewBind.tvHotRankMore) {
            this.nav().navigateAction(R.id.action_mainFragment_to_ShortPlayHotRankFragment)
        }
        // Hides the recent play row and stores 0 under the same preference key that
        // handleRecentRecord writes when there is no history.
        setOnclickNoRepeat(mViewBind.ivCloseRecent) {
            setRecentCollapsed(true)
            mViewBind.layoutRecentPlay.setVisibility(View.GONE)
            com.zenvora.nmhj.app.util.SpHelper.putInt("show_recently_short_video", 0)
        }
        // Each adapter gets the fragment's own list, so the handlers change the data by changing
        // those lists and calling notify rather than passing new lists.
        watchRecordAdapter = com.zenvora.nmhj.ui.adapter.WatchShortPlayRecordAdapter(cSJRecordDataList, object: com.zenvora.nmhj.ui.adapter.WatchShortPlayRecordAdapter.OnItemClickListener {
            public override fun onItemClick(item: com.zenvora.nmhj.data.model.bean.ShortPlayBean): Unit {
                val intent = android.content.Intent(requireContext(), com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity::class.java)
                intent.putExtra("drama", com.google.gson.Gson().toJson(convertShortPlay(item)))
                this@SmallTheaterSingleApprovalFragment.startActivity(intent)
            }
        })
        mViewBind.rvWatchRecord.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        mViewBind.rvWatchRecord.setAdapter(watchRecordAdapter)
        hotAdapter = com.zenvora.nmhj.ui.adapter.ShortVideoHotAdapter(hotDramaList, object: com.zenvora.nmhj.ui.adapter.ShortVideoHotAdapter.OnItemClickListener {
            public override fun onItemClick(item: com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean): Unit {
                val intent = android.content.Intent(requireContext(), com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity::class.java)
                intent.putExtra("drama", com.google.gson.Gson().toJson(convertDramaInfo(item)))
                this@SmallTheaterSingleApprovalFragment.startActivity(intent)
            }
        })
        mViewBind.rvHotDrama.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false))
        mViewBind.rvHotDrama.setAdapter(hotAdapter)
        hotPlayAdapter = com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter(hotPlayRecordList, object: com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter.OnItemClickListener {
            public override fun onItemClick(item: UserShortDramaRecordVOListBean): Unit {
                val intent = android.content.Intent(requireContext(), com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity::class.java)
                intent.putExtra("drama", com.google.gson.Gson().toJson(convertRecord(item)))
                this@SmallTheaterSingleApprovalFragment.startActivity(intent)
            }
            public override fun onItemAction(position: kotlin.Int, item: UserShortDramaRecordVOListBean): Unit {
            }
        })
        // Nested scrolling is turned off on both grids, so the outer scrollView does all the
        // scrolling. For that reason paging is detected on the scrollView rather than on the
        // RecyclerView.
        mViewBind.rvHotPlay.setLayoutManager(androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3))
        mViewBind.rvHotPlay.setAdapter(hotPlayAdapter)
        mViewBind.rvHotPlay.setNestedScrollingEnabled(false)
        shortVideoAdapter = com.zenvora.nmhj.ui.adapter.ShortVideoAdapter(recordList, 12, object: com.zenvora.nmhj.ui.adapter.ShortVideoAdapter.OnItemClickListener {
            public override fun onItemClick(item: UserShortDramaRecordVOListBean): Unit {
                val intent = android.content.Intent(requireContext(), com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity::class.java)
                intent.putExtra("drama", com.google.gson.Gson().toJson(convertRecord(item)))
                this@SmallTheaterSingleApprovalFragment.startActivity(intent)
            }
            public override fun onRankClick(): Unit {
            }
        })
        mViewBind.rvShortVideo.setLayoutManager(androidx.recyclerview.widget.GridLayoutManager(requireContext(), 2))
        mViewBind.rvShortVideo.setAdapter(shortVideoAdapter)
        mViewBind.rvShortVideo.setNestedScrollingEnabled(false)
        // handleRecordPage calls loadMoreFinish(false, false) on this list when a later page comes
        // back empty.
        mViewBind.rvShortVideo.useDefaultLoadMore()
        // The listener requests pageIndex as it already stands. onScrollBottom advances it before
        // starting the load.
        mViewBind.rvShortVideo.setLoadMoreListener {
            this@SmallTheaterSingleApprovalFragment.loadMoreRecords()
        }
        mViewBind.scrollView.setOnScrollChangeListener(androidx.core.widget.NestedScrollView.OnScrollChangeListener {
            view:
            androidx.core.widget.NestedScrollView, _scrollX: kotlin.Int, _scrollY: kotlin.Int, oldX: kotlin.Int, oldY: kotlin.Int ->
            this.onScrollBottom(view, _scrollX, _scrollY, oldX, oldY)
        })
    }

    /**
     * Requests page pageIndex with size 10 and leaves pageIndex unchanged.
     */
    private fun loadMoreRecords(): Unit {
        val sv: RequestShortVideoViewModel = shortVideoViewModel
        sv.loadDramaRecords(pageIndex, 10, 0)
    }

    private fun onScrollBottom(view: android.view.View?, _scrollX: kotlin.Int, _scrollY: kotlin.Int, oldX: kotlin.Int, oldY: kotlin.Int): Unit {
        val nsv = view as androidx.core.widget.NestedScrollView
        val child: android.view.View = nsv.getChildAt(0)
        // Reached the bottom of the scroll content
        if (_scrollY == child.getMeasuredHeight() - nsv.getMeasuredHeight() && !loadingMore) {
            loadingMore = true
            // Example: after the first page, handleRecordPage has set pageIndex to 2 and fetched
            // page 2 itself, so the first bottom scroll moves it to 3 and the next to 4.
            pageIndex = pageIndex + 1
            mViewBind.rvShortVideo.loadMore()
        }
    }

    override fun onResume(): Unit {
        super.onResume()
        // The timer is nullable and follows the fragment through resume, pause and destroy. The ?.
        // calls skip it while it is null.
        countDownTimer?.resume()
        com.zenvora.nmhj.utils.EventReporter.onEvent("new_play_tab_collection_show")
    }

    override fun onPause(): Unit {
        super.onPause()
        countDownTimer?.pause()
    }

    override fun onDestroy(): Unit {
        super.onDestroy()
        countDownTimer?.stop()
    }

    override fun lazyLoadData(): Unit {
        super.lazyLoadData()
        val sv: RequestShortVideoViewModel = shortVideoViewModel
        sv.loadPageData()
        sv.loadClassifyData()
        // With pageIndex still 1, this asks for 6 items, which handleRecordPage places in the
        // three-column grid. Later record pages use size 10.
        sv.loadDramaRecords(pageIndex, 6, 0)
        sv.loadRank(1)
    }

    /** Fills the recent row with the records of the given drama ids, in their order. */
    fun loadRecentDramas(idList: ArrayList<Long>): Unit {
        // Cleared first so that the row shows only the latest watch-record result.
        cSJRecordDataList.clear()
        // The output follows the order of userRecordList, not idList. Every record whose id is
        // listed is copied, so an id that appears again later in the list gives repeated entries.
        for (record in userRecordList.orEmpty()) {
            if (!idList.contains(record.shortDramaId)) continue
            cSJRecordDataList.add(com.zenvora.nmhj.data.model.bean.ShortPlayBean().apply {
                title = record.shortDramaTitle
                total = record.shortDramaTotal
                id = record.shortDramaId
                // A null current episode falls back to 1.
                shortDramaCurrent = record.shortDramaCurrent ?: 1
                coverImage = record.shortDramaCoverImage
                status = record.shortDramaStatus
                desc = record.shortDramaDesc
                type = record.shortDramaType
                scriptAuthor = record.shortDramaScriptAuthor
                scriptName = record.shortDramaScriptName
            })
        }
        watchRecordAdapter?.notifyDataSetChanged()
    }
}
