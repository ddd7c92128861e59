/*
 * Produces a gesture-transform debug line for the zoom engine. The constructor captures the
 * centroid, the pan, zoom and rotation changes, the target scales and the start and end user
 * transforms. Only invoke derives the added scale and offset values from them, so none of this
 * work happens unless the line is requested. Offsets are long values printed through
 * OffsetCompatKt.e, and floats go through Core_utils_commonKt.c with argument 4.
 */
package app.zoom.transform;

import com.github.drarilio.zoomimage.util.Core_utils_commonKt;
import com.github.drarilio.zoomimage.util.OffsetCompat;
import com.github.drarilio.zoomimage.util.OffsetCompatKt;
import com.github.drarilio.zoomimage.util.TransformCompat;
import com.github.drarilio.zoomimage.util.TransformCompatKt;
import com.github.drarilio.zoomimage.zoom.internal.ZoomableCore;

import kotlin.jvm.functions.Function0;

public final class GestureTransformLog implements Function0 {
    public final long $centroid;
    public final float $targetScale;
    public final float $targetUserScale;
    public final long $panChange;
    public final float $zoomChange;
    public final float $rotationChange;
    public final float $baseUserScale;
    public final float $endUserScale;
    public final long $startUserOffset;
    public final long $centroidOffset;
    public final long $endUserOffset;
    public final TransformCompat $startUserTransform;
    public final TransformCompat $endUserTransform;
    public final ZoomableCore zoomableCore;

    /**
     * Parameter order differs from field order: the scale and offset inputs used by invoke's
     * arithmetic come first and the raw gesture values come later, so callers must match this
     * order.
     */
    public GestureTransformLog(float targetUserScale, float baseUserScale, float endUserScale, long startUserOffset, long centroidOffset, long endUserOffset, ZoomableCore zoomableCore, long centroid, long panChange, float zoomChange, float rotationChange, float targetScale, TransformCompat startUserTransform, TransformCompat endUserTransform) {
        this.$targetUserScale = targetUserScale;
        this.$baseUserScale = baseUserScale;
        this.$endUserScale = endUserScale;
        this.$startUserOffset = startUserOffset;
        this.$centroidOffset = centroidOffset;
        this.$endUserOffset = endUserOffset;
        this.zoomableCore = zoomableCore;
        this.$centroid = centroid;
        this.$panChange = panChange;
        this.$zoomChange = zoomChange;
        this.$rotationChange = rotationChange;
        this.$targetScale = targetScale;
        this.$startUserTransform = startUserTransform;
        this.$endUserTransform = endUserTransform;
    }

    @Override
    public final Object invoke() {
        // Both added scales are measured from the same base. With base 1.0, target 2.5 and end
        // 2.0, the line prints addUserScale=1.5 -> 1.0.
        float addUserScale = this.$targetUserScale - this.$baseUserScale;
        float addEndUserScale = this.$endUserScale - this.$baseUserScale;
        // The start and end user offsets are each paired with the same centroidOffset in
        // OffsetCompat.d, so the two printed addUserOffset values share one reference.
        long startAddUserOffset = OffsetCompat.d(this.$startUserOffset, this.$centroidOffset);
        long endAddUserOffset = OffsetCompat.d(this.$endUserOffset, this.$centroidOffset);
        // Values are printed in a fixed order, with " -> " separating each start value from its
        // end value. The start and end transforms are rendered by TransformCompatKt.c.
        return "ZoomableEngine. gestureTransform. centroid=" + OffsetCompatKt.e(this.$centroid) + ", panChange=" + OffsetCompatKt.e(this.$panChange) + ", zoomChange=" + Core_utils_commonKt.c(this.$zoomChange, 4) + ", rotationChange=" + Core_utils_commonKt.c(this.$rotationChange, 4) + ". targetScale=" + Core_utils_commonKt.c(this.$targetScale, 4) + ", targetUserScale=" + Core_utils_commonKt.c(this.$targetUserScale, 4) + ", addUserScale=" + Core_utils_commonKt.c(addUserScale, 4) + " -> " + Core_utils_commonKt.c(addEndUserScale, 4) + ", addUserOffset=" + OffsetCompatKt.e(startAddUserOffset) + " -> " + OffsetCompatKt.e(endAddUserOffset) + ", userTransform=" + TransformCompatKt.c(this.$startUserTransform) + " -> " + TransformCompatKt.c(this.$endUserTransform);
    }
}
