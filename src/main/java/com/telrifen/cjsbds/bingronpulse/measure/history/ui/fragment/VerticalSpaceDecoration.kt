/*
 * Adds vertical gaps around history rows. The first row gets a full offset above it and the last
 * row a full offset below it. Each gap between neighbours is split, with half below one row and
 * half above the next.
 */
package com.telrifen.cjsbds.bingronpulse.measure.history.ui.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talmevan.kitcommon.ktx.dpToPx

class VerticalSpaceDecoration : RecyclerView.ItemDecoration() {
    val spacing = 17  // 间距尺寸，可根据需要调整
    val firstItemOffset = 17
    val lastItemOffset = 17
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // With no adapter attached, itemCount is 0.
        val itemCount = adapter?.itemCount ?: 0

        val spacingInPixels = spacing.dpToPx(parent.context)
        val firstItemOffsetInPixels = firstItemOffset.dpToPx(parent.context)
        val lastItemOffsetInPixels = lastItemOffset.dpToPx(parent.context)

        // Branch order matters: with a single item, position 0 matches first, so its bottom gets
        // half spacing, not lastItemOffset. Halves use integer division, so if spacing converts to
        // 45 px, each side gets 22 and neighbours sit 44 px apart.
        when (position) {
            0 -> { // 第一个 item
                outRect.top = firstItemOffsetInPixels
                outRect.bottom = spacingInPixels / 2
            }
            itemCount - 1 -> { // 最后一个 item
                outRect.top = spacingInPixels / 2
                outRect.bottom = lastItemOffsetInPixels
            }
            else -> { // 中间的 items
                outRect.top = spacingInPixels / 2
                outRect.bottom = spacingInPixels / 2
            }
        }
    }
}
