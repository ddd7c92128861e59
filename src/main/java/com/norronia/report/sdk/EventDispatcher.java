/*
 * Queues event inserts and report flushes onto one background HandlerThread, which is created on
 * first use by either `postEvent` or `flush`. `postEvent` posts an insert task and then, once the
 * core is initialized, pushes back a one-second delayed flush. `flush` cancels any pending flush
 * and runs one at once. `saveEvent` skips the queue and inserts on the caller's thread, and
 * `retryTask` goes back through `flush`.
 */
package com.norronia.report.sdk;


import app.report.EventInsertTask;

import android.os.Handler;
import android.os.HandlerThread;


import java.util.Map;

public abstract class EventDispatcher {
    public static Handler handler;
    public static final Runnable flushTask = new ReportFlushTask();
    public static boolean enabled = false;

    public static synchronized void postEvent(String key, long time, Map params) {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("xh_report");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new EventInsertTask(key, time, params));
        // 有消息有延时，每次有消息来重置延时发送，以形成队列
        if (ReportSdkCore.initialized) {
            // Removing before re-posting restarts the delay on each event, so a burst coalesces
            // into one flush: events at 0 ms and 600 ms give a single flush near 1600 ms.
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, 1000);
        }
    }

    /**
     * Stores one event row at once on the calling thread (used by the AppLog reporter).
     */
    public static void saveEvent(String key, long time, Map params) {
        new EventInsertTask(key, time, params).run();
    }

    public static synchronized void flush() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("xh_report");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        // 有消息没延时，来时立即发送
        if (ReportSdkCore.initialized) {
            handler.removeCallbacks(flushTask);
            handler.post(flushTask);
        }
    }

    public static final Runnable retryTask = EventDispatcher::flush;
}
