/*
 * Renders a top-page module as a titled card with a horizontal game row, a "more" link and
 * exposure reporting. onBindView runs once per holder: it looks up the child views, gives the list
 * a horizontal layout manager and a width-based item decoration, and registers an exposure data
 * provider on the root layout. onBindData then stores the module in mTopModuleBean, which the
 * click handlers and the provider read later, so the provider reports nothing until a bind has
 * happened. Each bind builds a new adapter for the row and replaces the previous one.
 */
package com.vivo.minigamecenter.top.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.CommonStartHelper
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.common.info.ModuleRpkReportInfo
import com.vivo.minigamecenter.core.utils.AppUtils
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.item.ExposureGameItem
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.routerapi.VRouter
import com.vivo.minigamecenter.routerapi.solution.navigation
import com.vivo.minigamecenter.top.adapter.FourItemAdapter
import com.vivo.minigamecenter.top.adapter.SingleRowItemAdapter
import com.vivo.minigamecenter.top.bean.GameBeanWrapper
import com.vivo.minigamecenter.top.bean.TopModuleBean
import com.vivo.minigamecenter.top.exposure.KeyTopModuleItem
import com.vivo.minigamecenter.top.item.TopModuleItem
import com.vivo.minigamecenter.top.view.HorizontalItemDecoration
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType
import com.vivo.minigamecenter.widgets.recycler.SuperLinearLayoutManager

class TenHorizontalListItemViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<TopModuleItem>(parent, layoutId) {

    private var mTitleText: TextView? = null
    private var mMoreImage: LinearLayout? = null
    private var mTvMore: TextView? = null

    private var mRecycleView: RecyclerView? = null
    /**
     * Overwritten on every bind; the click listeners and the exposure provider read it when they
     * fire, so they always use the module bound last.
     */
    private var mTopModuleBean: TopModuleBean? = null

    override fun onBindData(item: IViewType?, position: Int) {
        mTopModuleBean = (item as TopModuleItem).topModule
        mTitleText!!.text = mTopModuleBean!!.title
        // Title and "more" text colors are picked on each bind from the current night-mode state,
        // so a recycled holder picks up a theme change.
        if (UIUtils.isNightMode(rootView.context)) {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_night_top_module_game_name))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_61FFFFFF))
        } else {
            mTitleText?.setTextColor(rootView.context.resources.getColor(R.color.mini_common_color_333333))
            mTvMore?.setTextColor(rootView.context.resources.getColor(R.color.mini_widgets_color_999999))
        }
        // The listener is set again on every bind, and it reads mTopModuleBean only when clicked,
        // not when it is created.
        mMoreImage!!.setOnClickListener {
            VRouter.navigation(rootView.context, "/gameList") {
                intercept { intent ->
                    intent.putExtra("module_id", mTopModuleBean!!.moduleId.toString())
                    // The same source type string is set on the game-click report below, so both
                    // paths out of this card carry the same tag.
                    intent.putExtra("module_source_type", "m_shigehenghua")
                    intent.putExtra("module_name", mTopModuleBean!!.title)
                    intent.putExtra("night_mode", UIUtils.isNightMode(rootView.context))
                }
            }
        }
        val list = mTopModuleBean!!.gameComponent
        // gameComponent must be non-null at this point; the adapter is given the limit 10, the
        // same cap the exposure provider applies.
        val adapter = SingleRowItemAdapter(rootView.context, list!!, 10)
        adapter.setOnItemClickListener(object : FourItemAdapter.OnItemClickListener {
            override fun onItemClick(itemPosition: Int, gameWrapper: GameBeanWrapper) {
                // The report pairs the module's position in the outer list (this holder's
                // adapterPosition) with the tapped game's position inside the row.
                val report = ModuleRpkReportInfo(
                    gameWrapper.quickgame!!.pkgName,
                    mTopModuleBean!!.moduleId.toString(),
                    this@TenHorizontalListItemViewHolder.adapterPosition,
                    itemPosition
                )
                report.sourceType = "m_shigehenghua"
                CommonStartHelper.startModuleRpk(rootView.context, report)
                // History is saved right after the start request, using the same game bean.
                GameStartHelper.saveHistoryBeforeStart(gameWrapper.quickgame)
            }
        })
        mRecycleView!!.adapter = adapter
    }

    override fun onBindView(itemView: View) {
        mTitleText = itemView.findViewById(R.id.tv_title)
        mMoreImage = itemView.findViewById(R.id.lly_more)
        mTvMore = itemView.findViewById(R.id.tv_game_look_for_more)
        mRecycleView = itemView.findViewById(R.id.rv_game_list)
        val layoutManager = SuperLinearLayoutManager(rootView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecycleView?.layoutManager = layoutManager
        // Screen width minus 32dp, that is 16dp on each side; if 32dp converts to 96px on a
        // 1080px-wide screen, the value is 984px.
        val resizeItemWidth =
            AppUtils.getScreenWidth() - UIUtils.dp2px(rootView.context, 32F)
        mRecycleView?.addItemDecoration(
            HorizontalItemDecoration(
                resizeItemWidth,
                UIUtils.dp2px(rootView.context, 78F),
                UIUtils.dp2px(rootView.context, 16F),
                UIUtils.dp2px(rootView.context, 16F)
            )
        )
        (mRecycleView?.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
            UIUtils.dp2px(rootView.context, 22F)

        // Exposure reporting is wired up only when the root view is an ExposureRelativeLayout;
        // other roots get no provider.
        if (itemView is ExposureRelativeLayout) {
            itemView.setDataProvider(object : IDataProvider {
                override fun getExposureItem(position: Int): MutableList<BaseExposureItem>? {
                    // Before the first bind there is no module, so no exposure items are produced.
                    mTopModuleBean ?: return null
                    val list = mTopModuleBean!!.gameComponent
                    val items = mutableListOf<BaseExposureItem>()
                    var maskRecommendStr: String
                    // At most the first ten games are reported; a list of 14 yields items for
                    // indices 0 through 9.
                    for (index in 0 until list!!.size) {
                        if (index >= 10) {
                            break
                        }
                        val item = list[index]
                        // The flag is "1" when the game carries a recommend sentence and "0" when
                        // it does not.
                        maskRecommendStr =
                            if (item.quickgame?.recommendSentence == null) "0" else "1"
                        items.add(
                            ExposureGameItem(
                                item.quickgame!!.pkgName,
                                index.toString(),
                                maskRecommendStr,
                                item.quickgame?.gameps
                            )
                        )
                    }
                    return items
                }

                override fun getModuleItem(): BaseModuleItem? {
                    return mTopModuleBean?.let {
                        KeyTopModuleItem(
                            it.moduleId,
                            this@TenHorizontalListItemViewHolder.adapterPosition,
                            it.allowedLabel
                        )
                    }
                }

                // The key joins the package name with the index, so package "a.b" at index 3 gives
                // "a.b3"; a negative or out-of-range index, or no bound module, gives null.
                override fun getItemKey(index: Int): String? {
                    if (mTopModuleBean == null || index < 0) {
                        return null
                    }
                    val list = mTopModuleBean!!.gameComponent!!
                    return if (index < list.size) {
                        list[index].quickgame!!.pkgName + index
                    } else {
                        null
                    }
                }

                // Hands back the inner horizontal list, not the card itself.
                override fun getRecyclerView(): ViewGroup? {
                    return mRecycleView
                }
            }, true)
        }
    }
}
