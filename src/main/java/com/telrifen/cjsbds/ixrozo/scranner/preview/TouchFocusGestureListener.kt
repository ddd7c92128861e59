/*
 * Handles tap-to-focus on a CameraX PreviewView. Each single tap moves binding.closeButton onto
 * the tap point, clamped inside the preview, and asks the camera to focus and meter there. Pending
 * work on focusHandler is cleared on every tap, and a new task is posted 600 ms later.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.camera.camera2.interop.c_2
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.talmevan.kitcommon.utils.DimensionUtil

internal class TouchFocusGestureListener(
    private val previewView: PreviewView,
    private val fragmentView: CameraPreviewFragmentView
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * onDown must return true, or GestureDetector drops the gesture and never calls onSingleTapUp.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val ix = x.toInt()
        val iy = y.toInt()

        fragmentView.binding?.let { binding ->
            val handler = fragmentView.focusHandler
            handler.removeCallbacksAndMessages(null)

            // focusSize is set once to 60 dp in pixels; a value of 0 means it has not been
            // computed yet.
            if (fragmentView.focusSize == 0) {
                fragmentView.focusSize = DimensionUtil.dpToPx(60f).toInt()
            }

            // Centers the indicator on the tap. For example, with focusSize 150 and a tap at (40,
            // 500), tx = -35 is clamped to 0 and ty = 425 on a tall enough view.
            val offset = fragmentView.focusSize / 2f
            var tx = ix - offset
            var ty = iy - offset

            // Ensure focus view stays within preview bounds
            tx = when {
                tx < 0f -> 0f
                tx > previewView.width - fragmentView.focusSize -> previewView.width.toFloat() - fragmentView.focusSize
                else -> tx
            }
            ty = when {
                ty < 0f -> 0f
                ty > previewView.height - fragmentView.focusSize -> previewView.height.toFloat() - fragmentView.focusSize
                else -> ty
            }

            binding.closeButton.apply {
                translationX = tx
                translationY = ty
                alpha = 1f
            }

            // Since the handler was cleared above, only the task from the most recent tap is still
            // pending.
            handler.postDelayed(
                c_2(binding, 27),
                600
            )
        }

        // Start focus and metering on camera control
        val point = previewView.meteringPointFactory.createPoint(x, y)
        // Focus and metering run even when binding is null, using raw view coordinates that the
        // factory maps to the camera, and nothing happens if camera is null.
        val action = FocusMeteringAction.Builder(point).build()
        fragmentView.camera?.cameraControl?.startFocusAndMetering(action)

        return true
    }
}
