/*
 * Wraps an existing Window.Callback so that a touch down or move cancels the login-notice
 * countdown and hides its text. Every event is still passed on unchanged. All other overrides
 * forward straight to the wrapped callback, so apart from the notice the activity behaves as
 * before.
 */
package com.telrifen.cjsbds.ixrozo

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

class LoginNoticeWindowCallback(
    private val originalCallback: Window.Callback,
    private val timer: LoginNoticeCountDownTimer,
    private val textView: TextView
) : Window.Callback {

    /**
     * delegate is the same object as originalCallback. dispatchTouchEvent calls originalCallback
     * directly, and every other method uses delegate.
     */
    private val delegate = originalCallback

    /**
     * Up, cancel and any other action leave the timer alone, and a null event gives a null action
     * that matches neither branch. Once the first down or move has cancelled the timer and hidden
     * the text, repeating both on later moves changes nothing further.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 监听触摸事件：按下或移动时隐藏提示框，并且停止倒计时

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {

                timer.cancel()
                textView.visibility = View.GONE
            }

            MotionEvent.ACTION_MOVE -> {
                // 如果有移动事件，也隐藏提示框和停止倒计时
                timer.cancel()
                textView.visibility = View.GONE
            }
        }
        // The wrapped callback decides whether the touch is consumed. The wrapper never consumes a
        // touch itself, so the same tap that hides the notice still reaches the login screen.
        return originalCallback.dispatchTouchEvent(event)
    }

    /**
     * From here on each override only forwards to the wrapped callback and returns its result
     * unchanged.
     */
    override fun onSearchRequested(): Boolean {
        return delegate.onSearchRequested()
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        return delegate.onWindowStartingActionMode(callback)
    }

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        return delegate.onSearchRequested(searchEvent)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return delegate.onWindowStartingActionMode(callback, type)
    }

    /**
     * Key events, including Back, pass through without touching the timer, so only touch input
     * stops the countdown.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return delegate.dispatchKeyEvent(event)
    }

    override fun dispatchKeyShortcutEvent(event: KeyEvent?): Boolean {
        return delegate.dispatchKeyShortcutEvent(event)
    }


    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchGenericMotionEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return delegate.dispatchPopulateAccessibilityEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return delegate.dispatchTrackballEvent(event)
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        delegate.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        delegate.onActionModeStarted(mode)
    }

    /**
     * These are window-level attach events. The countdown is started and cancelled by the
     * TextView's own attach listener, not here.
     */
    override fun onAttachedToWindow() {
        delegate.onAttachedToWindow()
    }

    override fun onContentChanged() {
        delegate.onContentChanged()
    }


    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        return delegate.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return delegate.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        delegate.onDetachedFromWindow()
    }


    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return delegate.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return delegate.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        delegate.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return delegate.onPreparePanel(featureId, view, menu)
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        delegate.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        delegate.onWindowFocusChanged(hasFocus)
    }
}
