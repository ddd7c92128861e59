/*
 * Decides whether to start the AppLog SDK from a code and app key that the server returns from the
 * jinit endpoint, cached in SharedPreferences under key_applog_config. shouldLoad reads the cache
 * first: no usable cache or code 2 asks for a fetch, code 1 starts AppLog at once, and code 0 or
 * any other code stops. parseResponse stores each reply before acting on it, so the next
 * shouldLoad sees the same code. retryLoad re-sends through the inherited handler after a delay
 * that grows with a persisted attempt count, up to 200 attempts and only within 48 hours of the
 * recorded xh_alive time.
 */
package com.norronia.report.sdk;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppLog SDK 配置拉取。
 *
 * 后端返回 code：
 *   code=1 → 启动 AppLog 初始化，结束
 *   code=2 → 继续轮询
 *   code 其他 → 不处理
 *
 * 轮询重试见 {@link #retryLoad(boolean)}。
 */
public class AppLogLoader extends BaseReportLoader {

    /** AppLog SDK 是否可用 */
    public static boolean appLogAvailable;
    /** BDConvert SDK 是否可用 */
    public static boolean convertAvailable;

    static {
        // Probes for the AppLog class; catching Throwable rather than Exception keeps class
        // initialization alive when the library is absent or fails to link.
        try {
            Class.forName("com.bytedance.applog.AppLog");
            appLogAvailable = true;
        } catch (Throwable t) {
            Log.d("XHReportSdk", "AppLog not implementation.");
            appLogAvailable = false;
        }

        try {
            // Touching BDConvert.INSTANCE forces its class to load, so a missing library surfaces
            // here as a NoClassDefFoundError that the Throwable catch turns into false.
            BDConvert aConvert = BDConvert.INSTANCE;
            convertAvailable = true;
        } catch (Throwable t) {
            Log.d("XHReportSdk", "BDConvert not implementation.\n" + Log.getStackTraceString(t));
            convertAvailable = false;
        }
    }

    /**
     * Static initializers run in text order, so the probe block above has finished before INSTANCE
     * is built and before hasBDConvert copies convertAvailable; moving either field above the
     * block would make it see false.
     */
    public static final AppLogLoader INSTANCE = new AppLogLoader();

    /** Whether the BDConvert library is present. */
    public static boolean hasBDConvert = convertAvailable;

    /**
     * Logs each failing reason separately, so both messages may appear in one call, and returns
     * true only when the AppLog class exists and the SDK config is present with enabledFlag set; a
     * null config counts as disabled.
     */
    public static boolean checkAppLogEnabled(String tag) {
        if (!appLogAvailable) {
            ReportLog.logAll(tag, "AppLog not implementation. ignore");
        }
        boolean enabled = ReportSdkCore.config != null && ReportSdkCore.config.enabledFlag;
        if (!enabled) {
            ReportLog.logAll(tag, "AppLog not enable. ignore");
        }
        return appLogAvailable && enabled;
    }

    @Override
    public final void retryLoad(boolean immediately) {
        SharedPreferences prefs = ReportPrefs.getPrefs();
        long delay = 0L;
        // The loader timestamp is only tested for being positive, so the 48-hour cut-off never
        // applies until both it and the alive time have been recorded; Math.abs makes a clock set
        // back by more than 48 hours end retrying too.
        long loaderTime = prefs.getLong("key_event_time_AppLogLoader", 0L);
        long aliveTime = ReportPrefs.getPrefs().getLong("key_event_time_xh_alive", 0L);
        // 距离 xh_alive 超过 48 小时后不再重试
        if (loaderTime > 0L && aliveTime > 0L && Math.abs(System.currentTimeMillis() - aliveTime) > 48 * 60 * 60 * 1000L) {
            ReportLog.log("AppLogLoader retry load：距离xh_alive超过48小时，后续不会再重试");
            return;
        }
        // This method only reads the attempt count stored under key_event_count_AppLogLoader and
        // never increments it; at 200 or more it gives up.
        int retryCount = ReportPrefs.getEventCount("AppLogLoader");
        if (retryCount < 200) {
            // Example: retryCount 7 falls in the under-10 band, giving a 10 second delay, and from
            // 30 on every retry waits 120 seconds; when immediately is true the delay stays 0 and
            // the log reports 0 seconds.
            if (!immediately) {
                // 按已重试次数逐步拉长间隔
                if (retryCount < 3) {
                    delay = 1000L;
                } else if (retryCount < 5) {
                    delay = 3000L;
                } else if (retryCount < 10) {
                    delay = 10000L;
                } else if (retryCount < 20) {
                    delay = 15000L;
                } else if (retryCount < 30) {
                    delay = 60000L;
                } else {
                    delay = 120000L;
                }
            }
            ReportLog.log(new StringBuilder("AppLogLoader retry load：已重试 ").append(retryCount).append(" 次，")
                    .append(delay / 1000L).append(" 秒后重试").toString());
            if (immediately) {
                sendRetryRequest(retryCount);
            } else {
                // retryCount is captured by value, so the delayed request carries the count read
                // now even if the stored count changes before it runs.
                this.handler.postDelayed(() -> sendRetryRequest(retryCount), delay);
            }
        } else {
            ReportLog.log("AppLogLoader retry load：重试次数已经用尽，后续不会再重试");
        }
    }

    @Override
    public final String getLoaderName() {
        return "AppLogLoader";
    }

    @Override
    public final String getUrl() {
        return ReportSdkCore.getBaseUrl() + "/jinit";
    }

    @Override
    public final boolean shouldLoad() {
        // 检查本地缓存，有则直接处理
        AppLogConfig cachedConfig = null;
        String jsonStr = ReportPrefs.getPrefs().getString("key_applog_config", null);
        // A missing or empty string, or JSON that fails to parse, leaves cachedConfig null and so
        // triggers a fetch.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                cachedConfig = AppLogConfig.parse(new JSONObject(jsonStr));
            } catch (JSONException ignored) {
            }
        }
        if (cachedConfig == null) {
            ReportLog.log("AppLogLoader 数据为空，需尝试拉取");
            return true;
        }
        if (cachedConfig.code == 0) {
            ReportLog.log("AppLogLoader code=0，无需初始化AppLog，无需轮询");
            return false;
        }
        if (cachedConfig.code == 1) {
            ReportLog.log("AppLogLoader code=1，开始初始化AppLog");
            // A stored code 1 initializes AppLog on every launch straight from the cache, with no
            // fetch afterwards.
            startAppLog(cachedConfig.appKey);
            return false;
        }
        if (cachedConfig.code == 2) {
            ReportLog.log("AppLogLoader code=2，继续轮询");
            return true;
        }
        // Codes other than 0, 1 and 2, including -1 from a missing field, neither start AppLog nor
        // fetch.
        return false;
    }

    @Override
    public final boolean parseResponse(JSONObject response) {
        AppLogConfig config = AppLogConfig.parse(response);

        try {
            // Saved with the same jappkey and code keys that AppLogConfig.parse reads, so the
            // cache round-trips; a null appKey makes put drop the key, which parse reads back as
            // null. A failed save is ignored and the reply is still acted on.
            JSONObject toSave = new JSONObject();
            toSave.put("jappkey", config.appKey);
            toSave.put("code", config.code);
            ReportPrefs.getPrefs().edit().putString("key_applog_config", toSave.toString()).apply();
        } catch (Exception e) {
            // ignore
        }

        // Returns false only for code 2, the polling case; code 1, code 0 and anything else return
        // true after logging.
        if (config.code == 2) {
            ReportLog.log("AppLogLoader code=2，继续轮询");
            return false;
        }
        if (config.code == 1) {
            ReportLog.log("AppLogLoader code=1，开始初始化AppLog");
            startAppLog(config.appKey);
        } else {
            ReportLog.log("AppLogLoader code=" + config.code + " 不处理");
        }
        return true;
    }

    /**
     * The lineup event is posted before any check, so it is reported even when AppLog is missing,
     * disabled or appId is empty; applog_init is reported only on the path that reaches
     * AppLog.init.
     */
    public final void startAppLog(String appId) {
        // jinit 返回后，先在主线程上报事件
        ReportSdkCore.mainHandler.post(() -> ReportSdkCore.reportEvent("lineup", null, true));

        if (!checkAppLogEnabled("AppLogLoader.startAppLog")) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            ReportLog.log("AppLogLoader appId为空，初始化失败");
            return;
        }
        // The SDK app key is used as the AppLog channel, falling back to the build channel when it
        // is empty.
        String channel = ReportSdkCore.getAppKey();
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceInfo.getBuildChannel(ReportSdkCore.application);
        }
        com.bytedance.applog.InitConfig config = new com.bytedance.applog.InitConfig(appId, channel);
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setMacEnable(false);
        config.setIccIdEnabled(true);
        config.setSerialNumberEnable(true);
        config.setGaidEnabled(false);
        config.setOperatorInfoEnabled(true);
        config.setAutoTrackEnabled(false);
        // 延迟深度链接
        config.enableDeferredALink();

        // 日志开关
        config.setLogEnable(ReportSdkCore.isEnabled());
        config.setEnablePlay(true);
        // Encryption and compression are set on AppLog before init is called.
        AppLog.setEncryptAndCompress(true);
        AppLog.init(ReportSdkCore.application, config);

        // 手动上传 applog_init
        ReportSdkCore.reportEvent("applog_init", null, false);

        Log.d("XHReportSdk", "AppLogLoader AppLog初始化完成");
    }

    // --- 数据模型 ---

    public static class AppLogConfig {
        public String appKey;
        /**
         * code defaults to -1, both here and when the JSON lacks a code, which shouldLoad treats
         * as a stop and parseResponse as unhandled.
         */
        public int code = -1;

        public static AppLogConfig parse(JSONObject json) {
            AppLogConfig config = new AppLogConfig();
            config.code = json.optInt("code", -1);
            config.appKey = json.isNull("jappkey") ? null : json.optString("jappkey");
            return config;
        }
    }
}
