package com.talmevan.kitcommon.utils

import android.view.View

/**
 * Click listeners that ignore repeated clicks on the same view within [CLICK_INTERVAL] ms. All the
 * names below do the same; the block receives the clicked view.
 */
const val CLICK_INTERVAL = 500L

private val lastClickTimes = java.util.WeakHashMap<View, Long>()

/** True when the view was clicked less than [interval] ms ago; otherwise records this click. */
fun isFastClick(view: View, interval: Long = CLICK_INTERVAL): Boolean {
    val now = android.os.SystemClock.elapsedRealtime()
    val last = lastClickTimes[view]
    if (last != null && now - last in 0 until interval) return true
    lastClickTimes[view] = now
    return false
}

fun <T : View> T.click(interval: Long = CLICK_INTERVAL, block: (T) -> Unit) {
    setOnClickListener {
        @Suppress("UNCHECKED_CAST")
        if (!isFastClick(it, interval)) block(it as T)
    }
}

fun <T : View> T.onClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.oc(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.singleClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.onViewClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setClickListener(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setOnSingleClickListener(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setOnClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setClickAction(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setViewClickListener(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setSingleClickListener(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setOnViewClickListener(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setOnViewClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.setOnSafeClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.noFastClick(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.clickNoRepeat(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

fun <T : View> T.clickEx(block: (T) -> Unit) = click(CLICK_INTERVAL, block)

/** Also makes the view clickable (a plain container view is not by default). */
fun <T : View> T.setOnClickListenerWithClickable(block: (T) -> Unit) {
    isClickable = true
    click(CLICK_INTERVAL, block)
}

/** `debounceClick(view) { v -> ... }` */
fun <T : View> debounceClick(view: T, block: (T) -> Unit) = view.click(CLICK_INTERVAL, block)
