/*
 * Exercises the shared list helpers inside a real MainActivity under Robolectric. It covers the
 * adapter delegates for the progress footer, the error footer and the fallback row, when
 * EndlessScrollListener fires, and a PageListener attached to a ViewPager. show makes a
 * RecyclerView of 100 by 300 pixels the whole content and runs the main looper until idle. Layout
 * has then happened, so the visible children exist before a test inspects them.
 */
package io.talvazo.base.list

import android.os.Looper
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import io.talvazo.MainActivity
import io.talvazo.R
import io.talvazo.base.PageListener
import io.talvazo.data.ListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListTest {

    /**
     * JUnit makes a new instance per test, so each test builds its own activity on first use.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list, ViewGroup.LayoutParams(100, 300))
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun footersAndFallbackShowTheirRows() {
        var refreshes = 0
        val inflater = activity.layoutInflater
        val adapter = ListDelegationAdapter(AdapterDelegatesManager<List<ListItem>>()
                .addDelegate(ProgressFooterAdapter(inflater))
                .addDelegate(FooterErrorAdapter(inflater) { refreshes++ })
                .setFallbackDelegate(FallbackAdapter()))
        // The anonymous ListItem matches neither footer delegate, so only the fallback can render
        // it.
        adapter.items = listOf(ListItem.ProgressItem, ListItem.ErrorItem, object : ListItem() {})
        val list = show(adapter)
        // Position 0: the progress footer's row is a bare ProgressBar.
        assertEquals(ProgressBar::class.java, list.getChildAt(0).javaClass)
        // Clicking the error row's refresh view must run the callback given to FooterErrorAdapter
        // exactly once.
        list.getChildAt(1).findViewById<View>(R.id.refresh).performClick()
        assertEquals(1, refreshes)
        // An exact class check: the fallback draws a plain View, not a subclass.
        assertEquals(View::class.java, list.getChildAt(2).javaClass)
    }

    @Test
    fun loadsMoreOnlyOnDownwardScrollNearTheEnd() {
        var loads = 0
        val list = show(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            // Each row is at least 100 pixels tall, so the 300-pixel list shows three rows, and
            // the 1000 pixels of content scroll at most 700.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(activity).apply { minimumHeight = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        })
        list.addOnScrollListener(object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                loads++
            }
        })
        list.scrollBy(0, 500) // first visible 5: 5 + 5 > 10 is false
        assertEquals(0, loads)
        // 500 + 200 = 700 is the furthest this list can scroll; with row 7 at the top the trigger
        // is crossed, giving exactly one load.
        list.scrollBy(0, 200) // first visible 7
        assertEquals(1, loads)
        // Row 6 at the top is also past the trigger point, so this case shows that an upward
        // scroll does not load.
        list.scrollBy(0, -50) // upward, first visible 6
        list.scrollBy(0, 1) // one pixel does not count
        assertEquals(1, loads)
    }

    @Test
    fun pageListenerOverridingOnlyTheRemainingCallbackWorksWithAViewPager() {
        val pager = ViewPager(activity)
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 2
            // No view is ever treated as a page's view; the test only changes the current item.
            override fun isViewFromObject(view: View, page: Any) = false
        }
        // Only onPageScrollStateChanged is written here, so PageListener itself must implement the
        // other OnPageChangeListener callbacks for this object to compile.
        pager.addOnPageChangeListener(object : PageListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        pager.currentItem = 1
        // The page change went through with this listener attached, without any crash.
        assertEquals(1, pager.currentItem)
    }
}
