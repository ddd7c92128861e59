/*
 * Resizes a content view when the soft keyboard opens or closes by reacting to global layout
 * passes. Each pass measures the window's visible frame. Only when its height differs from the one
 * stored on the adjuster does it estimate the keyboard height, set the adjuster's layout params
 * height, request a layout and store the new visible height. The adjuster's content view and
 * layout params must be set before this runs, since both are force-unwrapped.
 */
package app.ui.listeners

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.content.res.Resources
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import com.base.sub.ScreenLayoutAdjuster
import com.base.subscribe.SubInitManager

class SoftKeyboardLayoutListener(val adjuster: ScreenLayoutAdjuster) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val r = Rect()
        adjuster.contentView!!.getWindowVisibleDisplayFrame(r)

        val screenHeight = r.bottom - r.top

        // 可见区域高度发生变化,说明软键盘弹出或收起
        if (screenHeight != adjuster.previousVisibleHeight) {
            val context = SubInitManager.getAppContext()
            val realScreenHeight = if (context != null) {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowManager.currentWindowMetrics.bounds.height()
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    point.y
                }
            } else {
                0
            }

            val heightDifference = realScreenHeight - screenHeight

            val wm = SubInitManager.getAppContext()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                wm.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars()
                ).top
            } else {
                val resources = Resources.getSystem()
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            }

            // Keyboard height is the real screen height minus the visible height minus the status
            // bar height. For example, 2400 − 1400 − 100 = 900.
            val keyboardHeight = heightDifference - statusBarHeight

            // 判断RootView可用高度,键盘是否高于屏幕1/4
            val frameLayoutParams = adjuster.frameLayoutParams!!
            // A keyboard taller than a quarter of the screen shrinks the view to the space above
            // it (2400 − 900 = 1500 in the example). A smaller value, such as with a closed
            // keyboard, restores the full real height.
            if (keyboardHeight > realScreenHeight / 4) {
                frameLayoutParams.height = realScreenHeight - keyboardHeight
            } else {
                frameLayoutParams.height = realScreenHeight
            }
            adjuster.contentView!!.requestLayout()

            // 记录当前可见高度
            adjuster.previousVisibleHeight = screenHeight
        }
    }
}
