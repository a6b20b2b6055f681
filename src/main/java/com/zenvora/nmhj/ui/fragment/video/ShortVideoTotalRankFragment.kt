/*
 * The same as the hot rank, but loadRank(2) fills the rankResult that the base observes.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.view.View
import com.ym.mfjdq.R

/** The total rank: the most chased dramas. */
class ShortVideoTotalRankFragment : DramaRankPageFragment() {
    override val title = R.string.theater_total_rank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shortVideoViewModel.loadRank(2)
    }
}
