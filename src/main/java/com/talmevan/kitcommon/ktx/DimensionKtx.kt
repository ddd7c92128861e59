package com.talmevan.kitcommon.ktx

import android.content.Context
import android.content.res.Resources
import android.view.View

/** `12.dp`: dp to pixels with the system display density. */
val Int.dp: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)

/** `300.dp(context)`: dp to pixels with the context's display density. */
fun Int.dp(context: Context): Int = Math.round(this * context.resources.displayMetrics.density)

fun Int.dpToPx(context: Context): Int = dp(context)

/** Inside a view: dpToPx(10). */
fun View.dpToPx(dp: Int): Int = dp.dp(context)

/** Inside a view: dp2px(214). */
fun View.dp2px(dp: Int): Int = dp.dp(context)
