package com.lib.banner.indictor

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.lib.banner.BannerAdapter

/** Dots under a banner: one per real item, the current one drawn dark. */
open class BaseBannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager2? = null

    init {
        orientation = HORIZONTAL
    }

    fun bindViewPager(viewPager2: ViewPager2) {
        viewPager = viewPager2
        updateIndicator()
    }

    fun updateIndicator() {
        val pager = viewPager ?: return
        val adapter = pager.adapter as? BannerAdapter<*> ?: return
        val count = adapter.getRealCount()
        if (childCount != count) {
            removeAllViews()
            val size = (6 * resources.displayMetrics.density).toInt()
            repeat(count) {
                addView(View(context), LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 })
            }
        }
        val current = if (count > 0) pager.currentItem % count else 0
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == current) 0xFF444444.toInt() else 0xFFCCCCCC.toInt())
            }
        }
    }
}
