/*
 * Loads the init config from "/einit" once, caches it in prefs, and uses its `jkey` to decide how
 * AppLog gets started. `shouldLoad` also acts as the apply step for a cached copy: when one exists
 * it applies it and returns false instead of requesting. `parseResponse` parses the response and
 * caches twelve fields. It then hands `content` to the callback's `onExtraConfigLoad` and applies
 * the config. `applyInitConfig` does nothing unless AppLog is enabled in the core config, and
 * otherwise branches on `jkey`.
 */
package com.norronia.report.sdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class InitConfigLoader extends BaseReportLoader {
    public static final InitConfigLoader INSTANCE = new InitConfigLoader();

    @Override
    public final String getLoaderName() {
        return "InitConfigLoader";
    }

    @Override
    public final boolean shouldLoad() {
        InitConfig config = ReportPrefs.getInitConfig();
        if (config == null) {
            ReportLog.log("InitConfigLoader 数据为空，需尝试拉取");
            return true;
        } else {
            // A cached config triggers the AppLog decision on each `shouldLoad` call without any
            // network request.
            applyInitConfig(config);
            return false;
        }
    }

    @Override
    public final String getUrl() {
        return ReportSdkCore.getBaseUrl() + "/einit";
    }

    @Override
    public final boolean parseResponse(JSONObject response) {
        // The parsed config is cached and used even if fields are missing; there is no failure
        // path, so this always returns true.
        InitConfig config = InitConfig.parse(response);

        JSONObject cacheJson = null;
        try {
            cacheJson = new JSONObject();
            cacheJson.put("ma", config.mediaAccount);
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
        // When caching fails, the config still applies for this run, but `shouldLoad` will request
        // it again next time.
        if (cacheJson != null) {
            ReportPrefs.getPrefs().edit().putString("key_init_config", cacheJson.toString()).apply();
        }

        Log.d("XHReportSdk", "初始化策略拉取成功");

        XHReportCallback callback = ReportSdkCore.config != null ? ReportSdkCore.config.callback : null;
        if (callback != null) {
            callback.onExtraConfigLoad(config.content);
        }

        applyInitConfig(config);
        return true;
    }

    /**
     * `jkey` decides the path. Null or empty starts polling the AppLog config immediately. "0"
     * does nothing. A jkey whose event has already happened starts AppLog with `jappKey`. Any
     * other jkey waits for that event to occur.
     */
    public static void applyInitConfig(InitConfig initConfig) {
        // 判断AppLog是否开启
        if (ReportSdkCore.config == null || !ReportSdkCore.config.enabledFlag) {
            ReportLog.log("InitConfigLoader AppLog已禁止，忽略jkey");
            return;
        }

        // `TextUtils.isEmpty` treats null and "" alike, so a missing jkey also polls.
        if (TextUtils.isEmpty(initConfig.jkey)) {
            ReportLog.log("InitConfigLoader jkey为空，开始轮询AppLog配置");
            AppLogLoader.INSTANCE.scheduleWhenVisible(0);
        } else if ("0".equals(initConfig.jkey)) {
            ReportLog.log("InitConfigLoader jkey=0，无需初始化AppLog，无需轮询");
        } else if (ReportPrefs.hasEventHappened(initConfig.jkey)) {
            ReportLog.log("InitConfigLoader jkey=" + initConfig.jkey + "，且事件已经发生，开始初始化AppLog");
            AppLogLoader.INSTANCE.startAppLog(initConfig.jappKey);
        } else {
            ReportLog.log("InitConfigLoader jkey=" + initConfig.jkey + "，等待事件发生");
        }
    }
}
