package com.ixrozo.pay.utils

import android.app.Activity

object ActivityCore {
    /** Whether the activity's theme makes its window translucent or floating. */
    fun isTranslucentOrFloating(activity: Activity): Boolean {
        val attrs = activity.obtainStyledAttributes(
            intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating)
        )
        val result = attrs.getBoolean(0, false) || attrs.getBoolean(1, false)
        attrs.recycle()
        return result
    }
}
