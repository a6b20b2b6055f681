/*
 * Shows one big-card game from a top module and launches that game when the card or its fast-open
 * button is tapped. onBindView must run first: it looks up the child views and, for an
 * ExposureRelativeLayout root, installs an exposure data provider. onBindData then fills those
 * views from the module, attaches the two launch listeners and applies day or night colours. It
 * also stores the module in mTopModuleBean, which the listeners and the exposure provider read
 * later, so the provider reports nothing until the first bind.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.bean.BigCardGameBean
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

public class BigCardItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopModuleItem>(parent, layoutId) {
    private var mFastOpenText: LinearLayout? = null
    private var mContainerLayout: RelativeLayout? = null
    private var mTitleText: TextView? = null
    private var mBgImage: ImageView? = null
    private var mIconImage: ImageView? = null
    private var mGameNameText: TextView? = null
    private var mPlayCountText: TextView? = null
    private var mRecommendText: TextView? = null
    private var mBottomContainer: RelativeLayout? = null
    /**
     * Set on each onBindData and read lazily by the exposure provider, so exposure always reflects
     * the most recently bound module; null before the first bind.
     */
    private var mTopModuleBean: TopModuleBean? = null

    public override fun onBindData(item: IViewType?, position: Int) {
        // A null item or any type other than TopModuleItem makes this cast throw.
        val topModule = (item as TopModuleItem).topModule
        mTopModuleBean = topModule
        // Both the module and its big-card component must be non-null, or the non-null assertions
        // throw here.
        val bigCardComponent: BigCardGameBean = topModule!!.bigCardComponent!!
        val game = bigCardComponent.quickgame
        mTitleText!!.text = mTopModuleBean!!.title
        mRecommendText!!.text = bigCardComponent.recommend
        val context = rootView.context
        val defaultResId: Int
        // The placeholder image follows the current night-mode setting, so a recycled holder picks
        // up a mode change on its next bind.
        defaultResId = if (UIUtils.isNightMode(rootView.context)) {
            R.drawable.mini_top_night_default_big_card
        } else {
            R.drawable.mini_top_default_big_card
        }
        ImageLoader.loadCornerImage(rootView.context, mBgImage,
            bigCardComponent.bigCard, defaultResId,
            UIUtils.dp2px(context, 16f), UIUtils.dp2px(context, 16f))

        val iconDefaultResId: Int
        iconDefaultResId = if (UIUtils.isNightMode(
                rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon
        // The assertion on game makes every later use in this method non-null without further
        // checks.
        ImageLoader.loadCornerImage(mIconImage!!.context, mIconImage, game!!.icon, iconDefaultResId, UIUtils.dp2px(rootView.context, 11f))

        mGameNameText!!.text = game.gameName
        // playCountDesc is inserted as the format argument of the play-count string resource.
        mPlayCountText!!.text = rootView.resources.getString(R.string.mini_common_play_num, game.playCountDesc)

        // The listener is replaced on every bind, so it always launches the game captured from the
        // latest bind.
        mContainerLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is read when the click happens, not when the view is bound, so it
                // matches the holder's position at that moment.
                val position = adapterPosition
                val source = "m_bigcard"
                // The report carries the package name, the module id as text, the click-time
                // position and a fixed 0; the source tag "m_bigcard" marks this card type.
                val info = ModuleRpkReportInfo(game!!.pkgName,
                    mTopModuleBean!!.moduleId.toString(), position, 0)
                info.sourceType = source
                CommonStartHelper.startModuleRpk(
                    rootView.context,
                    info)
                // The game is recorded in history after the launch request has been made.
                GameStartHelper.saveHistoryBeforeStart(game)
            }
        })
        // The fast-open button repeats the container's launch and report exactly, so a tap on
        // either view produces the same report.
        mFastOpenText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val position = adapterPosition
                val source = "m_bigcard"
                val info = ModuleRpkReportInfo(game!!.pkgName,
                    mTopModuleBean!!.moduleId.toString(), position, 0)
                info.sourceType = source
                CommonStartHelper.startModuleRpk(
                    rootView.context,
                    info)
                GameStartHelper.saveHistoryBeforeStart(game)
            }
        })
        // Both branches set every colour and background, so a recycled view never keeps styling
        // from the other mode. The null checks cover layouts that lack one of these ids.
        if (UIUtils.isNightMode(rootView.context)) {
            if (mTitleText != null) {
                mTitleText!!.setTextColor(
                    rootView.context.resources.getColor(
                        R.color.mini_common_night_top_module_game_name))
            }
            if (mBottomContainer != null) {
                mBottomContainer!!.setBackgroundResource(
                    R.drawable.mini_top_night_bg_big_card)
            }
            if (mGameNameText != null) {
                mGameNameText!!.setTextColor(
                    rootView.context.resources.getColor(
                        R.color.mini_common_night_top_module_game_name))
            }
            if (mPlayCountText != null) {
                mPlayCountText!!.setTextColor(
                    rootView.context.resources.getColor(
                        R.color.mini_common_night_top_module_game_desc))
            }
        } else {
            if (mTitleText != null) {
                mTitleText!!.setTextColor(
                    rootView.context.resources.getColor(R.color.mini_common_black))
            }
            if (mBottomContainer != null) {
                mBottomContainer!!.setBackgroundResource(
                    R.drawable.mini_top_bg_big_card)
            }
            if (mGameNameText != null) {
                mGameNameText!!.setTextColor(
                    rootView.context.resources.getColor(
                        R.color.mini_top_game_common_item_title_text_color))
            }
            if (mPlayCountText != null) {
                mPlayCountText!!.setTextColor(
                    rootView.context.resources.getColor(
                        R.color.mini_top_game_common_item_count_text_color))
            }
        }
    }

    /**
     * Resolves the child views once per holder. findViewById returns null for an id missing from
     * the layout, and the later `!!` uses would then throw.
     */
    public override fun onBindView(itemView: View) {
        mContainerLayout = itemView.findViewById(R.id.rl_container)
        mTitleText = itemView.findViewById(R.id.tv_title)
        mBgImage = itemView.findViewById(R.id.iv_bg)
        mIconImage = itemView.findViewById(R.id.iv_icon)
        mGameNameText = itemView.findViewById(R.id.tv_game_name)
        mPlayCountText = itemView.findViewById(R.id.tv_play_count)
        mRecommendText = itemView.findViewById(R.id.tv_recommend)
        mFastOpenText = itemView.findViewById(R.id.tv_fast_open)
        mBottomContainer = itemView.findViewById(R.id.bottom_container)
        // Exposure reporting is wired only when the root view is an ExposureRelativeLayout; any
        // other root gets no provider.
        if (itemView is ExposureRelativeLayout) {
            val dataProvider: IDataProvider = object : IDataProvider {
                // Returns one exposure item per bound card, or an empty list before any bind. The
                // type is "1" when the game has a recommend sentence and "0" otherwise, so a game
                // with a sentence is reported as type "1".
                public override fun getExposureItem(index: Int): List<BaseExposureItem?> {
                     if (mTopModuleBean == null) {
                        return emptyList()
                     } else {
                         val bigCardComponent: BigCardGameBean = mTopModuleBean!!.bigCardComponent!!
                         val game = bigCardComponent.quickgame
                         val type: String
                         if (game?.recommendSentence == null) {
                             type = "0"
                         } else {
                             type = "1"
                         }
                         val item = ExposureGameItem(game!!.pkgName, "0", type, game.gameps)
                         val items = ArrayList<BaseExposureItem?>()
                         items.add(item)
                         return items
                     }
                }

                public override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                // The package name serves as the item key; null before the first bind.
                public override fun getItemKey(index: Int): String? {
                    if (mTopModuleBean == null) {
                        return null
                    } else {
                        val bigCardComponent: BigCardGameBean = mTopModuleBean!!.bigCardComponent!!
                        return bigCardComponent.quickgame!!.pkgName
                    }
                }

                // Builds the module descriptor from the module id, the current adapter position
                // and the module's allowedLabel value. The position is read on each call, so it
                // changes when the holder is rebound elsewhere.
                public override fun getModuleItem(): BaseModuleItem? {
                    if (mTopModuleBean == null) {
                        return null
                    } else {
                        val moduleId: Int = mTopModuleBean!!.moduleId
                        val positionInAdapter = adapterPosition
                        val allowedLabel: Int = mTopModuleBean!!.allowedLabel
                        return KeyTopModuleItem(moduleId, positionInAdapter, allowedLabel)
                    }
                }
            }
            // The provider is registered once per holder. Because it reads mTopModuleBean on each
            // call, it does not need re-registering when the holder is rebound.
            itemView.setDataProvider(dataProvider)
        }
    }
}
