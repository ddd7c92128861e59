package com.telrifen.cjsbds.testsupport;

import android.app.Application;

import com.norronia.report.sdk.BehaviorReporter;
import com.norronia.report.sdk.EventDatabase;
import com.norronia.report.sdk.EventDispatcher;
import com.norronia.report.sdk.ReportPrefs;
import com.norronia.report.sdk.ReportSdkCore;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.server.ReportHandlers;

/** For the tests of the report SDK (com.norronia.report.sdk). */
public final class ReportSdkReset {
    private ReportSdkReset() {
    }

    /**
     * The SDK is set up once per process, and Robolectric keeps static fields across tests where a
     * device starts a new process: point the SDK at this test's application, not configured, not
     * started, with its event store and prefs read afresh.
     */
    public static void freshSdk(Application app) {
        ReportSdkCore.application = app;
        ReportSdkCore.config = null;
        ReportSdkCore.initialized = false;
        EventDispatcher.enabled = false;
        BehaviorReporter.uploading = false;
        EventDatabase.instance = null;
        ReportPrefs.prefs = null;
    }

    /** The events named key that the stand-in report server has received. */
    public static int count(String key) {
        return (int) ReportHandlers.EVENTS.stream().filter(e -> key.equals(e.get("key").getAsString())).count();
    }

    /** Runs the main looper and the upload threads for millis, 100 ms a step. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }
}
