package com.talmevan.kitcommon.base

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Shows and hides the soft keyboard and reports its height changes. */
object KeyboardUtils {

    /** Called with the keyboard height in pixels (0 when hidden) each time it changes. */
    fun interface OnSoftInputChangedListener {
        fun onSoftInputChanged(height: Int)
    }

    private fun imm(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Focuses the view and opens the keyboard for it after [delayMillis] ms. */
    @JvmStatic
    @JvmOverloads
    fun showSoftInput(view: View?, delayMillis: Long = 0L) {
        view ?: return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.postDelayed({
            imm(view.context)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }, delayMillis)
    }

    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
        if (view is EditText) view.clearFocus()
    }

    @JvmStatic
    fun hideSoftInput(window: Window?) {
        window ?: return
        val view = window.currentFocus ?: window.decorView
        imm(view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(activity: Activity?) = hideSoftInput(activity?.window)

    @JvmStatic
    fun hideKeyboard(view: View?) = hideSoftInput(view)

    /** Height of the keyboard: the part of the window the visible frame no longer covers. */
    @JvmStatic
    fun getSoftInputHeight(window: Window): Int {
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val navBar = window.context.resources.let { res ->
            val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) res.getDimensionPixelSize(id) else 0
        }
        val delta = decorView.bottom - rect.bottom
        return if (delta > navBar) delta else 0
    }

    /** Reports every change of the keyboard height to the listener. */
    @JvmStatic
    fun registerKeyboardListener(window: Window, listener: OnSoftInputChangedListener) {
        val last = intArrayOf(getSoftInputHeight(window))
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener {
                val height = getSoftInputHeight(window)
                if (last[0] != height) {
                    listener.onSoftInputChanged(height)
                    last[0] = height
                }
            }
        )
    }

    /** Reports (visible, height) on every change of the keyboard height. */
    @JvmStatic
    fun registerKeyboardListener(window: Window, listener: (Boolean, Int) -> Unit) {
        registerKeyboardListener(window, OnSoftInputChangedListener { height -> listener(height > 0, height) })
    }
}
