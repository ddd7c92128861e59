/*
 * Static access to the SDK's private preferences file, which holds per-event flags, timestamps and
 * counts plus cached JSON configs. Per-event entries use a fixed key prefix followed by the event
 * name. For example, saveEventTime("xh_alive", t) writes key_event_time_xh_alive, the key
 * AppLogLoader.retryLoad reads.
 */
package report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportPrefs {
    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs() {
        // The file is opened on first use, so ReportSdk.appContext must be set before the first
        // call.
        Context context = ReportSdk.appContext;
        if (prefs == null) {
            prefs = context.getSharedPreferences("report_ad_counter", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * 标记事件已经发生
     * @param eventName 事件名称
     */
    public static void markEventHappened(String eventName) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean("key_event_happened_" + eventName, true).apply();
    }

    public static boolean hasEventHappened(String eventName) {
        return getPrefs().getBoolean("key_event_happened_" + eventName, false);
    }

    /**
     * 保存事件发生的时间戳
     * @param eventName 事件名称
     * @param timestamp 时间戳
     */
    public static void saveEventTime(String eventName, long timestamp) {
        getPrefs().edit().putLong("key_event_time_" + eventName, timestamp).apply();
    }

    public static int getEventCount(String eventName) {
        // Returns 0 when no count was ever stored.
        return getPrefs().getInt("key_event_count_" + eventName, 0);
    }

    public static AdConfig getInitConfig() {
        String json = getPrefs().getString("key_init_config", null);
        // Missing, empty or malformed JSON yields null, so callers must handle a null config.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return AdConfig.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static IbuConfig getIbuConfig() {
        String json = getPrefs().getString("key_ibu_config", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            IbuConfig ibuConfig = new IbuConfig();
            // The server's result field becomes the code, 0 when absent.
            ibuConfig.code = jsonObject.optInt("result",0);
            jsonObject.optInt("iss",0);
            return ibuConfig;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
