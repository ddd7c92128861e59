/*
 * Reads the SDK's private SharedPreferences file report_ad_counter, opened lazily on first use,
 * and gives typed access to what is stored there: cached JSON configs, per-event counters and
 * per-event happened flags. Both config getters return null when the entry is missing, empty or
 * not valid JSON.
 */
package com.norronia.report.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 持久化配置读取工具 */
public abstract class ReportPrefs {

    public static SharedPreferences prefs;

    public static IbuResult getIbuConfig() {
        String jsonStr = ReportPrefs.getPrefs().getString("key_ibu_config", null);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                IbuResult result = new IbuResult();
                // Missing result or iss fields default to 0.
                result.result = jo.optInt("result", 0);
                result.iss = jo.optInt("iss", 0);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static InitConfig getInitConfig() {
        String jsonStr = ReportPrefs.getPrefs().getString("key_init_config", null);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jo = new JSONObject(jsonStr);
                return InitConfig.parse(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean hasEventHappened(String eventName) {
        return ReportPrefs.getPrefs().getBoolean("key_event_happened_" + eventName, false);
    }

    /**
     * ReportSdkCore.application must be set before the first call, since the file is opened from
     * it; later calls reuse the cached instance.
     */
    public static SharedPreferences getPrefs() {
        Context context = ReportSdkCore.application;
        if (prefs == null) {
            prefs = context.getSharedPreferences("report_ad_counter", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Keys are a prefix plus the name, so AppLogLoader's count lives under
     * key_event_count_AppLogLoader and defaults to 0.
     */
    public static int getEventCount(String eventName) {
        return ReportPrefs.getPrefs().getInt("key_event_count_" + eventName, 0);
    }
}
