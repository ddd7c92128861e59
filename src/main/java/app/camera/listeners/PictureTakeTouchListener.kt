/*
 * Turns one-finger horizontal swipes on the preview into indicator scrolls, while still passing
 * every event to the gesture detector first. Swipe state lives in four fragment fields, which down
 * and move write and up reads and zeroes. lastTouchX and lastTouchY hold y positions, and
 * lastFocusX and lastFocusY hold x positions.
 */
package app.camera.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment

class PictureTakeTouchListener(val gestureDetector: GestureDetector, val fragment: PictureTakeFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
            view.performClick();
            val pointerCount = event.pointerCount
            if (pointerCount == 1) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        fragment.lastTouchX = event.y
                        fragment.lastFocusX = event.x
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A start y of 0 counts as unset, so the first move then supplies the
                        // start point.
                        if (fragment.lastTouchX == 0f) {
                            fragment.lastTouchX = event.y
                            fragment.lastFocusX = event.x
                        }
                        fragment.lastTouchY = event.y
                        fragment.lastFocusY = event.x
                    }

                    MotionEvent.ACTION_UP -> {
                        // 计算点击动作的幅度
                        if (fragment.lastTouchX != 0f && fragment.lastTouchY != 0f) {
                            // dx is horizontal travel and dy is vertical travel. For example,
                            // starting at x 300 and ending at x 100 gives dx -200. If that is
                            // larger than defaultFocusBoxSize and larger than |dy|, it scrolls to
                            // the next tab.
                            val dx = fragment.lastFocusY - fragment.lastFocusX
                            val dy = fragment.lastTouchY - fragment.lastTouchX
                            if (Math.abs(dx) > fragment.defaultFocusBoxSize && Math.abs(dx) > Math.abs(dy)) {
                                if (dx < 0) {
                                    fragment.binding.cameraIndicator?.scrollToNext()
                                } else {
                                    fragment.binding.cameraIndicator?.scrollToPrevious()
                                }
                            }
                        }
                        // 重置坐标值
                        fragment.lastTouchX = 0f
                        fragment.lastFocusX = 0f
                        fragment.lastTouchY = 0f
                        fragment.lastFocusY = 0f
                    }

                    else -> {}
                }
        }
        // Always returns true, so this listener consumes every touch on the view.
        return true
    }
}
