/*
 * Deferred builder for the message about a failed tile manager reset, assembled only when invoke
 * runs.
 */
package app.subsampling;

import com.github.drarilio.zoomimage.subsampling.internal.SubsamplingCore;
import com.github.drarilio.zoomimage.subsampling.internal.TileDecoder;
import com.github.drarilio.zoomimage.util.IntSizeCompatKt;

import kotlin.jvm.functions.Function0;

public final class ResetTileManagerMessage implements Function0 {
    public final String reason;
    public final long contentSize;
    public final long preferredTileSize;
    public final SubsamplingCore core;

    public ResetTileManagerMessage(SubsamplingCore core, long contentSize, long preferredTileSize, TileDecoder tileDecoder) {
        this.core = core;
        // The reason is fixed whatever the caller does, because the constructor takes no reason
        // argument.
        this.reason = "preferredTileSizeChanged";
        this.contentSize = contentSize;
        this.preferredTileSize = preferredTileSize;
    }

    @Override
    public final Object invoke() {
        core.getClass();
        // Both sizes go through IntSizeCompatKt.f; the image and tile decoder slots always print
        // null.
        String sb = "SubsamplingEngine. resetTileManager:" + this.reason + ". failed. subsamplingImage=" + null + ", contentSize=" + IntSizeCompatKt.f(this.contentSize) + ", preferredTileSize=" + IntSizeCompatKt.f(this.preferredTileSize) + ", tileDecoder=" + null + ", 'null'";
        return sb;
    }
}
