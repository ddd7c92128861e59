/*
 * A view whose height is always the status bar height, measured once at construction, so it can
 * reserve that space at the top of a layout. On API 30 and above the height is the top status-bar
 * inset from the current window metrics. Earlier versions read the system status_bar_height dimen.
 * If either source gives 0, a library default dimen is used. onMeasure forces that height exactly
 * and takes the width from the parent.
 */
package com.media.picker.widget

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.media.picker.R

/**
 * widget for status bar
 *
 */
class StatusBar : View {
    private val statusBarHeight: Int

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        var height = getStatusBarHeight()
        if (height == 0) {
            height = resources.getDimension(R.dimen.status_bar_default_height).toInt()
        }
        statusBarHeight = height
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // getInsetsIgnoringVisibility reports the bar's height even while the bar is hidden.
            result = windowManager
                .currentWindowMetrics
                .windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars()
                ).top
        } else {
            val resId = Resources.getSystem().getIdentifier(
                "status_bar_height", "dimen", "android"
            )
            // getIdentifier returns 0 when the dimen is not found. That 0 makes the constructor
            // fall back to status_bar_default_height.
            result = if (resId > 0) {
                Resources.getSystem().getDimensionPixelSize(resId)
            } else {
                0
            }
        }

        return result
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an EXACTLY spec, getDefaultSize returns statusBarHeight whatever height the parent
        // asked for.
        val heightSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getDefaultSize(statusBarHeight, heightSpec)
        )
    }
}
