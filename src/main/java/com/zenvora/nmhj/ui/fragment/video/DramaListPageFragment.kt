/*
 * Base for the theater list pages: a subclass supplies a title string resource, hands its adapter
 * to showList and opens dramas with openDrama. The view sets the title, sends back to navigateUp
 * and gives the list a vertical LinearLayoutManager. Each showList call replaces the adapter.
 * openDrama builds a DJXDrama from the given fields and passes it as JSON in the "drama" extra to
 * ShortVideoDetailActivity.
 */
package com.zenvora.nmhj.ui.fragment.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXDrama
import com.google.gson.Gson
import com.ym.mfjdq.R
import com.zenvora.nmhj.ui.activity.ShortVideoDetailActivity
import com.zenvora.nmhj.viewmodel.request.RequestShortVideoViewModel
import me.hgj.jetpackmvvm.ext.nav

/** A page of the theater that lists dramas under a title; a drama opens its detail, back returns. */
abstract class DramaListPageFragment : Fragment() {
    /**
     * viewModels() scopes the model to this fragment, so each page holds its own results.
     */
    protected val shortVideoViewModel: RequestShortVideoViewModel by viewModels()

    /**
     * A string resource id, since setText(Int) reads it as one.
     */
    abstract val title: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_drama_list_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_page_title).setText(title)
        view.findViewById<View>(R.id.btn_page_back).setOnClickListener { nav().navigateUp() }
        view.findViewById<RecyclerView>(R.id.rv_page_list).layoutManager = LinearLayoutManager(requireContext())
    }

    protected fun showList(adapter: RecyclerView.Adapter<*>, empty: Boolean) {
        // requireView throws when no view exists; subclasses call this only from observers tied to
        // viewLifecycleOwner.
        requireView().findViewById<RecyclerView>(R.id.rv_page_list).adapter = adapter
        requireView().findViewById<View>(R.id.tv_page_empty).visibility = if (empty) View.VISIBLE else View.GONE
    }

    /**
     * index is the episode to start at: the rank pages pass 1 and the records pass the saved
     * episode.
     */
    protected fun openDrama(id: Long, title: String?, total: Int, index: Int) {
        val drama = DJXDrama()
        drama.id = id
        drama.title = title
        drama.total = total
        drama.index = index
        startActivity(Intent(requireContext(), ShortVideoDetailActivity::class.java).putExtra("drama", Gson().toJson(drama)))
    }
}
