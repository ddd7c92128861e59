/*
 * Retry loader for the /einit strategy, which decides whether and when AppLog starts. A cached
 * strategy is applied straight from isEnabled, which then reports that no fetch is needed. A
 * fetched strategy is cached under key_init_config, announced through the listener's onStart and
 * applied the same way. applyInitConfig picks one of four outcomes from jkey.
 */
package report;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import logging.ReportLog;

/**
 * 初始化配置加载器
 */
public final class InitConfigLoader extends RetryLoader {

    public static final InitConfigLoader INSTANCE = new InitConfigLoader();

    @Override
    @NonNull
    public final String getEventName() {
        return "InitConfigLoader";
    }

    @Override
    public final boolean isEnabled() {
        // Side effect: with a cached config, applyInitConfig runs here and false is returned, so
        // no request is made.
        AdConfig cached = ReportPrefs.getInitConfig();
        boolean result = cached == null;
        if (result) {
            ReportLog.log("InitConfigLoader 数据为空，需尝试拉取");
        } else {
            applyInitConfig(cached);
        }
        return result;
    }

    @Override
    @NonNull
    public final String getPath() {
        return ReportSdk.getBaseUrl() + "/einit";
    }

    @Override
    public final boolean handleResponse(@NonNull JSONObject response) {
        AdConfig config = AdConfig.fromJson(response);
        JSONObject cacheJson = null;
        try {
            cacheJson = new JSONObject();
            cacheJson.put("ma", config.ma);
            cacheJson.put("channel", config.channel);
            cacheJson.put("cpid", config.cpid);
            cacheJson.put("aid", config.aid);
            cacheJson.put("cid", config.cid);
            cacheJson.put("promotion_name", config.promotionName);
            cacheJson.put("project_name", config.projectName);
            cacheJson.put("ad_cpname", config.adCpName);
            cacheJson.put("ad_aname", config.adAName);
            cacheJson.put("content", config.content);
            cacheJson.put("jkey", config.jkey);
            cacheJson.put("jappkey", config.jappKey);
        } catch (JSONException e) {
            e.printStackTrace();
            cacheJson = null;
        }

        if (cacheJson != null) {
            ReportPrefs.getPrefs().edit().putString("key_init_config", cacheJson.toString()).apply();
        }

        Log.d("FunReportSdk", "初始化策略拉取成功");

        // 通知监听者初始化配置已拉取
        final ReportListener listener = ReportSdk.config != null ? ReportSdk.config.listener : null;
        if (listener != null) {
            // onStart fires before applyInitConfig, so the listener hears of the strategy before
            // AppLog may be started.
            listener.onStart();
        }

        applyInitConfig(config);

        // Every response that reaches this point is accepted.
        return true;
    }

    /**
     * 根据 jkey 决定是否初始化 AppLog
     *
     * @param config 初始化配置
     */
    public static void applyInitConfig(AdConfig config) {
        // With enableLog off or no config, jkey is ignored entirely.
        final boolean enabled = ReportSdk.config != null && ReportSdk.config.enableLog;
        if (!enabled) {
            ReportLog.log("InitConfigLoader AppLog已禁止，忽略jkey");
            return;
        }

        // 如果没有配置jkey
        if (TextUtils.isEmpty(config.jkey)) {
            ReportLog.log("InitConfigLoader jkey为空，开始轮询AppLog配置");
            AppLogLoader.instance.startPolling(0L);
            return;
        }

        // 如果 jkey 为 0
        if ("0".equals(config.jkey)) {
            ReportLog.log("InitConfigLoader jkey=0，无需初始化AppLog，无需轮询");
            return;
        }

        // 如果事件已发生，立即初始化
        boolean happened = ReportPrefs.hasEventHappened(config.jkey);
        // Example: if jkey "xh_main" is already marked by onEvent, AppLog starts now with jappKey.
        // If it is not yet marked, nothing happens here, and ReportSdk.onEventRecorded starts
        // AppLog when xh_main is first recorded.
        if (happened) {
            ReportLog.log("InitConfigLoader jkey=" + config.jkey + "，且事件已经发生，开始初始化AppLog");
            AppLogLoader.instance.initAppLog(config.jappKey);
            return;
        }

        // 如果事件未发生，等待事件发生
        ReportLog.log("InitConfigLoader jkey=" + config.jkey + "，等待事件发生");
    }
}
