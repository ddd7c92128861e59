package com.telrifen.cjsbds.identify.base.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.identify.base.report.impl.FunReporter;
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

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** Behaviour events (e.g. the home screen's clicks) reach the report server every time, with their attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class BehaviorEventTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ReportHandlers.BEHAVIOR_EVENTS.clear();
    }

    @Test
    public void everyBehaviourEventIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
        ReporterHelper.INSTANCE.setContext(app);
        ReportConfig config = new ReportConfig("", token -> kotlin.Unit.INSTANCE);
        new FunReporter().init(app, config);

        ReporterHelper.INSTANCE.report("home_click_behavior",
                Collections.singletonMap("item", "scan"), ReporterHelper.Type.FUN_BEHAVIOR);
        ReporterHelper.INSTANCE.report("home_click_behavior",
                Collections.singletonMap("item", "pulse"), ReporterHelper.Type.FUN_BEHAVIOR);

        long deadline = System.currentTimeMillis() + 20_000;
        while (count() < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(2, count());
        StringBuilder items = new StringBuilder();
        for (JsonObject e : ReportHandlers.BEHAVIOR_EVENTS) {
            items.append(e.get("attributes"));
        }
        assertTrue(items.toString(), items.toString().contains("scan") && items.toString().contains("pulse"));
    }

    private static int count() {
        int n = 0;
        for (JsonObject e : ReportHandlers.BEHAVIOR_EVENTS) {
            if ("home_click_behavior".equals(e.get("eventId").getAsString())) {
                n++;
            }
        }
        return n;
    }
}
