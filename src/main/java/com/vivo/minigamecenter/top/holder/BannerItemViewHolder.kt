/*
 * Binds a home-page banner row. onBindView finds the ConvenientBanner, then each onBindData fills
 * it with the item's BannerBean list, using one BannerHolder page per entry. A click on a page
 * acts on the bean's relateType: it starts a mini game, opens a web page, routes to a game list or
 * fires an ACTION_VIEW intent, then reports the click. mBannerLayout is set in onBindView and
 * dereferenced with !! in onBindData, so onBindView must run first.
 */
package com.vivo.minigamecenter.top.holder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.utils.CommonPreferencesManager
import com.vivo.minigamecenter.core.base.BaseApplication
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.TopFragment
import com.vivo.minigamecenter.top.bean.BannerBean
import com.vivo.minigamecenter.top.item.BannerItem
import com.vivo.minigamecenter.top.widget.convenientbanner.ConvenientBanner
import com.vivo.minigamecenter.top.widget.convenientbanner.holder.CBViewHolderCreator
import com.vivo.minigamecenter.top.widget.convenientbanner.holder.Holder
import com.vivo.minigamecenter.top.widget.convenientbanner.listener.OnItemClickListener
import com.vivo.minigamecenter.top.widget.convenientbanner.webview.WebViewActivity
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

/**
 * The layoutId layout must contain a view with id layout_banner, which onBindView looks up.
 */
class BannerItemViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<BannerItem>(parent, layoutId) {

    val MIN_VERSION_SUPPORT_ENVELOPE = 710

    /**
     * Null until onBindView runs; every use in onBindData asserts it is non-null.
     */
    private var mBannerLayout: ConvenientBanner<BannerBean>? = null

    /**
     * Pages and the click listener are set again on every bind, so both come from the item
     * currently bound.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        mBannerLayout!!.setScrollDuration(200)
        mBannerLayout!!.setManualPageable(true)
        item as BannerItem
        // Looping is on only with two or more banners; a list of size 1 gives false.
        mBannerLayout!!.setCanLoop(item.getBannerList().size > 1)
        // As an inner class, each BannerHolder reads this holder's rootView for night mode and
        // corner size.
        mBannerLayout!!.setPages(object : CBViewHolderCreator<BannerHolder> {
            override fun createHolder(): BannerHolder {
                return BannerHolder()
            }
        }, item.getBannerList())
        mBannerLayout!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // position indexes the same list passed to setPages.
                val bannerBean = (item as BannerItem).getBannerList()[position]
                //点击事件
                when (bannerBean.relateType) {
                    // relateLink holds the game package name, and both relateLink and title must
                    // be non-null or the !! throws; the game starts with source home_banner and is
                    // then saved to history.
                    1 -> {
                        val gameBean = GameBean()
                        gameBean.pkgName = bannerBean.relateLink!!
                        gameBean.gameName = bannerBean.title!!
                        GameStartHelper.startGame(
                            rootView.context,
                            bannerBean.relateLink!!,"home_banner",
                            null)
                        GameStartHelper.saveHistoryBeforeStart(gameBean)
                    }
                    // relateLink is a URL; only a match with the global config's redEnvelopeUrl
                    // reaches the envelope check, and any other URL opens in WebViewActivity.
                    2 -> {
                        if (bannerBean.relateLink == CommonPreferencesManager.getGlobalConfig()?.redEnvelopeUrl){
                            if (-1 >= MIN_VERSION_SUPPORT_ENVELOPE){
                                TopFragment.sIntent = Intent()
                                // The route uses the application context, so the intent needs
                                // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an
                                // activity.
                                VRouter.navigation(BaseApplication.instance!!,"/envelope"){
                                    intercept {
                                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        it.putExtra("url",bannerBean.relateLink)
                                    }
                                }
                            }else{
                                WebViewActivity.start(rootView.context, bannerBean.relateLink)
                            }
                        }else{
                            WebViewActivity.start(rootView.context, bannerBean.relateLink)
                        }
                    }
                    // relateLink becomes the module id of the game list page, passed along with
                    // the title and the current night mode.
                    3 -> {
                        //Router,跳转到游戏列表页面
                        VRouter.navigation(rootView.context,"/gameList"){
                            intercept {
                                it.putExtra("module_id",bannerBean.relateLink)
                                it.putExtra("module_source_type","home_banner")
                                it.putExtra("module_name",bannerBean.title)
                                it.putExtra("night_mode",UIUtils.isNightMode(rootView.context))
                            }
                        }
                    }
                    // The URI is launched only if some activity resolves the ACTION_VIEW intent;
                    // an exception from parsing or starting is caught and the click goes on to
                    // reporting.
                    4 -> {
                        try {
                            val uri: Uri = Uri.parse(bannerBean.relateLink)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            if (intent.resolveActivity(rootView.context.packageManager) != null) {
                                rootView.context.startActivity(intent)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Runs after the when block for every type that does not throw, unmatched types
                // included; for example, banner id 7 at page 2 sends banner_id=7 and b_position=2.
                val params = HashMap<String, String>()
                params["banner_id"] = bannerBean.id.toString()
                params["b_position"] = position.toString()
                DataReportUtils.onTraceImmediateEvent("001|003|01|172", 2, params)
            }
        })
    }

    override fun onBindView(itemView: View) {
        mBannerLayout = itemView.findViewById(R.id.layout_banner)
    }

    //在内部类中对界面进行操作
    inner class BannerHolder : Holder<BannerBean?> {
        /**
         * Set by createView and used by updateUI, so createView must run first.
         */
        private var mImageView: ImageView? = null
        override fun createView(context: Context): View {
            val view = View.inflate(context,
                R.layout.mini_top_game_banner_view,
                null)
            mImageView = view.findViewById(R.id.banner_image)
            return view
        }

        override fun updateUI(
            context: Context, position: Int, data: BannerBean?,
        ) {
            // The placeholder follows the outer holder's night mode, not the context passed in.
            val placeholder = if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_top_night_default_banner
            else R.drawable.mini_top_default_banner
            // Corners are rounded by 14dp converted to pixels; a null image URL is still passed to
            // the loader along with the placeholder.
            ImageLoader.loadCornerImage(
                context,
                mImageView,
                data?.image,
                placeholder,
                UIUtils.dp2px(rootView.context, 14f)
            )
        }
    }
}
