/*
 * Shows a ranked list of hot games in a RecyclerView and caps the number of rows at a limit fixed
 * when the adapter is built. onBindViewHolder takes the GameBeanWrapper at each position and fills
 * the icon, title, description and rank marker from its quickgame details. The first three ranks
 * use rank drawables with their own sizes, while later ranks show the rank number as text. A tap
 * on the row container or on the fast-open view goes to the same listener with the position and
 * the wrapper. Text colours are chosen on each bind by whether night mode is on.
 */
package com.vivo.minigamecenter.top.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

/**
 * Shows at most mLimitCount rows even when mGameBeanList holds more entries; rows are bound in
 * list order.
 */
class HotGamesItemAdapter(
    protected var mContext: Context,
    protected var mGameBeanList: List<GameBeanWrapper>,
    private val mLimitCount: Int
) : RecyclerView.Adapter<HotGamesItemAdapter.GameItemHolder>() {

    protected var mInflater: LayoutInflater

    /**
     * The inflater is created once from mContext and reused for every holder made in
     * onCreateViewHolder.
     */
    init {
        mInflater = LayoutInflater.from(mContext)
    }

    /**
     * Stays null until setOnItemClickListener is called, so taps before then do nothing.
     */
    protected var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    /**
     * Returns the list size clamped to the limit, for example 12 games with a limit of 8 give 8
     * rows, 5 games give 5 rows, and a null or empty list gives 0.
     */
    override fun getItemCount(): Int {
        return when {
            ListUtils.isNullOrEmpty(mGameBeanList) -> 0
            mGameBeanList.size <= mLimitCount -> mGameBeanList.size
            else -> mLimitCount
        }
    }

    override fun onBindViewHolder(holder: GameItemHolder, position: Int) {
        val gameWrapper = mGameBeanList[position]
        val gameDetail = gameWrapper.quickgame
        // The lambda captures the position at bind time, so the listener receives the index that
        // this row was bound with.
        holder.containerLayout.setOnClickListener {
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(position, gameWrapper)
            }
        }
        holder.fastOpenView.setOnClickListener {
            if (mItemClickListener != null) {
                mItemClickListener?.onItemClick(position, gameWrapper)
            }
        }
        // Holders are recycled, so every branch sets both index views and the info margin again.
        // The else branch also clears the icon background and resets the margin so that a holder
        // reused from ranks 1 to 3 keeps no rank drawable.
        when (position) {
            0 -> {
                holder.indexView.visibility = View.VISIBLE
                holder.tvIndex.visibility = View.GONE
                var layoutParams = holder.indexView.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.width = UIUtils.dp2px(mContext, 12.67f)
                layoutParams?.height = UIUtils.dp2px(mContext, 29.67f)
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 16.0f)
                holder.indexView.setBackgroundResource(R.drawable.mini_common_item_index_one_icon)
                holder.indexView.layoutParams = layoutParams
                layoutParams = holder.gameInfoLayout.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 15.0f)
                holder.gameInfoLayout.layoutParams = layoutParams
            }
            1 -> {
                holder.indexView.visibility = View.VISIBLE
                holder.tvIndex.visibility = View.GONE
                var layoutParams = holder.indexView.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.width = UIUtils.dp2px(mContext, 20.0f)
                layoutParams?.height = UIUtils.dp2px(mContext, 24.0f)
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 12.0f)
                holder.indexView.setBackgroundResource(R.drawable.mini_common_item_index_two_icon)
                holder.indexView.layoutParams = layoutParams
                layoutParams = holder.gameInfoLayout.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 11.0f)
                holder.gameInfoLayout.layoutParams = layoutParams
            }
            2 -> {
                holder.indexView.visibility = View.VISIBLE
                holder.tvIndex.visibility = View.GONE
                var layoutParams = holder.indexView.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.width = UIUtils.dp2px(mContext, 20.0f)
                layoutParams?.height = UIUtils.dp2px(mContext, 24.0f)
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 12.0f)
                holder.indexView.setBackgroundResource(R.drawable.mini_common_item_index_three_icon)
                holder.indexView.layoutParams = layoutParams
                layoutParams = holder.gameInfoLayout.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.marginStart = UIUtils.dp2px(mContext, 11.0f)
                holder.gameInfoLayout.layoutParams = layoutParams
            }
            else -> {
                holder.indexView.visibility = View.GONE
                holder.tvIndex.visibility = View.VISIBLE
                // The typeface is loaded from assets again on every bind of rank 4 and later.
                holder.tvIndex.typeface = Typeface.createFromAsset(mContext.assets, "fonts/rom9-medium.ttf")
                // Positions start at zero, so position 3 shows "4".
                holder.tvIndex.text = (position + 1).toString()
                holder.indexView.background = null
                val layoutParams = holder.gameInfoLayout.layoutParams as RelativeLayout.LayoutParams?
                layoutParams?.marginStart = 0
                holder.gameInfoLayout.layoutParams = layoutParams
            }
        }
        // Loads the icon with 14 dp rounded corners and shows the default game icon as the
        // placeholder.
        ImageLoader.loadCornerImage(
            mContext, holder.iconView, gameDetail?.icon, R.drawable.mini_common_default_game_icon,
            UIUtils.dp2px(14.0f)
        )

        holder.titleView.text = gameDetail?.gameName
        // The editor recommendation is used only when recommendSentence is null, so an empty
        // sentence is still shown as it is.
        holder.descView.text = gameDetail?.recommendSentence ?: gameDetail?.editorRecommend

        // Each view gets its colour in both branches, so a recycled row never keeps a colour from
        // the other mode.
        if (UIUtils.isNightMode(mContext)) {
            holder.tvIndex.setTextColor(mContext.resources.getColor(R.color.mini_common_color_99FFFFFF))
            holder.titleView.setTextColor(
                mContext.resources.getColor(R.color.mini_common_night_top_module_game_name)
            )
            holder.descView.setTextColor(
                mContext.resources.getColor(R.color.mini_common_color_99FFFFFF)
            )
        } else {
            holder.tvIndex.setTextColor(
                mContext.resources.getColor(R.color.mini_common_item_index_text_color)
            )
            holder.titleView.setTextColor(
                mContext.resources.getColor(R.color.mini_common_color_333333)
            )
            holder.descView.setTextColor(
                mContext.resources.getColor(R.color.mini_common_color_5A462D)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameItemHolder {
        // Inflating with a null parent means the root's layout_ attributes from the item layout
        // are not applied.
        val view = mInflater.inflate(R.layout.mini_top_hot_games_sub_recycle_item, null)
        return GameItemHolder(view)
    }

    /**
     * Looks up the child views once per inflated item. Each id must exist in the layout, or
     * building the holder fails.
     */
    class GameItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.iv_game_icon)
        var titleView: TextView = itemView.findViewById(R.id.tv_title)
        var descView: TextView = itemView.findViewById(R.id.tv_desc)
        var indexView: ImageView = itemView.findViewById(R.id.iv_game_index)
        var fastOpenView: LinearLayout = itemView.findViewById(R.id.tv_fast_open)
        var containerLayout: RelativeLayout = itemView.findViewById(R.id.rl_game_container)
        var tvIndex: TextView = itemView.findViewById(R.id.tv_game_index)
        var gameInfoLayout: LinearLayout = itemView.findViewById(R.id.layout_game_info)
    }

    interface OnItemClickListener {
        fun onItemClick(itemPosition: Int, gameWrapper: GameBeanWrapper)
    }
}
