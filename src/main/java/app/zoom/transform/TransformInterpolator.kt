/*
 * Builds an intermediate `TransformCompat` for one progress value and hands it to
 * `zoomableCore.l`. Scale, offset and rotation are each combined through `e` from their start
 * value, stop value and progress. The scale and rotation origins are not blended; one origin of
 * each kind is chosen whole after the two require checks.
 */
package app.zoom.transform

import com.github.drarilio.zoomimage.util.OffsetCompat
import com.github.drarilio.zoomimage.util.ScaleFactorCompat
import com.github.drarilio.zoomimage.util.TransformCompat
import com.github.drarilio.zoomimage.util.b
import com.github.drarilio.zoomimage.util.e
import com.github.drarilio.zoomimage.zoom.internal.ZoomableCore

/**
 * 使用插值器在两个 [TransformCompat] 之间进行插值
 *
 * Interpolate between two [TransformCompat]s with an interpolator
 */
class TransformInterpolator(
    val startTransform: TransformCompat,
    val stopTransform: TransformCompat,
    val zoomableCore: ZoomableCore,
    val tag: String,
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        val startTransform = startTransform
        val stopTransform = stopTransform
        val startScaleOrigin = startTransform.scaleOrigin
        val stopScaleOrigin = stopTransform.scaleOrigin
        val startScale = startTransform.scale
        val stopScale = stopTransform.scale
        val startRotationOrigin = startTransform.rotationOrigin
        val stopRotationOrigin = stopTransform.rotationOrigin
        val startRotation = startTransform.rotation
        val stopRotation = stopTransform.rotation
        // Throws `IllegalArgumentException` when the scale origins differ and neither scale equals
        // `b()`.
        require(
            startScaleOrigin == stopScaleOrigin
                    || startScale == b() || stopScale == b()
        ) {
            "When both start and stop TransformCompat's scale are not empty, " +
                    "their scaleOrigin must be the same: " +
                    "start.scaleOrigin=$startScaleOrigin, " +
                    "stop.scaleOrigin=$stopScaleOrigin"
        }
        // Differing rotation origins are allowed only when either rotation is exactly 0f.
        require(
            startRotationOrigin == stopRotationOrigin
                    || startRotation == 0f || stopRotation == 0f
        ) {
            "When both start and stop TransformCompat's rotation are not zero, " +
                    "their rotationOrigin must be the same: " +
                    "start.rotationOrigin=$startRotationOrigin, " +
                    "stop.rotationOrigin=$stopRotationOrigin"
        }

        // Keep the start origin unless the stop transform has a non-empty scale or a non-zero rotation
        val scaleOrigin = when {
            startScaleOrigin == stopScaleOrigin -> startScaleOrigin
            stopScale == b() -> startScaleOrigin
            else -> stopScaleOrigin
        }
        // For example, a start rotation of 90f at origin A and a stop rotation of 0f at origin B
        // yields origin A for every progress value.
        val rotationOrigin = when {
            startRotationOrigin == stopRotationOrigin -> startRotationOrigin
            stopRotation != 0f -> stopRotationOrigin
            else -> startRotationOrigin
        }
        // Each axis is combined separately, with X and Y scale passed to `e` independently.
        val scale = ScaleFactorCompat(
            scaleX = e(startScale.scaleX, stopScale.scaleX, value),
            scaleY = e(startScale.scaleY, stopScale.scaleY, value),
        )
        val startOffset = startTransform.offset
        val stopOffset = stopTransform.offset
        val offset = OffsetCompat(
            x = e(startOffset.x, stopOffset.x, value),
            y = e(startOffset.y, stopOffset.y, value),
        )
        val rotation: Float = e(startRotation, stopRotation, value)
        val interpolateTransform = TransformCompat(
            scale = scale,
            offset = offset,
            rotation = rotation,
            scaleOrigin = scaleOrigin,
            rotationOrigin = rotationOrigin,
        )

        zoomableCore.a.c {
            "update:interpolate[$tag, progress=${value}]. interpolateTransform=$interpolateTransform"
        }
        // Every invocation pushes one new transform, so each progress step produces exactly one
        // call to `zoomableCore.l`.
        zoomableCore.l(interpolateTransform)
    }
}
