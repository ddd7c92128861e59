/*
 * Acts on report replies only when ret is 200 and a data object is present, letting the configured
 * XHReportCallback claim the data first. Otherwise data.type picks an action: 0 does nothing, 1
 * finishes all tracked activities and exits the process, 2 finishes them and throws, and 3 shows
 * AppStatusActivity now or defers it. Errors are ignored.
 */
package com.norronia.report.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 上报响应处理
 */
public class ReportResponseHandler implements HttpRequest.ResponseCallback {

    @Override
    public final void onSuccess(JSONObject result) {
        // A missing ret reads as 0 and is ignored like any other non-200 value.
        int ret = result.optInt("ret");
        if (ret == 200) {
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                return;
            }
            XHReportCallback callback = ReportSdkCore.config != null ? ReportSdkCore.config.callback : null;
            if (callback != null && callback.handleAppStatus(data)) {
                return;  // 业务层已处理，不再继续
            }
            int type = data.optInt("type", 0);
            ActivityLifecycleTracker tracker = ReportSdkCore.activityTracker;
            switch (type) {
                case 0: // DO_NOTHING
                    break;
                case 1: { // EXIT
                    if (tracker != null) {
                        tracker.finishAllActivities();
                    }
                    System.exit(0);
                    break;
                }
                case 2: // NOT_SUPPORT
                    if (tracker != null) {
                        tracker.finishAllActivities();
                    }
                    // When the reply comes through HttpRequest, this throw happens on the main
                    // thread.
                    throw new IllegalStateException("app not support");
                case 3: { // INTERRUPT
                    if (tracker != null) {
                        final AppStatusTask task = new AppStatusTask(data);
                        XHReportConfig config = ReportSdkCore.config;
                        List<Class<?>> configClasses = config != null && config.resumedActivityClasses != null
                                ? config.resumedActivityClasses : new ArrayList<>();
                        // Example: with no configured classes the task runs at once; with classes
                        // configured it runs only if the resumed activity is one of them,
                        // otherwise it is stored as pendingAction. Without a tracker nothing is
                        // shown.
                        if (!configClasses.isEmpty()
                                && (tracker.resumedClass == null || !configClasses.contains(tracker.resumedClass))) {
                            tracker.pendingAction = task;
                        } else {
                            task.run();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onError(int code) {
        // ignore
    }
}
