/*
 * Binds a capped number of game wrappers into fixed-size cards for a RecyclerView, each card
 * showing a rounded picture, a name and either a recommendation sentence or a play count.
 * onCreateViewHolder inflates the card, and GameItemHolder looks up its child views once.
 * onBindViewHolder then fills those views for each position, picking day or night colors and
 * alternating backgrounds by position parity. Taps go to an optional OnItemClickListener, which
 * can be set at any time because it is read only when a card is clicked.
 */
package com.vivo.minigamecenter.top.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.ScaleByPressHelper
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

class ThreeItemAdapter(mContext: Context, mGameBeanList: List<GameBeanWrapper>, private val mLimitCount: Int):
    RecyclerView.Adapter<ThreeItemAdapter.GameItemHolder>() {

    /**
     * Assigned in init from the constructor arguments of the same names; the list is only read
     * here, never changed.
     */
    protected var mContext: Context
    protected var mInflater: LayoutInflater
    protected var mGameBeanList: List<GameBeanWrapper>

    /**
     * Stays null until setOnItemClickListener is called, and clicks before then do nothing.
     */
    protected var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mItemClickListener = listener
    }

    init {
        this.mContext = mContext
        this.mGameBeanList = mGameBeanList
        mInflater = LayoutInflater.from(mContext)
    }

    /**
     * Returns the list size capped at mLimitCount: 8 items with a limit of 6 gives 6, and 4 items
     * gives 4. An empty list gives 0. Binding only sees positions below this count, so the list
     * index in onBindViewHolder stays inside the list.
     */
    override fun getItemCount(): Int {
        if (ListUtils.isNullOrEmpty(mGameBeanList)) return 0
        return if (mGameBeanList.size <= mLimitCount) {
            mGameBeanList.size
        } else {
            mLimitCount
        }
    }

    override fun onBindViewHolder(holder: GameItemHolder, position: Int) {
        val quick = mGameBeanList[position]
        val game = quick.quickgame
        // The icon is forced to 104dp square on every bind, overriding the size set in the
        // inflated layout.
        val layoutParams = holder.iconImage.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = UIUtils.dp2px(mContext, 104.0f)
        layoutParams.height = UIUtils.dp2px(mContext, 104.0f)
        // Uses picture and falls back to icon only when picture is null, shows the default card
        // drawable as the placeholder, and passes 9dp for both rounding values.
        ImageLoader.loadCornerImage(
            mContext,
            holder.iconImage,
            game?.picture ?: game?.icon,
            R.drawable.mini_common_default_three_two_game_card,
            UIUtils.dp2px(mContext, 9.0f),
            UIUtils.dp2px(mContext, 9.0f)
        )

        holder.gameNameText.text = game?.gameName
        // A missing recommendation hides the small label and shows the formatted play count
        // instead. The same null test picks the description color below, so the text and its color
        // stay matched.
        if (game?.recommendSentence == null) {
            holder.smallLabel.visibility = android.view.View.GONE
            holder.descriptionText.text = mContext.resources.getString(R.string.mini_common_play_num, game?.playCountDesc)
        } else {
            holder.smallLabel.visibility = android.view.View.VISIBLE
            holder.descriptionText.text = game.recommendSentence
        }

        // Night mode swaps both text colors and the background drawables. The parity check gives
        // even positions (0, 2, 4) one background and odd positions the other.
        if (UIUtils.isNightMode(mContext)) {
            holder.gameNameText.setTextColor(mContext.resources.getColor(R.color.mini_common_night_top_module_game_name))
            if (game?.recommendSentence == null) {
                holder.descriptionText.setTextColor(mContext.resources.getColor(R.color.mini_common_color_99FFFFFF))
            } else {
                holder.descriptionText.setTextColor(mContext.resources.getColor(R.color.mini_common_fast_open))
            }

            // 黄冠颜色和手冰颜色交替变化
            if (position % 2 == 0) {
                holder.containerLayout.setBackgroundResource(R.drawable.mini_top_bg_three_two_rows_huang_guan_night)
            } else {
                holder.containerLayout.setBackgroundResource(R.drawable.mini_top_bg_three_two_rows_shoubing_night)
            }
        } else {
            holder.gameNameText.setTextColor(mContext.resources.getColor(R.color.mini_common_color_333333))
            if (game?.recommendSentence == null) {
                holder.descriptionText.setTextColor(mContext.resources.getColor(R.color.mini_widgets_color_999999))
            } else {
                holder.descriptionText.setTextColor(mContext.resources.getColor(R.color.mini_common_fast_open))
            }

            // 黄冠颜色和手冰颜色交替变化
            if (position % 2 == 0) {
                holder.containerLayout.setBackgroundResource(R.drawable.mini_top_bg_three_two_rows_huang_guan)
            } else {
                holder.containerLayout.setBackgroundResource(R.drawable.mini_top_bg_three_two_rows_shoubing)
            }
        }

        // Touch scaling and the click listener are reattached on each bind, so a recycled holder
        // reports the position and wrapper it now shows.
        ScaleByPressHelper.scaleOnTouch(holder.containerLayout)
        holder.containerLayout.setOnClickListener {
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(position, quick)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemHolder {
        return GameItemHolder(mInflater.inflate(R.layout.mini_top_sub_single_item_three, null))
    }

    /**
     * Looks up each child view once when the holder is created, so a rebind only sets values on
     * views it already holds.
     */
    class GameItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var containerLayout: RelativeLayout = itemView.findViewById(R.id.rl_three_item_container)
        var iconImage: ImageView = itemView.findViewById(R.id.iv_game_picture)
        var smallLabel: ImageView = itemView.findViewById(R.id.iv_small_label)
        var gameNameText: TextView = itemView.findViewById(R.id.tv_game_name)
        var descriptionText: TextView = itemView.findViewById(R.id.tv_game_description)
    }

    /**
     * Receives the tapped position and its wrapper exactly as taken from the list.
     */
    interface OnItemClickListener  {
        fun onItemClick(itemPosition: Int, gameWrapper: GameBeanWrapper)
    }
}
