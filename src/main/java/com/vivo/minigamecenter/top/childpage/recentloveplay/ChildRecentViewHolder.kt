/*
 * Binds one recently played game: onBindView caches the row's views and passes the fast-open
 * layout to addChickableView, and onBindData fills the icon, name, label and description from the
 * item's GameBean. The description takes one of two forms: games with zero total play time show
 * their type label and play count, and all others hide the label and show a recency bucket joined
 * to the play time. Text colours are set again on every bind from the current night mode, so a
 * reused holder does not keep colours from an earlier bind.
 */
package com.vivo.minigamecenter.top.childpage.recentloveplay

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class ChildRecentViewHolder(parent: ViewGroup?, itemViewId: Int) :
    BaseViewHolder<ChildRecentItem>(parent!!, itemViewId) {
    companion object {
        private const val TAG = "ChildRecentViewHolder"
        private const val EXTRA_APP = "EXTRA_APP"
        private const val LAUNCH_ACTION_SUFFIX = ".action.gamecenter.LAUNCH"
    }

    private var mIvGameIcon: ImageView? = null
    private var mTvGameName: TextView? = null
    private var mTvGameLabel: TextView? = null
    private var mTvGameDescription: TextView? = null
    private var mChildRecentItem: ChildRecentItem? = null
    private var mTvFastOpen: LinearLayout? = null
    private var mRelativeLayoutRecent: ExposureRelativeLayout? = null


    override fun onBindData(item: IViewType?, position: Int) {
        if (item == null) {
            return
        }
        val childRecentItem: ChildRecentItem = item as ChildRecentItem
        mChildRecentItem = childRecentItem

        /**
         * 1. 加载icon
         */
        val isNightMode = UIUtils.isNightMode(rootView.context)
        val defaultDrawableId =
            if (isNightMode) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon
        // The placeholder follows night mode; the corner radius is 14 dp converted to pixels for
        // this context.
        ImageLoader.loadCornerImage(
            rootView.context,
            mIvGameIcon,
            childRecentItem.gameBean?.icon,
            defaultDrawableId,
            UIUtils.dp2px(rootView.context, 14F)
        )
        /**
         * 2. 游戏名字
         */

        mTvGameName?.text = childRecentItem.gameBean?.gameName

        /**
         * 3. 游戏标签、描述
         */
        if (childRecentItem.gameBean != null && childRecentItem.gameBean!!.totalTime == 0) {
            // Reached only for a non-null bean whose totalTime is 0: the type label is shown and
            // the description becomes the play-count string filled with playCountDesc.
            mTvGameLabel?.visibility = View.VISIBLE
            mTvGameLabel?.text = childRecentItem.gameBean?.gameTypeLabel

            mTvGameDescription?.text = String.format(
                UIUtils.getString(R.string.mini_common_play_num),
                childRecentItem.gameBean?.playCountDesc
            )
        } else {
            mTvGameLabel?.visibility = View.GONE
            val playDay: String
            val playTime: String
            // dateDiff is bucketed into fixed labels: 0, 1 to 3, 4 to 7 and 8 to 30 each get their
            // own label, and anything else, including a negative value, a value above 30 or a null
            // bean, gets the last one; for example, dateDiff 5 picks the third label.
            playDay = if (childRecentItem.gameBean != null && childRecentItem.gameBean!!.dateDiff == 0) {
                "今天在玩"
            } else if ((1..3).contains(childRecentItem.gameBean?.dateDiff)) {
                "1天前在玩"
            } else if ((4..7).contains(childRecentItem.gameBean?.dateDiff)) {
                "3天前在玩"
            } else if ((8..30).contains(childRecentItem.gameBean?.dateDiff)) {
                "1周前在玩"
            } else {
                "1个月前在玩"
            }
            // With a null gameBean this line throws NullPointerException, so a bean is required by
            // this point.
            val totalTime: Int = childRecentItem.gameBean?.totalTime
                ?: throw NullPointerException()
            // Under 60 minutes the count is shown in minutes, e.g. 45 gives "45分钟"; from 60 up it
            // is shown in hours to one decimal, e.g. 90 / 60 gives "1.5小时", with the decimal
            // separator taken from the default locale.
            playTime = if (totalTime < 60) {
                String.format(
                    rootView.context.resources.getString(R.string.mini_top_play_time_data),
                    "$totalTime"
                        .toString() + "分钟"
                )
            } else {
                val hour = String.format("%.1f", totalTime.toDouble() / 60F).toString()
                String.format(
                    rootView.context.resources.getString(R.string.mini_top_play_time_data),
                    "${hour}小时"
                )
            }
            mTvGameDescription?.text = "$playDay | $playTime"
        }

        /**
         * 日夜间模式
         */
        if (UIUtils.isNightMode(rootView.context)) {
            // Night colours come from the top-module game palette; day mode uses the shared title
            // colour for the name and one label colour for both the description and the label.
            mTvGameName?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvGameDescription?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_desc))
            mTvGameLabel?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_label))
        } else {
            mTvGameName?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_title_text))
            mTvGameDescription?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_single_line_label))
            mTvGameLabel?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_single_line_label))
        }
    }


    override fun onBindView(itemView: View) {
        mRelativeLayoutRecent = itemView.findViewById(R.id.rl_recent_love_play_item)
        mIvGameIcon = itemView.findViewById(R.id.iv_game_icon)
        mTvGameName = itemView.findViewById(R.id.tv_game_name)
        mTvGameLabel = itemView.findViewById(R.id.tv_game_label)
        mTvGameDescription = itemView.findViewById(R.id.tv_game_description)
        mTvFastOpen = itemView.findViewById(R.id.tv_fast_open)
        // tv_fast_open must exist in the layout, or the !! throws during onBindView.
        addChickableView(mTvFastOpen!!)
    }
}
