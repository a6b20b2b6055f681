/*
 * Binds one play-history entry in a list: onBindView looks up the icon and name views once and,
 * when the row is an ExposureRelativeLayout, installs a data provider, while onBindData fills
 * those views from the entry's GameBean and keeps that bean in mGameBean. The provider reads
 * mGameBean and adapterPosition only when exposure is collected, so it describes the entry most
 * recently bound to this reused holder. onBindView must run before onBindData, because the bind
 * step dereferences the looked-up views with !!.
 */
package com.vivo.minigamecenter.top.childpage.mygame.historydata

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.bean.GameBean
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.childpage.mygame.data.SingleHistoryItem
import com.vivo.minigamecenter.top.exposure.mygame.KeyMyGameItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class HistoryItemViewHolder(parent: ViewGroup?, itemLayoutId: Int) :
    BaseViewHolder<SingleHistoryItem>(parent!!, itemLayoutId) {

    companion object {
        /**
         * Module id passed to every KeyMyGameItem this holder reports.
         */
        private const val MODULE_HISTORY = "-1"
    }

    private var mGameIcon: ImageView? = null
    private var mGameName: TextView? = null
    /**
     * Last bound bean; it is null until the first bind, and while it is null the provider reports
     * no exposure items and no module item.
     */
    private var mGameBean: GameBean? = null

    override fun onBindData(item: IViewType?, position: Int) {
        // A null item returns before any view is touched; a non-null item of another type throws
        // ClassCastException from the cast.
        val singleHistoryItem = item as SingleHistoryItem? ?: return
        mGameBean = singleHistoryItem.historyBean
        val isNightMode = UIUtils.isNightMode(rootView.context)
        val defaultDrawableId = if (isNightMode) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon
        // historyBean must be non-null here and below or the !! throws; the placeholder follows
        // night mode and the corner radius comes from the 12 size dimension.
        ImageLoader.loadCornerImage(
            mGameIcon!!.context,
            mGameIcon,
            singleHistoryItem.historyBean!!.icon,
            defaultDrawableId,
            UIUtils.getDimens(R.dimen.mini_widgets_base_size_12)
        )
        mGameName!!.text = singleHistoryItem.historyBean!!.gameName
    }

    override fun onBindView(itemView: View) {
        mGameIcon = this.itemView.findViewById(R.id.iv_icon)
        mGameName = this.itemView.findViewById(R.id.tv_game_name)
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {

                override fun getExposureItem(position: Int): List<BaseExposureItem> {
                    if (mGameBean == null) {
                        return emptyList()
                    }
                    // "1" for any non-null recommendSentence, "0" otherwise.
                    val recommendState: String = if (mGameBean?.recommendSentence != null) {
                        "1"
                    } else {
                        "0"
                    }
                    // adapterPosition is read at exposure time, so it is the row's current
                    // position, not the position passed to onBindData.
                    val exposureAppItem: BaseExposureItem =
                            ExposureGameItem(
                                mGameBean!!.pkgName,
                                adapterPosition.toString(),
                                recommendState,
                                mGameBean?.gameps
                            )
                    val exposureListData = arrayListOf<BaseExposureItem>()
                    exposureListData.add(exposureAppItem)
                    return exposureListData

                }

                override fun getRecyclerView(): ViewGroup? {
                    return null
                }

                override fun getItemKey(position: Int): String? {
                    return mGameBean?.pkgName
                }

                override fun getModuleItem(): BaseModuleItem? {
                    return if (mGameBean == null) {
                        null
                    } else {
                        KeyMyGameItem(
                            MODULE_HISTORY,
                            adapterPosition.toString()
                        )
                    }
                }
            })
        }
    }
}
