package com.norronia.report.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** At init the SDK asks <base>/v/v for the app status; type 3 (interrupt) opens the status screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class AppStatusTest {
    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Before
    public void startServer() throws Exception {
        ReportHandlers.APP_STATUS_TYPE = 3;
        ReportHandlers.APP_STATUS_CONTENT = "service paused";
    }

    @After
    public void stopServer() {
        ReportHandlers.APP_STATUS_TYPE = 0;
        ReportHandlers.APP_STATUS_CONTENT = null;
    }

    @Test
    public void statusType3OpensTheStatusScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportSdkReset.freshSdk(app);
        XHReportSdk.init(app, new XHReportConfig());

        Intent started = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (started == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity started", started);
        assertEquals(AppStatusActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<AppStatusActivity> screen =
                Robolectric.buildActivity(AppStatusActivity.class, started).setup();
        TextView content = screen.get().findViewById(R.id.content);
        assertEquals("service paused", content.getText().toString());
        screen.destroy();
    }
}
