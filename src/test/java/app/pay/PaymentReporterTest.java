package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norronia.report.sdk.EventDatabase;
import com.norronia.report.sdk.EventDispatcher;
import com.norronia.report.sdk.ReportPrefs;
import com.norronia.report.sdk.ReportSdkCore;
import com.norronia.report.sdk.XHReportConfig;
import com.norronia.report.sdk.XHReportSdk;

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

/** Every payment event reaches the report server with its currency; the xh_paid marker only once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentReporterTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(Paths.get("").toAbsolutePath(), 443, 80);
        ReportHandlers.EVENTS.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void paymentEventsAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK is set up once per process; an earlier test in this JVM may have set it up
        ReportSdkCore.application = app;
        ReportSdkCore.initialized = false;
        EventDispatcher.enabled = false;
        EventDatabase.instance = null;
        ReportPrefs.prefs = null;
        XHReportSdk.init(app, new XHReportConfig());

        PaymentReporter.INSTANCE.reportPaymentEvent("pay_suc", Collections.singletonMap("sku", "vip_month"));
        PaymentReporter.INSTANCE.reportPaymentEvent("pay_suc", Collections.singletonMap("sku", "vip_year"));

        long deadline = System.currentTimeMillis() + 20_000;
        while ((count("pay_suc") < 2 || count("xh_paid") < 1) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, count("pay_suc"));
        assertEquals(1, count("xh_paid"));
        for (JsonObject e : ReportHandlers.EVENTS) {
            if ("pay_suc".equals(e.get("key").getAsString())) {
                String ext = e.get("ext").toString();
                assertTrue(ext, ext.contains("CNY") && ext.contains("vip_"));
            }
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
