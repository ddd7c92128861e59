/*
 * Tests that AppSDKInitializer configures the report SDK only after the privacy key is stored, and
 * that an event reported before consent is then sent once. A second test checks that two behaviour
 * events sharing a name both reach the server with their attributes. setUp clears both event lists
 * the server records, resets the SDK and the app's report helpers onto this test's application,
 * and starts from a fresh process.
 */
package com.telrifen.cjsbds;

import static com.telrifen.cjsbds.testsupport.ReportSdkReset.idle;
import static com.telrifen.cjsbds.testsupport.ReportSdkReset.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norronia.report.sdk.ReportSdkCore;
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.identify.base.report.ReporterHelper;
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

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubs.server.ReportHandlers;

/**
 * The report SDK starts only once the user has agreed; events queued before are sent then, once. Behaviour events
 * (e.g. the home screen's clicks) reach the report server every time, with their attributes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportConsentTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Both lists are static and shared across tests, so they are emptied first.
        ReportHandlers.EVENTS.clear();
        ReportHandlers.BEHAVIOR_EVENTS.clear();
        app = RuntimeEnvironment.getApplication();
        // the SDK and the app's config are singletons: point them at this test's application
        ReportSdkReset.freshSdk(app);
        KitCommManager.setApplication(app);
        StartTestSupport.freshProcess();
        ReporterHelper.INSTANCE.setContext(app);
        // Clears any report config set by an earlier test before the tests run init.
        ReporterHelper.INSTANCE.setConfig(null);
    }

    @Test
    public void eventsWaitForConsentThenReachTheServerOnce() throws Exception {
        // Without the privacy key, init leaves the SDK unconfigured, which the assertion on
        // ReportSdkCore.config checks.
        AppSDKInitializer initializer = new AppSDKInitializer(app);
        initializer.init();
        ReporterHelper.INSTANCE.report("consent_event", null, ReporterHelper.Type.FUN);
        // Three seconds in which nothing may be sent before consent.
        idle(3_000);
        assertNull("the SDK was configured before consent", ReportSdkCore.config);
        assertEquals(0, count("consent_event"));

        // what the consent dialog's Agree stores, then the start it triggers
        AIIdentifyConfig.Companion.getConfig(app).putBoolean(AppSDKInitializer.PRIVACY_KEY, true);
        // The same initializer is run again, now with the privacy key stored.
        initializer.init();
        // Both reports use the same name, so a count of 1 shows that neither the queued event nor
        // this one was sent twice.
        ReporterHelper.INSTANCE.report("consent_event", null, ReporterHelper.Type.FUN);

        long deadline = System.currentTimeMillis() + 20_000;
        while (count("consent_event") == 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        // A further second lets a duplicate arrive before the count is checked.
        idle(1_000);
        assertEquals(1, count("consent_event"));
    }

    @Test
    public void afterConsentEveryBehaviourEventIsSentWithItsAttributes() throws Exception {
        // The key is stored before init, so the SDK starts at once.
        AIIdentifyConfig.Companion.getConfig(app).putBoolean(AppSDKInitializer.PRIVACY_KEY, true);
        new AppSDKInitializer(app).init();
        // Same event id with different attributes; unlike named events, both are expected to
        // arrive.
        ReporterHelper.INSTANCE.report("home_click_behavior", Collections.singletonMap("item", "scan"), ReporterHelper.Type.FUN_BEHAVIOR);
        ReporterHelper.INSTANCE.report("home_click_behavior", Collections.singletonMap("item", "pulse"), ReporterHelper.Type.FUN_BEHAVIOR);

        long deadline = System.currentTimeMillis() + 20_000;
        while (behaviourEvents().size() < 2 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertEquals(2, behaviourEvents().size());
        String items = behaviourEvents().toString();
        assertTrue(items, items.contains("scan") && items.contains("pulse"));
    }

    /** The attributes of the home_click_behavior events the stand-in report server has received. */
    private static List<String> behaviourEvents() {
        // Keeps events whose eventId is home_click_behavior and turns their attributes into text;
        // String.valueOf yields "null" for an event without attributes.
        return ReportHandlers.BEHAVIOR_EVENTS.stream().filter(e -> "home_click_behavior".equals(e.get("eventId").getAsString()))
                .map(e -> String.valueOf(e.get("attributes"))).collect(Collectors.toList());
    }
}
