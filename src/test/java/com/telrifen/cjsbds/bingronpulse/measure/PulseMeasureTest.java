/*
 * Runs the pulse measurement end to end under Robolectric: the camera shadows feed generated
 * frames, and a server rule answers the pulse requests as PulseHandlers' static fields tell it.
 * Most tests start from a bare FragmentActivity, call startWithPreload, and wait in real time for
 * the intent it starts. They then build the measuring screen from that intent and step the main
 * looper in 50 ms slices while the run's timers play out. Static state survives between tests, so
 * setUp resets the pay, quota, camera and network state and tearDown clears the supplied frames.
 * PulseHandlers.PROVIDER, set before the start, chooses the path the screen takes.
 */
package com.telrifen.cjsbds.bingronpulse.measure;

import static com.telrifen.cjsbds.StartTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.dordevik.anurasdk.camera.CameraSource;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telrifen.cjsbds.MyApp;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.testsupport.CameraProviderCompanion;
import com.telrifen.cjsbds.StartTestSupport;
import com.telrifen.cjsbds.bingronpulse.healthhome.ui.HealthHomeFragmentWithData;
import com.telrifen.cjsbds.bingronpulse.healthhome.ui.PulseHomeFragment;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.bingronpulse.measure.front.fake.ui.activity.FakeMeasureActivity;
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager;
import com.telrifen.cjsbds.bingronpulse.measure.front.real.helper.SharedPreferencesHelper;
import com.telrifen.cjsbds.bingronpulse.measure.front.real.ui.activity.FrontCameraMeasureActivity;
import com.telrifen.cjsbds.bingronpulse.measure.history.ui.activity.PulseNewHistoryActivity;
import com.telrifen.cjsbds.bingronpulse.measure.report.ui.activity.PulseResultReportActivityNew;
import com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment.RppgFrontCameraMeasureFragment;
import com.telrifen.cjsbds.repository.db.DbManager;
import com.telrifen.cjsbds.repository.db.entity.PulseFace;
import com.telrifen.cjsbds.testsupport.StandInServerRule;
import com.tools.pay.PaySdk;
import com.tools.pay.PaySettings;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import stubs.server.PulseHandlers;

/**
 * The pulse measurement from its entry: the entry syncs the quota with the stand-in server and opens
 * the camera screen, the pay page without quota. Local rPPG (provider 3) and the SDK path
 * (provider 1): 30 s of supplied front-camera frames whose face brightness pulses at 72 per minute
 * give a heart rate near 72, saved in the store; the report opens and history lists it; the health
 * home shows it and its quick entry opens the quick measurement. Server analysis (provider 2): the
 * recorded video is uploaded and analysed, a result is saved and reported, a failed analysis lets
 * the user retry. A face lost mid-run resets the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class,
        shadows = {SuppliedFrontCamera.Provider.class, CameraProviderCompanion.class},
        instrumentedPackages = {"androidx.camera.lifecycle"})
public class PulseMeasureTest {
    // A JUnit rule wraps the @Before and @After methods, so the server answers from before setUp
    // until after tearDown.
    @Rule
    public final StandInServerRule server = new StandInServerRule();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // USAGE collects the usage reports the server receives; it is emptied so the SDK test's
        // sum counts only its own.
        PulseHandlers.USAGE.clear();
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps static fields from the previous test's application.
        OkContext.getInstance().context = app;
        PaySdk.INSTANCE.setContext(app);
        PaySettings.INSTANCE.setVip(false);
        // With nothing left in the process, the entry has to sync the quota; onlineWithPulseQuota
        // then sets provider 3 with 2 left on the server and clears the synced flag.
        MeasureLimitManager.INSTANCE.setProviderRemaining(0);
        SuppliedFrontCamera.reset();
        // Granted up front, so no permission request comes between the entry and the camera
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StartTestSupport.onlineWithPulseQuota();
    }

    @After
    public void tearDown() {
        SuppliedFrontCamera.reset();
        // Only the SDK test sets CameraSource frames; clearing them keeps its face out of later
        // tests.
        CameraSource.setSuppliedFrames(null);
        PaySettings.INSTANCE.setVip(false);
    }

    @Test
    public void pulsingFaceAt72GivesAbout72SavedAndInHistory() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startWithPreload syncs the quota and starts either the measuring screen or the pay page;
        // waitForStart allows it up to 20 s of real time.
        FrontCameraMeasureActivity.Companion.startWithPreload(home);
        Intent measure = waitForStart(home, 20_000);
        assertEquals(FrontCameraMeasureActivity.class.getName(), measure.getComponent().getClassName());
        // The provider limit now holds the provider the server gave, here 3.
        assertEquals(3, MeasureLimitManager.INSTANCE.getProviderLimit());

        // A face-coloured area (half the width, 80% of the height) whose brightness pulses at 1.2 Hz.
        SuppliedFrontCamera.frames = ts -> face(ts / 1e9);
        // The frame timestamp is in nanoseconds, so ts / 1e9 gives seconds, and at 1.2 Hz the face
        // brightens 72 times a minute. The screen built from the started intent reads these
        // frames.
        FrontCameraMeasureActivity screen = Robolectric.buildActivity(FrontCameraMeasureActivity.class, measure).setup().get();
        // 1 s countdown, 1 s wait, 3 s adjusting, 30 s measuring, then the save.
        Intent report = null;
        // At most 1200 steps of 50 ms, 60 s of looper time, stopping as soon as a report starts.
        // The 5 ms real sleep once per simulated second lets work on other threads catch up.
        for (int i = 0; i < 60 * 20 && report == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (i % 20 == 0) Thread.sleep(5);
            report = shadowOf(screen).getNextStartedActivity();
        }
        // The message gives the count of frames delivered, which tells whether a missing report
        // means no frames reached the screen.
        assertNotNull("no report after " + SuppliedFrontCamera.framesDelivered + " frames", report);
        assertEquals(PulseResultReportActivityNew.class.getName(), report.getComponent().getClassName());

        PulseFace saved = DbManager.INSTANCE.getLatestPulseFace();
        assertNotNull(saved);
        // A tolerance of 4 beats: a saved 70 or 76 passes, 77 fails.
        assertTrue("pulse " + saved.getPulse(), Math.abs(saved.getPulse() - 72f) <= 4f);

        // History lists the measurement for a paying user (set in this test alone).
        PaySettings.INSTANCE.setVip(true);
        // The list fills asynchronously, so 100 steps of 50 ms looper time, each with a 10 ms real
        // sleep, pass before its items are counted.
        PulseNewHistoryActivity history = Robolectric.buildActivity(PulseNewHistoryActivity.class).setup().get();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() >= 1);

        // The health home shows the measured state with this measurement.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; the loop that follows gives it 3 s of looper
        // time to load its data.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PulseHomeFragment()).commitNow();
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        PulseHomeFragment home2 = (PulseHomeFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The child tagged HomeFragmentNew must be the with-data variant, and the shared view
        // model's latest pulse must equal the one just saved.
        assertTrue(home2.getChildFragmentManager().findFragmentByTag("HomeFragmentNew") instanceof HealthHomeFragmentWithData);
        assertEquals(saved.getPulse(), MyApp.Companion.getPulseFaceViewModel().getLatestPulseFace().getValue().getPulse(), 0.001f);
        RecyclerView warnings = host.findViewById(R.id.ai_warning_list);
        assertTrue(warnings.getAdapter().getItemCount() > 0);

        // Its quick entry opens the quick measurement for a paying user.
        click(host.findViewById(R.id.quick_entry_text));
        // A tap on the quick entry starts FakeMeasureActivity, which must hold the rPPG
        // front-camera fragment in its container.
        Intent quick = shadowOf(host).getNextStartedActivity();
        assertEquals(FakeMeasureActivity.class.getName(), quick.getComponent().getClassName());
        FakeMeasureActivity quickScreen = Robolectric.buildActivity(FakeMeasureActivity.class, quick).setup().get();
        assertTrue(quickScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RppgFrontCameraMeasureFragment);
    }

    @Test
    public void theSdkPathMeasuresSavesAndReportsUsage() throws Exception {
        // Provider 1 takes the SDK path, which reads its frames from
        // CameraSource.setSuppliedFrames instead of SuppliedFrontCamera.frames.
        PulseHandlers.PROVIDER = 1;
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrontCameraMeasureActivity.Companion.startWithPreload(home);
        Intent measure = waitForStart(home, 20_000);
        assertEquals(FrontCameraMeasureActivity.class.getName(), measure.getComponent().getClassName());

        CameraSource.setSuppliedFrames(ts -> face(ts / 1e9));
        FrontCameraMeasureActivity screen = Robolectric.buildActivity(FrontCameraMeasureActivity.class, measure).setup().get();
        Intent report = null;
        for (int i = 0; i < 60 * 20 && report == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (i % 20 == 0) Thread.sleep(5);
            report = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(report);
        assertEquals(PulseResultReportActivityNew.class.getName(), report.getComponent().getClassName());
        PulseFace saved = DbManager.INSTANCE.getLatestPulseFace();
        assertNotNull(saved);
        assertTrue("pulse " + saved.getPulse(), Math.abs(saved.getPulse() - 72f) <= 4f);
        // Usage is reported in the background: poll for up to 5 s until the server holds an entry,
        // then expect the counts over all keys to add up to exactly 1.
        for (int i = 0; i < 100 && PulseHandlers.USAGE.isEmpty(); i++) Thread.sleep(50);
        assertEquals(1, PulseHandlers.USAGE.values().stream().mapToInt(Integer::intValue).sum());
    }

    @Test
    public void theServerAnalysisSavesItsResultOrLetsTheUserRetry() throws Exception {
        // Provider 2 uploads the recorded video; FILES collects the uploads and is cleared so that
        // exactly one is expected after the first run.
        PulseHandlers.PROVIDER = 2;
        PulseHandlers.FILES.clear();
        // Baseline count, so the test checks for one new row rather than an absolute number.
        int before = DbManager.INSTANCE.getRecentPulseFaces().size();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrontCameraMeasureActivity.Companion.startWithPreload(home);
        Intent measure = waitForStart(home, 20_000);
        SuppliedFrontCamera.frames = ts -> face(ts / 1e9);
        FrontCameraMeasureActivity screen = Robolectric.buildActivity(FrontCameraMeasureActivity.class, measure).setup().get();
        // afterTheRun covers the 40 s of screen time and then up to 30 s of real time for the
        // upload and analysis.
        Intent report = afterTheRun(() -> shadowOf(screen).getNextStartedActivity());
        assertNotNull(report);
        assertEquals(PulseResultReportActivityNew.class.getName(), report.getComponent().getClassName());
        assertEquals(1, PulseHandlers.FILES.size());
        // the result is stored in the background
        for (int i = 0; i < 100 && DbManager.INSTANCE.getRecentPulseFaces().size() == before; i++) Thread.sleep(50);
        // The save lags the report, so the loop above polls for up to 5 s for the count to rise by
        // one.
        assertEquals(before + 1, DbManager.INSTANCE.getRecentPulseFaces().size());
        PulseFace saved = DbManager.INSTANCE.getLatestPulseFace();
        assertTrue("pulse " + saved.getPulse(), Math.abs(saved.getPulse() - 72f) <= 4f);

        // The analysis finds too short a video (it counts 1000 frames a second): the screen resets for a retry.
        PulseHandlers.VIDEO_FPS = 1000;
        // The finally block puts VIDEO_FPS back to 30 even if an assertion fails, so later tests
        // get a normal analysis.
        try {
            int stored = DbManager.INSTANCE.getRecentPulseFaces().size();
            // A second screen built from the same intent records and uploads a second video, which
            // the analysis now rejects.
            FrontCameraMeasureActivity again = Robolectric.buildActivity(FrontCameraMeasureActivity.class, measure).setup().get();
            // the second video is uploaded and the analysis answered: the tip shows again
            assertNotNull(afterTheRun(() -> PulseHandlers.FILES.size() == 2
                    && ((TextView) again.findViewById(R.id.tip_text)).getText().length() > 0 ? again : null));
            // No report, no finish and an unchanged row count: the failed analysis keeps the user
            // on the screen and stores nothing.
            assertNull(shadowOf(again).getNextStartedActivity());
            assertFalse(again.isFinishing());
            assertEquals(stored, DbManager.INSTANCE.getRecentPulseFaces().size());
            // with the face still there the countdown starts again
            boolean countdown = false;
            // Allows up to 10 s of looper time for the countdown to reappear; the supplied face
            // never leaves in this test.
            for (int i = 0; i < 10 * 20 && !countdown; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                countdown = again.findViewById(R.id.countdown_layout).getVisibility() == View.VISIBLE;
            }
            assertTrue(countdown);
        } finally {
            PulseHandlers.VIDEO_FPS = 30;
        }
    }

    @Test
    public void withoutQuotaANewUserGetsThePayPage() throws Exception {
        // With a quota of 0 from the server, the entry starts the pay page instead of the
        // measuring screen.
        PulseHandlers.PROVIDER_QUOTA = 0;
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrontCameraMeasureActivity.Companion.startWithPreload(home);
        Intent next = waitForStart(home, 20_000);
        assertEquals("com.ixrozo.pay.ui.SubMultiProductsActivity", next.getComponent().getClassName());
    }

    @Test
    public void aFaceLostMidRunResetsTheScreen() throws Exception {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrontCameraMeasureActivity.Companion.startWithPreload(home);
        Intent measure = waitForStart(home, 20_000);
        int stored = DbManager.INSTANCE.getRecentPulseFaces().size();
        // A one-element array, so the lambda can set it; Long.MAX_VALUE means the first frame has
        // not been seen yet.
        long[] lostAt = {Long.MAX_VALUE};
        // The face leaves 15 s into the supplied frames (mid-run) and does not come back.
        SuppliedFrontCamera.frames = ts -> {
            // The first frame fixes the loss point 15 s later: a first ts of 2_000_000_000 gives
            // lostAt 17_000_000_000, and from then on only background frames come.
            if (lostAt[0] == Long.MAX_VALUE) lostAt[0] = ts + 15_000_000_000L;
            return ts < lostAt[0] ? face(ts / 1e9) : background();
        };
        FrontCameraMeasureActivity screen = Robolectric.buildActivity(FrontCameraMeasureActivity.class, measure).setup().get();
        // 50 s of looper time covers the 5 s before the run and the 30 s run itself, so a run that
        // went on without the face would have started the report by now.
        for (int i = 0; i < 50 * 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (i % 20 == 0) Thread.sleep(5);
        }
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        TextView tip = screen.findViewById(R.id.tip_text);
        // The tip must show the no-face text, and the row count must be unchanged, so nothing was
        // saved.
        assertEquals(screen.getString(R.string.pulse_tip_no_face), tip.getText().toString());
        assertEquals(stored, DbManager.INSTANCE.getRecentPulseFaces().size());
    }

    @Test
    public void aScreenRecreatedWhileTheConfigLoadsStillOpensTheMeasurement() throws Exception {
        // Provider 1 with a limit of 1 and 2 remaining is set directly. Clearing configLoaded and
        // the view model's config leaves the configuration unloaded when the screen is built.
        PulseHandlers.PROVIDER = 1;
        MeasureLimitManager.INSTANCE.setProviderLimit(1);
        MeasureLimitManager.INSTANCE.setProviderRemaining(2);
        MyApp.Companion.setConfigLoaded(false);
        ReflectionHelpers.setField(MyApp.Companion.getRealMeasureViewModel(), "config", "");
        ActivityController<FrontCameraMeasureActivity> controller = Robolectric.buildActivity(FrontCameraMeasureActivity.class).setup();
        // the device turns before the configuration has arrived
        FrontCameraMeasureActivity screen = controller.recreate().get();
        // Polls for up to 500 rounds with 20 ms sleeps, about 10 s, until the recreated screen has
        // put a fragment in its container.
        for (int i = 0; i < 500 && screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertFalse(screen.isFinishing());
        // No toast means the recreated screen did not report an error while the configuration
        // loaded.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aNumberStoredThroughThePreferenceDelegateReadsBack() {
        // Drives the Kotlin property delegate directly: the property reference names a property
        // called seconds, and setValue and getValue with a null owner store and read 30 under the
        // key measure_seconds in the pulse_dfx_config prefs.
        SharedPreferencesHelper.Companion.setSp(app.getSharedPreferences("pulse_dfx_config", 0));
        SharedPreferencesHelper<Integer> seconds = new SharedPreferencesHelper<>("measure_seconds");
        MutablePropertyReference0Impl property = new MutablePropertyReference0Impl(PulseMeasureTest.class, "seconds", "getSeconds()I", 0);
        seconds.setValue(null, property, 30);
        assertEquals(30, (int) seconds.getValue(null, property));
    }

    /**
     * 40 s on the screen's clock (countdown, wait, adjusting, the 30 s run), then up to 30 s of real
     * time with the clock held (the upload and the server's analysis): the first non-null answer.
     */
    private static <T> T afterTheRun(java.util.function.Supplier<T> check) throws InterruptedException {
        // First phase: 800 steps of 50 ms, 40 s on the looper clock, with the check run after each
        // step.
        for (int i = 0; i < 40 * 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (i % 20 == 0) Thread.sleep(5);
            T found = check.get();
            if (found != null) return found;
        }
        // Second phase: the looper only runs what is already due, without advancing its clock,
        // while up to 30 s of real time pass for work on other threads.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            T found = check.get();
            if (found != null) return found;
        }
        // Null if neither phase found an answer; callers assert on it.
        return null;
    }

    // Polls in real time every 20 ms, idling the looper before each check, and throws an
    // AssertionError once ms milliseconds pass with nothing started.
    private static Intent waitForStart(FragmentActivity from, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    private static Bitmap background() {
        // 120 by 160 pixels of one opaque colour, the same one face() uses outside the face box.
        int[] px = new int[120 * 160];
        java.util.Arrays.fill(px, 0xff202830);
        return Bitmap.createBitmap(px, 120, 160, Bitmap.Config.ARGB_8888);
    }

    private static Bitmap face(double t) {
        int w = 120, h = 160;
        int[] px = new int[w * h];
        // pulse swings between -1 and 1 at 1.2 Hz, which is 72 cycles a minute.
        double pulse = Math.sin(2 * Math.PI * 1.2 * t);
        // Each channel moves a few levels around a skin tone: at pulse 1 the colour is r 203, g
        // 144, b 112; at -1 it is r 197, g 136, b 108.
        int r = (int) Math.round(200 + 3 * pulse), g = (int) Math.round(140 + 4 * pulse), b = (int) Math.round(110 + 2 * pulse);
        // Packs the colour as opaque ARGB, red in bits 16 to 23, green in 8 to 15, blue in 0 to 7.
        int skin = 0xff000000 | (r << 16) | (g << 8) | b;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // For 120 by 160 the face box spans x 30 to 89 and y 16 to 143: half the width and
                // 80% of the height, centred.
                boolean inFace = x >= w / 4 && x < w * 3 / 4 && y >= h / 10 && y < h * 9 / 10;
                px[y * w + x] = inFace ? skin : 0xff202830;
            }
        }
        // Rows are laid out one after another, matching the y * w + x index above.
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
