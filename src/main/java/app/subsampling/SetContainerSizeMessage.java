/*
 * Deferred builder for the message written when the container size is set, recording whether the
 * preferred tile size changed; the string is built only on invoke.
 */
package app.subsampling;

import com.github.drarilio.zoomimage.subsampling.internal.SubsamplingCore;
import com.github.drarilio.zoomimage.util.IntSizeCompatKt;

import kotlin.jvm.functions.Function0;

public final class SetContainerSizeMessage implements Function0 {
    /**
     * Chooses the wording: true prints "changed" and false prints "keep".
     */
    public final boolean preferredTileSizeChanged;
    public final long oldPreferredTileSize;
    public final long newPreferredTileSize;
    public final long containerSize;
    public final SubsamplingCore core;

    public SetContainerSizeMessage(SubsamplingCore core, boolean preferredTileSizeChanged, long oldPreferredTileSize,
                                   long newPreferredTileSize, long containerSize) {
        this.core = core;
        this.preferredTileSizeChanged = preferredTileSizeChanged;
        this.oldPreferredTileSize = oldPreferredTileSize;
        this.newPreferredTileSize = newPreferredTileSize;
        this.containerSize = containerSize;
    }

    @Override
    public final Object invoke() {
        core.getClass();
        // Example: with the flag false, the text starts "SubsamplingEngine. setContainerSize.
        // preferredTileSize keep. oldPreferredTileSize=", followed by each size passed through
        // IntSizeCompatKt.f.
        String sb = "SubsamplingEngine. setContainerSize. preferredTileSize " + (this.preferredTileSizeChanged ? "changed" : "keep") + ". oldPreferredTileSize=" + IntSizeCompatKt.f(this.oldPreferredTileSize) + ", newPreferredTileSize=" + IntSizeCompatKt.f(this.newPreferredTileSize) + ", containerSize=" + IntSizeCompatKt.f(this.containerSize) + ". 'null'";
        return sb;
    }
}
