/*
 * Points the base's observer at searchResult through results(), unhides the search bar, and sends
 * the typed text to search when the button is pressed.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.ym.mfjdq.R

/** Searches the dramas by a word of their title, description or tags. */
class SearchShortVideoFragment : DramaRankPageFragment() {
    override val title = R.string.theater_search

    override fun results() = shortVideoViewModel.searchResult()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ll_page_search).visibility = View.VISIBLE
        view.findViewById<View>(R.id.btn_page_search).setOnClickListener {
            // Trimmed first, so "  love " searches "love"; an empty field still sends an empty
            // query.
            shortVideoViewModel.search(view.findViewById<EditText>(R.id.et_page_search).text.toString().trim())
        }
    }
}
