package com.telrifen.cjsbds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import com.ixrozo.pay.utils.NetworkUtil;
import com.norronia.report.sdk.XHReportConfig;
import com.norronia.report.sdk.XHReportSdk;
import com.telrifen.cjsbds.bingronpulse.measure.front.limit.manager.MeasureLimitManager;
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig;
import com.telrifen.cjsbds.identify.main.HomeActivity;
import com.telrifen.cjsbds.ixrozo.utils.cp.OkContext;
import com.telrifen.cjsbds.testsupport.PayStateReset;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.PulseHandlers;

/** For the tests that reach the app's screens as MyApp's start sets them up. */
public final class StartTestSupport {
    private StartTestSupport() {
    }

    /**
     * Robolectric gives each test a new application but keeps static fields, where a device starts a
     * new process: point the start path's process-wide singletons (ContextProvider's context, the
     * shared AIIdentifyConfig, the pay layer's prefs) at this test's application.
     */
    public static void freshProcess() throws Exception {
        OkContext.getInstance().context = RuntimeEnvironment.getApplication();
        Field config = AIIdentifyConfig.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        PayStateReset.freshPayState(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * As freshProcess, for a user who agreed at the start: the report SDK runs (AppSDKInitializer, a
     * process-wide singleton, may have run in an earlier test of this JVM).
     */
    public static void freshProcessAfterConsent() throws Exception {
        freshProcess();
        XHReportConfig report = new XHReportConfig();
        report.channelName = "test";
        XHReportSdk.init(RuntimeEnvironment.getApplication(), report);
    }

    /** From the launcher to Home for a user who has seen onboarding: consent given, Home opened at once. */
    public static HomeActivity startToHome() {
        AIIdentifyConfig.Companion.getConfig(RuntimeEnvironment.getApplication()).putBoolean("key_onboarding_shown", true);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        android.content.Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /**
     * A user's tap, after the screen has drawn what is pending and a scrolling screen is scrolled to
     * the view: only on a view that is shown and has area on screen.
     */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue("not shown: " + view, view.isShown());
        Rect area = new Rect(0, 0, view.getWidth(), view.getHeight());
        view.requestRectangleOnScreen(area, true);
        assertTrue("no area on screen: " + view, view.getGlobalVisibleRect(area) && !area.isEmpty());
        view.performClick();
    }

    /** Runs the main looper until done holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The device is online, and the stand-in server gives the pulse measurement provider 3 (local rPPG)
     * with 2 measurements left, not yet synced in this process.
     */
    public static void onlineWithPulseQuota() {
        PulseHandlers.PROVIDER = 3;
        PulseHandlers.PROVIDER_QUOTA = 2;
        ReflectionHelpers.setStaticField(MeasureLimitManager.class, "quotaSynced", false);
        online();
    }

    /** The device is online: its network has the internet capability (NetworkUtil looks the manager up afresh). */
    public static void online() {
        NetworkUtil.connectivityManager = null;
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
