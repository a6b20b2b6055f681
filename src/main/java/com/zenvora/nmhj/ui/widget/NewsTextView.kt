package com.zenvora.nmhj.ui.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.SearchPageConfigBean

/** One hot search in the theater's search ticker. */
class NewsTextView(context: Context?, val hotSearch: SearchPageConfigBean.HotSearchBean) : AppCompatTextView(context!!) {
    init {
        text = hotSearch.hotSearchName
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(ContextCompat.getColor(context!!, R.color.theater_text_secondary))
    }
}
