/*
 * Response callback that ignores both outcomes, for requests whose reply needs no handling.
 */
package report;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class NoOpCallback implements HttpTask.ResponseCallback {
    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onSuccess(@NonNull JSONObject response) {
    }
}
