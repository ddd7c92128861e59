package com.norronia.report.sdk;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.camera.core.processing.g_2;

/**
 * 行为事件上报器
 */
public abstract class BehaviorReporter {
    public static Handler handler;
    public static final g_2 uploadTask = new g_2(3);
    public static boolean uploading = false;
    public static final g_2 timeoutTask = new g_2(4);
    /**
     * The handler thread is created on the first call even before initialization, but uploads are
     * posted only after it.
     */
    public static void flushBehaviorEvents() {
        if (BehaviorReporter.handler == null) {
            HandlerThread thread = new HandlerThread("behavior_report");
            thread.start();
            BehaviorReporter.handler = new Handler(thread.getLooper());
        }
        if (ReportSdkCore.initialized) {
            // Removing before posting keeps at most one queued upload, however often flush is
            // called.
            BehaviorReporter.handler.removeCallbacks(BehaviorReporter.uploadTask);
            BehaviorReporter.handler.post(BehaviorReporter.uploadTask);
        }
    }
}
