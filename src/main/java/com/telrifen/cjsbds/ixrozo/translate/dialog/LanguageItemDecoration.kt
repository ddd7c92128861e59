/*
 * Draws section titles for a RecyclerView of Language entries grouped by firstPinYin, plus a title
 * pinned to the top of the list. getItemOffsets reserves titleHeight above each item that starts a
 * new group, and onDraw paints those titles into that space. onDrawOver paints the pinned title
 * for the first visible item and pushes it upward as the next group's title scrolls in. All three
 * map a layout position to a languageList index by subtracting headerCount, and skip positions
 * before the headers or past the list. currentTitle carries the pinned title across frames, so
 * titleIndexChangeListener hears only changes.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.ixrozo.bean.Language

open class LanguageItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Filled in adapter order: index i is layout position headerCount + i. Null entries get no
     * title.
     */
    @JvmField
    val languageList = ArrayList<Language?>()

    var titleIndexChangeListener: OnTitleIndexChangeListener? = null

    @JvmField
    var enabled = true

    /**
     * Always zero, so every position maps to the same index in languageList.
     */
    @JvmField
    val headerCount: Int = 0

    /**
     * Title last pinned by onDrawOver. While it is empty, the listener is not called.
     */
    @JvmField
    var currentTitle: String = ""

    // title的高度
    private val titleHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics
    ).toInt()

    /**
     * Shared by backgrounds and text, so its color is set before each draw.
     */
    private val paint: Paint
    private val textBounds = Rect()

    private val textMarginStart = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 30f, context.resources.displayMetrics
    ).toInt()

    interface OnTitleIndexChangeListener {
        fun titleChange(position: Int, content: String)
    }

    companion object {
        private val backgroundColor = Color.parseColor("#F7F8F9")
        private val textColor = Color.parseColor("#9CA2A5")
    }

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics
        ).toInt().toFloat()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.color = Color.TRANSPARENT
        strokePaint.style = Paint.Style.FILL
        strokePaint.strokeWidth = 2f
        strokePaint.strokeJoin = Paint.Join.ROUND
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (!enabled) {
            return
        }

        val position = parent.getChildLayoutPosition(view)

        if (position < headerCount) {
            return
        }

        // The first list item always starts a group, so it gets a title gap with no predecessor to
        // compare.
        if (position == headerCount) {
            // Sets only the top offset (left, top, right, bottom), leaving a titleHeight gap above
            // the item.
            outRect[0, titleHeight, 0] = 0
            return
        }

        if (position - headerCount >= languageList.size) {
            return
        }

        // 获取Bean
        val language = languageList[position - headerCount]
        // The index is at least 1 here because the first list position returned above.
        val preLanguage = languageList[position - headerCount - 1]
        // A change such as "A" then "B" opens a gap. A null on either side gives no gap.
        if (language != null && preLanguage != null && language.firstPinYin != preLanguage.firstPinYin) {
            outRect[0, titleHeight, 0] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (!enabled) {
            return
        }

        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val position = parent.getChildLayoutPosition(child)

            if (position < headerCount) {
                continue
            }

            if (position - headerCount >= languageList.size) {
                continue
            }

            // 获取Bean
            val language = languageList[position - headerCount] ?: continue
            if (position == headerCount) { // 第一个位置
                drawTitle(c, left, right, child, params, language.firstPinYin)
                continue
            }

            val preLanguage = languageList[position - headerCount - 1] ?: continue
            if (language.firstPinYin != preLanguage.firstPinYin) {
                drawTitle(c, left, right, child, params, language.firstPinYin)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if (!enabled) {
            return
        }

        if (languageList.size == 1) {
            return
        }

        // The pinned title is keyed to the first visible position, which comes from
        // LinearLayoutManager.
        val linearLayoutManager = (parent.layoutManager ?: return) as LinearLayoutManager

        val position = linearLayoutManager.findFirstVisibleItemPosition()
        if (position < headerCount) {
            return
        }

        if (position - headerCount >= languageList.size) {
            return
        }

        val language = languageList[position - headerCount] ?: return
        val firstPinYin = language.firstPinYin
        val view = parent.findViewHolderForAdapterPosition(position)?.itemView ?: return

        var needRestore = false

        // A push-up happens only when the next entry is in another group. A missing next entry
        // falls back to the same letter. Example: titleHeight 96, view.top -40, height 100. The
        // bottom edge at 60 is under 96, so the canvas shifts by 60 - 96 = -36.
        if (firstPinYin != (languageList.getOrNull(position - headerCount + 1)?.firstPinYin ?: firstPinYin)
            && view.height + view.top < titleHeight
        ) {
            c.save()
            needRestore = true
            c.translate(0f, (view.height + view.top - titleHeight).toFloat())
        }

        if (currentTitle != firstPinYin) {
            // the listener is only told about changes after the first title was shown
            if (!TextUtils.isEmpty(currentTitle)) {
                titleIndexChangeListener?.titleChange(position, firstPinYin)
            }
            currentTitle = firstPinYin
        }

        // Background band from paddingTop down by titleHeight. Any shift above moves it with the
        // text.
        paint.color = backgroundColor
        c.drawRect(
            0f,
            parent.paddingTop.toFloat(),
            (parent.right - parent.paddingRight).toFloat(),
            (parent.paddingTop + titleHeight).toFloat(),
            paint
        )

        paint.color = textColor
        paint.getTextBounds(firstPinYin, 0, firstPinYin.length, textBounds)
        // The baseline is titleHeight/2 + textHeight/2, which centers the text. With 96 and 26: 96
        // - (48 - 13) = 61.
        c.drawText(
            firstPinYin,
            (textMarginStart + view.paddingLeft).toFloat(),
            (titleHeight - (titleHeight / 2 - textBounds.height() / 2)).toFloat(),
            paint
        )

        // Pairs with the save above, so later drawing is not shifted.
        if (needRestore) {
            c.restore()
        }
    }

    /**
     * Paints a title band that ends at the child's top edge minus its top margin. Example: top
     * 200, margin 0, titleHeight 96 gives a band from 104 to 200 and a baseline at 200 - (48 - 13)
     * = 165.
     */
    fun drawTitle(c: Canvas, left: Int, right: Int, child: View, params: RecyclerView.LayoutParams, title: String) {
        paint.color = backgroundColor
        c.drawRect(
            left.toFloat(),
            (child.top - params.topMargin - titleHeight).toFloat(),
            right.toFloat(),
            (child.top - params.topMargin).toFloat(),
            paint
        )
        paint.color = textColor
        paint.getTextBounds(title, 0, title.length, textBounds)
        c.drawText(
            title,
            (textMarginStart + child.paddingLeft).toFloat(),
            (child.top - params.topMargin - (titleHeight / 2 - textBounds.height() / 2)).toFloat(),
            paint
        )
    }
}
