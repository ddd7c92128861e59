/*
 * Completes a behavior upload and clears BehaviorScheduler.isRequesting either way. On success it
 * deletes the sent rows and posts another run to drain the next batch. On error it keeps the rows
 * and schedules a queue flush after 30 seconds.
 */
package report;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BehaviorReportCallback implements HttpTask.ResponseCallback {
    /**
     * Row ids of the batch that was sent.
     */
    public final List ids;

    public BehaviorReportCallback(ArrayList ids) {
        this.ids = ids;
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        BehaviorScheduler.isRequesting = false;
        ReportDatabase.getInstance(ReportSdk.appContext).deleteEvents("behavior_event", ids);
        BehaviorScheduler.postBehaviorReport();
    }

    @Override
    public final void onError(int errorCode) {
        BehaviorScheduler.isRequesting = false;
        BehaviorScheduler.handler.postDelayed(BehaviorScheduler.flushTask, 30_000);
    }
}
