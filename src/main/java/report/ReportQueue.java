/*
 * Runs all event storage and upload work on one lazily started HandlerThread. enqueue posts the
 * insert first and then, once ReportSdk is initialized, a debounced flush. Because both go to the
 * same looper, the row is written before the flush reads the table.
 */
package report;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;

/**
 * 上报数据总的队列，1，刚进数据库写数据 2.定时数据库读数据上报 3.若上报失败，则重试。大约每隔30s重试一次
 */
public final class ReportQueue {
    public static Handler handler;

    public static final ReportFlushTask flushTask = new ReportFlushTask();

    public static final FlushTask retryTask = new FlushTask();

    /**
     * 是否正在上报数据
     */
    public static boolean sending = false;

    /**
     * 加入队列
     * @param key 事件key
     * @param timestamp 事件触发的时间戳
     * @param extras 事件携带的参数
     */
    public static synchronized void enqueue(String key, long timestamp, Map<String, Object> extras) {
        // Both entry points are synchronized, so at most one thread is ever started.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("xh_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        handler.post(new InsertEventTask(key, timestamp, extras));
        if (ReportSdk.initialized) {
            // Removing the pending task first collapses a burst of events into one flush 1 s after
            // the last one.
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, 1000L);
        }
    }

    /**
     * 立即开始上报数据库里的数据
     */
    public static synchronized void flush() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("xh_report");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        if (ReportSdk.initialized) {
            handler.removeCallbacks(flushTask);
            handler.post(flushTask);
        }
    }
}
