/*
 * Shows the recently played games as a vertical list and starts a game when a row, or a view
 * inside a row, is tapped. bindView looks up the views and reads the night_mode intent extra. init
 * then builds the adapter with loading, empty, error and load-more views, shows loading, and asks
 * the presenter for data with retry false. The presenter answers through showRecentLovePlayGames
 * or showError. mNightMode holds the colour state: it starts from the intent, may later follow the
 * system uiMode, and setNightMode applies it to the status bar, background, header and footer.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.core.base.BaseIntentActivity
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.widgets.HeaderTitleView
import com.vivo.minigamecenter.widgets.MiniLoadErrorView
import com.vivo.minigamecenter.widgets.MiniLoadingMoreView
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager
import com.vivo.minigamecenter.widgets.recycler.listener.Listener
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils
import java.util.ArrayList

class RecentLovePlayActivity : BaseIntentActivity<RecentLovePlayPresenter>(), IRecentLovePlayView {

    private var mAdapter: RecentLovePlayAdapter? = null
    private var mContainer: RelativeLayout? = null
    private var mHeaderTitle: HeaderTitleView? = null
    private var mLoadingMoreView: MiniLoadingMoreView? = null
    private var mRecycler: RecyclerView? = null

    override fun provideContentViewId(): Int {
        return R.layout.mini_top_rencent_love_play_activity_view
    }

    override fun bindView() {
        mContainer = findViewById(R.id.rl_container)
        mHeaderTitle = findViewById(R.id.header_recent_love_play)
        mRecycler = findViewById(R.id.recycleview_recent_love_play)
        mHeaderTitle?.setTitleText(UIUtils.getString(R.string.mini_top_recent_love_play))
        // The starting height is stored so onConfigurationChanged can tell a size change apart
        // from a theme change.
        mScreenHeightDp = resources.configuration.screenHeightDp
        mNightMode = intent.getBooleanExtra("night_mode", false)
        setNightMode()
    }

    override fun init() {
        mAdapter = RecentLovePlayAdapter()
        // The list arrives in one response, so load-more is opened only to show the footer that
        // hasNoMore later switches to its end state.
        mAdapter?.isOpenLoadMore(true)
        mAdapter?.isOpenStatusView(true)
        mRecycler!!.layoutManager = SuperLinearLayoutManager(this)
        mRecycler!!.itemAnimator = null
        mAdapter!!.setLoadingView(R.layout.mini_common_view_list_loading, this)
        mAdapter!!.setDataEmptyView(R.layout.mini_top_view_list_data_empty, this)
        mLoadingMoreView = MiniLoadingMoreView(mRecycler!!)
        mAdapter!!.setLoadingMoreView(mLoadingMoreView)
        // Reload shows the loading view again and requests with retry true, so a second failure
        // also shows a toast from the presenter.
        mAdapter!!.setLoadFailedView(MiniLoadErrorView.obtain(this, object :
            MiniLoadErrorView.CallBack {
            override fun onReload() {
                mAdapter!!.showLoading()
                mPresenter!!.getRecentLovePlayGames(true)
            }

        }).getErrorView())
        mAdapter?.showLoading()

        mAdapter?.setItemClickListener(object : Listener.OnItemClickListener<ChildRecentItem> {
            override fun onItemClick(data: IViewType?, view: View, position: Int, viewType: Int) {
                // The cast holds because the presenter fills the list only with ChildRecentItem
                // objects.
                val item = data as ChildRecentItem
                // The package name is the key used to start the game, and "m_recent_love" is
                // passed along as the source tag. The history is saved after the start call.
                GameStartHelper.startGame(this@RecentLovePlayActivity, item.gameBean!!.pkgName, "m_recent_love", null)
                GameStartHelper.saveHistoryBeforeStart(item.gameBean)
            }
        })

        // A tap on a view inside a row behaves exactly like a tap on the whole row.
        mAdapter?.setItemChildClickListener(object : Listener.OnItemChildClickListener<Any> {
            override fun onItemChildClick(
                data: IViewType?,
                parentView: View,
                view: View,
                position: Int,
                viewType: Int
            ) {
                val item = data as ChildRecentItem
                GameStartHelper.startGame(this@RecentLovePlayActivity, item.gameBean!!.pkgName, "m_recent_love", null)
                GameStartHelper.saveHistoryBeforeStart(item.gameBean)
            }

        })
        // The request is sent before the adapter is attached. The adapter is already showing its
        // loading view, so it displays that state as soon as it is attached.
        mPresenter?.getRecentLovePlayGames(false)
        mRecycler?.adapter = mAdapter
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val screenHeightDp = newConfig.screenHeightDp
        // If the height changed, the new height is only recorded and the method returns before
        // reading uiMode. For example, a change from 800 to 640 leaves the colours as they were.
        if (mScreenHeightDp != screenHeightDp) {
            mScreenHeightDp = screenHeightDp
            return
        }

        // If uiMode is neither YES nor NO, mNightMode keeps its previous value, but it is still
        // applied again below.
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                mNightMode = true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                mNightMode = false
            }
        }
        setNightMode()
        // The rows are rebound so they pick up the new colours.
        mAdapter?.notifyDataSetChanged()
    }

    private fun setNightMode() {
        val sdk = Build.VERSION.SDK_INT
        if (mNightMode) {
            // From API 23 the window draws its own status bar background, so the colour can be set
            // directly. Older versions fall back to setStatusBarDefault.
            if (sdk >= Build.VERSION_CODES.M) {
                try {
                    val decorView = window
                    decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val decor = decorView.decorView
                    // Clearing every flag, including LIGHT_STATUS_BAR, gives light status icons on
                    // the dark night colour.
                    decor.systemUiVisibility = 0
                    decorView.statusBarColor = resources.getColor(R.color.mini_common_night)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                setStatusBarDefault()
            }
            mContainer?.setBackgroundResource(R.color.mini_common_night)
        } else {
            if (sdk >= Build.VERSION_CODES.M) {
                try {
                    val decorView = window
                    decorView.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    val decor = decorView.decorView
                    // LIGHT_STATUS_BAR gives dark icons, so they stay readable on the white bar.
                    decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    decorView.statusBarColor = resources.getColor(R.color.mini_common_white)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                setStatusBarDefault()
            }
            mContainer?.setBackgroundResource(R.color.mini_common_white)
        }
        mHeaderTitle?.setNightMode(mNightMode)
        // mLoadingMoreView is created in init. While it is null, the safe call skips it.
        mLoadingMoreView?.setNightMode(mNightMode)
    }

    override fun showError() {
        mAdapter!!.showError()
    }

    override fun showRecentLovePlayGames(recentLovePlayGames: ArrayList<IViewType>?) {
        // A null or empty list returns without touching the adapter, so whatever state it shows
        // (such as loading) stays on screen.
        if (ListUtils.isNullOrEmpty(recentLovePlayGames)) {
            return
        }
        recentLovePlayGames?.let { list ->
            mAdapter?.dataList = list
            // The whole list is delivered at once, so the footer is told right away that no
            // further pages exist.
            mAdapter?.hasNoMore()
        }
    }

    override fun createPresenter(): RecentLovePlayPresenter {
        return RecentLovePlayPresenter(this, this)
    }
}
