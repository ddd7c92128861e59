/*
 * Retry loader for the /ibu result, fetched only when behavior reporting is enabled and no ibu
 * result is cached. A response with result 1 is cached as result and iss under key_ibu_config.
 * After that the listener's onStop runs and the xh_is_ibu event is sent.
 */
package report;

import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLog;

/**
 * ibu 配置加载器
 */
public final class IbuConfigLoader extends RetryLoader {

    public static final IbuConfigLoader INSTANCE = new IbuConfigLoader();

    @Override
    @NonNull
    public final String getEventName() {
        return "IbuConfigLoader";
    }

    @Override
    public final boolean isEnabled() {
        // 行为上报未开启时不拉取
        if (ReportSdk.config == null || !ReportSdk.config.enableBehavior) {
            return false;
        }

        JSONObject cached = ReportPrefs.getIbuConfig();
        boolean result = cached == null;
        if (result) {
            ReportLog.log("IbuConfigLoader 数据为空，需尝试拉取");
        }

        return result;
    }

    @Override
    @NonNull
    public final String getPath() {
        return ReportSdk.getBaseUrl() + "/ibu";
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject response) {
        // A missing result reads as 0, and any value but 1 returns false with nothing cached or
        // signalled.
        int result = response.optInt("result", 0);
        int iss = response.optInt("iss", 0);
        if (result != 1) {
            return false;
        }

        Log.d("FunReportSdk", "ibu结果拉取成功");
        JSONObject cacheJson = null;
        try {
            cacheJson = new JSONObject();
            cacheJson.put("result", result);
            cacheJson.put("iss", iss);
        } catch (JSONException e) {
            e.printStackTrace();
            cacheJson = null;
        }

        if (cacheJson != null) {
            // apply writes asynchronously; the listener and the event below do not wait for it.
            ReportPrefs.getPrefs().edit().putString("key_ibu_config", cacheJson.toString()).apply();
        }

        // 通知监听者 ibu 结果
        ReportListener listener = ReportSdk.config != null ? ReportSdk.config.listener : null;
        if (listener != null) {
            listener.onStop();
        }

        // 触发xh_is_ibu事件
        ReportSdk.onEvent("xh_is_ibu", null, false);

        // xh_is_ibu, sent just above, reaches the queue only once, because onEvent skips event
        // names already marked as happened.
        return true;
    }
}
