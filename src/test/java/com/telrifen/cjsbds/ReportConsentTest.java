package com.telrifen.cjsbds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norronia.report.sdk.ReportSdkCore;
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.identify.base.report.ReporterHelper;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.talmevan.kitcommon.manager.KitCommManager;
import com.telrifen.cjsbds.testsupport.ReportSdkReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** The report SDK starts only once the user has agreed; events queued before are sent then, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportConsentTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        ReportHandlers.EVENTS.clear();
        app = RuntimeEnvironment.getApplication();
        // the SDK and the app's config are singletons: point them at this test's application
        ReportSdkReset.freshSdk(app);
        KitCommManager.setApplication(app);
        OkContext.getInstance().context = app;
        Field config = AIIdentifyConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        ReporterHelper.INSTANCE.setContext(app);
        ReporterHelper.INSTANCE.setConfig(null);
    }

    @Test
    public void eventsWaitForConsentThenReachTheServerOnce() throws Exception {
        AppSDKInitializer initializer = new AppSDKInitializer(app);
        initializer.init();
        ReporterHelper.INSTANCE.report("consent_event", null, ReporterHelper.Type.FUN);
        idle(3_000);
        assertNull("the SDK was configured before consent", ReportSdkCore.config);
        assertEquals(0, count("consent_event"));

        // what the consent dialog's Agree stores, then the start it triggers
        AIIdentifyConfig.Companion.getConfig(app).putBoolean2(AppSDKInitializer.PRIVACY_KEY, true);
        initializer.init();
        ReporterHelper.INSTANCE.report("consent_event", null, ReporterHelper.Type.FUN);

        long deadline = System.currentTimeMillis() + 20_000;
        while (count("consent_event") == 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        idle(1_000);
        assertEquals(1, count("consent_event"));
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    private static int count(String key) {
        int n = 0;
        for (JsonObject e : ReportHandlers.EVENTS) {
            if (key.equals(e.get("key").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
