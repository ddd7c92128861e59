package com.telrifen.cjsbds;

import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** For the start-path tests. */
final class StartTestSupport {
    private StartTestSupport() {
    }

    /**
     * Robolectric gives each test a new application but keeps static fields, where a device starts a
     * new process: point the start path's process-wide singletons (ContextProvider's context, the
     * shared AIIdentifyConfig, the pay layer's prefs) at this test's application.
     */
    static void freshProcess() throws Exception {
        OkContext.getInstance().context = RuntimeEnvironment.getApplication();
        Field config = AIIdentifyConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }
}
