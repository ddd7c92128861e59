/*
 * Fetches the "/ibu" result, but only when auto-tracking is configured and no ibu config is cached
 * yet. `parseResponse` reads `result` and `iss`, accepts only `result` == 1, and caches both
 * values in prefs. Once cached, `shouldLoad` returns false and the fetch stops. On success it also
 * tells the callback the user was identified as paid and reports the "xh_is_ibu" event.
 */
package com.norronia.report.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class IbuConfigLoader extends BaseReportLoader {
    public static final IbuConfigLoader INSTANCE = new IbuConfigLoader();

    @Override
    public final String getLoaderName() {
        return "IbuConfigLoader";
    }

    @Override
    public final boolean shouldLoad() {
        if (ReportSdkCore.config == null || !ReportSdkCore.config.autoTrack) {
            return false;
        }
        if (ReportPrefs.getIbuConfig() == null) {
            ReportLog.log("IbuConfigLoader 数据为空，需尝试拉取");
            return true;
        }
        return false;
    }

    @Override
    public final String getUrl() {
        return ReportSdkCore.getBaseUrl() + "/ibu";
    }

    @Override
    public final boolean parseResponse(JSONObject response) {
        IbuResult result = new IbuResult();
        // `optInt` yields 0 when a key is missing, so a response without "result" is rejected
        // below.
        result.result = response.optInt("result");
        result.iss = response.optInt("iss");

        // Nothing is cached on rejection, so `shouldLoad` keeps returning true and the fetch can
        // be tried again.
        if (result.result != 1) {
            return false;
        }

        Log.d("XHReportSdk", "ibu结果拉取成功");

        JSONObject cacheJson = null;
        try {
            cacheJson = new JSONObject();
            cacheJson.put("result", result.result);
            cacheJson.put("iss", result.iss);
        } catch (JSONException e) {
            e.printStackTrace();
            cacheJson = null;
        }
        // If building the JSON failed, nothing is stored and a later `shouldLoad` will request the
        // config again, though the callback and event below still fire this time.
        if (cacheJson != null) {
            ReportPrefs.getPrefs().edit().putString("key_ibu_config", cacheJson.toString()).apply();
        }

        XHReportCallback callback = ReportSdkCore.config != null ? ReportSdkCore.config.callback : null;
        if (callback != null) {
            callback.onPaidUserIdentified();
        }

        ReportSdkCore.reportEvent("xh_is_ibu", null, false);
        return true;
    }
}
