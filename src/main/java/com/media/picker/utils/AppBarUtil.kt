package com.media.picker.utils

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lets the picker's screens draw under a transparent status bar (their layouts reserve its height
 * with a StatusBar view).
 */
object AppBarUtil {

    @JvmStatic
    fun setupStatusBar(activity: Activity) {
        activity.window.apply {
            statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
