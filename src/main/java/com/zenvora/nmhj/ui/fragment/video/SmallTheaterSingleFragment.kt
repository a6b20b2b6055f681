package com.zenvora.nmhj.ui.fragment.video

/**
 * One category page of the theater tab (argument "groupId", 0 for all): the same page as its twin
 * SmallTheaterSingleTwoFragment, whose binding shows the same views.
 */
class SmallTheaterSingleFragment : SmallTheaterSingleTwoFragment()
