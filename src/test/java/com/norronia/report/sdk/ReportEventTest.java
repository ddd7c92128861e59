package com.norronia.report.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.telrifen.cjsbds.MyApp;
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

import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** Events are queued, uploaded to <base>/adtrack, and each event name is reported once per install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportEventTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ReportHandlers.EVENTS.clear();
    }

    @Test
    public void anEventReachesTheServerOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
        XHReportConfig config = new XHReportConfig();
        config.channelName = "test";
        XHReportSdk.init(app, config);

        XHReportSdk.reportEvent("unit_event");
        XHReportSdk.reportEvent("unit_event");

        long deadline = System.currentTimeMillis() + 20_000;
        while (count("unit_event") == 0 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, count("unit_event"));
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
