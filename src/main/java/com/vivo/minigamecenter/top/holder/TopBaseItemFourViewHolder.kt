/*
 * Shows one list row holding four games, each drawn by an inner ViewHolder that wraps one of four
 * included sub-layouts. onBindView must run first, since it creates those holders and attaches the
 * exposure provider; onBindData then stores the item and its bean, sets the row's vertical margins
 * from the neighbouring items' view types, and binds each game to its slot. The stored bean and
 * item are shared state: the exposure provider and the click listeners read them when they fire,
 * not when the row is bound. A click reports the game's module and slot, then starts the game.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.TextUtils
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.bean.TopBaseFourItemBean
import com.vivo.minigamecenter.top.exposure.ExposureGameItemWithPs
import com.vivo.minigamecenter.top.exposure.KeyTopBaseListItem
import com.vivo.minigamecenter.top.item.TopBaseFourItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperRecyclerAdapter

class TopBaseItemFourViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    BaseViewHolder<TopBaseFourItem>(parent, layoutId) {
    companion object {
        /**
         * Game names are cut to this length by TextUtils.limit in bindDate.
         */
        private const val GAME_NAME_LIMIT = 6

        /**
         * Corner radius in dp for the game icon, converted to px when the icon is loaded.
         */
        private const val RADIO = 14f

        /**
         * Margins in dp that adapterMargin applies when the neighbouring item is not of type 112.
         */
        private const val MARGIN_TOP = 7f
        private const val MARGIN_BOTTOM = 12f
    }

    /**
     * Last bound bean; while it is null, the exposure provider returns an empty list.
     */
    private var mTopBaseFourItemBean: TopBaseFourItemBean? = null

    private var mFirstGameView: View? = null

    private var mSecondGameView: View? = null

    private var mThirdGameView: View? = null

    private var mFourthGameView: View? = null

    /**
     * A holder is created only if its include is found, so a missing include leaves that game slot
     * unbound.
     */
    private var mFirstGameHolder: ViewHolder? = null
    private var mSecondGameHolder: ViewHolder? = null
    private var mThirdGameHolder: ViewHolder? = null
    private var mFourthGameHolder: ViewHolder? = null

    /**
     * When this is null, a click reports module id "0" and getModuleItem returns null.
     */
    var mTopBaseFourItem: TopBaseFourItem? = null

    /**
     * Kept so adapterMargin can reach the RecyclerView's adapter data.
     */
    private val mParent = parent

    /**
     * Sets the top and bottom margins from the view types of the entries before and after this one
     * in a SuperRecyclerAdapter's data list. Position 0 returns early and keeps its current
     * margins. For example, at position 3 in a 10-item list, entries 2 and 4 are read: if entry 2
     * is type 112 the top margin becomes 0, otherwise 7dp. The last position has no next entry, so
     * its bottom margin is not changed.
     */
    private fun adapterMargin(position: Int) {
        if (position < 1) {
            return
        }
        if (mParent !is RecyclerView) {
            return
        }
        var preType: Int? = null
        var nextType: Int? = null
        val adapter = mParent.adapter
        if (adapter is SuperRecyclerAdapter<*, *>) {
            val dataList = adapter.dataList
            // position - 1 is at least 0 because of the early return, so only the upper bound
            // needs checking.
            if (dataList != null && position - 1 < dataList.size) {
                preType = (dataList[position-1] as IViewType?)?.getItemViewType()
            }
            if (dataList != null && position + 1 < dataList.size) {
                nextType = (dataList[position+1] as IViewType?)?.getItemViewType()
            }
        }
        // Assigning layoutParams again makes the view lay out with the new margins.
        val layoutParams = rootView.layoutParams
        val marginParms = layoutParams as? ViewGroup.MarginLayoutParams
        // Neighbouring items of view type 112 get no extra spacing
        preType?.let {
            if (marginParms != null) {
                if (it == 112) {
                    marginParms.topMargin = 0
                } else {
                    marginParms.topMargin = UIUtils.dp2px(MARGIN_TOP)
                }
            }
            rootView.layoutParams = marginParms
        }
        nextType?.let {
            if (marginParms != null) {
                if (it == 112) {
                    marginParms.bottomMargin = 0
                } else {
                    marginParms.bottomMargin = UIUtils.dp2px(MARGIN_BOTTOM)
                }
            }
            rootView.layoutParams = marginParms
        }
    }

    override fun onBindData(item: IViewType?, position: Int) {
        // For any other item type, mTopBaseFourItem becomes null and nothing else is bound.
        mTopBaseFourItem = item as? TopBaseFourItem
        val topBaseFourItem = mTopBaseFourItem ?: return
        mTopBaseFourItemBean = topBaseFourItem.topBaseFourItemBean
        // Margins are set before the games are bound; the two steps do not depend on each other.
        adapterMargin(position)
        mTopBaseFourItemBean?.let {
            mFirstGameHolder?.bindDate(it.firstGame)

            mSecondGameHolder?.bindDate(it.secondGame)

            mThirdGameHolder?.bindDate(it.thirdGame)

            mFourthGameHolder?.bindDate(it.fourthGame)
        }
    }

    override fun onBindView(itemView: View) {
        // Each include becomes a ViewHolder with a fixed slot index from 0 to 3, which is reported
        // as the position on click.
        mFirstGameView = itemView.findViewById(R.id.include_item1)
        mSecondGameView = itemView.findViewById(R.id.include_item2)
        mThirdGameView = itemView.findViewById(R.id.include_item3)
        mFourthGameView = itemView.findViewById(R.id.include_item4)

        mFirstGameView?.let {
            mFirstGameHolder = ViewHolder(it, 0)
        }
        mSecondGameView?.let {
            mSecondGameHolder = ViewHolder(it, 1)
        }
        mThirdGameView?.let {
            mThirdGameHolder = ViewHolder(it, 2)
        }
        mFourthGameView?.let {
            mFourthGameHolder = ViewHolder(it, 3)
        }

        // Exposure is set up only when the root is an ExposureRelativeLayout. The provider reads
        // the fields each time it is asked, so it always reflects the latest bind.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(childCount: Int): MutableList<BaseExposureItem>? {
                    val list = ArrayList<BaseExposureItem>()
                    mTopBaseFourItemBean?.let {
                        // The position strings "0" to "3" match the ViewHolder slot indices, and a
                        // missing gameps is sent as an empty string.
                        list.add(ExposureGameItemWithPs(it.firstGame.pkgName, "0", it.firstGame.gameps ?: ""))
                        list.add(ExposureGameItemWithPs(it.secondGame.pkgName, "1", it.secondGame.gameps ?: ""))
                        list.add(ExposureGameItemWithPs(it.thirdGame.pkgName, "2", it.thirdGame.gameps ?: ""))
                        list.add(
                            ExposureGameItemWithPs(
                                gamePkg = it.fourthGame.pkgName,
                                gamePos = "3",
                                gamePs = it.fourthGame.gameps ?: ""
                            )
                        )
                    }
                    return list
                }

                override fun getItemKey(childCount: Int): String? {
                    return null;
                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getModuleItem(): BaseModuleItem? {
                    return mTopBaseFourItem?.let {
                        // adapterPosition is read when exposure asks for the module item, not when
                        // the row is bound.
                        KeyTopBaseListItem(it.moduleId, adapterPosition, 0)
                    }
                }

            })
        }
    }

    /**
     * An inner class, so it can read the outer rootView, adapterPosition and mTopBaseFourItem.
     */
    inner class ViewHolder(private val gameView: View, val position: Int) {
        private val mIvIcon: ImageView = gameView.findViewById(R.id.iv_top_base_list_item_icon)
        private val mTvName: TextView = gameView.findViewById(R.id.tv_top_base_list_item_name)
        private val mTvPlayCount: TextView = gameView.findViewById(R.id.tv_top_base_list_item_play_count)

        /**
         * The icon's placeholder follows night mode, the name is shortened, and the play count is
         * formatted through a string resource.
         */
        fun bindDate(gameDate: GameBean) {
            ImageLoader.loadCornerImage(
                mIvIcon.context,
                mIvIcon,
                gameDate.icon,
                if (UIUtils.isNightMode(rootView.context))
                    R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon,
                UIUtils.dp2px(RADIO)
            )
            mTvName.text = TextUtils.limit(GAME_NAME_LIMIT, gameDate.gameName)
            mTvPlayCount.text = gameView.resources.getString(R.string.mini_common_play_num, gameDate.playCountDesc)

            // A new listener replaces the old one on each bind and captures this gameDate; the
            // module id and adapterPosition are read when the click happens.
            gameView.setOnClickListener {
                val reportBean = ModuleRpkReportInfo(
                    pkgName = gameDate.pkgName,
                    moduleId = mTopBaseFourItem?.moduleId?.toString() ?: "0",
                    modulePosition = adapterPosition,
                    position = position,
                    sourceType = "m_basiclist"
                )
                // gamePs is set on the report only when gameps is not blank.
                if (!gameDate.gameps.isNullOrBlank()) {
                    reportBean.gamePs = gameDate.gameps
                }
                CommonStartHelper.startBaseListRpk(rootView.context, info = reportBean)
                //跳转前保存浏览记录
                GameStartHelper.saveHistoryBeforeStart(gameDate)
            }

            // Text colours are set on every bind, so a recycled row follows the current night
            // mode.
            if (UIUtils.isNightMode(rootView.context)) {
                mTvName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
                mTvPlayCount.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_desc))
            } else {
                mTvName.setTextColor(rootView.context.resources.getColor(R.color.mini_common_black))
                mTvPlayCount.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_FFB2B2B2))
            }
        }
    }
}
