/*
 * Builds one of two debug log lines for the zoom engine, chosen by kind, and assembles the string
 * only when invoke runs. The Object fields are read differently for each kind. For kind 0 they are
 * an OffsetCompat focus and a Float end scale. Otherwise they are a state name and a
 * TransformCompat user transform, and startScale is printed as the animation fraction.
 */
package app.zoom.transform;

import com.github.drarilio.zoomimage.util.Core_utils_commonKt;
import com.github.drarilio.zoomimage.util.OffsetCompat;
import com.github.drarilio.zoomimage.util.OffsetCompatKt;
import com.github.drarilio.zoomimage.util.TransformCompat;
import com.github.drarilio.zoomimage.util.TransformCompatKt;
import com.github.drarilio.zoomimage.zoom.internal.ZoomableCore;

import kotlin.jvm.functions.Function0;

public final class EngineStateLog implements Function0 {
    public final int kind;
    public final float $startScale;
    public final Object $focus;
    public final Object $endScale;
    public final ZoomableCore zoomableCore;

    public EngineStateLog(ZoomableCore zoomableCore, Object focus, float startScale, Object endScale, int i) {
        this.kind = i;
        this.zoomableCore = zoomableCore;
        this.$focus = focus;
        this.$startScale = startScale;
        this.$endScale = endScale;
    }

    @Override
    public final Object invoke() {
        TransformCompat transformCompat;
        switch (this.kind) {
            case 0:
                OffsetCompat offsetCompat = (OffsetCompat) this.$focus;
                Float endScale = (Float) this.$endScale;
                StringBuilder sb = new StringBuilder("ZoomableEngine. rollbackScale. focus=");
                // A null focus prints "null". endScale must be a non-null Float, or unboxing
                // throws NullPointerException. Both scales go through Core_utils_commonKt.c with
                // argument 4.
                return sb.append(offsetCompat != null ? OffsetCompatKt.e(offsetCompat.a) : null).append(". startScale=").append(Core_utils_commonKt.c(this.$startScale, 4)).append(", endScale=").append(Core_utils_commonKt.c(endScale.floatValue(), 4)).toString();
            // Any kind other than 0 lands here. The fraction is printed by plain concatenation, so
            // 0.5f appears as "0.5".
            default:
                String stateName = (String) this.$focus;
                transformCompat = (TransformCompat) this.$endScale;
                return "ZoomableEngine. " + stateName + ". animated running. fraction=" + this.$startScale + ", userTransform=" + TransformCompatKt.c(transformCompat);
        }
    }
}
