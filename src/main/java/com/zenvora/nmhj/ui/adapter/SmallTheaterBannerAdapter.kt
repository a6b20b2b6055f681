/*
 * Draws each banner slide by setting a placeholder and then loading the bean's loopImage, rounded,
 * into the slide's ImageView.
 */
package com.zenvora.nmhj.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.SmallTheaterBannerBean
import com.zenvora.nmhj.utils.ImageLoader2
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The theater's banner slides: each slide's image. */
class SmallTheaterBannerAdapter(private val context: Context) : BaseBannerAdapter<SmallTheaterBannerBean>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_small_theater_banner

    override fun bindData(holder: BaseViewHolder<SmallTheaterBannerBean>, data: SmallTheaterBannerBean, position: Int, pageSize: Int) {
        val image = holder.findViewById<ImageView>(R.id.iv_banner)
        // The placeholder stays visible until the load fills the view, and also covers recycled
        // slides.
        image.setImageResource(R.drawable.short_video_cover_placeholder)
        ImageLoader2.loadRoundImage(context, data.loopImage, image, 12)
    }
}
