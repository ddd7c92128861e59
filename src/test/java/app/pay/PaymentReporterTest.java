/*
 * Robolectric test of PaymentReporter against the server rule. Both pay_suc events must arrive
 * with currency and sku in their ext, and the xh_paid marker must arrive exactly once;
 * ReportHandlers.EVENTS holds what the server received.
 */
package app.pay;

import static com.telrifen.cjsbds.testsupport.ReportSdkReset.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.norronia.report.sdk.XHReportConfig;
import com.norronia.report.sdk.XHReportSdk;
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

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** Every payment event reaches the report server with its currency; the xh_paid marker only once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PaymentReporterTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        // Clears events collected by earlier tests.
        ReportHandlers.EVENTS.clear();
    }

    @Test
    public void paymentEventsAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The report SDK is reset before init so that this test starts it fresh.
        ReportSdkReset.freshSdk(app);
        XHReportSdk.init(app, new XHReportConfig());

        // Two payments with different skus: each must be reported, while xh_paid is expected only
        // once across both.
        PaymentReporter.INSTANCE.reportPaymentEvent("pay_suc", Collections.singletonMap("sku", "vip_month"));
        PaymentReporter.INSTANCE.reportPaymentEvent("pay_suc", Collections.singletonMap("sku", "vip_year"));

        // Reporting completes asynchronously, so the test polls for up to 20 seconds, idling the
        // main looper each round, until two pay_suc events and one xh_paid have arrived.
        long deadline = System.currentTimeMillis() + 20_000;
        while ((count("pay_suc") < 2 || count("xh_paid") < 1) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // Once the counts are reached, another second of waiting plus two seconds of idled looper
        // give any extra event time to land, so a duplicate would fail the equality checks.
        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, count("pay_suc"));
        assertEquals(1, count("xh_paid"));
        // Each pay_suc event's ext must contain CNY and a vip_ sku; the assertion message is the
        // ext itself.
        for (JsonObject e : ReportHandlers.EVENTS) {
            if ("pay_suc".equals(e.get("key").getAsString())) {
                String ext = e.get("ext").toString();
                assertTrue(ext, ext.contains("CNY") && ext.contains("vip_"));
            }
        }
    }
}
