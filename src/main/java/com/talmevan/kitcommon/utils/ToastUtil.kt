package com.talmevan.kitcommon.utils

import androidx.annotation.StringRes
import com.hjq.toast.Toaster

/**
 * Short toasts through Toaster (which MyApp initialises and places). A null or empty text shows
 * nothing. Callable from any thread.
 */
fun showToast(@StringRes resId: Int) = Toaster.show(resId)

fun showToast(text: CharSequence?) {
    if (!text.isNullOrEmpty()) Toaster.show(text)
}

/** `R.string.x.showToast()` */
@JvmName("showToastRes")
fun Int.showToast() = showToast(this)

@JvmName("showToastText")
fun CharSequence?.showToast() = showToast(this)

fun toast(@StringRes resId: Int) = showToast(resId)

fun toast(text: CharSequence?) = showToast(text)

@JvmName("toastRes")
fun Int.toast() = showToast(this)

@JvmName("showToastResId")
fun showToastRes(@StringRes resId: Int) = showToast(resId)

fun showShortToast(@StringRes resId: Int) = showToast(resId)

fun showShortToast(text: CharSequence?) = showToast(text)

fun showErrorToast(text: CharSequence?) = showToast(text)
