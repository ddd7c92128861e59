/*
 * Builds a debug line about a ready-state refresh lazily, assembling the string only when invoke
 * is called.
 */
package app.subsampling;

import com.github.drarilio.zoomimage.subsampling.internal.SubsamplingCore;

import kotlin.jvm.functions.Function0;

public final class RefreshReadyStateMessage implements Function0 {
    public final SubsamplingCore core;
    public final String reason;
    public final boolean ready;

    public RefreshReadyStateMessage(SubsamplingCore core, String reason, boolean ready) {
        this.core = core;
        this.reason = reason;
        this.ready = ready;
    }

    @Override
    public final Object invoke() {
        // getClass serves only as a null check and throws NullPointerException if core is null.
        core.getClass();
        // Example: reason "init" with ready true gives "SubsamplingEngine. refreshReadyState:init.
        // ready=true. 'null'".
        return "SubsamplingEngine. refreshReadyState:" + this.reason + ". ready=" + this.ready + ". 'null'";
    }
}
