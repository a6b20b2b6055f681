/*
 * Runs a short-drama theater tab with several sections: a top recommendation card, an optional
 * banner, a barrage of flipping texts, a hot-play grid, a paged list of selected dramas with ad
 * rows mixed in, and a recent-watch panel. The top card plays through either the DJX drama card
 * widget or an ExoPlayer. Requests start in initView, lazyLoadData, applyTabConfig, onResume and
 * on scrolling. Their LiveData results arrive in observers registered in createObserver, which
 * fill the backing lists and notify the adapters. groupId, read from the arguments, decides which
 * requests run and which sections show. Mutable fields such as pageIndex, dramaPage, playbackState
 * and shortSource are written by observers, scroll handling and lifecycle callbacks, and read by
 * the others. Taps convert beans to DJXDrama JSON and open ShortVideoDetailActivity.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.thinkingdata.analytics.i.a_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXElement
import com.bytedance.sdk.djx.IDJXWidgetFactory
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaCardListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.app.YoYoApplicationKt
import com.zenvora.nmhj.app.base.BaseFragment1
import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.ExtractConfig
import com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean
import com.zenvora.nmhj.data.model.bean.ShortPlayBean
import com.zenvora.nmhj.data.model.bean.ShortVideoListBean
import com.zenvora.nmhj.data.model.bean.SmallTheaterBannerBean
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean
import com.zenvora.nmhj.databinding.FragmentSmallTheaterSingleTwoBinding
import com.zenvora.nmhj.ui.activity.ShortVideoDetailActivity
import com.zenvora.nmhj.ui.adapter.ShortVideoAdapter
import com.zenvora.nmhj.ui.adapter.ShortVideoHotAdapter
import com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter
import com.zenvora.nmhj.ui.adapter.ShortVideoMfdjAdapter
import com.zenvora.nmhj.ui.adapter.ShortVideoTagAdapter
import com.zenvora.nmhj.ui.adapter.SmallTheaterBannerAdapter
import com.zenvora.nmhj.ui.adapter.WatchShortPlayRecordAdapter
import com.zenvora.nmhj.ui.widget.FlipperTextView
import com.zenvora.nmhj.ui.widget.dialog.OpenVipPreferentialDialog
import com.zenvora.nmhj.utils.AppFlowState
import com.zenvora.nmhj.utils.AdConfigManager
import com.zenvora.nmhj.utils.EventReporter
import com.zenvora.nmhj.utils.ImageLoader2
import com.zenvora.nmhj.utils.KeywordHighlightUtils
import com.zenvora.nmhj.utils.RxTimer
import com.zenvora.nmhj.utils.Tab
import com.zenvora.nmhj.viewmodel.request.RequestHomeViewModel
import com.zenvora.nmhj.viewmodel.request.RequestLoginViewModel
import com.zenvora.nmhj.viewmodel.request.RequestMineViewModel
import com.zenvora.nmhj.viewmodel.request.RequestPayModel
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import com.zenvora.nmhj.viewmodel.request.RequestUserInfoModel
import com.zenvora.nmhj.viewmodel.state.SmallThreaterViewModel
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.px2dpDensity
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import com.yanzhenjie.recyclerview.loadMore

/**
 * BaseFragment1 supplies mViewBind for FragmentSmallTheaterSingleTwoBinding, along with the
 * initView, lazyLoadData and createObserver hooks overridden below. The class is open, so it can
 * be subclassed.
 */
open class SmallTheaterSingleTwoFragment :
    BaseFragment1<SmallThreaterViewModel, FragmentSmallTheaterSingleTwoBinding>() {

    /**
     * Tag used by every LogUtils call in the DJX card callbacks and in the card loader.
     */
    private val logTag = "SmallTheaterFragment"
    /**
     * Each request view model is obtained through viewModels(), so it is scoped to this fragment
     * instance.
     */
    private val shortVideoViewModel: RequestShortVideoViewModel by viewModels()
    private val payViewModel: RequestPayModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val mineViewModel: RequestMineViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    /**
     * Read from the groupId argument, defaulting to 0. At 0, recent watch and the carousel load in
     * initView, and the banner, the barrage and the ad rows can appear. Any other value defers
     * loading to lazyLoadData. The value 99999 turns off top-card playback control in onResume and
     * onScrollChanged.
     */
    private var groupId = 0
    /**
     * Replaced by each recent-watch response; the continue-watch button reads its first entry.
     */
    private var recentWatchList = ArrayList<UserShortDramaRecordVOListBean>()
    /**
     * Gates the success toast in the save-record observer and is cleared as soon as the toast
     * shows.
     */
    private var isSubmitPending = false

    private var hotAdapter: ShortVideoHotAdapter? = null
    private var hotPlayList = ArrayList<ShortPlayBean>()
    private var watchRecordAdapter: WatchShortPlayRecordAdapter? = null
    private var hotPlayAdapter: ShortVideoHotPlayAdapter? = null
    /**
     * Backs the three-column hot-play grid. It is filled from the first records page, then
     * reshaped by the free-drama observer.
     */
    private var hotPlayRecordList = ArrayList<UserShortDramaRecordVOListBean>()
    private var shortVideoAdapter: ShortVideoAdapter? = null
    private var mfdjAdapter: ShortVideoMfdjAdapter? = null
    /**
     * Backing list for whichever adapter initView builds, mfdjAdapter or shortVideoAdapter. The
     * by-id observer patches view and chase counts in place here.
     */
    private var mfdjRecordList = ArrayList<UserShortDramaRecordVOListBean>()
    /**
     * Used only when the bound top card has shortSource 2. startVideoPlayer rebuilds it for each
     * video, and onDestroy releases it.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Holds the last carousel response. startBarrage takes up to 11 titles from it, and flipper
     * clicks search it for a matching title.
     */
    private var latestShortVideoList: ShortVideoListBean? = null
    /**
     * Set once the user closes the recent-watch panel.
     */
    private var isRecentAnimDone = false
    /**
     * Page number of the record list. Page 1 fills the hot-play grid and later pages feed the
     * selected list. The page-1 observer advances it once, and each bottom-of-scroll event
     * advances it again.
     */
    private var pageIndex = 1
    private var hotDramaList = ArrayList<ShortDramaInfoVOListBean>()
    /**
     * Blocks repeated bottom-of-scroll events from requesting another page until the response for
     * the current page has arrived.
     */
    private var isLoadingMore = false
    /**
     * Page of the one-item top-card request. It advances after each bind and goes back to 1 when a
     * later page comes back empty.
     */
    private var dramaPage = 1
    /**
     * Set to 0 while the top card is within the first 350 px of scroll and to -1 once it has
     * scrolled past. onResume and the DJX continue callback only resume or unmute the card at 0.
     */
    private var playbackState = 0
    /**
     * Copied from the bound top-card drama. The value 2 selects the ExoPlayer path; any other
     * value selects the DJX card.
     */
    private var shortSource = 1
    /**
     * Element returned by loadDramaCard2. The lifecycle and scroll handlers start, pause and mute
     * it, and onDestroy destroys it.
     */
    private var djxElement: IDJXElement? = null
    /**
     * Rebuilt by applyTabConfig just before setupBanner; banner clicks index into it by page
     * position.
     */
    private var bannerList = ArrayList<SmallTheaterBannerBean>()
    /**
     * Mirrors tab17IsEverydayOneFreeAd. When true, the page-1 records response is followed by a
     * free-drama request instead of an immediate grid refresh.
     */
    private var isFreeAdEveryday = true
    /**
     * Each extract-config response is appended here; startBarrage type 2 picks random entries from
     * it.
     */
    private var extractConfigList: ArrayList<ExtractConfig> = ArrayList()
    /**
     * Position for the next ad row on pages after the first selected page. It starts at 8 and
     * grows by 7 per later page, so page 3 inserts at 15 and page 4 at 22. An ad is inserted only
     * when the adapter already holds more rows than that position.
     */
    private var visibleItemCount = 8
    /**
     * Marks that the next by-id record response was asked for by the watched-drama event, so that
     * response updates the list.
     */
    private var isRecordRefreshPending = false
    /**
     * When set, the next onResume schedules a reload of recent watch, the carousel and the tab
     * config, provided the top card is not visible.
     */
    private var needsRecentWatchRefresh = false

    /**
     * Registered at construction, because registerForActivityResult must be called before the
     * fragment is started. Results go to onDetailResult. Detail launches made through
     * startActivity elsewhere in this class never reach that callback.
     */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onDetailResult(it)
    }

    /**
     * Wires the click handlers and the record lists. For groupId 0 only, it starts the
     * recent-watch and carousel requests at once; other groups wait for lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing argument or missing key leaves groupId at 0.
            groupId = it.getInt("groupId", 0)
        }

        setOnclickNoRepeat(mViewBind.btnAllRecord) {
            EventReporter.onEvent("play_tab17_theater_click_record")
            nav().navigateAction(R.id.action_mainFragment_to_ShortPlayWatchRecordFragment)
        }

        setOnclickNoRepeat(mViewBind.btContinueWatch) {
            // Every detail launch in this class first stores entrance_type as tab17 in SpHelper.
            SpHelper.putString("entrance_type", "tab17")
            EventReporter.onEvent("play_lastwatch_click_continue")
            val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
            // toDramaFromRecord sets episode 1; the also block replaces it with shortDramaCurrent,
            // or with 1 when that value is null.
            intent.putExtra(
                "drama",
                Gson().toJson(toDramaFromRecord(recentWatchList[0]).also { it.index = recentWatchList[0].shortDramaCurrent ?: 1 })
            )
            detailLauncher.launch(intent)
        }

        setOnclickNoRepeat(mViewBind.btnAllRank) {
            SpHelper.putBoolean("short_classfiy_back", true)
            nav().navigateAction(R.id.action_mainFragment_to_ShortPlayHotRankFragment)
            // Each click payload built this way carries click_type, the classify name last stored
            // under current_calssfiy_type_name (defaulting to 全部), and a click_ID that is empty
            // here.
            val eventData = JSONObject()
            eventData.put("click_type", "排行榜")
            eventData.put(
                "classify_type",
                SpHelper.getString("current_calssfiy_type_name", "全部")
            )
            eventData.put("click_ID", "")
            a_2.a.g("tab_drama_click", eventData)
        }

        setOnclickNoRepeat(mViewBind.btCloseRecentlyWatch) {
            // The exit animation is started and the panel is set to GONE in the same step.
            val slideAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_exit)
            mViewBind.recentlyWatchItem.startAnimation(slideAnimation)
            mViewBind.rltRecentlyWatch.visibility = View.GONE
            isRecentAnimDone = true
            // Stores 0 under show_recently_short_video. The recent-watch observer writes the same
            // value when the record list is empty.
            SpHelper.putInt("show_recently_short_video", 0)
        }

        watchRecordAdapter = WatchShortPlayRecordAdapter(hotPlayList, object : WatchShortPlayRecordAdapter.OnItemClickListener {
            override fun onItemClick(item: ShortPlayBean) {
                SpHelper.putString("entrance_type", "tab17")
                val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                // Play-list entries and continue watching open at their saved episode. The other
                // conversions here start at episode 1.
                intent.putExtra("drama", Gson().toJson(toDramaFromShortPlay(item)))
                detailLauncher.launch(intent)
                EventReporter.onEvent("play_tab17_theater_recently_enter")
            }
        })

        // Horizontal row for the recent-watch adapter.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBind.recentlyWatchRecyclerView.layoutManager = layoutManager
        mViewBind.recentlyWatchRecyclerView.adapter = watchRecordAdapter
        mViewBind.recentlyWatchRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {})

        hotAdapter = ShortVideoHotAdapter(hotDramaList, object : ShortVideoHotAdapter.OnItemClickListener {
            override fun onItemClick(item: ShortDramaInfoVOListBean) {
                SpHelper.putString("entrance_type", "tab17")
                val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                intent.putExtra("drama", Gson().toJson(toDramaFromInfo(item)))
                detailLauncher.launch(intent)
                val eventData = JSONObject()
                eventData.put("click_type", "短剧列表")
                eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
                eventData.put("click_ID", "")
                eventData.put("drama_name", item.shortDramaTitle)
                a_2.a.g("tab_drama_click", eventData)
            }
        })

        // Horizontal row for the hot drama list.
        mViewBind.hotVideoRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        mViewBind.hotVideoRecyclerView.adapter = hotAdapter

        hotPlayAdapter = ShortVideoHotPlayAdapter(hotPlayRecordList, object : ShortVideoHotPlayAdapter.OnItemClickListener {
            override fun onItemClick(item: UserShortDramaRecordVOListBean) {
                SpHelper.putString("entrance_type", "tab17")
                val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                intent.putExtra("drama", Gson().toJson(toDramaFromRecord(item)))
                detailLauncher.launch(intent)
                EventReporter.onEvent("play_tab17_theater_hot_click")
                val eventData = JSONObject()
                eventData.put("click_type", "热播卡片")
                eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
                eventData.put("click_ID", item.shortDramaId.toString())
                eventData.put("drama_name", item.shortDramaTitle)
                a_2.a.g("tab_drama_click", eventData)
            }

            override fun onItemAction(position: Int, item: UserShortDramaRecordVOListBean) {
            }
        })

        // Three columns. Nested scrolling is off, so the outer NestedScrollView handles all
        // scrolling and its listener sees every position change.
        mViewBind.hotPlayRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mViewBind.hotPlayRecyclerView.adapter = hotPlayAdapter
        mViewBind.hotPlayRecyclerView.setNestedScrollingEnabled(false)

        // The mode is read once here to pick the adapter. Every later row insert or notify checks
        // AppFlowState.isMfdjMode() again, so the mode has to stay the same for those calls to
        // reach the adapter that is actually attached.
        if (AppFlowState.isMfdjMode()) {
            mfdjAdapter = ShortVideoMfdjAdapter(mfdjRecordList, 17, object : ShortVideoMfdjAdapter.OnItemClickListener {
                override fun onItemClick(item: UserShortDramaRecordVOListBean) {
                    SpHelper.putString("entrance_type", "tab17")
                    val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                    intent.putExtra("drama", Gson().toJson(toDramaFromRecord(item)))
                    detailLauncher.launch(intent)
                }

                override fun onItemAction(position: Int, item: UserShortDramaRecordVOListBean) {
                }
            })
            // Mfdj mode shows the selected dramas as a three-column grid; the other mode uses a
            // vertical list with a rank entry.
            mViewBind.selectedVideoRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            mViewBind.selectedVideoRecyclerView.adapter = mfdjAdapter
        } else {
            shortVideoAdapter = ShortVideoAdapter(mfdjRecordList, 17, object : ShortVideoAdapter.OnItemClickListener {
                override fun onItemClick(item: UserShortDramaRecordVOListBean) {
                    SpHelper.putString("entrance_type", "tab17")
                    val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                    intent.putExtra("drama", Gson().toJson(toDramaFromRecord(item)))
                    detailLauncher.launch(intent)
                }

                override fun onRankClick() {
                    nav().navigateAction(R.id.action_mainFragment_to_ShortVideoTotalRankFragment)
                }
            })
            mViewBind.selectedVideoRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            mViewBind.selectedVideoRecyclerView.adapter = shortVideoAdapter
        }

        // With nested scrolling off, paging depends on onScrollChanged noticing that the
        // NestedScrollView has reached its bottom.
        mViewBind.selectedVideoRecyclerView.setNestedScrollingEnabled(false)

        // Load-more requests go to onPageLoad, which uses the pageIndex that onScrollChanged has
        // already advanced.
        mViewBind.selectedVideoRecyclerView.useDefaultLoadMore()
        mViewBind.selectedVideoRecyclerView.setLoadMoreListener { onPageLoad() }
        mViewBind.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            onScrollChanged(v, scrollY)
        })

        // For groupId 0 these requests run as soon as the view is built. Non-zero groups run the
        // same requests in lazyLoadData.
        if (groupId == 0) {
            shortVideoViewModel.loadRecentWatch()
            shortVideoViewModel.loadCarouselDramas(1, 10, groupId)
        }
    }

    /**
     * Non-zero groups make their first requests here and also load the home data. applyTabConfig
     * runs for every group and starts the top-card and records requests.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        if (groupId != 0) {
            shortVideoViewModel.loadRecentWatch()
            shortVideoViewModel.loadCarouselDramas(1, 10, groupId)
            homeViewModel.loadHomeData()
        }
        applyTabConfig()
    }

    override fun createObserver() {
        super.createObserver()

        // The VIP price request runs only when the MINE_SHOW flag is false or absent.
        YoYoApplicationKt.getAppViewModel().mineShowEvent().observeInFragment(this) {
            if (!SpHelper.getBoolean("MINE_SHOW", false)) {
                payViewModel.loadVipPriceConfig()
            }
        }

        // The fragment itself is the owner here, so this observer lives until the fragment is
        // destroyed, not just its view. The dialog opens for the first entry with
        // activateDiscounts 1, and only while the fragment is resumed. return@observe then ends
        // the loop, so one response opens at most one dialog.
        payViewModel.vipPriceConfigResult().observe(this) { priceBean ->
            priceBean?.payVipConfigVOList?.let { list ->
                list.forEach { item ->
                    if (item.activateDiscounts == 1 && this@SmallTheaterSingleTwoFragment.isResumed) {
                        showPreferentialDialog(list)
                        return@observe
                    }
                }
            }
        }

        // Takes the first free drama, converts it into a record bean flagged true with an empty
        // trailing string, and moves it to the front of the hot-play grid.
        shortVideoViewModel.freeDramaResult().observe(viewLifecycleOwner) { data ->
            if (data != null && data.shortDramaInfoVOList.size != 0) {
                val item = data.shortDramaInfoVOList[0]
                val newEntity = UserShortDramaRecordVOListBean(
                    item.showViewNum, item.showChaseDramaNum, item.shortDramaId,
                    item.shortDramaStatus, item.shortDramaScriptAuthor, item.shortDramaCoverImage,
                    item.shortDramaDesc, item.shortDramaType, item.shortDramaScriptName,
                    item.shortDramaTitle, item.shortDramaTotal, item.isChaseDrama,
                    item.shortDramaCurrent, item.shortDramaUnlock, true, ""
                )
                // The free drama's id is stored under no_ad_short_id.
                SpHelper.putLong("no_ad_short_id", item.shortDramaId)
                // Scans every row; if the id appears more than once, the last match is the one
                // removed.
                var existingIndex = -1
                for (i in hotPlayRecordList.indices) {
                    if (hotPlayRecordList[i].shortDramaId == item.shortDramaId) {
                        existingIndex = i
                    }
                }
                if (existingIndex != -1) {
                    hotPlayRecordList.removeAt(existingIndex)
                }
                // A drama already in the list is moved to the front, which keeps the size
                // unchanged. A new drama is inserted and the last row is dropped, which also keeps
                // the size. For example, 7 rows from a page-size-7 request stay 7 rows either way.
                hotPlayRecordList.add(0, newEntity)
                if (existingIndex == -1) {
                    hotPlayRecordList.removeAt(hotPlayRecordList.size - 1)
                }
                EventReporter.onEvent("play_tab17_theater_free_show")
                hotPlayAdapter?.notifyDataSetChanged()
            }
        }

        // A non-null carousel result replaces latestShortVideoList and adds carousel flippers
        // through startBarrage(1).
        shortVideoViewModel.carouselDramaResult().observe(viewLifecycleOwner) {
            if (it != null) {
                latestShortVideoList = it
                startBarrage(1)
            }
        }

        // An empty or null result past page 1 wraps the top card back to page 1 and asks again.
        // Otherwise dramaPage is advanced so "next", playback completion and end-of-video each
        // fetch the following drama.
        shortVideoViewModel.topCardDramaResult().observe(viewLifecycleOwner) {
            if (it == null || it.shortDramaInfoVOList.size == 0) {
                if (dramaPage != 1) {
                    dramaPage = 1
                    shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
                }
                return@observe
            }
            // bindTopCard runs before the increment. The listeners it installs read the field when
            // they fire, so "next", completion and end-of-video all use the advanced page.
            val item = it.shortDramaInfoVOList[0]
            bindTopCard(item)
            dramaPage++
        }

        // Configs are appended, not replaced, before flippers of type 2 are added.
        mineViewModel.extractConfigResult().observe(viewLifecycleOwner) {
            if (it != null) {
                extractConfigList.addAll(it)
                startBarrage(2)
            }
        }

        // Page 1 goes to the hot-play grid; every later page appends to the selected list.
        shortVideoViewModel.dramaRecordsResult().observe(viewLifecycleOwner) {
            if (pageIndex == 1) {
                it.userShortDramaRecordVOList?.let { list ->
                    hotPlayRecordList.addAll(list)
                }
                // With the free ad enabled, the grid refresh waits for the free-drama observer,
                // which notifies the grid after reshaping it.
                if (isFreeAdEveryday) {
                    shortVideoViewModel.loadFreeDrama()
                } else {
                    hotPlayAdapter?.notifyDataSetChanged()
                }
                // pageIndex becomes 2 and page 2 is requested at once with size 6, so the selected
                // list gets its first rows without any scrolling.
                pageIndex++
                shortVideoViewModel.loadDramaRecords(pageIndex, 6, groupId)
            } else {
                it?.let { data ->
                    data.userShortDramaRecordVOList?.let { list ->
                        if (list.size != 0) {
                            if (AppFlowState.isMfdjMode()) {
                                mfdjAdapter?.addData(list)
                            } else {
                                shortVideoAdapter?.addData(list)
                            }

                            // Ad rows are empty beans with itemType 1. They are added only for
                            // groupId 0, and only when AdConfigManager returns a config for 54.
                            if (groupId == 0 && AdConfigManager.getInstance().getAdConfig(54) != null) {
                                // On the first selected page, an ad goes in at position 2 straight
                                // away. A second ad goes in at 8 two seconds later, if more than 8
                                // rows exist by then.
                                if (pageIndex == 2) {
                                    val adItem = UserShortDramaRecordVOListBean()
                                    adItem.itemType = 1
                                    if (AppFlowState.isMfdjMode()) {
                                        mfdjAdapter?.addData(2, adItem)
                                    } else {
                                        shortVideoAdapter?.addData(2, adItem)
                                    }
                                    RxTimer.delay(2000L)
                                        .subscribe({
                                            if (AppFlowState.isMfdjMode()) {
                                                if ((mfdjAdapter?.data?.size ?: 0) > 8) {
                                                    val adItem = UserShortDramaRecordVOListBean()
                                                    adItem.itemType = 1
                                                    mfdjAdapter?.addData(8, adItem)
                                                }
                                            } else {
                                                if ((shortVideoAdapter?.data?.size ?: 0) > 8) {
                                                    val adItem = UserShortDramaRecordVOListBean()
                                                    adItem.itemType = 1
                                                    shortVideoAdapter?.addData(8, adItem)
                                                }
                                            }
                                        }, { e -> })
                                } else {
                                    // Later pages move the ad slot forward by 7 before checking
                                    // it. When the adapter is still too short, that slot is
                                    // skipped rather than tried again later.
                                    visibleItemCount += 7
                                    if (AppFlowState.isMfdjMode()) {
                                        if ((mfdjAdapter?.data?.size ?: 0) > visibleItemCount) {
                                            val adItem = UserShortDramaRecordVOListBean()
                                            adItem.itemType = 1
                                            mfdjAdapter?.addData(visibleItemCount, adItem)
                                        }
                                    } else {
                                        if ((shortVideoAdapter?.data?.size ?: 0) > visibleItemCount) {
                                            val adItem = UserShortDramaRecordVOListBean()
                                            adItem.itemType = 1
                                            shortVideoAdapter?.addData(visibleItemCount, adItem)
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty page finishes the load-more footer with both flags false.
                            mViewBind.selectedVideoRecyclerView.loadMoreFinish(false, false)
                        }
                    }
                }
                // Cleared after every later-page response, including null or empty ones, so the
                // next bottom scroll can request again.
                isLoadingMore = false
            }
        }

        // A null or 0 id is ignored. Otherwise the pending flag marks the next by-id response as
        // one this fragment asked for.
        YoYoApplicationKt.getAppViewModel().watchedDramaIdEvent().observeInFragment(this) { v ->
            if (v != null && 0L != v) {
                isRecordRefreshPending = true
                shortVideoViewModel.loadDramaRecordById(v.toString())
            }
        }

        // Also owned by the fragment rather than its view. A save result shows the toast only
        // while isSubmitPending is set.
        shortVideoViewModel.saveDramaRecordResult().observe(this) {
            if (isSubmitPending) {
                ToastUtils.showShort("请求成功")
                isSubmitPending = false
            }
        }

        // A null response or null record list leaves recentWatchList and the panel unchanged.
        shortVideoViewModel.recentWatchResult().observe(viewLifecycleOwner) { bean ->
            bean?.let { data ->
                data.userShortDramaRecordVOList?.let { list ->
                    recentWatchList = list
                    SpHelper.putBoolean("frist_show_recentlywatch", true)
                    if (SpHelper.getBoolean("frist_show_recentlywatch", false) && groupId == 0) {
                        if (recentWatchList.size > 0) {
                            SpHelper.putBoolean("frist_show_recentlywatch", false)
                            // list[0] is read inside the delayed block, and the size check above
                            // guarantees at least one entry. After 1 second the panel slides in
                            // with the first record's cover, title and last watched episode.
                            RxTimer.delay(1000L)
                                .subscribe({
                                    val slideAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.dialog_enter)
                                    mViewBind.rltRecentlyWatch.startAnimation(slideAnimation)
                                    mViewBind.rltRecentlyWatch.visibility = View.VISIBLE
                                    if (!TextUtils.isEmpty(list[0]?.shortDramaCoverImage)) {
                                        ImageLoader2.loadRoundImage(
                                            requireContext(),
                                            list[0]?.shortDramaCoverImage,
                                            mViewBind.recentlyWatchImg,
                                            20
                                        )
                                    }
                                    mViewBind.recentlyWatchName.text = list[0]?.shortDramaTitle
                                    mViewBind.recentlyWatchNumer.text = "上次观看到" + list[0]?.shortDramaCurrent + "集"
                                }, { e -> })
                        } else {
                            // An empty record list stores 0 and hides the panel.
                            SpHelper.putInt("show_recently_short_video", 0)
                            mViewBind.rltRecentlyWatch.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Acts only while a refresh is pending, and clears the flag first so each event produces
        // at most one update. Every row in mfdjRecordList with the returned drama id gets the new
        // view and chase counts. That position is then notified on the adapter for the current
        // mode.
        shortVideoViewModel.dramaRecordByIdResult().observe(viewLifecycleOwner) { data ->
            if (data != null && isRecordRefreshPending) {
                isRecordRefreshPending = false
                data.userShortDramaRecordVOList?.let { list ->
                    if (list.size > 0) {
                        for (i in mfdjRecordList.indices) {
                            val item = mfdjRecordList[i]
                            if (item.shortDramaId == list[0].shortDramaId) {
                                item.showViewNum = list[0].showViewNum
                                item.showChaseDramaNum = list[0].showChaseDramaNum
                                if (AppFlowState.isMfdjMode()) {
                                    mfdjAdapter?.notifyItemChanged(i)
                                } else {
                                    shortVideoAdapter?.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Destroys the DJX element and releases ExoPlayer. exoPlayer is set to null so later ?. calls
     * do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        djxElement?.destroy()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Both players are silenced and paused whichever one is active; applyVolume(false) sets the
     * ExoPlayer volume to 0.
     */
    override fun onPause() {
        super.onPause()
        djxElement?.setMute(true)
        djxElement?.pause()
        applyVolume(false)
        exoPlayer?.pause()
    }

    /**
     * Group 99999 skips player control. Otherwise the active player resumes only when
     * playbackState is 0, that is, when the card was last in view. The DJX card resumes muted, and
     * its continue callback unmutes it 1.5 s later. ExoPlayer is set to volume 0.5 through
     * applyVolume(true).
     */
    override fun onResume() {
        super.onResume()
        if (groupId != 99999) {
            if (shortSource != 2) {
                if (playbackState == 0) {
                    djxElement?.start()
                }
                djxElement?.setMute(true)
            } else {
                if (playbackState == 0) {
                    exoPlayer?.play()
                }
                applyVolume(true)
            }
        }
        EventReporter.onEvent("play_tab17_theater_show")
        userInfoViewModel.loadUserConfig(59)
        // The flag is cleared as soon as the 1.5 s refresh is scheduled, so further resumes before
        // it fires do not schedule another refresh.
        if (mViewBind.rlCardShortvideo.visibility != View.VISIBLE && needsRecentWatchRefresh) {
            RxTimer.delay(1500L)
                .subscribe({
                    shortVideoViewModel.loadRecentWatch()
                    shortVideoViewModel.loadCarouselDramas(1, 10, groupId)
                    applyTabConfig()
                }, { e -> })
            needsRecentWatchRefresh = false
        }
    }

    /**
     * Handles two jobs on every scroll change: paging when the bottom is reached, and top-card
     * playback based on the scroll offset.
     */
    private fun onScrollChanged(scrollView: NestedScrollView, scrollY: Int) {
        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, 3000 px of content in an 1800 px viewport reaches it at scrollY 1200.
        if (scrollY == scrollView.getChildAt(0).measuredHeight - scrollView.measuredHeight) {
            if (!isLoadingMore) {
                isLoadingMore = true
                // pageIndex is advanced before loadMore, so onPageLoad requests the following
                // page.
                pageIndex++
                mViewBind.selectedVideoRecyclerView.loadMore()
            }
        }
        if (groupId != 99999) {
            // Within the first 350 px the card counts as visible: playbackState goes to 0 and the
            // active player plays with sound. The DJX card is unmuted; ExoPlayer is set to 0.5.
            if (scrollY >= 0 && scrollY < 350) {
                playbackState = 0
                if (shortSource != 2) {
                    djxElement?.start()
                    djxElement?.setMute(false)
                } else {
                    exoPlayer?.play()
                    applyVolume(true)
                }
            } else {
                // playbackState is set to -1 on both paths, so onResume leaves the card paused
                // after it was scrolled away.
                if (shortSource != 2) {
                    playbackState = -1
                    djxElement?.pause()
                    djxElement?.setMute(true)
                } else {
                    playbackState = -1
                    exoPlayer?.pause()
                    applyVolume(false)
                }
            }
        }
    }

    /**
     * Pages after the chained page 2 are requested with size 10.
     */
    private fun onPageLoad() {
        shortVideoViewModel.loadDramaRecords(pageIndex, 10, groupId)
    }

    /**
     * Copies the shared metadata into a DJXDrama that starts at episode 1; callers serialize the
     * result with Gson as the drama extra.
     */
    private fun toDramaFromInfo(item: ShortDramaInfoVOListBean): DJXDrama {
        val dramaObj = DJXDrama()
        dramaObj.title = item.shortDramaTitle
        dramaObj.total = item.shortDramaTotal
        dramaObj.id = item.shortDramaId
        dramaObj.index = 1
        dramaObj.coverImage = item.shortDramaCoverImage
        dramaObj.status = item.shortDramaStatus
        dramaObj.desc = item.shortDramaDesc
        dramaObj.type = item.shortDramaType
        dramaObj.scriptAuthor = item.shortDramaScriptAuthor
        dramaObj.scriptName = item.shortDramaScriptName
        return dramaObj
    }

    /**
     * Maps the ShortPlayBean's shorter field names (title, total, id, coverImage and so on) onto
     * the same DJXDrama fields.
     */
    private fun toDramaFromShortPlay(item: ShortPlayBean): DJXDrama {
        val dramaObj = DJXDrama()
        dramaObj.title = item.title
        dramaObj.total = item.total
        dramaObj.id = item.id
        dramaObj.index = item.shortDramaCurrent
        dramaObj.coverImage = item.coverImage
        dramaObj.status = item.status
        dramaObj.desc = item.desc
        dramaObj.type = item.type
        dramaObj.scriptAuthor = item.scriptAuthor
        dramaObj.scriptName = item.scriptName
        return dramaObj
    }

    /**
     * Same mapping as toDramaFromInfo, but from a record bean, and fixed at episode 1. The
     * continue-watch button overrides the episode afterwards.
     */
    private fun toDramaFromRecord(item: UserShortDramaRecordVOListBean): DJXDrama {
        val dramaObj = DJXDrama()
        dramaObj.title = item.shortDramaTitle
        dramaObj.total = item.shortDramaTotal
        dramaObj.id = item.shortDramaId
        dramaObj.index = 1
        dramaObj.coverImage = item.shortDramaCoverImage
        dramaObj.status = item.shortDramaStatus
        dramaObj.desc = item.shortDramaDesc
        dramaObj.type = item.shortDramaType
        dramaObj.scriptAuthor = item.shortDramaScriptAuthor
        dramaObj.scriptName = item.shortDramaScriptName
        return dramaObj
    }

    /**
     * Fills the top card from one drama and chooses its player. For groupId 0 outside Mfdj mode it
     * returns at once and leaves the card as it was.
     */
    private fun bindTopCard(data: ShortDramaInfoVOListBean) {
        if (groupId == 0 && !AppFlowState.isMfdjMode()) {
            return
        }

        mViewBind.shortVideoCardTitle.text = data.shortDramaTitle
        mViewBind.shortVideoCardDesc.text = data.shortDramaDesc
        // A null tag leaves the tag row as it was, and an empty tag hides it. Otherwise the tags
        // are split on commas, so "a,b" gives two entries, and they fill a fresh
        // ShortVideoTagAdapter.
        if (data.tag != null) {
            if (data.tag.isNotEmpty()) {
                val tags = ArrayList(data.tag.split(","))
                mViewBind.shortVideoCardTagRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mViewBind.shortVideoCardTagRecyclerView.adapter = ShortVideoTagAdapter(1, tags)

                // In Mfdj mode for groupId 0, a non-null dramaGroup name takes the place of the
                // tags. INVISIBLE keeps the tag row's space, and tapping the name opens the drama.
                if (AppFlowState.isMfdjMode() && groupId == 0 && data.dramaGroup != null) {
                    mViewBind.slClassfiyName.visibility = View.VISIBLE
                    mViewBind.tvClassfiyName.text = data.dramaGroup
                    mViewBind.shortVideoCardTagRecyclerView.visibility = View.INVISIBLE
                    setOnclickNoRepeat(mViewBind.tvClassfiyName) {
                        onDramaGroupClick(data)
                    }
                } else {
                    mViewBind.slClassfiyName.visibility = View.GONE
                    mViewBind.shortVideoCardTagRecyclerView.visibility = View.VISIBLE
                }
            } else {
                mViewBind.shortVideoCardTagRecyclerView.visibility = View.INVISIBLE
            }
        }

        // isChaseDrama 1 shows the followed icon and text; any other value shows the unfollowed
        // state.
        if (data.isChaseDrama == 1) {
            mViewBind.ivCollect.setImageResource(R.drawable.icon_small_theatersingle_top_collect)
            mViewBind.tvCollect.text = "已追剧"
        } else {
            mViewBind.ivCollect.setImageResource(R.drawable.icon_small_theatersingle_top_uncollect)
            mViewBind.tvCollect.text = "追剧"
        }

        if (data.isChaseDrama == 1) {
            mViewBind.ivCollect.setImageResource(R.drawable.icon_small_theatersingle_top_collect)
            mViewBind.tvCollect.text = "已追剧"
        } else {
            mViewBind.ivCollect.setImageResource(R.drawable.icon_small_theatersingle_top_uncollect)
            mViewBind.tvCollect.text = "追剧"
        }

        // The volume control is shown only for shortSource 2, the ExoPlayer path.
        if (data.shortSource == 2) {
            mViewBind.llVolume.visibility = View.VISIBLE
        } else {
            mViewBind.llVolume.visibility = View.GONE
        }

        // A non-empty cover shows the cover frame. The DJX play callback and ExoPlayer's ready
        // state hide it again.
        if (!TextUtils.isEmpty(data.shortDramaCoverImage)) {
            mViewBind.flShortVideoCardImg.visibility = View.VISIBLE
        }

        setOnclickNoRepeat(mViewBind.slClassfiyName) {}

        // In Mfdj mode the button opens the detail screen through startActivity, so onDetailResult
        // is not called. Otherwise it requests the next top-card page, and the observer rebinds
        // this card when that page arrives.
        setOnclickNoRepeat(mViewBind.btnNextShortvideo) {
            if (AppFlowState.isMfdjMode()) {
                SpHelper.putString("entrance_type", "tab17")
                val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                intent.putExtra("drama", Gson().toJson(toDramaFromInfo(data)))
                startActivity(intent)
            } else {
                EventReporter.onEvent("play_tab17_theater_click_next")
                val eventData = JSONObject()
                eventData.put("click_type", "下一部")
                eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
                eventData.put("click_ID", "")
                eventData.put("drama_name", data.shortDramaTitle)
                a_2.a.g("tab_drama_click", eventData)
                shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
            }
        }

        // Tapping the card goes through the launcher and records a recommend-card click with the
        // drama id.
        setOnclickNoRepeat(mViewBind.flShortVideoCardItem) {
            onRecommendCardClick(data, it)
        }

        setOnclickNoRepeat(mViewBind.rlCardShortvideo) {
            SpHelper.putString("entrance_type", "tab17")
            val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
            intent.putExtra("drama", Gson().toJson(toDramaFromInfo(data)))
            startActivity(intent)
        }

        // Stored before the player branch below. onResume and onScrollChanged read it to decide
        // which player to drive.
        shortSource = data.shortSource

        // The rank row is shown only in Mfdj mode for groupId 0. rankingType 1 to 4 picks the
        // text, and ranking 1 to 3 picks the icons, background and highlight colour. For example,
        // rankingType 3 with ranking 2 shows 昨日播放榜第2名, with 2名 highlighted in the second-place
        // style. A rankingType of 0, or a ranking outside 1 to 3, hides the row.
        if (AppFlowState.isMfdjMode() && groupId == 0) {
            mViewBind.llRankItemClassfiyName.visibility = View.VISIBLE
            if (data.rankingType != 0) {
                mViewBind.llRankItem.visibility = View.VISIBLE
                var rankText = ""
                when (data.rankingType) {
                    1 -> rankText = "总榜播放第${data.ranking}名"
                    2 -> rankText = "总榜追剧第${data.ranking}名"
                    3 -> rankText = "昨日播放榜第${data.ranking}名"
                    4 -> rankText = "昨日追剧榜第${data.ranking}名"
                }
                when (data.ranking) {
                    1 -> {
                        mViewBind.imgShortVideoListRank.setImageResource(R.drawable.icon_short_video_list_rank_one)
                        mViewBind.imgShortVideoListRankRight.setImageResource(R.drawable.icon_short_video_list_rank_one_right)
                        val shapeDrawableBuilder = mViewBind.llRankItem.shapeDrawableBuilder
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFF5BF"))
                        shapeDrawableBuilder.intoBackground()
                        mViewBind.tvRankContent.text = KeywordHighlightUtils.highlight(rankText, "${data.ranking}名", Color.parseColor("#FF6B00"))
                    }
                    2 -> {
                        mViewBind.imgShortVideoListRank.setImageResource(R.drawable.icon_short_video_list_rank_two)
                        mViewBind.imgShortVideoListRankRight.setImageResource(R.drawable.icon_short_video_list_rank_two_right)
                        val shapeDrawableBuilder = mViewBind.llRankItem.shapeDrawableBuilder
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#E5ECFF"))
                        shapeDrawableBuilder.intoBackground()
                        mViewBind.tvRankContent.text = KeywordHighlightUtils.highlight(rankText, "${data.ranking}名", Color.parseColor("#7C99CD"))
                    }
                    3 -> {
                        mViewBind.imgShortVideoListRank.setImageResource(R.drawable.icon_short_video_list_rank_three)
                        mViewBind.imgShortVideoListRankRight.setImageResource(R.drawable.icon_short_video_list_rank_three_right)
                        val shapeDrawableBuilder = mViewBind.llRankItem.shapeDrawableBuilder
                        shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFEAD8"))
                        shapeDrawableBuilder.intoBackground()
                        mViewBind.tvRankContent.text = KeywordHighlightUtils.highlight(rankText, "${data.ranking}名", Color.parseColor("#BF8858"))
                    }
                    else -> mViewBind.llRankItem.visibility = View.GONE
                }
            } else {
                mViewBind.llRankItem.visibility = View.GONE
            }
        } else {
            mViewBind.llRankItemClassfiyName.visibility = View.GONE
        }

        // Any shortSource other than 2 loads a DJX card and hides the ExoPlayer view. A value of 2
        // shows that view and plays the first entry of dramaUrlList; a null or empty list starts
        // nothing.
        if (data.shortSource != 2) {
            bindDramaCard(data)
            mViewBind.rlMyCardVideoView.visibility = View.GONE
        } else {
            mViewBind.rlMyCardVideoView.visibility = View.VISIBLE
            val dramaUrlList = data.dramaUrlList
            if (dramaUrlList != null && dramaUrlList.size != 0) {
                startVideoPlayer(dramaUrlList[0])
            }
            mViewBind.myCardVideoView.setOnClickListener { onRecommendCardClick(data, it) }
        }
    }

    /**
     * Opens the drama through startActivity, so no result returns to onDetailResult.
     */
    private fun onDramaGroupClick(data: ShortDramaInfoVOListBean) {
        SpHelper.putString("entrance_type", "tab17")
        val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
        intent.putExtra("drama", Gson().toJson(toDramaFromInfo(data)))
        startActivity(intent)
    }

    /**
     * Launches detail through the launcher, then records a recommend-card click with the drama id
     * and title.
     */
    private fun onRecommendCardClick(data: ShortDramaInfoVOListBean, v: View) {
        SpHelper.putString("entrance_type", "tab17")
        val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
        intent.putExtra("drama", Gson().toJson(toDramaFromInfo(data)))
        detailLauncher.launch(intent)
        val eventData = JSONObject()
        eventData.put("click_type", "推荐卡片")
        eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
        eventData.put("click_ID", data.shortDramaId.toString())
        eventData.put("drama_name", data.shortDramaTitle)
        a_2.a.g("tab_drama_click", eventData)
    }

    /**
     * Used as the DJX card's click listener. It opens detail through startActivity and records a
     * hot-card click.
     */
    private fun onHotCardClick(data: ShortDramaInfoVOListBean) {
        SpHelper.putString("entrance_type", "tab17")
        val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
        intent.putExtra("drama", Gson().toJson(toDramaFromInfo(data)))
        startActivity(intent)
        val eventData = JSONObject()
        eventData.put("click_type", "热播卡片")
        eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
        eventData.put("click_ID", data.shortDramaId.toString())
        eventData.put("drama_name", data.shortDramaTitle)
        a_2.a.g("tab_drama_click", eventData)
    }

    /**
     * Configures a DJX card 125 wide that autoplays muted, keeps the sound button, hides replay
     * and does not loop. It then hands the card to loadDramaCard2 with the drama id converted to
     * Int.
     */
    private fun bindDramaCard(data: ShortDramaInfoVOListBean) {
        val cardParams = DJXWidgetDramaCardParams.obtain()
        cardParams.hideSoundButton(false)
        cardParams.hideReplayButton(true)
        cardParams.muteDefault(true)
        cardParams.looping(false)
        cardParams.autoPlay(true)
        cardParams.width(125)
        cardParams.clickListener { onHotCardClick(data) }

        cardParams.listener(object : IDJXDramaCardListener() {
            // Playback start hides the cover frame. 1.5 s later the card is unmuted, but only if
            // the fragment is resumed at that moment.
            override fun onDJXVideoPlay(map: Map<String?, Any?>?) {
                mViewBind.flShortVideoCardImg.visibility = View.GONE
                super.onDJXVideoPlay(map)
                LogUtils.i(logTag, "onDPVideoPlay:${map?.toString()}")
                RxTimer.delay(1500L)
                    .subscribe { v ->
                        if (isResumed) {
                            djxElement?.setMute(false)
                        }
                    }
            }

            override fun onDJXVideoPause(map: Map<String?, Any?>?) {
                super.onDJXVideoPause(map)
                LogUtils.i(logTag, "onDPVideoPause:${map?.toString()}")
            }

            // Unlike onDJXVideoPlay, this callback also requires playbackState 0, so a card that
            // has scrolled away stays muted when it continues.
            override fun onDJXVideoContinue(map: Map<String?, Any?>?) {
                super.onDJXVideoContinue(map)
                LogUtils.i(logTag, "onDPVideoContinue:${map?.toString()}")
                RxTimer.delay(1500L)
                    .subscribe { v ->
                        if (isResumed && playbackState == 0) {
                            djxElement?.setMute(false)
                        }
                    }
            }

            override fun onDJXVideoOver(map: Map<String?, Any?>?) {
                super.onDJXVideoOver(map)
                LogUtils.i(logTag, "onDPVideoOver:${map?.toString()}")
            }

            // Looping is off, so every finished video requests the next top-card page, and the
            // observer then rebinds the card.
            override fun onDJXVideoCompletion(map: Map<String?, Any?>?) {
                super.onDJXVideoCompletion(map)
                LogUtils.i(logTag, "onDPVideoCompletion:${map?.toString()}")
                shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
            }

            override fun onDJXRequestSuccess(adsList: List<Map<String?, Any?>>?) {
                super.onDJXRequestSuccess(adsList)
                adsList?.let {
                    for (adInfo in it) {
                        LogUtils.i(logTag, "onDPRequestSuccess: $adInfo")
                    }
                }
            }

            override fun onDJXRequestFail(code: Int, msg: String?, map: Map<String?, Any?>?) {
                super.onDJXRequestFail(code, msg, map)
                LogUtils.i(logTag, "onDPRequestFail:${map?.toString()}")
            }
        })

        cardParams?.let {
            loadDramaCard2(it, data.shortDramaId.toInt())
        }
    }

    /**
     * Asks the DJXSdk factory for the card. On success, the element's view replaces everything in
     * flShortVideoCard and the element becomes djxElement. A null element or an error is only
     * logged, leaving the previous view and element in place.
     */
    private fun loadDramaCard2(params: DJXWidgetDramaCardParams, dramaId: Int) {
        DJXSdk.factory().loadDramaCard(params, dramaId, object : IDJXWidgetFactory.Callback {
            override fun onSuccess(element: IDJXElement?) {
                element?.let { element ->
                    LogUtils.i(logTag, "load drama card success, drama is " + element.drama)
                    val cardView = element.view
                    cardView?.let { view ->
                        mViewBind.flShortVideoCard.removeAllViews()
                        mViewBind.flShortVideoCard.addView(view)
                    }
                    djxElement = element
                } ?: run {
                    LogUtils.e(logTag, "load drama card return is NULL")
                }
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.e(logTag, "load drama card failed code = $code, msg = $msg")
            }
        })
    }

    /**
     * Configures the banner against the fragment lifecycle, then hands it bannerList, which
     * applyTabConfig has just rebuilt.
     */
    private fun setupBanner() {
        val bannerView = mViewBind.bannerView
        with(bannerView) {
            setLifecycleRegistry(lifecycle)
            setAdapter(SmallTheaterBannerAdapter(context))
            setIndicatorStyle(0)
            setIndicatorSlideMode(4)
            setIndicatorMargin(0, 0, 40, 40)
            setIndicatorSliderWidth(20, 22)
            setIndicatorHeight(3)
            setIndicatorSliderGap(8)
            setIndicatorSliderColor(Color.parseColor("#BBBBBB"), Color.parseColor("#FA5A6E"))
            // loopImageLink 1 opens detail with a shortId extra instead of drama JSON; any other
            // value navigates to the VIP screen. click_ID is the 1-based page number, so the first
            // banner reports 1.
            setOnPageClickListener({ _, position ->
                if (bannerList[position].loopImageLink == 1) {
                    SpHelper.putString("entrance_type", "tab17")
                    val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                    intent.putExtra("shortId", bannerList[position].loopImage1ShortDramaId)
                    detailLauncher.launch(intent)
                } else {
                    nav().navigateAction(R.id.action_mainFragment_to_openVipFragment)
                }
                val eventData = JSONObject()
                eventData.put("click_type", "banner图")
                eventData.put("classify_type", "全部")
                eventData.put("click_ID", (position + 1).toString())
                a_2.a.g("tab_drama_click", eventData)
                EventReporter.onEvent("play_tab17_theater_rotation_click")
            }, true)
            // Pages switch every 5000 ms with a 1000 ms scroll.
            setInterval(5000)
            setScrollDuration(1000)
            setPageMargin(20)
            // Reveals half the screen width, converted to dp, on each side of the current page.
            setRevealWidth(
                px2dpDensity(resources.displayMetrics.widthPixels) / 2,
                px2dpDensity(resources.displayMetrics.widthPixels) / 2
            )
            setPageStyle(8, 0.7f)
            create(bannerList)
        }
    }

    /**
     * Adds 20 flippers to viewBarrage on each call without removing earlier ones, then starts
     * flipping. Type 1 shows drama titles from the carousel; any other type shows amounts from the
     * extract config.
     */
    private fun startBarrage(type: Int) {
        val context = context
        // The names array is null when the fragment has no context; otherwise it is shuffled in
        // place before random picks.
        val stringArray = context?.resources?.getStringArray(R.array.user_name_withdraw_barrage)

        val emojis: MutableList<String> = mutableListOf()
        val dramaTitles: MutableList<String> = mutableListOf()

        if (stringArray != null) {
            stringArray.shuffle()
        }

        // Builds 100 image URLs, numbered 1 through 100, from which each flipper picks one at
        // random.
        for (i in 1 until 101) {
            emojis.add("http://cdn.barrage.example/img/barrage/images$i.webp")
        }

        latestShortVideoList?.let { dramaInfo ->
            dramaInfo.shortDramaInfoVOList?.let { dramaList ->
                for (index in dramaList.indices) {
                    // Only the first 11 carousel titles are used, at indices 0 through 10.
                    if (index < 11) {
                        dramaTitles.add(dramaList[index].shortDramaTitle)
                    }
                }
            }
        }

        for (j in 0 until 20) {
            if (type == 1) {
                val flipper = FlipperTextView(
                    context,
                    emojis.random(),
                    stringArray?.random(),
                    dramaTitles.random(),
                    1
                )
                flipper.setOnClickListener {
                    latestShortVideoList?.let {
                        it.shortDramaInfoVOList?.let { list ->
                            for (k in list.indices) {
                                // A click opens the drama whose title equals the flipper text.
                                if (list[k].shortDramaTitle == flipper.text) {
                                    SpHelper.putString("entrance_type", "tab17")
                                    val intent = Intent(requireContext(), ShortVideoDetailActivity::class.java)
                                    intent.putExtra("drama", Gson().toJson(toDramaFromInfoBean(list[k])))
                                    detailLauncher.launch(intent)
                                }
                            }
                            val eventData = JSONObject()
                            eventData.put("click_type", "轮播")
                            eventData.put("classify_type", SpHelper.getString("current_calssfiy_type_name", "全部"))
                            eventData.put("click_ID", "")
                            eventData.put("drama_name", list.getOrNull(j)?.shortDramaTitle)
                            a_2.a.g("tab_drama_click", eventData)
                        }
                    }
                }
                mViewBind.viewBarrage.addView(flipper)
            } else {
                // Each flipper shows a randomly picked config's money, converted to Int and then
                // to text.
                extractConfigList?.let { configList ->
                    val flipper = FlipperTextView(
                        context,
                        emojis.random(),
                        stringArray?.random(),
                        configList.random().money.toInt().toString(),
                        2
                    )
                    // Tapping an amount flipper switches the app to the MINE tab.
                    flipper.setOnClickListener { onBarrageMineClick(it) }
                    mViewBind.viewBarrage.addView(flipper)
                }
            }
        }
        mViewBind.viewBarrage.startFlipping()
    }

    /**
     * Same mapping as toDramaFromInfo, starting at episode 1; used by barrage clicks.
     */
    private fun toDramaFromInfoBean(data: ShortDramaInfoVOListBean): DJXDrama {
        val dramaObj = DJXDrama()
        dramaObj.title = data.shortDramaTitle
        dramaObj.total = data.shortDramaTotal
        dramaObj.id = data.shortDramaId
        dramaObj.index = 1
        dramaObj.coverImage = data.shortDramaCoverImage
        dramaObj.status = data.shortDramaStatus
        dramaObj.desc = data.shortDramaDesc
        dramaObj.type = data.shortDramaType
        dramaObj.scriptAuthor = data.shortDramaScriptAuthor
        dramaObj.scriptName = data.shortDramaScriptName
        return dramaObj
    }

    /**
     * Selects the MINE tab through the app-wide view model's selectedTab value.
     */
    private fun onBarrageMineClick(v: View) {
        YoYoApplicationKt.getAppViewModel().selectedTab().value = Tab.MINE
    }

    /**
     * Reads the stored TabConfig and applies only entries with tabType 17. Each matching entry
     * sets section visibility, rebuilds the banner when enabled, requests the top card and the
     * first records page, stores two values, and sets up the barrage. Nothing happens when no
     * config is stored.
     */
    private fun applyTabConfig() {
        val config = SpHelper.getObject("tabCofig", TabConfig::class.java)
        config?.let {
            for (item in config.tabConfig) {
                if (item.tabType == 17) {
                    if (item.isLoopImage == 1 && groupId == 0) {
                        mViewBind.rlCardShortvideo.visibility = if (AppFlowState.isMfdjMode()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        mViewBind.bannerView.visibility = View.VISIBLE
                        bannerList.clear()
                        // The first image needs only to be non-null, so an empty string still
                        // becomes a page. Images 2 to 5 go through addBannerIfNotEmpty, which also
                        // rejects empty strings.
                        if (item.loopImage1 != null) {
                            val bannerItem = SmallTheaterBannerBean()
                            bannerItem.loopImage = item.loopImage1
                            bannerItem.loopImageLink = item.loopImage1Link
                            bannerItem.loopImage1ShortDramaId = item.loopImage1ShortDramaId.toLong()
                            bannerList.add(bannerItem)
                        }
                        if (item.loopImage2 != null) {
                            addBannerIfNotEmpty(item.loopImage2, item.loopImage2Link, item.loopImage2ShortDramaId)
                        }
                        if (item.loopImage3 != null) {
                            addBannerIfNotEmpty(item.loopImage3, item.loopImage3Link, item.loopImage3ShortDramaId)
                        }
                        if (item.loopImage4 != null) {
                            addBannerIfNotEmpty(item.loopImage4, item.loopImage4Link, item.loopImage4ShortDramaId)
                        }
                        if (item.loopImage5 != null) {
                            addBannerIfNotEmpty(item.loopImage5, item.loopImage5Link, item.loopImage5ShortDramaId)
                        }
                        setupBanner()
                        shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
                    } else {
                        if (item.isLoopImage == 0 && groupId == 0) {
                            // Without the banner, groupId 0 shows the top card only in Mfdj mode.
                            // Every other group always shows the top card and hides the banner.
                            mViewBind.rlCardShortvideo.visibility = if (AppFlowState.isMfdjMode()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            mViewBind.bannerView.visibility = View.GONE
                        } else {
                            mViewBind.rlCardShortvideo.visibility = View.VISIBLE
                            mViewBind.bannerView.visibility = View.GONE
                        }
                        shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
                    }
                    // With the free ad on, page 1 asks for 7 rows, and the free-drama observer
                    // keeps the grid at 7. Without it, page 1 asks for 6 rows.
                    if (item.tab17IsEverydayOneFreeAd == 1) {
                        isFreeAdEveryday = true
                        shortVideoViewModel.loadDramaRecords(pageIndex, 7, groupId)
                    } else {
                        isFreeAdEveryday = false
                        shortVideoViewModel.loadDramaRecords(pageIndex, 6, groupId)
                    }
                    // Stores tab17CoverShowGetRedBag as an int, and stores the interval only when
                    // it is non-null.
                    SpHelper.putInt("cover_show_get_red_bag", item.tab17CoverShowGetRedBag)
                    if (item.tab17CoverShowRedBagInterval != null) {
                        SpHelper.putString("tab17CoverShowRedBagInterval", item.tab17CoverShowRedBagInterval)
                    }
                    LogUtils.d("dev", "groupId=$groupId")
                    if (groupId == 0) {
                        // For groupId 0, carousel content 1 shows the barrage and loads carousel
                        // dramas for group 0, and 2 loads the extract config. Any other value
                        // hides the barrage. Non-zero groups always hide it.
                        if (item.tab17CarouselContent == 1) {
                            mViewBind.rlViewBarrage.visibility = View.VISIBLE
                            shortVideoViewModel.loadCarouselDramas(1, 10, 0)
                        } else if (item.tab17CarouselContent == 2) {
                            mineViewModel.loadExtractConfig()
                        } else {
                            mViewBind.rlViewBarrage.visibility = View.GONE
                        }
                    } else {
                        mViewBind.rlViewBarrage.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Adds a page only when the image string is non-null and non-empty, converting the drama id to
     * Long.
     */
    private fun addBannerIfNotEmpty(loopImage: String?, loopImageLink: Int, shortDramaId: Int) {
        if (loopImage != null && loopImage.isNotEmpty()) {
            val bannerItem = SmallTheaterBannerBean()
            bannerItem.loopImage = loopImage
            bannerItem.loopImageLink = loopImageLink
            bannerItem.loopImage1ShortDramaId = shortDramaId.toLong()
            bannerList.add(bannerItem)
        }
    }

    /**
     * Builds a fresh ExoPlayer for one URL, attaches it to myCardVideoView, and prepares a
     * progressive media source with playWhenReady, so the video starts once it is buffered.
     */
    private fun startVideoPlayer(videoUrl: String) {
        val renderersFactory = DefaultRenderersFactory(requireContext())
        val trackSelector = DefaultTrackSelector(requireContext())
        // Any previous player is released before the field is replaced, so one call leaves a
        // single live player.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setTrackSelector(trackSelector)
            .build()
        mViewBind.myCardVideoView.player = exoPlayer
        Uri.parse(videoUrl)
        val dataSourceFactory = DefaultDataSourceFactory(requireContext())
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .createMediaSource(MediaItem.fromUri(videoUrl))
        exoPlayer?.setMediaSource(mediaSource)
        exoPlayer?.prepare()
        exoPlayer?.playWhenReady = true
        exoPlayer?.addListener(object : Player.Listener {
            // The playbackState parameter is the player's state and shadows the fragment field of
            // the same name. State 2 (buffering) shows the cover, 3 (ready) hides it, and 4
            // (ended) requests the next top-card page.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                when (playbackState) {
                    2 -> mViewBind.flShortVideoCardImg.visibility = View.VISIBLE
                    3 -> mViewBind.flShortVideoCardImg.visibility = View.GONE
                    4 -> {
                        shortVideoViewModel.loadTopCardDrama(dramaPage, 1, groupId)
                    }
                }
            }
        })
    }

    /**
     * true sets the ExoPlayer volume to 0.5 and shows the open-volume icon; false sets the volume
     * to 0 and shows the closed icon.
     */
    private fun applyVolume(isMuted: Boolean) {
        if (isMuted) {
            exoPlayer?.volume = 0.5f
            mViewBind.imgMyCardVideoViewVolume.setBackgroundResource(R.drawable.icon_card_video_volume_open)
        } else {
            exoPlayer?.volume = 0f
            mViewBind.imgMyCardVideoViewVolume.setBackgroundResource(R.drawable.icon_card_video_volume_close)
        }
    }

    /**
     * Sends a save-record request for the drama, with current as the episode and flag passed
     * through. Null text fields become the string "null" via toString, and a null shortDramaType
     * throws NullPointerException at the !! call.
     */
    fun submitDramaRecord(drama: ShortDramaInfoVOListBean, flag: Int, current: Int) {
        val shortDramaId = drama.shortDramaId
        val shortDramaTitle = drama.shortDramaTitle
        val shortDramaCoverImage = drama.shortDramaCoverImage
        val shortDramaStatus = drama.shortDramaStatus
        val shortDramaTotal = drama.shortDramaTotal
        val shortDramaType = drama.shortDramaType
        val shortDramaDesc = drama.shortDramaDesc
        val shortDramaScriptName = drama.shortDramaScriptName
        val shortDramaScriptAuthor = drama.shortDramaScriptAuthor
        shortVideoViewModel.saveDramaRecord(
            shortDramaId,
            shortDramaTitle.toString(),
            shortDramaCoverImage.toString(),
            shortDramaStatus,
            shortDramaTotal,
            current,
            shortDramaType!!,
            shortDramaDesc.toString(),
            shortDramaScriptName.toString(),
            shortDramaScriptAuthor.toString(),
            flag
        )
    }

    /**
     * Only RESULT_OK posts 5 to the app-wide detailResultEvent; any other result does nothing.
     */
    private fun onDetailResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            YoYoApplicationKt.getAppViewModel().detailResultEvent().value = 5
        }
    }

    /**
     * Returns without showing anything when the preferentia_dialog_show key exists, whatever its
     * value. Confirming navigates to the VIP screen with Limited_time_offer_into set to true;
     * cancelling does nothing.
     */
    private fun showPreferentialDialog(priceList: ArrayList<VipPriceConfigItemBean.PayVipConfigVOBean>) {
        if (SpHelper.contains("preferentia_dialog_show")) {
            return
        }
        OpenVipPreferentialDialog(
            requireContext(),
            priceList,
            object : OpenVipPreferentialDialog.PreferentialListener {
                override fun onCancel() {
                }

                override fun onConfirm() {
                    val bundle = Bundle()
                    bundle.putBoolean("Limited_time_offer_into", true)
                    nav().navigateAction(R.id.action_mainFragment_to_openVipFragment, bundle)
                }
            }
        ).show()
    }
}
