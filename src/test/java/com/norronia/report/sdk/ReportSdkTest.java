/*
 * Tests XHReportSdk against the handlers in ReportHandlers. Their static fields record what the
 * server received (EVENTS, read through count) and also set how it answers (refused uploads, app
 * status, promotion plan id). setUp clears the recorded events and resets the SDK, and tearDown
 * returns the answer fields to their defaults so one test's settings do not carry into the next.
 * The SDK works on background threads and its own handler, so each test polls with idle() until a
 * deadline. Tests that check a count then keep idling a little longer, so a late duplicate would
 * still be counted.
 */
package com.norronia.report.sdk;

import static com.telrifen.cjsbds.testsupport.ReportSdkReset.count;
import static com.telrifen.cjsbds.testsupport.ReportSdkReset.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.norronia.app.report.sdk.R;
import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.testsupport.ReportSdkReset;
import com.telrifen.cjsbds.testsupport.StandInServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/**
 * The report SDK against the stand-in report server: events are queued, uploaded to <base>/adtrack, and each
 * event name is reported once per install; a refused upload keeps the events stored and the retry 30 s later
 * sends them, once; at init the SDK asks <base>/v/v for the app status, and type 3 (interrupt) opens the status
 * screen; the promotion plan is asked for again, step by step, until the server has one, then no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class ReportSdkTest {
    /**
     * Public, as JUnit requires for a Rule; the rule is applied around every test.
     */
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;

    @Before
    public void setUp() {
        // Cleared before the SDK reset, so nothing recorded by an earlier test is counted here.
        ReportHandlers.EVENTS.clear();
        app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
    }

    @After
    public void tearDown() {
        // These static fields outlive the test; leaving a value set would change how the server
        // answers the next test.
        ReportHandlers.ADTRACK_FAILURES = 0;
        ReportHandlers.APP_STATUS_TYPE = 0;
        ReportHandlers.APP_STATUS_CONTENT = null;
        ReportHandlers.PROMOTION_PLAN_ID = 0;
    }

    @Test
    public void anEventReachesTheServerOnce() throws Exception {
        XHReportConfig config = new XHReportConfig();
        config.channelName = "test";
        XHReportSdk.init(app, config);

        // The same event name twice; the test expects the server to receive it only once.
        XHReportSdk.reportEvent("unit_event");
        XHReportSdk.reportEvent("unit_event");

        long deadline = System.currentTimeMillis() + 20_000;
        while (count("unit_event") == 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        // After the first arrival, a further second of real time and main looper time gives a
        // second upload the chance to arrive, so the count of 1 also rules out a duplicate.
        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, count("unit_event"));
    }

    @Test
    public void aFailedSendIsRetried() throws Exception {
        // The server refuses the first upload.
        ReportHandlers.ADTRACK_FAILURES = 1;
        XHReportSdk.init(app, new XHReportConfig());
        XHReportSdk.reportEvent("retry_event");

        long deadline = System.currentTimeMillis() + 20_000;
        // Waits until the failure counter has dropped to 0, which the assertion below reads as the
        // refused upload having been tried.
        while (ReportHandlers.ADTRACK_FAILURES > 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertEquals("no upload was tried", 0, ReportHandlers.ADTRACK_FAILURES);
        // Two more seconds with no count shows the event was not resent at once after the refusal.
        idle(2_000);
        assertEquals(0, count("retry_event"));

        // Advances the dispatcher handler's looper clock by 30 s, so the delayed retry runs
        // without waiting 30 s of real time.
        shadowOf(EventDispatcher.handler.getLooper()).idleFor(Duration.ofSeconds(30));
        deadline = System.currentTimeMillis() + 20_000;
        while (count("retry_event") == 0 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        // The extra second lets a second send arrive; the count must still be exactly 1.
        idle(1_000);
        assertEquals(1, count("retry_event"));
    }

    @Test
    public void statusType3OpensTheStatusScreen() throws Exception {
        // The server answers the status request with type 3 and this content.
        ReportHandlers.APP_STATUS_TYPE = 3;
        ReportHandlers.APP_STATUS_CONTENT = "service paused";
        XHReportSdk.init(app, new XHReportConfig());

        Intent started = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            idle(100);
            // The status screen is started from the application context, so its intent is recorded
            // on the application's shadow rather than on an activity's.
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity started", started);
        assertEquals(AppStatusActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<AppStatusActivity> screen =
                Robolectric.buildActivity(AppStatusActivity.class, started).setup();
        TextView content = screen.get().findViewById(R.id.content);
        // The screen shows the content string the server returned.
        assertEquals("service paused", content.getText().toString());
        // Destroyed so the status screen does not stay created after the test.
        screen.destroy();
    }

    @Test
    public void anActivityTurnedAwayByTheStatusScreenKeepsTheCountBalanced() {
        XHReportSdk.init(app, new XHReportConfig());
        // The tracker is read after init; its createdCount is checked once both activities are
        // destroyed.
        ActivityLifecycleTracker tracker = ReportSdkCore.activityTracker;
        ActivityController<AppStatusActivity> status = Robolectric.buildActivity(AppStatusActivity.class).setup();
        // while the status screen shows, another activity is finished as soon as it is created
        Robolectric.buildActivity(Activity.class).create().destroy();
        status.destroy();

        // no activity is left, so the next one counts as a launch again (xh_start)
        assertEquals(0, tracker.createdCount);
    }

    @Test
    public void thePlanIsRetriedUntilItArrives() throws Exception {
        // PROMOTION_PLAN_ID is still 0 from tearDown, and with that value the server has no plan
        // to return, so the SDK keeps asking.
        XHReportSdk.init(app, new XHReportConfig());

        long deadline = System.currentTimeMillis() + 30_000;
        // Polls for up to 30 s until at least three plan requests have reached the server.
        while (requests() < 3 && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue("no retries: " + requests(), requests() >= 3);
        // The retries are also counted in ReportPrefs under the loader's name; there must be at
        // least as many as the server saw.
        assertTrue(ReportPrefs.getEventCount("PromotionPlanLoader") >= 3);

        // From now on the server returns plan 7.
        ReportHandlers.PROMOTION_PLAN_ID = 7;
        deadline = System.currentTimeMillis() + 30_000;
        // The SDK sets this preference once a plan has been loaded.
        while (!ReportPrefs.getPrefs().getBoolean("key_promotion_plan_load_complete", false)
                && System.currentTimeMillis() < deadline) {
            idle(100);
        }
        assertTrue("the plan was not loaded",
                ReportPrefs.getPrefs().getBoolean("key_promotion_plan_load_complete", false));
        // Takes the request count at completion, then runs both background time and 30 s of main
        // looper time. An unchanged count shows no further request was made after the plan
        // arrived.
        int asked = requests();
        idle(3_000);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        Thread.sleep(500);
        assertEquals(asked, requests());
    }

    /** The promotion plan requests the stand-in server has had. */
    private int requests() {
        // Counts the recorded request lines that end with " /abevent", the path this test treats
        // as a plan request.
        return (int) server.get().requests.stream().filter(r -> r.endsWith(" /abevent")).count();
    }
}
