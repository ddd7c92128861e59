/*
 * Handles the outcome of a batch upload. On failure it clears ReportQueue.sending and posts
 * retryTask after 30 s. On success it deletes the uploaded row ids and flushes again so the next
 * batch follows.
 */
package report;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ReportResultCallback implements HttpTask.ResponseCallback {
    public final List<Long> events;

    public ReportResultCallback(ArrayList<Long> events) {
        this.events = events;
    }

    @Override
    public final void onError(int errCode) {
        ReportQueue.sending = false;
        ReportQueue.handler.postDelayed(ReportQueue.retryTask, 30 * 1000L);
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
        ReportQueue.sending = false;

        ReportDatabase.getInstance(ReportSdk.appContext).deleteEvents("report_event", events);

        ReportQueue.flush();
    }
}
