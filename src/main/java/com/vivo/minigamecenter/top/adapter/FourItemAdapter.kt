/*
 * Shows at most a fixed number of games from a list of GameBeanWrapper in a RecyclerView, one row
 * each with icon, name and play count. getItemCount caps the count at the limit given to the
 * constructor. onBindViewHolder fills a row from the wrapper's quickgame data, with a placeholder
 * and text colours that follow night mode. Taps are forwarded to a listener set through
 * setOnItemClickListener.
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
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.widgets.recycler.util.ListUtils

open class FourItemAdapter(
    protected var mContext: Context,
    protected var mGameBeanList: List<GameBeanWrapper>,
    private val mLimitCount: Int
) : RecyclerView.Adapter<FourItemAdapter.GameItemHolder>() {

    protected var mInflater: LayoutInflater = LayoutInflater.from(mContext)
    protected var mItemClickListener: OnItemClickListener? = null

    /**
     * Returns the smaller of the list size and the limit, and 0 for an empty list. With 6 games
     * and a limit of 4, only the first 4 are bound; with 3 games, all 3 are.
     */
    override fun getItemCount(): Int {
        if (ListUtils.isNullOrEmpty(mGameBeanList)) {
            return 0
        }
        return if (mGameBeanList.size <= mLimitCount) {
            mGameBeanList.size
        } else {
            mLimitCount
        }
    }

    interface OnItemClickListener {
        fun onItemClick(itemPosition: Int, gameWrapper: GameBeanWrapper)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mItemClickListener = listener
    }

    class GameItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var containerLayout: RelativeLayout = itemView.findViewById(R.id.rl_container)
        var iconImage: ImageView = itemView.findViewById(R.id.iv_icon)
        var gameNameText: TextView = itemView.findViewById(R.id.tv_game_name)
        var playCountText: TextView = itemView.findViewById(R.id.tv_play_count)
    }

    override fun onBindViewHolder(holder: GameItemHolder, position: Int) {
        val gameWrapper = mGameBeanList[position]
        val gameBean = gameWrapper.quickgame
        // The placeholder drawable handed to the image loader switches to its night variant in
        // night mode, and the icon corners are rounded by 14dp.
        var nightIcon = R.drawable.mini_common_default_game_icon
        if (UIUtils.isNightMode(mContext)){
            nightIcon = R.drawable.mini_common_night_default_game_icon
        }
        ImageLoader.loadCornerImage(
            mContext, holder.iconImage, gameBean?.icon,
            nightIcon,
            UIUtils.dp2px(mContext, 14F)
        )
        holder.gameNameText.text = gameBean?.gameName
        holder.playCountText.text =
            mContext.resources.getString(R.string.mini_common_play_num, gameBean?.playCountDesc)
        // The listener is looked up on each tap, so one set after binding still gets the event,
        // and it receives the position captured at bind time.
        holder.containerLayout.setOnClickListener {
            mItemClickListener?.onItemClick(position, gameWrapper)
        }
        // Both branches set both colours, so a recycled holder never keeps text colours from the
        // other mode.
        if (UIUtils.isNightMode(mContext)){
            holder.gameNameText.setTextColor(mContext.resources.getColor(R.color.mini_common_night_top_module_game_name))
            holder.playCountText.setTextColor(mContext.resources.getColor(R.color.mini_common_night_top_module_game_desc))
        } else {
            holder.gameNameText.setTextColor(mContext.resources.getColor(R.color.mini_common_item_title_text_color))
            holder.playCountText.setTextColor(mContext.resources.getColor(R.color.mini_common_item_count_text_color))
        }
    }

    /**
     * Every row comes from the same layout, inflated without a parent view.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): GameItemHolder {
        val mainView: View = mInflater.inflate(R.layout.mini_top_sub_item_four, null)
        return GameItemHolder(mainView)
    }
}
