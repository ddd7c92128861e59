/*
 * Base for loaders that fetch a remote JSON result and keep retrying until a subclass accepts it.
 * scheduleWhenVisible starts the cycle, and retryLoad picks a delay from the persisted attempt
 * count. sendRetryRequest records the attempt and sends the request. RetryCallback then passes the
 * reply to parseResponse or calls retryLoad(false) again. Timers run on a main-thread handler, so
 * retries are posted to the main looper.
 */
package com.norronia.report.sdk;

import android.os.Handler;
import android.os.Looper;



import org.json.JSONObject;

/**
 * 带重试的远程数据拉取基类
 */
public abstract class BaseReportLoader {
    public static boolean retryEnabled;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask = null;

    public final void sendRetryRequest(int count) {
        // The next count and the time of this attempt are both stored per loader name before the
        // request leaves, so the attempt is recorded even if no reply ever arrives.
        ReportPrefs.getPrefs().edit().putInt("key_event_count_" + getLoaderName(), count + 1).apply();
        ReportPrefs.getPrefs().edit().putLong("key_event_time_" + getLoaderName(), System.currentTimeMillis()).apply();
        String url = ReportUrlBuilder.buildUrl(ReportSdkCore.application, getUrl() + "?retryCount=" + count);
        new HttpRequest(url, new JSONObject(), new RetryCallback(this)).sendAsync();
    }

    public final void scheduleWhenVisible(long delay) {
        if (shouldLoad()) {
            // The immediate load runs after the given delay on the main thread; the listener is
            // registered only when the activity tracker exists.
            handler.postDelayed(() -> retryLoad(true), delay);
            RetryVisibleListener listener = new RetryVisibleListener(this);
            ActivityLifecycleTracker tracker = ReportSdkCore.activityTracker;
            if (tracker != null) {
                tracker.visibleListeners.add(listener);
            }
        }
    }

    public void retryLoad(boolean isImmediate) {
        int retryCount = ReportPrefs.getEventCount(getLoaderName());
        if (retryCount < 100) {
            // Backoff by attempts so far: under 3 waits 1 s, under 5 waits 3 s, under 10 waits 10
            // s, under 20 waits 15 s, under 30 waits 60 s, else 120 s. For example, count 7 gives
            // 10000 ms, while an immediate call always uses 0.
            long delay = isImmediate ? 0L : (retryCount < 3 ? 1000L : (retryCount < 5 ? 3000L : (retryCount < 10 ? 10000L : (retryCount < 20 ? 15000L : (retryCount < 30 ? 60000L : 120000L)))));
            ReportLog.log(getLoaderName() + " retry load：已重试 " + retryCount + " 次，" + (delay / 1000L) + " 秒后重试");
            if (isImmediate) {
                sendRetryRequest(retryCount);
            } else {
                handler.postDelayed(new RetryRunnable(this, retryCount), delay);
            }
        } else {
            ReportLog.log(getLoaderName() + " retry load：重试次数已经用尽，后续不会再重试");
        }
    }

    public abstract String getUrl();

    public abstract boolean parseResponse(JSONObject response);

    public abstract String getLoaderName();

    public abstract boolean shouldLoad();
}
