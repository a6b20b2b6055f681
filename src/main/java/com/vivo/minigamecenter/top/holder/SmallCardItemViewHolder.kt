/*
 * Builds one module row of up to three small game cards and reports which of them are on screen.
 * onBindData stores the bound module in mTopModuleBean, clears the container, sets title colours
 * for night or day mode, and fills the row with cards separated by spacer views. It uses !! on the
 * views that onBindView looks up, so those views must be found before any bind. When the item view
 * is an ExposureRelativeLayout, onBindView registers a data provider that reads mTopModuleBean
 * each time it is asked. This lets exposure reporting and the click listeners see the module that
 * was bound last.
 */
package com.vivo.minigamecenter.top.holder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.AppUtils
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.bean.SmallCardGameBean
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class SmallCardItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopModuleItem>(parent,layoutId) {
    private val mInflater = LayoutInflater.from(rootView.context)
    private var mTitleText: TextView? = null
    private var mMoreImage: LinearLayout? = null
    private var mTvMore:TextView? = null
    private var mContainerLayout: LinearLayout? = null
    /**
     * Shared by the "more" click listener and the exposure provider. Both read it when they run,
     * not when they are created, so they always see the module from the latest bind.
     */
    internal var mTopModuleBean: TopModuleBean? = null
    override fun onBindData(item: IViewType?, position: Int) {
        // The holder is reused for other rows. Without clearing, cards from the previous bind
        // would pile up in the container.
        mContainerLayout!!.removeAllViews()
        val topData = (item as TopModuleItem).topModule
        mTopModuleBean = topData
        val smallCardComponent: List<SmallCardGameBean>? = topData!!.smallCardComponent
        mTitleText!!.text = mTopModuleBean!!.title
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }
        // The intercept block reads mTopModuleBean when the click happens. It passes the module
        // id, title, source type and current night mode to the list screen.
        mMoreImage!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/gameList") {
                intercept { intent ->
                    intent.putExtra("module_id",mTopModuleBean!!.moduleId.toString())
                    intent.putExtra("module_source_type","m_smallcard")
                    intent.putExtra("module_name",mTopModuleBean!!.title)
                    intent.putExtra("night_mode",UIUtils.isNightMode(rootView.context))
                }
            }
        }
        // At most three cards, separated by blank spacer views
        run {
            // With five cards the loop adds card0, a spacer, card1, a spacer and card2, then
            // breaks, giving three cards and two spacers. With two cards it adds card0, a spacer,
            // card1 and a trailing spacer. An empty list adds nothing, and a null list throws.
            var index = 0
            val size = smallCardComponent!!.size
            while (index < size) {
                val moduleId = mTopModuleBean!!.moduleId
                addSmallGameCardView(moduleId, smallCardComponent[index])
                if (index == 2) {
                    break
                }
                addBlankView()
                index++
            }
        }
    }

    private fun addBlankView() {
        val blankView = View(rootView.context)
        // The two spacers share the width left after three 104dp cards and 16dp margins on each
        // side. For example, at 3 px per dp on a 1080 px screen: 1080 - 936 - 96 = 48 px, so each
        // spacer is 24 px wide.
        val blankWidth =
            (AppUtils.getScreenWidth() - UIUtils.dp2px(rootView.context, 104f) * 3 - UIUtils.dp2px(rootView.context, 16f) * 2) / 2f
        val lp = LinearLayout.LayoutParams(blankWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
        mContainerLayout!!.addView(blankView, lp)
    }

    private fun addSmallGameCardView(moduleId:Int,smallCardGameBean: SmallCardGameBean) {

        // The card is inflated with no parent, so its own root layout params are dropped. Explicit
        // wrap-content params are applied when it is added below.
        val view = mInflater.inflate(R.layout.mini_top_sub_item_small_card, null)
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        ImageLoader.loadCornerImage(
            rootView.context,ivBg,smallCardGameBean.smallCard,
            if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_top_default_game_icon_big,
            UIUtils.dp2px(rootView.context, 14f)
        )

        val ivTag = view.findViewById<ImageView>(R.id.iv_tag)
        // Label 1 shows the new badge and label 2 shows the hot badge. Any other value hides the
        // tag.
        when(smallCardGameBean.label){
            1 ->{
                ivTag.visibility = View.VISIBLE
                ivTag.setBackgroundResource(R.drawable.mini_top_icon_new)
            }
            2 ->{
                ivTag.visibility = View.VISIBLE
                ivTag.setBackgroundResource(R.drawable.mini_top_icon_hot)
            }
            else->{
                ivTag.visibility = View.GONE
            }
        }

        val game: GameBean?= smallCardGameBean.quickgame
        val tvGameName = view.findViewById<TextView>(R.id.tv_game_name)
        tvGameName.typeface = Typeface.DEFAULT_BOLD
        // A card without quickgame throws here, before the card is added.
        tvGameName.text = game!!.gameName
        val tvTotalCount = view.findViewById<TextView>(R.id.tv_play_count)
        tvTotalCount.text = rootView.resources.getString(R.string.mini_common_play_num,game.playCountDesc)
        view.setOnClickListener {
            // adapterPosition is read when the card is clicked, so it reflects the holder's
            // position at that moment. After starting the game, the game is saved to history.
            CommonStartHelper.startModuleRpk(rootView.context, ModuleRpkReportInfo(game.pkgName,moduleId.toString(),adapterPosition,0).apply {
                this.sourceType = "m_smallcard"
            })
           GameStartHelper.saveHistoryBeforeStart(game)
        }
        if (UIUtils.isNightMode(rootView.context)) {
            tvGameName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_recent_love_game_name))
            tvTotalCount.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_desc))
        } else {
            tvGameName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_item_title_text_color))
            tvTotalCount.setTextColor(rootView.context.resources.getColor(R.color.mini_common_item_count_text_color))
        }

        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mContainerLayout!!.addView(view, lp)

    }

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mContainerLayout = itemView.findViewById(R.id.ll_container)
        // Only an exposure-aware root gets the provider, so other layouts report nothing.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(index: Int): List<BaseExposureItem>? {
                    // Returns null until a module has been bound.
                    val topModule: TopModuleBean = mTopModuleBean
                        ?: return null
                    val smallCards = topModule.smallCardComponent
                    val exposureItems = mutableListOf<BaseExposureItem>()
                    var i = 0
                    // This matches the three-card cap in onBindData. Each item carries its index
                    // as a string, and "1" or "0" depending on whether a recommendSentence is
                    // present.
                    while (i<smallCards!!.size && i<3) {
                        val smallCard = smallCards[i]
                        exposureItems.add(ExposureGameItem(
                            smallCard.quickgame!!.pkgName, i.toString(), smallCard.quickgame?.recommendSentence?.let {"1"}?: "0",smallCard.quickgame?.gameps))
                        i++
                    }
                    return exposureItems
                }

                override fun getModuleItem(): BaseModuleItem? {
                    // This yields a module item with the current adapter position, or null if
                    // nothing is bound.
                    return if (mTopModuleBean == null) null else mTopModuleBean
                            ?.let { KeyTopModuleItem(it.moduleId,adapterPosition,it.allowedLabel) }
                }

                // No per-item key is provided.
                override fun getItemKey(index: Int): String? {
                    return null
                }

                // No RecyclerView is supplied to the exposure layout.
                override fun getRecyclerView(): ViewGroup? = null
            })
        }
    }

}
