/*
 * The no-argument forms read the system resources. The context forms follow that context's own
 * configuration and display metrics.
 */
package com.talmevan.kitcommon.utils

import android.content.Context
import android.content.res.Resources

/** Screen size in pixels. */
object ScreenUtil {

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
