/*
 * An image carousel: a ViewPager with a row of indicators, advanced by autoPlayRunnable and kept
 * in sync by a BannerPageChangeListener registered at construction. ImageAdapter turns each data
 * item into an ImageView through an ImageLoader.
 */
package com.global.pay.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.ixrivia.pay.R
import com.ixrivia.pay.ui.ImageBannerFactory
import kotlin.jvm.JvmOverloads
import pager.PageAdapter
import ui.binding.TabPagerBinding
import views.ViewLookup

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Both views must exist after inflation. If indicator_group is missing, the error names
     * indicator_group. If indicator_group is found but view_pager is missing, the error names
     * view_pager.
     */
    val binding: TabPagerBinding = run init@{
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_banner_view, this)
        var indicatorContainer: LinearLayout? = null
        var vpId = 0

        val lv = ViewLookup.findChild(R.id.indicator_group, this) as LinearLayout?
        if (lv != null) {
            val vp = ViewLookup.findChild(R.id.view_pager, this) as ViewPager?
            if (vp != null) {
                return@init TabPagerBinding(this, lv, vp)
            }
            indicatorContainer = lv
            vpId = R.id.view_pager
        }

        if (indicatorContainer == null) {
            vpId = R.id.indicator_group
        }

        val resourceName = resources.getResourceName(vpId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    init {
        val listener = BannerPageChangeListener(this)
        val pager = binding.viewPager
        if (pager.Q == null) {
            pager.Q = ArrayList()
        }
        pager.Q.add(listener)
    }

    var adapter: ImageAdapter<*, *>? = null
    /**
     * A value of -1 means no page yet, so the first autoplay tick goes to page 0.
     */
    var currentPosition = -1
    var currentIndicator: View? = null
    var autoPlay = true
    /**
     * Set during a drag, so that only a drag's idle restarts autoplay.
     */
    var userScrolling = false
    var playInterval = 3000

    /**
     * Each tick advances one page and reschedules itself. With no adapter, no items or autoPlay
     * off, it returns without rescheduling. Example with 3 items: currentPosition 2 becomes 3, the
     * pager goes to 3 % 3 = 0, and the listener's c, when called for page 0, sets currentPosition
     * back to 0.
     */
    val autoPlayRunnable: Runnable = object : Runnable {
        override fun run() {
            var count = 0
            val adapter = this@BannerView.adapter
            if (adapter != null) {
                count = adapter.getCount()
            }
            if (count == 0) return
            if (!autoPlay) return

            val oldPos = currentPosition
            currentPosition = oldPos + 1
            val pager = binding.viewPager
            val nextPos = currentPosition
            val pagerAdapter = this@BannerView.adapter
            pager.setCurrentItem(nextPos % pagerAdapter!!.getCount())
            postDelayed(this, playInterval.toLong())
        }
    }

    fun setIndicatorViewHeight(height: Int) {
        val params = binding.tabContainer.layoutParams
        // The height is written only when layout params exist.
        if (params != null) {
            params.height = height
        }
    }

    /**
     * Page adapter over a fixed data list. The proxy must implement ImageLoader, or the cast fails
     * when the adapter is built.
     */
    class ImageAdapter<DisplayView : View, Data>(
        proxy: ImageBannerFactory,
        dataList: ArrayList<Data>
    ) : PageAdapter() {

        @Suppress("UNCHECKED_CAST")
        val imageLoader: ImageLoader<DisplayView, Data> = proxy as ImageLoader<DisplayView, Data>
        val dataList: List<Data> = dataList

        override fun destroyItem(container: ViewGroup, index: Int, obj: Any) {
            super.destroyItem(container, index, obj)
            container.removeView(obj as View)
        }

        override fun getCount(): Int = dataList.size

        override fun instantiateItem(container: ViewGroup, index: Int): Any {
            val data = dataList[index % dataList.size]
            val view = imageLoader.loadImage((data as? Any))
            // Passing -1 for width and height means MATCH_PARENT, so each image fills its page.
            container.addView(view, -1, -1)
            return view
        }

        /**
         * instantiateItem returns the page view itself, so a page matches its object by equality
         * with that view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

    }

    interface ImageLoader<DisplayView : View, Data> {
        fun loadImage(data: Any?): ImageView
    }

}
