/*
 * Decides whether and when to start the AppLog and BDConvert libraries, based on a config fetched
 * from the jinit endpoint. The constructor checks whether each library is on the classpath.
 * isEnabled acts on the config cached in preferences, and readResponse caches a fresh server
 * answer. retryLoad schedules further requests with a growing delay. On both the cached and the
 * fresh path, code 1 calls initAppLog and code 2 means keep polling.
 */
package report;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import logging.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppLog 与 BDConvert 的初始化
 */
public final class AppLogLoader extends RetryLoader {
    public AppLogLoader() {
        try {
            // Class.forName throws when the library is absent. Throwable is caught because a
            // missing class surfaces as an Error, not an Exception.
            Class.forName("com.bytedance.applog.AppLog");
            appLogReady = true;
        } catch (Throwable e) {
            Log.d("FunReportSdk", ("AppLog not implementation.\n" + Log.getStackTraceString(e)));
            appLogReady = false;
        }
        try {
            // Reading BDConvert.INSTANCE loads the class, so a missing library throws
            // NoClassDefFoundError here; the local itself is not used.
            BDConvert unexpected = BDConvert.INSTANCE;
            bdConvertReady = true;
        } catch (Throwable e) {
            Log.d("FunReportSdk", ("BDConvert not implementation.\n" + Log.getStackTraceString(e)));
            bdConvertReady = false;
        }
    }

    public static final AppLogLoader instance = new AppLogLoader();

    // 由构造方法赋值，不能带初始值，否则会覆盖 instance 创建时的结果
    public static boolean appLogReady;
    public static boolean bdConvertReady;

    @Override
    public final boolean isEnabled() {
        SharedPreferences prefs = ReportPrefs.getPrefs();
        String config = prefs.getString("key_applog_config", null);
        AppLogLoader.AppLogConfig appLogConfig = null;
        if (!TextUtils.isEmpty(config)) {
            try {
                appLogConfig = AppLogConfig.fromJson(new JSONObject(config));
            } catch (JSONException ignored) {

            }
        }
        // A missing cached config, or JSON that fails to parse, returns true, the case the log
        // marks as needing a fetch.
        if (appLogConfig == null) {
            StringBuilderFactory.log("AppLogLoader 数据为空，需尝试拉取");
            return true;
        }

        // Code 0 returns false without initialising, and 1 initialises AppLog from the cached key
        // and returns false. Code 2 returns true to keep polling, and any other value returns
        // false.
        switch (appLogConfig.code) {
            case 0: {
                StringBuilderFactory.log("AppLogLoader code=0，无需初始化AppLog，无需轮询");
                return false;
            }
            case 1: {
                StringBuilderFactory.log("AppLogLoader code=1，开始初始化AppLog");
                initAppLog(appLogConfig.appKey);
                return false;
            }
            case 2: {
                StringBuilderFactory.log("AppLogLoader code=2，继续轮询");
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean readResponse(@NonNull JSONObject response) {
        // A response without code yields -1, which reaches the default branch below.
        AppLogConfig appLogConfig = AppLogConfig.fromJson(response);
        try {
            // Stored under the same jappkey and code names that fromJson reads, so isEnabled can
            // act on this answer on a later start without a request. A failure to store is ignored
            // and does not block initialisation.
            JSONObject json = new JSONObject();
            json.put("jappkey", appLogConfig.appKey);
            json.put("code", appLogConfig.code);
            ReportPrefs.getPrefs().edit().putString("key_applog_config", json.toString()).apply();
        } catch (Exception ignored) {

        }
        // Only code 2 returns false; every other code, including 1 after initAppLog, returns true.
        switch (appLogConfig.code) {
            case 2: {
                StringBuilderFactory.log("AppLogLoader code=2，继续轮询");
                return false;
            }
            case 1: {
                StringBuilderFactory.log("AppLogLoader code=1，开始初始化AppLog");
                initAppLog(appLogConfig.appKey);
                break;
            }
            default: {
                StringBuilderFactory.log("AppLogLoader code=" + appLogConfig.code + " 不处理");
                break;
            }
        }

        return true;
    }

    @Override
    public final void retryLoad(boolean reInit) {
        SharedPreferences prefs = ReportPrefs.getPrefs();
        // Both timestamps use keys written by ReportPrefs.saveEventTime. If either is 0 because it
        // was never saved, the 48-hour limit is not checked.
        long eventTime = prefs.getLong("key_event_time_" + "AppLogLoader", 0);
        SharedPreferences prefs2 = ReportPrefs.getPrefs();
        long lastTriggerTime = prefs2.getLong("key_event_time_" + "xh_alive", 0L);
        if (eventTime > 0 && lastTriggerTime > 0) {
            long offset = Math.abs(System.currentTimeMillis() - lastTriggerTime);
            // 48 hours is 172,800,000 ms; Math.abs also lets a last xh_alive time in the future
            // count toward the limit.
            if (offset > 48 * 3600 * 1000L) {
                StringBuilderFactory.log("AppLogLoader retry load：距离xh_alive超过48小时，后续不会再重试");
                return;
            }
        }

        // This method only reads the count and does not increment it.
        int retryCount = ReportPrefs.getEventCount("AppLogLoader");
        if (retryCount >= 200) {
            StringBuilderFactory.log("AppLogLoader retry load：重试次数已经用尽，后续不会再重试");
            return;
        }
        // 重试次数越多，延迟越长
        long delay = 0L;
        // The delay grows with the attempts made: 0-2 wait 1 s, 3-4 wait 3 s, 5-9 wait 10 s, 10-19
        // wait 15 s, 20-29 wait 60 s, and 30 or more wait 120 s. For example, retryCount 7 posts a
        // RetryTask after 10000 ms and logs 10 seconds.
        if (!reInit) {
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
        StringBuilderFactory.log("AppLogLoader retry load：已重试 " + retryCount + " 次，" + (delay / 1000) + " 秒后重试");
        // reInit skips both the delay and RetryTask's foreground check and sends at once with the
        // current count.
        if (reInit) sendRequest(retryCount);
        else handler.postDelayed(new RetryTask(this, retryCount), delay);
    }

    @NonNull
    @Override
    public final String getEventName() {
        return "AppLogLoader";
    }

    @NonNull
    @Override
    public final String getPath() {
        return ReportSdk.getBaseUrl() + "/jinit";
    }

    /**
     * 初始化applog
     * @param appId 平台的appId
     */
    public final void initAppLog(String appId) {
        // BDConvert setup is posted to the main thread before any AppLog check, so it is tried
        // even when AppLog is unavailable or appId is empty. BDConvertInitTask applies its own
        // checks.
        ReportSdk.mainHandler.post(new BDConvertInitTask(this));
        if (!isAppLogEnabled("AppLogLoader.startAppLog")) return;

        if (TextUtils.isEmpty(appId)) {
            StringBuilderFactory.log("AppLogLoader appId为空，初始化失败");
            return;
        }

        // When the SDK has no app key, the channel from DeviceUtils is used instead.
        String appKey = ReportSdk.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            appKey = DeviceUtils.getAppChannel(ReportSdk.appContext);
        }
        // 1.初始config
        InitConfig config = new InitConfig(appId, appKey);
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setMacEnable(false);
        config.setIccIdEnabled(true);
        config.setSerialNumberEnable(true);
        config.setGaidEnabled(false);

        config.setOperatorInfoEnabled(true);
        config.setAutoTrackEnabled(false);
        config.enableDeferredALink();
        config.setLogEnable(ReportSdk.isEnabled());
        config.setEnablePlay(true);
        // 设置是否开启加密
        AppLog.setEncryptAndCompress(true);
        // init runs after the config and the global encryption flag are set, and applog_init is
        // reported only once it returns.
        AppLog.init(ReportSdk.appContext, config);
        ReportSdk.onEvent("applog_init", null, false);
        Log.d("FunReportSdk", "AppLogLoader AppLog初始化完成");
    }

    public static boolean isAppLogEnabled(String method) {
        boolean ok = appLogReady;
        if (!ok) StringBuilderFactory.logWithTag(method, "AppLog not implementation. ignore");
        ReportConfig config = ReportSdk.config;
        // A null ReportSdk.config counts as disabled. Each failing condition is logged on its own
        // before the combined result is returned.
        boolean enableLog = !(config == null || !config.enableLog);
        if (!enableLog) StringBuilderFactory.logWithTag(method, "AppLog not enable. ignore");
        // SDK & ReportSdk 都 开启
        return ok && enableLog;
    }

    /**
     * 下发数据信息
     */
    public static final class AppLogConfig {
        public int code = -1;
        public String appKey;

        public static AppLogConfig fromJson(JSONObject json) {
            AppLogConfig config = new AppLogConfig();
            // A missing code becomes -1. A jappkey that is absent or JSON null gives a null appKey
            // rather than the text "null".
            config.code = json.optInt("code", -1);
            config.appKey = json.isNull("jappkey") ? null : json.optString("jappkey");
            return config;
        }
    }
}
