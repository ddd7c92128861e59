/*
 * Sends a single event straight to the adtrack endpoint without storing it; InsertEventTask uses
 * it when it cannot write to the database. The request goes out with a NoOpCallback, so a failed
 * send is not retried here.
 */
package report;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 事件发送的实现
 */
public final class ReportSender implements Callback2<Integer> {
    /**
     * 事件key
     */
    public final String key;
    /**
     * 事件携带的附加信息
     */
    public final Map<String, Object> extras;

    public ReportSender(String key, Map<String, Object> extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final void accept(Integer value) {
        List<Map<String, Object>> paramList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", key);
        // The timestamp is the send time, not the time the event was enqueued.
        map.put("ts", System.currentTimeMillis());
        if (extras != null) {
            map.put("ext", extras);
        }
        paramList.add(map);
        Application appContext = ReportSdk.appContext;
        ReportConfig config = ReportSdk.config;
        // A missing or empty reportHost falls back to the built-in default host.
        String reportHost = config != null ? config.reportHost : null;
        String baseUrl = new StringBuilder()
                .append(TextUtils.isEmpty(reportHost) ? "https://report.example" : reportHost)
                .append("/adtrack")
                .toString();
        String url = ReportUrlBuilder.buildUrl(appContext, baseUrl);

        JSONArray jsonArray = new JSONArray(paramList);
        HttpTask httpTask = new HttpTask(url, jsonArray, new NoOpCallback());
        httpTask.execute();
    }
}
