/*
 * Base for a request that is retried with growing delays until a subclass accepts the response.
 * scheduleLoad posts the first attempt on the main thread and registers a foreground listener.
 * retryLoad picks the delay from a persisted attempt count, and sendRequest records that count and
 * the time before sending. Failed or rejected responses loop back into retryLoad, and retries due
 * in the background wait in pendingTask until the app returns to the foreground.
 */
package report;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import logging.StringBuilderFactory;

public abstract class RetryLoader {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask = null;

    /**
     * Written by ActivityTracker on foreground changes and read by RetryDelayRunnable.
     */
    public static boolean isForeground;

    @NonNull
    public abstract String getEventName();

    @NonNull
    public abstract String getPath();

    public abstract boolean isEnabled();

    /**
     * Return true to stop retrying; false falls through to the retry policy.
     */
    public abstract boolean handleResponse(@NonNull JSONObject json);

    public final void sendRequest(int retryCount) {
        // 更新计数
        String eventName = getEventName();
        // Stores retryCount + 1, so the next retryLoad reads one more; the count lives in
        // preferences and survives restarts.
        ReportPrefs.getPreferences().edit().putInt("key_event_count_" + eventName, retryCount + 1).apply();
        // 上报时间点
        long currentTime = System.currentTimeMillis();
        ReportPrefs.saveEventTime(getEventName(), currentTime);

        JSONObject body = new JSONObject();
        // The attempt number goes into the path before buildUrl appends the shared parameters.
        String url = getPath() + "?retryCount=" + retryCount;
        String finalUrl = ReportUrlBuilder.buildUrl(ReportSdk.appContext, url);
        new HttpTask(finalUrl, body, new HttpTask.ResponseCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject response) {
                int ret = response.optInt("ret");
                // Only ret 200 with a data object that handleResponse accepts ends the loop; any
                // other outcome retries.
                if (ret == 200) { // ret:200 代表请求成功
                    JSONObject data = response.optJSONObject("data");
                    if (data != null && handleResponse(data)) {
                        return;
                    }
                }
                retryLoad(false); // 走重试策略
            }

            @Override
            public void onError(int errorCode) {
                retryLoad(false); // 同样走重试策略
            }
        }).execute();
    }

    public final void scheduleLoad(long delayMillis) {
        // A disabled loader schedules nothing and registers no listener.
        if (!isEnabled()) return;
        handler.postDelayed(new RetryLoadRunnable(this), delayMillis);
        // Each call adds a new listener, and it is registered only while ReportSdk.pendingStart is
        // set.
        ForegroundListener listener = new ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean isForeground) {
                if (isForeground) {
                    if (pendingTask != null) {
                        pendingTask.run();
                        pendingTask = null; // 执行后清空
                    }
                }
            }
        };
        if (ReportSdk.pendingStart != null) {
            ReportSdk.pendingStart.foregroundListeners.add(listener);
        }
    }

    public void retryLoad(boolean isFirst) {
        // 重试机制
        int count = ReportPrefs.getEventCount(getEventName());
        // Attempts stop once the persisted count reaches 100.
        if (count < 100) {
            long retryDelay;
            // The first attempt ignores the table and sends at once, even if earlier runs left a
            // high count. Otherwise count 4 waits 3000 ms, count 25 waits 60000 ms, and count 30
            // or more waits 120000 ms.
            if (isFirst) {
                retryDelay = 0;
            } else if (count < 3) {
                retryDelay = 1000;
            } else if (count < 5) {
                retryDelay = 3000;
            } else if (count < 10) {
                retryDelay = 10000;
            } else if (count < 20) {
                retryDelay = 15 * 1000;
            } else if (count < 30) {
                retryDelay = 60 * 1000;
            } else {
                retryDelay = 2 * 60 * 1000;
            }
            StringBuilderFactory.log(getEventName() + " retry load：已重试 " + count + " 次，" + retryDelay / 1000 + " 秒后重试");
            if (isFirst) {
                sendRequest(count);
            } else {
                handler.postDelayed(new RetryDelayRunnable(this, count), retryDelay);
            }
        } else {
            StringBuilderFactory.log(getEventName() + " retry load：重试次数已经用尽，后续不会再重试");
        }
    }
}
