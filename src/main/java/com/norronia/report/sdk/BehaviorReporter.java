/*
 * Runs behavior-event uploads on one lazily created background HandlerThread. flushBehaviorEvents
 * is synchronized, so only one thread is ever started. It removes any queued upload task before
 * posting it again, so at most one upload waits at a time. Nothing is posted until
 * ReportSdkCore.initialized is true.
 */
package com.norronia.report.sdk;

import android.os.Handler;
import android.os.HandlerThread;


/**
 * 行为事件上报器
 */
public abstract class BehaviorReporter {
    public static Handler handler;
    public static final Runnable uploadTask = new BehaviorReportTask();
    public static boolean uploading = false;
    public static final Runnable timeoutTask = BehaviorReporter::flushBehaviorEvents;
    public static synchronized void flushBehaviorEvents() {
        if (BehaviorReporter.handler == null) {
            HandlerThread thread = new HandlerThread("behavior_report");
            thread.start();
            BehaviorReporter.handler = new Handler(thread.getLooper());
        }
        if (ReportSdkCore.initialized) {
            BehaviorReporter.handler.removeCallbacks(BehaviorReporter.uploadTask);
            BehaviorReporter.handler.post(BehaviorReporter.uploadTask);
        }
    }
}
