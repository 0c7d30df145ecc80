/*
 * Supplies empty defaults for two page callbacks, so implementers only have to write
 * onPageScrollStateChanged.
 */
package io.talvazo.base

import android.support.v4.view.ViewPager

interface PageListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }
}
