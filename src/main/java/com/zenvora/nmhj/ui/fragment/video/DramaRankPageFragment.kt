/*
 * Observes the results LiveData, rankResult unless overridden, and on each value builds a new
 * ShortVideoHotAdapter for the list. A row click opens its drama from episode 1. Subclasses
 * override results() to show another list in the same way.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.view.View
import com.zenvora.nmhj.data.model.bean.ShortDramaInfoVOListBean
import com.zenvora.nmhj.ui.adapter.ShortVideoHotAdapter

/** A page listing dramas from a drama list result. */
abstract class DramaRankPageFragment : DramaListPageFragment() {
    /**
     * Called once per view, and the observer stays on whatever LiveData it returns.
     */
    open fun results() = shortVideoViewModel.rankResult()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        results().observe(viewLifecycleOwner) { page ->
            val list = page?.shortDramaInfoVOList ?: ArrayList()
            showList(ShortVideoHotAdapter(list, object : ShortVideoHotAdapter.OnItemClickListener {
                override fun onItemClick(item: ShortDramaInfoVOListBean) =
                    openDrama(item.shortDramaId, item.shortDramaTitle, item.shortDramaTotal, 1)
            }), list.isEmpty())
        }
    }
}
