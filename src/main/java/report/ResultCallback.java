/*
 * Acts on the reply to a report request, using it only when "ret" is 200 and a "data" object is
 * present. The data goes to the configured ReportListener first, and then its "type" picks an
 * action through ReportSdk.pendingStart. Type 3 opens the status screen or defers it, 2 finishes
 * all activities and throws, and 1 finishes them and exits the process. Errors are ignored.
 */
package report;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ResultCallback implements HttpTask.ResponseCallback {
    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        ReportListener reportListener;
        ActivityTracker activityTracker;
        // optInt gives 0 when "ret" is missing or not numeric, so such replies are dropped.
        if (response.optInt("ret") != 200) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return;
        }
        ReportConfig reportConfig = ReportSdk.config;
        reportListener = reportConfig != null ? reportConfig.listener : null;
        if (reportListener != null) {
            reportListener.onSuccess(data);
        }
        // A missing type defaults to 0, which, like any unlisted value, falls to default and does
        // nothing.
        switch (data.optInt("type", 0)) {
            default: {
                break;
            }
            case 3: {
                activityTracker = ReportSdk.pendingStart;
                if (activityTracker == null) {
                    break;
                }
                StatusActivityLauncher launcher = new StatusActivityLauncher(data);
                ReportConfig reportConfig2 = ReportSdk.config;
                // With no config or no ignoredActivities, an empty list is used, so the launcher
                // runs at once.
                List list = reportConfig2 != null && (reportConfig2.ignoredActivities != null) ? reportConfig2.ignoredActivities : new ArrayList();
                if (list.isEmpty()) {
                    launcher.run();
                    break;
                }
                Class lastResumed = activityTracker.lastResumedClass;
                if (lastResumed != null && list.contains(lastResumed)) {
                    launcher.run();
                    break;
                }
                // Defer the launch until a listed activity is in front
                activityTracker.pendingAction = launcher;
                break;
            }
            case 2: {
                ActivityTracker activityTracker2 = ReportSdk.pendingStart;
                if (activityTracker2 != null) {
                    activityTracker2.finishAllActivities();
                }
                // Thrown from onSuccess, it propagates out of the Runnable that HttpTask posted to
                // the main handler.
                throw new IllegalStateException("app not support");
            }
            case 1: {
                activityTracker = ReportSdk.pendingStart;
                if (activityTracker != null) {
                    activityTracker.finishAllActivities();
                }
                // exit does not return, so the missing break causes no fall-through.
                System.exit(0);
            }
        }
    }
}
