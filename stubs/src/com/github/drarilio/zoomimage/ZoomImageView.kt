// Stand-in for the ZoomImage library's ZoomImageView (com.github.panpf.zoomimage, here under
// com.github.drarilio.zoomimage; not served by any registry): called members only. Pinch to zoom
// and drag to move; zoomable.transformState reports the transform, containerSizeState the view size.
package com.github.drarilio.zoomimage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class ScaleFactorCompat(val scaleX: Float, val scaleY: Float)
data class OffsetCompat(val x: Float, val y: Float)
data class TransformOriginCompat(val pivotFractionX: Float, val pivotFractionY: Float)
data class IntSizeCompat(val width: Int, val height: Int)

data class TransformCompat(
    val scale: ScaleFactorCompat = ScaleFactorCompat(1f, 1f),
    val offset: OffsetCompat = OffsetCompat(0f, 0f),
    val rotation: Float = 0f,
    val scaleOrigin: TransformOriginCompat = TransformOriginCompat(0f, 0f),
    val rotationOrigin: TransformOriginCompat = TransformOriginCompat(0.5f, 0.5f),
)

class ZoomableEngine {
    internal val transform = MutableStateFlow(TransformCompat())
    internal val containerSize = MutableStateFlow(IntSizeCompat(0, 0))
    val transformState: StateFlow<TransformCompat> get() = transform
    val containerSizeState: StateFlow<IntSizeCompat> get() = containerSize
}

open class ZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val zoomable = ZoomableEngine()
    private var lastX = 0f
    private var lastY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val t = zoomable.transform.value
            // The scale is clamped to a fixed 1 to 8 in this stub, whereas the ZoomImage library
            // works out its minimum and maximum scales from the image and view sizes.
            val newScale = (t.scale.scaleX * detector.scaleFactor).coerceIn(1f, 8f)
            val f = newScale / t.scale.scaleX
            // keep the focus point still: offset' = focus - (focus - offset) * f
            val ox = detector.focusX - (detector.focusX - t.offset.x) * f
            val oy = detector.focusY - (detector.focusY - t.offset.y) * f
            zoomable.transform.value = t.copy(scale = ScaleFactorCompat(newScale, newScale), offset = OffsetCompat(ox, oy))
            invalidate()
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        zoomable.containerSize.value = IntSizeCompat(w, h)
    }

    /**
     * Only pinch and one-finger drag are handled in this stub, whereas the library's ZoomImageView
     * also zooms on double tap and flings after a drag.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                val t = zoomable.transform.value
                if (t.scale.scaleX > 1f) {
                    zoomable.transform.value = t.copy(offset = OffsetCompat(t.offset.x + event.x - lastX, t.offset.y + event.y - lastY))
                    invalidate()
                }
                lastX = event.x; lastY = event.y
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val t = zoomable.transform.value
        val save = canvas.save()
        canvas.translate(t.offset.x, t.offset.y)
        canvas.scale(t.scale.scaleX, t.scale.scaleY)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
