package com.talmevan.kitcommon.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View

/**
 * A blank view as tall as the status bar (platform status_bar_height, 24dp when the platform
 * reports none); its width follows the parent.
 */
class StatusBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val statusBarHeight: Int = run {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val h = if (id > 0) res.getDimensionPixelSize(id) else 0
        if (h > 0) h else Math.round(24 * context.resources.displayMetrics.density)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            statusBarHeight
        )
    }
}
