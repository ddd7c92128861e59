package com.norronia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;
import stubs.server.StandInServer;

/** A refused upload keeps the events stored; the retry 30 s later sends them, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportRetryTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Paths.get("").toAbsolutePath(), 443, 80);
        ReportHandlers.EVENTS.clear();
        ReportHandlers.ADTRACK_FAILURES = 1;
    }

    @After
    public void stopServer() {
        ReportHandlers.ADTRACK_FAILURES = 0;
        server.stop();
    }

    @Test
    public void aFailedSendIsRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process; an earlier test in this JVM may have set it up
        ReportSdkCore.application = app;
        ReportSdkCore.initialized = false;
        EventDispatcher.enabled = false;
        EventDatabase.instance = null;
        ReportPrefs.prefs = null;
        XHReportSdk.init(app, new XHReportConfig());
        XHReportSdk.reportEvent("retry_event");

        long deadline = System.currentTimeMillis() + 20_000;
        while (ReportHandlers.ADTRACK_FAILURES > 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertEquals("no upload was tried", 0, ReportHandlers.ADTRACK_FAILURES);
        idle(2_000);
        assertEquals(0, count("retry_event"));

        shadowOf(EventDispatcher.handler.getLooper()).idleFor(Duration.ofSeconds(30));
        deadline = System.currentTimeMillis() + 20_000;
        while (count("retry_event") == 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        idle(1_000);
        assertEquals(1, count("retry_event"));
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
