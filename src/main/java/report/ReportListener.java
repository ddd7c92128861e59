/*
 * Callbacks for a report run's lifecycle: start, success with the response JSON, error with an
 * ErrorInfo, and stop.
 */
package report;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ReportListener {
    void onStart();
    void onSuccess(@NonNull JSONObject jsonObject);
    void onError(@NonNull ErrorInfo errorInfo);
    void onStop();
}
