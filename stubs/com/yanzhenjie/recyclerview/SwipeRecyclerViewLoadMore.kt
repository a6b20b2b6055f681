// Addition to the served SwipeRecyclerView (com.yanzhenjie.recyclerview:x 1.3.2), whose load-more listener can
// only be reached through its own scrolling: loadMore() asks that listener for the next page, as the app calls
// it when the list sits in a NestedScrollView that reached its bottom.
package com.yanzhenjie.recyclerview

fun SwipeRecyclerView.loadMore() {
    val field = SwipeRecyclerView::class.java.getDeclaredField("mLoadMoreListener")
    field.isAccessible = true
    (field.get(this) as SwipeRecyclerView.LoadMoreListener?)?.onLoadMore()
}
