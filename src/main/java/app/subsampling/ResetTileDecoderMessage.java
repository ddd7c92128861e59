/*
 * Deferred builder for the message about a skipped tile decoder reset. The fields are captured at
 * construction and formatted only on invoke.
 */
package app.subsampling;

import com.github.drarilio.zoomimage.subsampling.internal.SubsamplingCore;
import com.github.drarilio.zoomimage.util.IntSizeCompatKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ResetTileDecoderMessage implements Function0 {
    /**
     * Held as Object and cast back on invoke; the constructor accepts only a CoroutineScope, so
     * the cast holds.
     */
    public final Object coroutineScope;
    public final String reason;
    public final long contentSize;
    public final SubsamplingCore core;

    public ResetTileDecoderMessage(SubsamplingCore core, String reason, long contentSize, CoroutineScope coroutineScope) {
        this.core = core;
        this.reason = reason;
        this.contentSize = contentSize;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
        core.getClass();
        // The content size goes through IntSizeCompatKt.f and the scope through its toString. The
        // image slot always prints null.
        String sb = "SubsamplingEngine. resetTileDecoder:" + this.reason + ". skipped. parameters are not ready yet. subsamplingImage=" + null + ", contentSize=" + IntSizeCompatKt.f(this.contentSize) + ", coroutineScope=" + scope;
        return sb;
    }
}
