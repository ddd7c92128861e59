package com.norronia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** The promotion plan is asked for again, step by step, until the server has one; then no more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class PromotionPlanRetryTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ReportHandlers.PROMOTION_PLAN_ID = 0;
    }

    @After
    public void stopServer() {
        ReportHandlers.PROMOTION_PLAN_ID = 0;
    }

    @Test
    public void thePlanIsRetriedUntilItArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
        XHReportSdk.init(app, new XHReportConfig());

        long deadline = System.currentTimeMillis() + 30_000;
        while (requests() < 3 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue("no retries: " + requests(), requests() >= 3);
        assertTrue(ReportPrefs.getEventCount("PromotionPlanLoader") >= 3);

        ReportHandlers.PROMOTION_PLAN_ID = 7;
        deadline = System.currentTimeMillis() + 30_000;
        while (!ReportPrefs.getPrefs().getBoolean("key_promotion_plan_load_complete", false)
                && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue("the plan was not loaded",
                ReportPrefs.getPrefs().getBoolean("key_promotion_plan_load_complete", false));
        int asked = requests();
        idle(3_000);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals(asked, requests());
    }

    private int requests() {
        int n = 0;
        for (String r : server.get().requests) {
            if (r.endsWith(" /abevent")) {
                n++;
            }
        }
        return n;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
