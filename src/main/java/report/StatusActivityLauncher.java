/*
 * Runnable that opens AppStatusActivity from ReportSdk.appContext and passes the reply's "content"
 * text as an extra when present; ResultCallback runs it at once or stores it as a pending action.
 */
package report;

import android.content.Intent;
import android.text.TextUtils;

import com.fun.report.sdk.AppStatusActivity;

import org.json.JSONObject;

public final class StatusActivityLauncher implements Runnable {
    public final JSONObject data;

    public StatusActivityLauncher(JSONObject data) {
        this.data = data;
    }

    @Override
    public final void run() {
        String content = this.data.optString("content");
        Intent intent = new Intent(ReportSdk.appContext, AppStatusActivity.class);
        // optString gives "" for a missing key and can give the text "null" for a JSON null, so
        // both are left out.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            intent.putExtra("content", content);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed to start an activity from an
        // application context.
        intent.addFlags(268435456);
        ReportSdk.appContext.startActivity(intent);
    }
}
