/*
 * Row holder for a hot game. onBindView finds the icon and name views. onBindData then loads the
 * icon with rounded corners and sets the name, so onBindView must have run first because both
 * views are dereferenced with !!.
 */
package com.vivo.minigamecenter.search.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.vivo.game.os.R
import com.vivo.minigamecenter.core.utils.UIUtils
import com.vivo.minigamecenter.core.utils.image.ImageLoader
import com.vivo.minigamecenter.search.data.HotGameBean
import com.vivo.minigamecenter.widgets.recycler.BaseViewHolder
import com.vivo.minigamecenter.widgets.recycler.IViewType

class HotGameViewHolder(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<HotGameBean>(parent, layoutId) {
    private var mGameIcon: ImageView? = null
    private var mGameName: TextView? = null
    override fun onBindData(item: IViewType?, position: Int) {
        // The placeholder follows night mode, which is checked on every bind, so it matches the
        // current theme.
        val defaultIcon =
            if (UIUtils.isNightMode(rootView.context)) R.drawable.mini_common_night_default_game_icon else R.drawable.mini_common_default_game_icon
        // The item is cast to HotGameBean, so this holder must only receive HotGameBean items. The
        // cast also lets item.gameName compile below.
        ImageLoader.loadCornerImage(
            mGameIcon!!.context, mGameIcon,
            (item as HotGameBean).icon,
            defaultIcon,
            UIUtils.getDimens(R.dimen.mini_widgets_base_size_14)
        )
        mGameName!!.text = item.gameName
    }

    override fun onBindView(itemView: View) {
        mGameIcon = itemView.findViewById(R.id.game_icon)
        mGameName = itemView.findViewById(R.id.game_name)
    }
}
