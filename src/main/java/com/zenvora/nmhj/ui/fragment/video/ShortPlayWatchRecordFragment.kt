/*
 * Lists the watch records from watchRecordResult with ShortVideoHotPlayAdapter. A row opens its
 * drama at shortDramaCurrent. The list is reloaded on every onResume, so a drama watched in the
 * detail screen shows on return.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.view.View
import com.ym.mfjdq.R
import com.zenvora.nmhj.data.model.bean.UserShortDramaRecordVOListBean
import com.zenvora.nmhj.ui.adapter.ShortVideoHotPlayAdapter

/** The user's watch records, the latest first; a record resumes at its episode. */
class ShortPlayWatchRecordFragment : DramaListPageFragment() {
    override val title = R.string.theater_watch_record

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shortVideoViewModel.watchRecordResult().observe(viewLifecycleOwner) { page ->
            val list = page?.userShortDramaRecordVOList ?: ArrayList()
            showList(ShortVideoHotPlayAdapter(list, object : ShortVideoHotPlayAdapter.OnItemClickListener {
                override fun onItemClick(item: UserShortDramaRecordVOListBean) =
                    openDrama(item.shortDramaId, item.shortDramaTitle, item.shortDramaTotal, item.shortDramaCurrent ?: 1)

                // The per-row action does nothing here.
                override fun onItemAction(position: Int, item: UserShortDramaRecordVOListBean) {}
            }), list.isEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        shortVideoViewModel.loadPageData()
    }
}
