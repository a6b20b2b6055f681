/*
 * Shows a list of games, either fetched page by page from the server for a module id or taken from
 * a list passed in the intent. bindView reads the intent extras, builds the RecyclerView around
 * GameListAdapter and applies day or night styling. init then either asks GameListPresenter for
 * data or fills the adapter with the local list, setting mUseLocalData so load-more stops at once.
 * The presenter answers through showData or showError, which move the adapter between its loading,
 * more, no-more and error states. Item clicks send a trace event and start the game, and the
 * exposure tracker keyed by TAG follows the list through the lifecycle.
 */
package com.vivo.minigamecenter.top.childpage.gamelist

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.item.SingleLineItem
import com.vivo.minigamecenter.core.base.BaseIntentActivity
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.Exposure
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.top.exposure.KeyDetailList
import com.vivo.minigamecenter.widgets.HeaderTitleView
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.MiniLoadingMoreView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

import util.log.StaticFlagHolder

import java.util.ArrayList
import java.util.HashMap

/**
 * 展示游戏列表
 *
 */
class GameListActivity : BaseIntentActivity<GameListPresenter>(), IGameListView {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mGameListAdapter: GameListAdapter
    private lateinit var mHeaderTitleView: HeaderTitleView
    /**
     * Created in initRecyclerView, so it exists by the time setNightMode styles it.
     */
    private var mLoadingMoreView: MiniLoadingMoreView? = null

    private var mModuleId: String? = null
    private var mSourceType: String? = null
    private var mContainer: RelativeLayout? = null
    /**
     * Passed to the presenter and picks the row holder registered in GameListAdapter: 21 is the
     * default plain row, and it becomes 27 when the source type is "m_tophot".
     */
    var mItemViewType: Int = 21

    // 标识是否展示某个模块，还是展示本地数据。
    // 如果展示本地数据的话，根据这个标识在加载更多的时候不请求数据
    private var mUseLocalData = false

    /**
     * handleEntrance must run first because it sets mNightMode and the title; initRecyclerView
     * must run before setNightMode so the loading-more view exists to be styled.
     */
    override fun bindView() {
        mContainer = findViewById(R.id.rl_container)
        mRecyclerView = findViewById(R.id.rv_game_list)
        mHeaderTitleView = findViewById(R.id.view_head_title)
        handleEntrance()
        initRecyclerView()
        setNightMode()
    }

    /**
     * 处理跳转过来带的参数
     */
    private fun handleEntrance() {
        if (intent == null) return
        // The current height is stored so that onConfigurationChanged can tell a size change apart
        // from a theme change.
        mScreenHeightDp = resources.configuration.screenHeightDp
        mModuleId = intent.getStringExtra("module_id")
        val moduleName = intent.getStringExtra("module_name")
        mSourceType = intent.getStringExtra("module_source_type")
        mNightMode = intent.getBooleanExtra("night_mode", false)
        // Throws if the "module_name" extra is missing; toGameListActivity always sets it.
        mHeaderTitleView.setTitleText(moduleName!!)
        if ("m_tophot" == mSourceType) {
            mItemViewType = 27
        }
    }

    /**
     * 初始化recyclerview
     */
    private fun initRecyclerView() {
        mGameListAdapter = GameListAdapter()
        // Both flags are needed for showLoading, showError and the empty view to be shown.
        mGameListAdapter.isOpenLoadMore(true).isOpenStatusView(true)
        mRecyclerView.adapter = mGameListAdapter
        mRecyclerView.layoutManager = SuperLinearLayoutManager(this)
        mRecyclerView.itemAnimator = null

        // 设置加载中、空数据视图
        mGameListAdapter.setLoadingView(R.layout.mini_common_view_list_loading, this@GameListActivity)
        mGameListAdapter.setDataEmptyView(R.layout.mini_top_view_list_data_empty, this@GameListActivity)
        // 加载错误的时候重新请求数据
        mGameListAdapter.setLoadFailedView(MiniLoadErrorView.obtain(this, object : MiniLoadErrorView.CallBack {
            override fun onReload() {
                // The retry shows the loading view, then requests the same module and view type
                // again.
                mGameListAdapter.showLoading()
                mPresenter!!.getServerDataByModule(mModuleId!!, mItemViewType, true)
            }
        }).getErrorView())

        // 设置加载更多监听器
        mLoadingMoreView = MiniLoadingMoreView(mRecyclerView)
        mGameListAdapter.setLoadingMoreView(mLoadingMoreView)
        mGameListAdapter.setOnLoadMoreListener(
            mRecyclerView,
            object : Listener.LoadMoreListener {
                override fun loadMore() {
                    // A local list is already complete, so load-more ends at once with the no-more
                    // footer.
                    if (mUseLocalData) {
                        mGameListAdapter.hasNoMore()
                    } else {
                        mPresenter!!.getServerDataByModule(mModuleId!!, mItemViewType, false)
                    }
                }
            }
        )

        // Clicks on the whole row and on its child views both go through itemClick.
        mGameListAdapter.setItemClickListener(object : Listener.OnItemClickListener<SingleLineItem> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                itemClick(data, view, position, viewType)
            }
        })
        mGameListAdapter.setItemChildClickListener(object : Listener.OnItemChildClickListener<SingleLineItem> {
            override fun onItemChildClick(data: IViewType?, parentView: View, view: View, position: Int, viewType: Int) {
                itemClick(data, view, position, viewType)
            }
        })

        // 配置外部曝光
        Exposure.with(TAG)?.attachExposure(mRecyclerView)
    }

    private fun itemClick(data: IViewType?, view: View?, position: Int, viewType: Int) {
        // Null data returns early; any other type that is not a SingleLineItem fails the cast.
        val item = data as SingleLineItem? ?: return
        val module = item.getExposureModule() as KeyDetailList?
        val eventItem = item.getExposureItem() as ExposureGameItem?
        val map = HashMap<String, String>()
        // Module id, package and position are only added when both exposure objects exist;
        // otherwise the event is sent with an empty map.
        if (module != null && eventItem != null) {
            map["module_id"] = module.moduleId
            map["package"] = eventItem.gamePkg
            map["position"] = eventItem.gamePos
        }
        DataReportUtils.onTraceImmediateEvent("003|001|01|172", 2, map)
        // Needs mSourceType to be non-null; local launches set it to "m_last_played".
        GameStartHelper.startGame(this, item.getPkgName()!!, mSourceType!!, null)
        // The same object is cast to GameBean, so each clicked row must also be a GameBean.
        GameStartHelper.saveHistoryBeforeStart(data as GameBean)
    }

    override fun provideContentViewId(): Int {
        return R.layout.mini_top_activity_game_list
    }

    override fun init() {
        // A non-empty module id selects remote paging. Otherwise the list must come from the
        // intent, and the game list extra is then required.
        if (!TextUtils.isEmpty(mModuleId)) {
            mPresenter!!.getServerDataByModule(mModuleId!!, mItemViewType, false)
            mGameListAdapter.showLoading()
        } else {
            val gameList = intent.getParcelableArrayListExtra<GameBean>(INTENT_GAME_LIST)!!
            // In the local path "module_id" is read as an int, which falls back to 0 when absent,
            // as it is for toGameListActivity.
            val position = intent.getIntExtra("module_id", 0)
            // Local items are built with the module id "-1" and the current view type.
            val listData = GameListPresenter.convertBeanToItem(gameList, (-1).toString(), 0, mItemViewType, position)
            mGameListAdapter.setDataList(listData)
            mUseLocalData = true
            // 配置外部曝光
            Exposure.with(TAG)!!.loadDataFinish()
        }
    }

    override fun createPresenter(): GameListPresenter {
        return GameListPresenter(this, this)
    }

    /**
     * 设置夜间模式
     */
    private fun setNightMode() {
        // On API 23 and above the status bar colour and icon style are set directly; older
        // versions fall back to setStatusBarDefault.
        val apiVersion = Build.VERSION.SDK_INT
        if (mNightMode) {
            if (apiVersion >= 23) {
                try {
                    val window: Window = window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val decorView: View = window.decorView
                    // Night mode clears the light-status-bar flag, so icons stay light on the dark
                    // bar.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    window.statusBarColor = resources.getColor(R.color.mini_common_night)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                setStatusBarDefault()
            }
            mContainer?.setBackgroundResource(R.color.mini_common_night)
        } else {
            if (apiVersion >= 23) {
                try {
                    val window: Window = window
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val decorView: View = window.decorView
                    // Day mode requests dark status bar icons so they stay visible on the white
                    // bar.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = resources.getColor(R.color.mini_common_white)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                setStatusBarDefault()
            }
            mContainer?.setBackgroundResource(R.color.mini_common_white)
        }
        mHeaderTitleView.setNightMode(mNightMode)
        mLoadingMoreView?.setNightMode(mNightMode)
    }

    override fun onPause() {
        super.onPause()
        // 配置外部曝光
        Exposure.with(TAG)!!.trackViewTree(false)
    }

    override fun onResume() {
        super.onResume()
        // 配置外部曝光
        Exposure.with(TAG)!!.trackViewTree(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 配置外部曝光
        Exposure.with(TAG)!!.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A change in screen height only records the new height and skips restyling. For example,
        // going from 700 to 800 dp stores 800 and returns.
        if (mScreenHeightDp != newConfig.screenHeightDp) {
            mScreenHeightDp = newConfig.screenHeightDp
            return
        }
        // Any night-mask value other than yes or no keeps the current mNightMode.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> mNightMode = true
            Configuration.UI_MODE_NIGHT_NO -> mNightMode = false
        }
        setNightMode()
        // Rebinds every row so each item is drawn again after the mode change.
        mGameListAdapter.notifyDataSetChanged()
    }

    override fun showError(firstPage: Boolean) {
        // A first-page failure replaces the list with the error view; a later page shows the error
        // in the load-more footer.
        if (firstPage) {
            mGameListAdapter.showError()
        } else {
            mGameListAdapter.loadMoreError()
        }
    }

    override fun showData(list: List<IViewType>?, hasNext: Boolean) {
        // Appends the page. hasNext keeps load-more active; otherwise the footer switches to
        // no-more. The exposure tracker is then told that the data is in.
        mGameListAdapter.addData(list)
        if (hasNext) {
            mGameListAdapter.loadMoreFinish()
        } else {
            mGameListAdapter.hasNoMore()
        }
        // 配置外部曝光
        Exposure.with(TAG)!!.loadDataFinish()
    }

    companion object {
        private const val INTENT_GAME_LIST = "game_list"
        private const val TAG = "GameListActivity"

        fun toGameListActivity(context: Context, gameList: List<GameBean>?) {
            // A null or empty list is logged and no activity is started.
            if (ListUtils.isNullOrEmpty(gameList)) {
                StaticFlagHolder.log(TAG, "gameList can not be null")
                return
            }
            val intent = Intent(context, GameListActivity::class.java)
            intent.putParcelableArrayListExtra(INTENT_GAME_LIST, ArrayList(gameList!!))
            // No "module_id" is put in the intent, so init takes the local-data path.
            intent.putExtra("module_name", UIUtils.getString(R.string.mini_top_recent_play))
            intent.putExtra("module_source_type", "m_last_played")
            context.startActivity(intent)
        }
    }
}
