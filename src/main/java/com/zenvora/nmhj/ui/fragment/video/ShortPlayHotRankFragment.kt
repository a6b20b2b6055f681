/*
 * Loads loadRank(1) each time the view is made, and the base shows it through its rankResult
 * observer.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.view.View
import com.ym.mfjdq.R

/** The hot rank: the most played dramas. */
class ShortPlayHotRankFragment : DramaRankPageFragment() {
    override val title = R.string.theater_hot_rank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shortVideoViewModel.loadRank(1)
    }
}
