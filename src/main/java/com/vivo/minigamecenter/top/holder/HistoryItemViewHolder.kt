/*
 * Shows a row of recently played games inside a recycler list and reports which of them are seen.
 * onBindView runs first: it finds the container and "more" views and, when the root is an exposure
 * layout, attaches a data provider. onBindData then fills the container with up to 15 inflated
 * game cells, and each cell starts its game when tapped. The provider reads mHistoryGameItem, the
 * item from the latest bind, so its answers follow the current data. It checks indexes against the
 * full game list, not only against the cells shown.
 */
package com.vivo.minigamecenter.top.holder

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
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.HistoryGameItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class HistoryItemViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<HistoryGameItem>(parent, layoutId){

    private val mInflater: LayoutInflater = LayoutInflater.from(parent.context)

    private var mContainerLayout : LinearLayout? = null
    private var mIvMore : ImageView? = null
    /**
     * Set on each bind. Until the first bind, both provider lookups return null.
     */
    private var mHistoryGameItem : HistoryGameItem? = null

    override fun onBindData(item: IViewType?, position: Int) {
        if (item == null) return
        val historyGameItem = item as HistoryGameItem
        mHistoryGameItem = historyGameItem
        // Holders are reused, so the cells from the previous bind are removed first; otherwise the
        // new cells would be added after the old ones.
        mContainerLayout!!.removeAllViews()
        val gameList = historyGameItem.gameList
        val size = gameList.size
        // At most 15 recently played games are shown
        if (size > 15) {
            for (i in 0..14) {
                addGameItem(i, gameList[i])
            }
        } else {
            for (index in 0 until size) {
                addGameItem(index, gameList[index])
            }
        }
        // The "more" button opens the "/favor" route through VRouter, using the root view's
        // context.
        mIvMore!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                VRouter.navigation(rootView.context, "/favor")
            }
        })
    }

    private fun addGameItem(position: Int, gameBean: GameBean) {
        // The view is inflated with no parent, so any layout params on the XML root are not
        // applied; the params built below set its size and margins.
        val inflate = mInflater.inflate(R.layout.mini_top_sub_item_history, null)
        inflate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Built at click time, so it uses the holder's current adapterPosition together
                // with the cell index. For example, the third cell in row 4 gives 4 and 2. The
                // second argument is always "-1".
                val moduleRpkReportInfo = ModuleRpkReportInfo(
                    gameBean.pkgName,
                (-1).toString(), adapterPosition, position)
                moduleRpkReportInfo.sourceType = "m_last_played"
                CommonStartHelper.startModuleRpk(rootView.context, moduleRpkReportInfo)
                // The game is saved to history after the start call, using the same GameBean that
                // was bound to this cell.
                GameStartHelper.saveHistoryBeforeStart(gameBean)
            }
        })
        val tvGameName = inflate.findViewById<TextView>(R.id.tv_game_name)
        tvGameName.text = gameBean.gameName
        val ivIcon = inflate.findViewById<ImageView>(R.id.iv_icon)
        // The placeholder is chosen by night mode, and 21 is passed as the corner argument.
        ImageLoader.loadCornerImage(rootView.context, ivIcon, gameBean.icon, if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon,
            21
        )
        // Each cell is a fixed 69dp wide, fills the row's height and has weight 0, with an 11dp
        // right margin and a 16dp bottom margin.
        val layoutParams = LinearLayout.LayoutParams(UIUtils.dp2px(rootView.context, 69F), LinearLayout.LayoutParams.MATCH_PARENT, 0F)
        layoutParams.setMargins(0, 0, UIUtils.dp2px(rootView.context, 11F), UIUtils.dp2px(rootView.context,
            16F)
        )
        mContainerLayout!!.addView(inflate, layoutParams)
    }

    override fun onBindView(itemView: View) {
        mIvMore = itemView.findViewById(R.id.mini_my_mini_game_more_history)
        mContainerLayout = itemView.findViewById(R.id.ll_container)
        // A provider is attached only when the root is an ExposureRelativeLayout; any other root
        // gets no exposure reporting.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {

                override fun getModuleItem(): BaseModuleItem? {
                    // A new module item is built on every call, with -1, the current
                    // adapterPosition and 0.
                    return KeyTopModuleItem(-1, adapterPosition, 0)
                }

                override fun getExposureItem(index: Int): MutableList<BaseExposureItem>? {
                    if (mHistoryGameItem != null && index >= 0) {
                        val historyGameItem = mHistoryGameItem!!
                        val gameList = historyGameItem.gameList
                        if (index < gameList.size) {
                            val pkgName = gameList[index].pkgName
                            // The isAD flag is "1" when the game has a recommendSentence and "0"
                            // when that field is null.
                            val isAD = if (gameList[index].recommendSentence == null) "0" else "1"
                            val exposureGameItem = ExposureGameItem(pkgName,index.toString(),isAD,gameList[index].gameps)
                            return mutableListOf(exposureGameItem)
                        }
                    }
                    return null
                }

                override fun getItemKey(index: Int): String? {
                    if (mHistoryGameItem != null && index >= 0) {
                        val historyGameItem = mHistoryGameItem!!
                        val gameList = historyGameItem.gameList
                        if (index < gameList.size) {
                            val pkgName = gameList[index].pkgName
                            // The key joins the package name and the index, so "abc" at index 3
                            // gives "abc3". The same game at two positions therefore gets two
                            // different keys.
                            return pkgName + index
                        }
                    }
                    return null
                }

                override fun getRecyclerView(): ViewGroup? {
                    // The provider supplies the LinearLayout of game cells, not a RecyclerView,
                    // even though the method name suggests one.
                    return mContainerLayout
                }

            })
        }
    }


}
