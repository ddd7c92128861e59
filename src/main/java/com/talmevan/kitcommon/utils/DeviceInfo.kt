package com.talmevan.kitcommon.utils

import android.content.res.Resources
import android.os.Build

/**
 * Device facts for request headers. availableMemory (MB) and isPhone are filled in once by their
 * first user and cached here.
 */
object DeviceInfo {

    @JvmStatic
    var availableMemory: Int? = null

    @JvmStatic
    var isPhone: Boolean? = null

    @JvmStatic
    val screenWidth: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    val screenHeight: Int
        get() = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    val model: String
        get() = Build.MODEL ?: ""

    @JvmStatic
    val vendor: String
        get() = Build.MANUFACTURER ?: ""

    @JvmStatic
    val brand: String
        get() = Build.BRAND ?: ""
}
