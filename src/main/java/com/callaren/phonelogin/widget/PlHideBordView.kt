/*
 * Hides the soft keyboard when a touch-down inside an Activity misses every EditText that sits
 * directly in the view with id llInputArea. That area is looked up in onFinishInflate, so the
 * check does nothing before inflation ends or when the layout has no such view. It also does
 * nothing when KeyboardInsetUtils reports no keyboard height. Every event is then passed to the
 * normal dispatch, so children still receive it.
 */
package com.callaren.phonelogin.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import com.callaren.phonelogin.R
import phone.login.KeyboardInsetUtils
import phone.login.LoginLog

class PlHideBordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val tag = "PlHideBordView"
    /**
     * Stays null if the layout has no llInputArea, and then hiding is off.
     */
    private var inputArea: ViewGroup? = null

    @SuppressLint("ServiceCast")
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val context = context
        LoginLog.e(tag, "context is activity?:" + (context is Activity))
        LoginLog.e(tag, "mChild : $inputArea")
        inputArea?.let {
            if (context is Activity && ev?.action == MotionEvent.ACTION_DOWN) {
                var isHideBoard = true
                // Only direct children are checked, so an EditText nested deeper in the area never
                // keeps the keyboard open.
                for (index in 0 until it.childCount) {
                    val child = it.getChildAt(index)
                    if (child is EditText) {
                        val location = intArrayOf(0, 0)
                        child.getLocationInWindow(location)
                        val ownLocation = intArrayOf(0, 0)
                        getLocationInWindow(ownLocation)
                        // Example: an EditText at window y 300 inside this view at window y 100
                        // gives y 200, the same frame as ev.y.
                        val x = location[0] - ownLocation[0]
                        val y = location[1] - ownLocation[1]
                        LoginLog.d(tag, "location:$location")
                        val bottom = y + child.height
                        val right = x + child.width
                        // ev.x/ev.y are relative to this view, so the bounds are taken relative
                        // to this view as well.
                        if (ev.x > x && ev.x < right && ev.y > y && ev.y < bottom) {
                            isHideBoard = false
                        }
                    }
                }
                LoginLog.e(tag, "isHideBoard:$isHideBoard")
                // The keyboard is hidden only when the computed keyboard height for the window is
                // positive.
                if (isHideBoard && KeyboardInsetUtils.computeKeyboardHeight(context.window) > 0) {
                    //获取当前Activity上绑定的键盘
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    val view = context.currentFocus
                    //回收edittext键盘
                    if (view != null && imm != null) imm.hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        // The event is never swallowed here.
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        inputArea = findViewById(R.id.llInputArea)
    }
}
