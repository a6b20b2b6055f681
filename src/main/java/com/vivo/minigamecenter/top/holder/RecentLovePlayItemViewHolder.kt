/*
 * Builds a horizontal strip of recently played game cards inside one list row. onBindView must run
 * first, because it looks up the container, title and "more" views that the other code uses.
 * onBindData then clears the container and calls addGameItem once for each game, up to fifteen,
 * and once more with null to add a trailing spacer. Each card starts its game through
 * CommonStartHelper and records history through GameStartHelper. Text colours and backgrounds
 * depend on UIUtils.isNightMode, which is read again on every bind.
 */
package com.vivo.minigamecenter.top.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.ScaleByPressHelper
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.item.RecentLovePlayItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class RecentLovePlayItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<RecentLovePlayItem>(parent, layoutId) {
    /**
     * Built from the parent's context and used by addGameItem to inflate every card and the
     * spacer.
     */
    private val mInflater = LayoutInflater.from(parent.context)
    private var mContainerLayout: LinearLayout? = null
    private var mTitle: TextView? = null
    private var mIvMore: LinearLayout? = null
    private var mTvMore: TextView? = null
    private var mRecentLovePlayItem: RecentLovePlayItem? = null

    override fun onBindData(t: IViewType?, position: Int) {
        // A null item returns at once, so the views keep whatever the previous bind put in them.
        t ?: return

        mRecentLovePlayItem = t as RecentLovePlayItem
        mRecentLovePlayItem?.let { recentLovePlayItem ->
            mContainerLayout!!.let { containerLayout ->
                containerLayout.removeAllViews()

                // A null gameList returns after removeAllViews, so the row shows an empty strip
                // and this bind skips the colour and click-listener updates below.
                val gameList = recentLovePlayItem.gameList ?: return
                val size = gameList.size
                // With 20 games, cards 0 to 14 are added and the spacer gets rank 15. With 4
                // games, cards 0 to 3 are added and the spacer gets rank 4. The spacer's rank
                // always equals the number of cards shown.
                if (size >= 15) {
                    for (i in 0 until 15) {
                        addGameItem(i, gameList[i])
                    }
                    addGameItem(15, null)
                } else {
                    for (i in 0 until size) {
                        addGameItem(i, gameList[i])
                    }
                    addGameItem(size, null)
                }

                // The colours are applied again on each bind, so a change of night mode shows up
                // when the row is rebound.
                if (UIUtils.isNightMode(rootView.context)) {
                    mTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
                    mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
                } else {
                    mTitle?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
                    mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
                }
                // Each bind sets a new listener, which replaces the one set before.
                mIvMore?.setOnClickListener {
                    // Passes the night mode current at click time as the "night_mode" extra.
                    VRouter.navigation(mIvMore!!.context, "/recentlove") {
                        intercept { intent ->
                            intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                        }
                    }
                }
            }
        }
    }

    /**
     * Every field stays null until this runs, and onBindData dereferences the container with !!.
     */
    override fun onBindView(view: View) {
        mContainerLayout = view.findViewById(R.id.ll_container_recent_love_play)
        mTitle = view.findViewById(R.id.tv_title)
        mIvMore = view.findViewById(R.id.lly_more)
        mTvMore = view.findViewById(R.id.tv_game_look_for_more)
    }

    /**
     * rank is the zero-based position of the card in the strip; a null gameBean means the trailing
     * spacer.
     */
    private fun addGameItem(rank: Int, gameBean: GameBean?) {
        // Inflating with a null root drops the layout params of the XML root view, so every
        // addView call below supplies explicit LinearLayout params.
        val itemView = mInflater.inflate(R.layout.mini_top_sub_item_recently_love, null)
        if (gameBean == null) {
            // Narrow trailing spacer after the last game
            var _width = UIUtils.dp2px(rootView.context, 1f)
            var lp =
                LinearLayout.LayoutParams(
                    _width.toInt(), LinearLayout.LayoutParams.MATCH_PARENT, 0f
                )
            // The 15dp end margin leaves space after the last card. The 10dp bottom margin matches
            // the cards' margin.
            lp.setMargins(0, 0, UIUtils.dp2px(rootView.context, 15f), UIUtils.dp2px(rootView.context, 10f))
            mContainerLayout!!.addView(itemView, lp)
            return
        }
        // The report carries two positions: adapterPosition is the row's position in the list, and
        // rank is the card's index inside the strip.
        itemView.setOnClickListener(View.OnClickListener {
            val packageName: String = gameBean.pkgName
            val info: ModuleRpkReportInfo =
                ModuleRpkReportInfo(packageName, "m_recent_love", adapterPosition, rank)
            info.sourceType = "m_recent_love"
            CommonStartHelper.startModuleRpk(rootView.context, info)
            GameStartHelper.saveHistoryBeforeStart(gameBean)
        })
        val rlContainer = itemView.findViewById<RelativeLayout>(R.id.rl_container).also {
            // The press-scale effect goes on the inner container, not on the whole card view.
            ScaleByPressHelper.scaleOnTouch(it)
        }
        val tvGameName = itemView.findViewById<TextView>(R.id.tv_game_name)
        tvGameName.text = gameBean.gameName

        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
        val default = if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon
        ImageLoader.loadCornerImage(rootView.context, ivIcon, gameBean.icon, default, 36)

        val ivLable = itemView.findViewById<ImageView>(R.id.iv_game_editor_label)
        // The label is visible only when totalTime is zero, which is also the case where the play
        // count replaces the play time.
        if (gameBean.totalTime != 0) {
            ivLable?.visibility = View.GONE
        } else {
            ivLable?.visibility = View.VISIBLE
        }

        var desc = "";
        val tvGameDesc = itemView.findViewById<TextView>(R.id.tv_game_desc)
        if (gameBean.totalTime == 0) {
            desc = UIUtils.getString(R.string.mini_common_play_num)
            tvGameDesc?.text = String.format(desc, gameBean.getPlayCountDesc())
        } else {
            var totalTime: String
            // Under 60 the time stays as whole minutes, so 45 gives "45分钟". From 60 up it becomes
            // hours with one decimal: 90 gives 1.5 and 100 gives 1.7. String.format uses the
            // default locale, so the decimal separator can vary.
            if (gameBean.totalTime < 60) {
                totalTime = gameBean.totalTime.toString() + "分钟"
            } else {
                totalTime = String.format("%.1f", gameBean.totalTime / 60.0)
                totalTime = "${totalTime}小时"
            }
            tvGameDesc?.text = String.format(rootView.context.resources.getString(R.string.mini_top_play_total_time), totalTime)
        }

        // Both branches set the same 12dp icon top margin and the same 95dp card width; only the
        // colours and drawables differ.
        if (UIUtils.isNightMode(rootView.context)) {
            var _px_1 = UIUtils.dp2px(rootView.context, 12f)
            var _linearParam = ivIcon.layoutParams as RelativeLayout.LayoutParams
            _linearParam.topMargin = _px_1.toInt()
            tvGameName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_recent_love_game_name))
            tvGameDesc.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_desc))
            ivLable.setBackgroundResource(R.drawable.mini_top_label_recent_love_play_promote_night)
            itemView.setBackgroundResource(R.drawable.mini_top_bg_recent_love_play_item_night)
            var _width = UIUtils.dp2px(rootView.context, 95f)
            var lp =
                LinearLayout.LayoutParams(
                    _width.toInt(), LinearLayout.LayoutParams.MATCH_PARENT, 0f
                )
            // The negative 10dp end margin makes the next card start 10dp before this one's right
            // edge, so neighbouring cards overlap.
            lp.setMargins(0, 0, UIUtils.dp2px(rootView.context, -10f), UIUtils.dp2px(rootView.context, 10f))
            mContainerLayout!!.addView(itemView, lp)
        } else {
            var _px_1 = UIUtils.dp2px(rootView.context, 12f)
            var _linearParam = ivIcon.layoutParams as RelativeLayout.LayoutParams
            _linearParam.topMargin = _px_1.toInt()
            tvGameName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            tvGameDesc.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
            ivLable.setBackgroundResource(R.drawable.mini_top_label_recent_love_play_promote)
            itemView.setBackgroundResource(R.drawable.mini_top_bg_recent_love_play_item)
            var _width = UIUtils.dp2px(rootView.context, 95f)
            var lp =
                LinearLayout.LayoutParams(
                    _width.toInt(), LinearLayout.LayoutParams.MATCH_PARENT, 0f
                )
            // These are the same width and margins as in the night branch, so the card layout does
            // not change between modes.
            lp.setMargins(0, 0, UIUtils.dp2px(rootView.context, -10f), UIUtils.dp2px(rootView.context, 10f))
            mContainerLayout!!.addView(itemView, lp)
        }
    }

}
