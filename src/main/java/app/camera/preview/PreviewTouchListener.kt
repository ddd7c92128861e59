/*
 * Turns single-finger horizontal swipes on the preview into page changes of powerIndicator. Touch
 * points are kept between events in the fragment's downX/downY/moveX/moveY fields, where 0F means
 * unset. They are judged and then cleared on ACTION_UP.
 */
package app.camera.preview

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraPreviewFragmentView
import kotlin.math.abs

class PreviewTouchListener(val gestureDetector: GestureDetector,val previewFragment: CameraPreviewFragmentView) :View.OnTouchListener{


    /**
     * Every event, whatever its pointer count, also goes to gestureDetector and performClick;
     * returning true keeps the event stream coming to this listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(event)
            // 确保调用performClick
            v.performClick()

            var touchCount = event.pointerCount

            // Events with more than one pointer skip swipe tracking.
            if (touchCount == 1) {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        previewFragment.downY = event.y
                        previewFragment.downX = event.x
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // If no down point was stored, the first move stands in for it.
                        if (previewFragment.downY == 0F) {
                            previewFragment.downY = event.y
                            previewFragment.downX = event.x
                        }

                        previewFragment.moveY = event.y
                        previewFragment.moveX = event.x

                    }
                    MotionEvent.ACTION_UP -> {
                        previewFragment.binding?.cardGroup?.let {
                            // A GONE card group still passes this check; only INVISIBLE blocks it.
                            if (it.visibility != View.INVISIBLE && previewFragment.downY != 0F && previewFragment.moveY != 0F) {
                                val swipeDistanceX = previewFragment.moveX - previewFragment.downX
                                if (abs(swipeDistanceX) > previewFragment.swipeThreshold) {
                                    // For example, downX 500 and moveX 300 give -200; with a
                                    // threshold under 200 and vertical travel under 200, this
                                    // leftward swipe calls scrollToNext.
                                    if (abs(swipeDistanceX) > abs(previewFragment.moveY - previewFragment.downY)) {
                                        if (swipeDistanceX < 0) {
                                            previewFragment.binding?.powerIndicator?.scrollToNext()
                                        } else {
                                            previewFragment.binding?.powerIndicator?.scrollToPrevious()
                                        }
                                    }
                                }
                            }
                        }
                        // The reset runs on every single-pointer up, whether or not a swipe fired.
                        previewFragment.downY = 0F
                        previewFragment.downX = 0F
                        previewFragment.moveY = 0F
                        previewFragment.moveX = 0F
                    }
                }
            }

            return true
        }

}
