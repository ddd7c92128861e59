/*
 * Produces a scale-operation debug line for the zoom engine. It follows the same pattern as the
 * gesture log, but records the target scale, the content point at the centroid, the animated flag
 * and the touch point instead of pan, zoom and rotation changes. The constructor only stores
 * values. invoke computes the added scale and offsets and builds the string each time it is
 * called.
 */
package app.zoom.transform;

import com.github.drarilio.zoomimage.util.Core_utils_commonKt;
import com.github.drarilio.zoomimage.util.OffsetCompat;
import com.github.drarilio.zoomimage.util.OffsetCompatKt;
import com.github.drarilio.zoomimage.util.TransformCompat;
import com.github.drarilio.zoomimage.util.TransformCompatKt;
import com.github.drarilio.zoomimage.zoom.internal.ZoomableCore;

import kotlin.jvm.functions.Function0;

public final class ScaleGestureLog implements Function0 {
    public final long $centroidContentPoint;
    public final long $touchPoint;
    public final float $targetScale;
    public final boolean $animated;
    public final float $targetUserScale;
    public final float $baseUserScale;
    public final float $endUserScale;
    public final long $startUserOffset;
    public final long $centroidOffset;
    public final long $endUserOffset;
    public final TransformCompat $startUserTransform;
    public final TransformCompat $endUserTransform;
    public final ZoomableCore zoomableCore;

    /**
     * Arguments are stored unchanged. The order differs from the gesture log's constructor, so
     * callers must match this one exactly.
     */
    public ScaleGestureLog(float targetUserScale, float baseUserScale, float endUserScale, long startUserOffset, long centroidOffset, long endUserOffset, ZoomableCore zoomableCore, float targetScale, long centroidContentPoint, boolean animated, long touchPoint, TransformCompat startUserTransform, TransformCompat endUserTransform) {
        this.$targetUserScale = targetUserScale;
        this.$baseUserScale = baseUserScale;
        this.$endUserScale = endUserScale;
        this.$startUserOffset = startUserOffset;
        this.$centroidOffset = centroidOffset;
        this.$endUserOffset = endUserOffset;
        this.zoomableCore = zoomableCore;
        this.$targetScale = targetScale;
        this.$centroidContentPoint = centroidContentPoint;
        this.$animated = animated;
        this.$touchPoint = touchPoint;
        this.$startUserTransform = startUserTransform;
        this.$endUserTransform = endUserTransform;
    }

    @Override
    public final Object invoke() {
        // Both added scales are measured from the base scale. With base 2.0, target 3.0 and end
        // 4.0, the line prints addUserScale=1.0 -> 2.0.
        float addUserScale = this.$targetUserScale - this.$baseUserScale;
        float addEndUserScale = this.$endUserScale - this.$baseUserScale;
        // Start and end offsets are both paired with the same centroidOffset in OffsetCompat.d,
        // matching the gesture log.
        long startAddUserOffset = OffsetCompat.d(this.$startUserOffset, this.$centroidOffset);
        long endAddUserOffset = OffsetCompat.d(this.$endUserOffset, this.$centroidOffset);
        // The animated flag prints as true or false. Each float goes through Core_utils_commonKt.c
        // with argument 4, and each long offset through OffsetCompatKt.e.
        return "ZoomableEngine. scale. targetScale=" + Core_utils_commonKt.c(this.$targetScale, 4) + ", centroidContentPoint=" + OffsetCompatKt.e(this.$centroidContentPoint) + ", animated=" + this.$animated + ". touchPoint=" + OffsetCompatKt.e(this.$touchPoint) + ", targetUserScale=" + Core_utils_commonKt.c(this.$targetUserScale, 4) + ", addUserScale=" + Core_utils_commonKt.c(addUserScale, 4) + " -> " + Core_utils_commonKt.c(addEndUserScale, 4) + ", addUserOffset=" + OffsetCompatKt.e(startAddUserOffset) + " -> " + OffsetCompatKt.e(endAddUserOffset) + ", userTransform=" + TransformCompatKt.c(this.$startUserTransform) + " -> " + TransformCompatKt.c(this.$endUserTransform);
    }
}
