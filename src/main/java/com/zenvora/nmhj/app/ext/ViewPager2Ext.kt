package com.zenvora.nmhj.app.ext

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/** Shows [fragments] as the pages of this pager, hosted by [fragment]; [isUserInputEnabled] lets the user swipe. */
fun ViewPager2.bindFragments(fragment: Fragment, fragments: ArrayList<Fragment>, isUserInputEnabled: Boolean): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }
    return this
}
