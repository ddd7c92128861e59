package com.norronia.report.sdk;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;


import java.util.Map;

import org.json.JSONObject;

public abstract class XHReportSdk {

    /**
     * Configures and starts the SDK (the app calls it once the user has agreed): keeps the config,
     * registers the activity tracker when XHLifecycleProvider did not, reads the OAID, then sends
     * the pending start, flushes the queues and starts the config loaders.
     */
    public static synchronized void init(Application application, XHReportConfig config) {
        ReportSdkCore.config = config;
        if (ReportSdkCore.application == null) {
            ReportSdkCore.application = application;
        }
        if (ReportSdkCore.activityTracker == null) {
            ReportSdkCore.activityTracker = new ActivityLifecycleTracker();
            application.registerActivityLifecycleCallbacks(ReportSdkCore.activityTracker);
        }
        if (ReportSdkCore.initialized) {
            return;
        }
        String oaid = ReportSdkCore.getPrivacyProvider().getOaid();
        ReportSdkCore.sessionTag = oaid == null ? "" : oaid;
        ReportSdkCore.onFirstActivityCreated();
    }

    /** Reports an event with parameters (each event name once per install). */
    public static void reportEvent(String eventName, Map map) {
        boolean mainProcess = DeviceUtils2.isMainProcess(ReportSdkCore.application,
                ReportSdkCore.config == null ? null : ReportSdkCore.config.appKey);
        if (mainProcess) {
            ReportSdkCore.reportEvent(eventName, map, false);
        }
    }

    /** Short form of reportEvent(name), used by the subscription pages. */
    public static void reportSubscriptionEvent(String eventName) {
        reportEvent(eventName);
    }

    /**
     * Stores a behaviour event (every occurrence) in the behavior_event table and schedules its
     * upload.
     */
    public static void onEvent(final String key, final Map map) {
        if (ReportSdkCore.application == null) {
            return;
        }
        final Handler handler;
        synchronized (BehaviorReporter.class) {
            if (BehaviorReporter.handler == null) {
                HandlerThread thread = new HandlerThread("behavior_report");
                thread.start();
                BehaviorReporter.handler = new Handler(thread.getLooper());
            }
            handler = BehaviorReporter.handler;
        }
        final long time = System.currentTimeMillis();
        handler.post(() -> {
            SQLiteDatabase database = EventDatabase.getInstance(ReportSdkCore.application).openDatabase();
            if (database == null) {
                return;
            }
            try {
                ContentValues values = new ContentValues();
                values.put("event_key", key);
                values.put("event_timestamp", time);
                if (map != null) {
                    values.put("event_extra_events", new JSONObject(map).toString());
                }
                database.insert("behavior_event", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            BehaviorReporter.flushBehaviorEvents();
        });
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static void reportEvent(String eventName) {
        // Events are sent only from the process DeviceUtils2 accepts. A null config passes null as
        // the key.
        boolean mainProcess = DeviceUtils2.isMainProcess(ReportSdkCore.application,
                ReportSdkCore.config == null ? null : ReportSdkCore.config.appKey);
        if (mainProcess) {
            ReportSdkCore.reportEvent(eventName, null, false);
        }
    }

    public enum PaymentCurrency {
        CNY, USD
    }
}
