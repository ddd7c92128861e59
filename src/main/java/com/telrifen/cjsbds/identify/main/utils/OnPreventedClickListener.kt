/*
 * Base listener that ignores taps within 500 ms of the last handled one. Subclasses implement
 * onDebouncedClick.
 */
package com.telrifen.cjsbds.identify.main.utils

import android.view.View

// 防重复点击事件

abstract class OnPreventedClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    final override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        onDebouncedClick()
        // The timestamp is taken after the handler returns, so the window starts when handling
        // ends.
        lastClickTime = System.currentTimeMillis()
    }

    abstract fun onDebouncedClick()
}
