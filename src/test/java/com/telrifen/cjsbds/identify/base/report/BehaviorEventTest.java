package com.telrifen.cjsbds.identify.base.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norronia.report.sdk.BehaviorReporter;
import com.norronia.report.sdk.EventDatabase;
import com.norronia.report.sdk.EventDispatcher;
import com.norronia.report.sdk.ReportPrefs;
import com.norronia.report.sdk.ReportSdkCore;
import com.telrifen.cjsbds.identify.base.report.impl.FunReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;
import stubs.server.StandInServer;

/** Behaviour events (e.g. the home screen's clicks) reach the report server every time, with their attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BehaviorEventTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Paths.get("").toAbsolutePath(), 443, 80);
        ReportHandlers.BEHAVIOR_EVENTS.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void everyBehaviourEventIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process; an earlier test in this JVM may have set it up
        ReportSdkCore.application = app;
        ReportSdkCore.initialized = false;
        EventDispatcher.enabled = false;
        BehaviorReporter.uploading = false;
        EventDatabase.instance = null;
        ReportPrefs.prefs = null;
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
