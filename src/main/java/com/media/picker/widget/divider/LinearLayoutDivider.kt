/*
 * A RecyclerView item decoration that reserves a strip after each item and paints a drawable into
 * it. Builder gathers the orientation, drawable and pixel size, and the decoration copies them
 * once at construction. getItemOffsets adds dividerSize below each item when vertical, or to its
 * right when horizontal. onDraw paints the drawable into that strip, measured from each child's
 * decorated bounds and shifted by its translation. In vertical mode the last adapter item still
 * gets the offset but is not painted.
 */
package com.media.picker.widget.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider for recycler view.
 *
 */
class LinearLayoutDivider(builder: Builder) :
    RecyclerView.ItemDecoration() {
    /**
     * One Rect is reused for every child in onDraw, so drawing allocates no bounds object per
     * child.
     */
    private var mBounds: Rect = Rect()
    private val mOrientation: Int
    private var mDivider: Drawable
    private var mDividerSize: Int

    init {
        mOrientation = builder.orientation
        mDivider = builder.divider
        mDividerSize = builder.dividerSize
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            parent.getChildAdapterPosition(view)
            // Vertical space goes only at the bottom. For example, a 3 px size gives outRect (0,
            // 0, 0, 3).
            val rect = Rect(0, 0, 0, mDividerSize)
            outRect.set(rect)
        } else {
            // Horizontal space goes only at the right edge.
            outRect.set(0, 0, mDividerSize, 0)
        }
    }

    /**
     * Add divider for recycler view.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager nothing is laid out, so nothing is drawn.
        if (parent.layoutManager == null) {
            return
        }

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            c.save()
            val left: Int
            val right: Int

            // With clipToPadding the divider spans only the padded width, and the canvas is
            // clipped to the padded area so dividers do not paint over the padding. Otherwise they
            // span the full width.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(
                    left, parent.paddingTop,
                    right, parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // The last adapter item gets no divider in vertical mode.
                if (parent.getChildAdapterPosition(child) == state.itemCount - 1) {
                    continue
                }
                // Decorated bounds include the offset added in getItemOffsets, so their bottom
                // edge lies at the bottom of the reserved strip.
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // Adding translationY keeps the divider attached to an item that is being
                // animated.
                val bottom = mBounds.bottom + Math.round(child.translationY)
                // For example, a decorated bottom of 120 with a size of 3 and no translation gives
                // a divider from 117 to 120.
                val top = bottom - mDividerSize
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
            // Restoring undoes the clip, so later drawing on the canvas is unaffected.
            c.restore()
        } else {
            c.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                c.clipRect(
                    parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom
                )
            } else {
                top = 0
                bottom = parent.height
            }

            val childCount = parent.childCount
            // Horizontal mode has no last-item check, so every visible child gets a divider at its
            // right edge.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // For example, a decorated right of 200 with a size of 2 gives a divider from x
                // 198 to 200.
                val right = mBounds.right + Math.round(child.translationX)
                val left = right - mDividerSize
                mDivider.setBounds(left, top, right, bottom)
                mDivider.draw(c)
            }
            c.restore()
        }
    }

    /**
     * Defaults are vertical orientation, a 1 dp size, and the theme's listDivider drawable, or
     * white when the theme has none. The fields are public vars, so callers change them before
     * passing the builder to the decoration.
     */
    class Builder(context: Context) {

        var orientation = LinearLayoutManager.VERTICAL

        var divider: Drawable
        var dividerSize: Int

        init {
            // 1 dp is converted to pixels and truncated. For example, a density of 2.75 gives
            // 2.75, which becomes 2.
            dividerSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f, context.resources.displayMetrics
            )
                .toInt()
            val a = context.obtainStyledAttributes(ATTRS)
            // Index 0 refers to the first entry of ATTRS, listDivider. The typed array is recycled
            // right after that one read.
            val drawable = a.getDrawable(0)
            a.recycle()
            divider = drawable ?: ColorDrawable(Color.WHITE)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
