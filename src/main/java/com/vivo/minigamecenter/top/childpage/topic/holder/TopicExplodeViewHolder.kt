/*
 * Binds one TopicExplodeItem to a game card and launches that game when the card or its open
 * button is tapped. The card shows the game icon with rounded corners and a day or night
 * placeholder. The name, label and editor-recommendation block is shown only when a game name
 * exists. onBindData keeps the bound item in mTopicExplodeItem, which the click path and the
 * exposure data provider both read, so both always use the most recently bound item. A tap first
 * sends a trace event with the topic and game parameters, then starts the game and records it in
 * history.
 */
package com.vivo.minigamecenter.top.childpage.topic.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.common.GameStartHelper
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseExposureItem
import com.vivo.minigamecenter.core.utils.exposure.interf.BaseModuleItem
import com.vivo.minigamecenter.core.utils.exposure.interf.IDataProvider
import com.vivo.minigamecenter.core.utils.exposure.report.DataReportUtils
import com.vivo.minigamecenter.core.utils.exposure.widget.ExposureRelativeLayout
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.top.childpage.topic.item.TopicExplodeItem
import com.vivo.minigamecenter.top.exposure.ExposureTopicItem
import com.vivo.minigamecenter.top.exposure.topic.KeyTopicItem
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class TopicExplodeViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<TopicExplodeItem>(parent, layoutId) {

    companion object {
        /**
         * Cut-off for the displayed name: a 9-character name becomes its first 6 characters plus
         * the ellipsis string, while a 6-character name is shown whole.
         */
        private const val MAX_LENGTH = 6
    }

    private var mContainer: View? = null
    private var mLayoutGameInfo: View? = null
    private var mIvIcon: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mTvLabel: TextView? = null
    private var mTvDesc: TextView? = null
    private var mTvOpen: LinearLayout? = null

    /**
     * Null until the first bind, so clicks do nothing and the exposure provider returns no items
     * before then.
     */
    private var mTopicExplodeItem: TopicExplodeItem? = null

    /**
     * Item must be a non-null TopicExplodeItem; anything else makes the cast throw.
     */
    override fun onBindData(item: IViewType?, position: Int) {
        (item as TopicExplodeItem).let { holePackage ->
            mTopicExplodeItem = holePackage
            val explodeBean = holePackage.explodeBean
            // Placeholder drawable is passed to the loader and follows the current night mode.
            val defaultRes = if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon
            else R.drawable.mini_common_default_game_icon
            mIvIcon!!.let {
                ImageLoader.loadCornerImage(
                    it.context,
                    it,
                    explodeBean.icon,
                    defaultRes,
                    UIUtils.getDimens(R.dimen.mini_widgets_base_size_14)
                )
            }

            // isEmpty treats null and "" alike, so either one hides the whole info block,
            // including the label and description.
            if (TextUtils.isEmpty(explodeBean.gameName)) {
                mLayoutGameInfo!!.visibility = View.GONE
            } else {
                mLayoutGameInfo!!.visibility = View.VISIBLE
                // 截取前MAX_LENGTH个字符
                var name = explodeBean.gameName ?: ""
                // Substring is taken only when the name is longer than the limit, so shorter names
                // never get the ellipsis.
                if (name.length > MAX_LENGTH) {
                    name = "${name.substring(0, MAX_LENGTH)}${rootView.resources.getString(R.string.mini_top_topic_ellipsis)}"
                }

                // 游戏名
                mTvTitle!!.text = name
                // 编辑推荐
                mTvDesc!!.text = explodeBean.editorRecommend
                // 标签
                mTvLabel!!.text = explodeBean.gameTypeLabel
            }
            // Listeners are set again on every bind, and the handler reads mTopicExplodeItem, so a
            // recycled holder launches the item it currently shows.
            mTvOpen?.setOnClickListener {
                openMiniGame()
            }
            mContainer?.setOnClickListener {
                openMiniGame()
            }
        }
    }

    private fun openMiniGame() {
        mTopicExplodeItem?.let {
            val params = HashMap<String, String>()
            val exposureModule = it.exposureModule
            // topic_id is added only for a KeyTopicItem module, and a null topicId is sent as an
            // empty string.
            if (exposureModule is KeyTopicItem) {
                params["topic_id"] = exposureModule.topicId ?: ""
            }

            // Package, order and is_hot are added only when the exposure item is an
            // ExposureTopicItem, and null package or order values become empty strings.
            if (it.exposureItem is ExposureTopicItem) {
                params["package"] = (it.exposureItem as ExposureTopicItem).gamePkg ?: ""
                params["order"] = (it.exposureItem as ExposureTopicItem).gamePos ?: ""
                params["is_hot"] = (it.exposureItem as ExposureTopicItem).isHot
            }
            // Report is sent immediately, before the game launch starts.
            DataReportUtils.onTraceImmediateEvent(
                "007|002|01|172",
                2, params
            )
            // Launch is tagged with the "topic_detail" source, and history is saved after
            // startGame is called.
            GameStartHelper.startGame(rootView.context, it.explodeBean.pkgName, "topic_detail", null)
            GameStartHelper.saveHistoryBeforeStart(mTopicExplodeItem?.explodeBean)
        }
    }

    /**
     * View IDs must exist in the layout, because onBindData dereferences mIvIcon, mLayoutGameInfo
     * and the text views with !!.
     */
    override fun onBindView(itemView: View) {
        mContainer = itemView.findViewById(R.id.rl_topic_explode_container)
        mLayoutGameInfo = itemView.findViewById(R.id.layout_game_info)
        mIvIcon = itemView.findViewById(R.id.iv_game_icon)
        mTvTitle = itemView.findViewById(R.id.tv_title)
        mTvLabel = itemView.findViewById(R.id.tv_label)
        mTvDesc = itemView.findViewById(R.id.tv_desc)
        mTvOpen = itemView.findViewById(R.id.tv_fast_open)

        (itemView as? ExposureRelativeLayout)?.setDataProvider(object : IDataProvider {
            override fun getModuleItem(): BaseModuleItem? {
                // After a bind, a null exposureModule makes this throw.
                return mTopicExplodeItem?.let { it.exposureModule!! }
            }

            override fun getRecyclerView(): ViewGroup? {
                // No nested list, so the card itself is the exposed unit.
                return null
            }


            // Returns a one-element list with the bound exposure item, and that item must be
            // non-null.
            override fun getExposureItem(parentPosition: Int): List<BaseExposureItem> {
                mTopicExplodeItem?.let {
                    val itemList = mutableListOf<BaseExposureItem>()
                    itemList.add(it.exposureItem!!)
                    return itemList
                }
                return emptyList()
            }

            override fun getItemKey(position: Int): String? {
                return null
            }

        })
    }
}
