/*
 * Calls onLoadMore as downward scrolling nears the end of a list laid out by a
 * LinearLayoutManager.
 */
package io.talvazo.base.list

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

abstract class EndlessScrollListener constructor(
        private val layoutManager: LinearLayoutManager
)
    : RecyclerView.OnScrollListener() {

    private val visibleThreshold = 5
    private var firstVisibleItem: Int = 0
    private var totalItemCount: Int = 0


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 1) {
            firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            totalItemCount = layoutManager.itemCount

            // For example, with 20 items and position 16 first visible, 16 + 5 = 21 exceeds 20, so
            // onLoadMore runs. It runs again on every later downward scroll of more than one pixel
            // while this still holds.
            if (firstVisibleItem + visibleThreshold > totalItemCount) {
                onLoadMore()
            }
        }
    }

    abstract fun onLoadMore()
}
