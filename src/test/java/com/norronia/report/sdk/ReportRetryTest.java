package com.norronia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.ReportSdkReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** A refused upload keeps the events stored; the retry 30 s later sends them, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportRetryTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ReportHandlers.EVENTS.clear();
        ReportHandlers.ADTRACK_FAILURES = 1;
    }

    @After
    public void stopServer() {
        ReportHandlers.ADTRACK_FAILURES = 0;
    }

    @Test
    public void aFailedSendIsRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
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
