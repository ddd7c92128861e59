package report;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs behavior report tasks on one background HandlerThread, created on first use.
 */
public final class BehaviorScheduler {

    public static Handler handler;
    /**
     * Cleared by BehaviorReportCallback when an upload completes.
     */
    public static boolean isRequesting;
    public static final BehaviorReportTask behaviorTask = new BehaviorReportTask();
    public static final FlushTask flushTask = new FlushTask();

    /**
     * removeCallbacks before post collapses repeated calls into one queued run. The thread is
     * created even before initialization, but nothing is posted until then.
     */
    public static void postBehaviorReport() {
        if (handler == null) {// 使用懒加载 启动子线程
            HandlerThread thread = new HandlerThread("behavior_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        // 只有初始化后才处理上报
        if (!ReportSdk.initialized) return;

        handler.removeCallbacks(behaviorTask);
        handler.post(behaviorTask);
    }
}
