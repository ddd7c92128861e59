/*
 * Draws separators between RecyclerView items in a linear list, configured through a Builder.
 * getItemOffsets reserves dividerSize pixels before every item except the one at adapter position
 * 0. onDraw paints the divider drawable into that reserved strip, at the top or left edge of each
 * laid-out child after the first. The Builder defaults to a vertical list with a 1dp divider taken
 * from the theme's listDivider attribute, or a white color drawable when the theme has none.
 */
package com.ixrozo.pay.view.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.talmevan.kitcommon.manager.KitCommManager
import com.talmevan.kitcommon.utils.DimensionUtil

class LinearLayoutDivider(builder: Builder) :
    RecyclerView.ItemDecoration() {

    /**
     * Compared only against RecyclerView.VERTICAL; any other value is handled as horizontal.
     */
    val orientation: Int = builder.orientation
    val divider: Drawable = builder.divider
    private val dividerSize: Int = builder.dividerSize
    private val skipFirst: Boolean = builder.skipFirst

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    class Builder(context: Context) {
        var orientation = RecyclerView.VERTICAL

        var dividerSize = DimensionUtil.dpToPx(1)

        var divider: Drawable

        var skipFirst = false

        init {
            // ATTRS holds a single attribute, so index 0 is the theme's listDivider.
            val ta = context.obtainStyledAttributes(ATTRS)
            divider = ta.getDrawable(0) ?: ColorDrawable(
                ContextCompat.getColor(
                    KitCommManager.getAppContext(),
                    android.R.color.white
                )
            )
            ta.recycle()
        }
    }

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Uses the adapter position, so the gap follows data order; e.g. with dividerSize 3, items
        // at positions 1, 2 and 3 each get a 3px top inset.
        val position = parent.getChildAdapterPosition(view)
        if (orientation == RecyclerView.VERTICAL) {
            if (position == 0 && skipFirst) {
                outRect.set(0, 0, 0, 0)
                return
            }
            // Only the leading edge gets the inset, so the strip sits between an item and the one
            // before it; position 0 gets no inset here.
            if (position != 0) outRect.set(0, dividerSize, 0, 0)
        } else {
            if (position == 0 && skipFirst) {
                outRect.set(0, 0, 0, 0)
                return
            }
            if (position != 0) outRect.set(dividerSize, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.layoutManager == null) {
            return
        }
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(canvas, parent)
        } else {
            drawHorizontal(canvas, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        // The save and restore pair keeps canvas changes made while drawing from leaking into
        // later drawing.
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding the divider spans only the content width between the left and right
        // paddings.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            // Decorated bounds include the inset from getItemOffsets, so bounds.top is the top of
            // the reserved strip and the divider fills the dividerSize pixels just above the
            // child.
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val top = bounds.top
            val position = parent.getChildAdapterPosition(child)
            if (skipFirst && position == 0) {
                divider.setBounds(left, top, right, top)
                divider.draw(canvas)
            } else {
                if (position != 0) {
                    val bottom = top + dividerSize
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            // The horizontal path also clips the canvas to the padded area so dividers do not draw
            // into the padding; the restore below removes the clip.
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // bounds.left is the left edge of the reserved strip, so the divider covers the
            // dividerSize pixels just before the child.
            val left = bounds.left
            val position = parent.getChildAdapterPosition(child)
            if (skipFirst && position == 0) {
                divider.setBounds(left, top, left, bottom)
                divider.draw(canvas)
            } else {

                if (position != 0) {
                    val right = left + dividerSize
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }
}
