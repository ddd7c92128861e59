/*
 * Static hub of the SDK: it holds the application, config and activity tracker, and starts work
 * once the first activity exists. onFirstActivityCreated sets initialized, sends a deferred start
 * event, flushes the report, behavior and AppLog queues, schedules three loaders and sends an
 * attribution request. reportEvent handles each event type once and posts it unless an upgrade
 * user sends a type outside a fixed list. It then runs onEventTriggered for follow-up actions.
 * application must be assigned before reportEvent runs, since it is used there without a null
 * check.
 */
package com.norronia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.report.HttpMethodTask;

import org.json.JSONObject;

/**
 * 上报核心入口
 * 统一调度各 Loader 拉取和事件上报
 */
public abstract class ReportSdkCore {
    public static Application application;
    public static ActivityLifecycleTracker activityTracker;
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static XHReportConfig config;
    /**
     * BehaviorReporter posts nothing until this is true.
     */
    public static boolean initialized;

    public static String sessionTag = "";

    public static void onFirstActivityCreated() {
        initialized = true;
        // pendingStart is a Boolean that may be null, so equals is used; clearing it afterwards
        // keeps the start event from being sent twice.
        if (activityTracker != null && Boolean.TRUE.equals(activityTracker.pendingStart)) {
            ReportLog.log("activity created, report start after init");
            reportEvent("xh_start", null, false);
            activityTracker.checkLauncherActivity();
            activityTracker.pendingStart = null;
        }
        EventDispatcher.flush();
        BehaviorReporter.flushBehaviorEvents();
        AppLogReporter.retryPendingEvents();
        // Loaders start staggered: the init config loader at once and the other two after 1000 ms,
        // each only if its shouldLoad allows.
        InitConfigLoader.INSTANCE.scheduleWhenVisible(0L);
        IbuConfigLoader.INSTANCE.scheduleWhenVisible(1000L);
        PromotionPlanLoader.instance.scheduleWhenVisible(1000L);
        String url = ReportUrlBuilder.buildUrl(application, getBaseUrl() + "/v/v");
        HttpRequest attribution = new HttpRequest(url, new JSONObject(), new ReportResponseHandler());
        // This request runs on the cached thread pool through HttpMethodTask rather than through
        // sendAsync.
        executor.execute(new HttpMethodTask(attribution, 1));
    }

    /**
     * 上报启动来源 referrer
     */
    public static void reportLaunchReferrer(Activity activity) {
        try {
            // The referrer is read by reflection from Activity's private mReferrer field; any
            // failure, such as the field being absent, is swallowed and nothing is posted.
            Field referrer = Activity.class.getDeclaredField("mReferrer");
            referrer.setAccessible(true);
            String referrerField = (String) referrer.get(activity);
            Log.d("FunReportSdk", "launch referrer = " + referrerField);
            HashMap referrerMap = new HashMap();
            referrerMap.put("referrer", referrerField);
            // Posted straight to EventDispatcher, so it is sent on every call and skips the
            // once-only and upgrade-user checks in reportEvent.
            EventDispatcher.postEvent("xh_launch_referrer", System.currentTimeMillis(), referrerMap);
        } catch (Throwable cause) {
        }
    }

    public static void onEventTriggered(String eventName) {
        InitConfig initConfig = ReportPrefs.getInitConfig();
        if (initConfig != null) {
            // Reaching the configured mediaAccount event reports xh_main, which in turn runs
            // onEventTriggered for "xh_main" on its first occurrence.
            if (TextUtils.equals(eventName, initConfig.mediaAccount)) {
                reportEvent("xh_main", null, false);
            }
            // AppLog starts only when jkey is set, is not "0" and equals this event. For example,
            // jkey "pay" with eventName "pay" starts it with jappKey.
            if (!TextUtils.isEmpty(initConfig.jkey)  && !"0".equals(initConfig.jkey) && TextUtils.equals(eventName, initConfig.jkey)) {
                ReportLog.log("AppLog激活事件" + eventName + "发生，开始初始化AppLog");
                AppLogLoader.INSTANCE.startAppLog(initConfig.jappKey);
            }
        }
    }

    /**
     * 上报事件
     */
    public static void reportEvent(String type, Map map, boolean skipFilter) {
        // 用能获取到安装和更新时间开始判断用户是否为更新用户
        boolean isUpgrade = false;
        if (!TextUtils.isEmpty(type)) {
            Boolean isUpgradeUser = DeviceInfo.upgradeUser;
            // The upgrade check is computed once and cached in DeviceInfo.upgradeUser. If the
            // package lookup fails the cache stays null and isUpgrade stays false, so the lookup
            // is tried again on the next call.
            if (isUpgradeUser != null) {
                isUpgrade = isUpgradeUser;
            } else {
                try {
                    PackageInfo pm = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                    // A fresh install has equal first-install and last-update times.
                    long installTime = pm.firstInstallTime;
                    long updateTime = pm.lastUpdateTime;
                    // 不同则为更新用户
                    isUpgradeUser = installTime != updateTime;
                    DeviceInfo.upgradeUser = isUpgradeUser;
                    ReportLog.log("firstInstallTime=" + installTime + " lastUpdateTime=" + updateTime + " isUpgradeUser=" + DeviceInfo.upgradeUser);
                    isUpgrade = isUpgradeUser;
                } catch (PackageManager.NameNotFoundException cause) {
                    cause.printStackTrace();
                }
            }
            if (isUpgrade && !ReportPrefs.hasEventHappened("xh_is_upgrade_user")) {
                ReportPrefs.getPrefs().edit().putBoolean("key_event_happened_xh_is_upgrade_user", true).apply();
                EventDispatcher.postEvent("xh_is_upgrade_user", System.currentTimeMillis(), null);
            }
            if (!ReportPrefs.hasEventHappened(type)) {
                // The flag is stored before the filter below, so a type blocked for an upgrade
                // user is still marked as happened and is not posted later either.
                ReportPrefs.getPrefs().edit().putBoolean("key_event_happened_" + type, true).apply();
                // 更新用户只上报下列关键事件，其他用户全部上报
                if (!isUpgrade || skipFilter || TextUtils.equals(type, "xh_alive") || TextUtils.equals(type, "xh_start") || TextUtils.equals(type, "xh_device") || TextUtils.equals(type, "xh_heartbeat") || TextUtils.equals(type, "xh_png_level") || TextUtils.equals(type, "xh_main") || TextUtils.equals(type, "xh_is_ibu") || TextUtils.equals(type, "xh_is_db_mode") || TextUtils.equals(type, "xh_is_debugger_cond") || TextUtils.equals(type, "xh_is_plugged_usb") || TextUtils.equals(type, "xh_is_root") || TextUtils.equals(type, "xh_is_xposed_ext") || TextUtils.equals(type, "xh_maybe_emulator") || TextUtils.equals(type, "xh_is_emulator") || TextUtils.equals(type, "xh_is_acb_enabled") || TextUtils.equals(type, "xh_is_vpn2") || TextUtils.equals(type, "xh_is_vpn") || TextUtils.equals(type, "xh_is_development_enabled") || TextUtils.equals(type, "xh_is_adb_enabled") || TextUtils.equals(type, "xh_is_upgrade_user") || TextUtils.equals(type, "xh_ubc") || TextUtils.equals(type, "xh_launch_referrer")) {
                    // For example, an upgrade user calling with "xh_level" and skipFilter false is
                    // only logged, while "xh_start", or any type with skipFilter true, is posted.
                    EventDispatcher.postEvent(type, System.currentTimeMillis(), map);
                } else {
                    ReportLog.log("onEvent isUpgradeUser, not report");
                }
                // Triggers run on the first occurrence whether or not the event was posted.
                onEventTriggered(type);
            }
        }
    }

    public static String getAppKey() {
        return config != null ? config.channelName : "";
    }

    public static String getBaseUrl() {
        // The base URL is taken from the config's userId field; without a config, or with an empty
        // value, the fixed host is used.
        String userId = config != null ? config.userId : null;
        if (TextUtils.isEmpty(userId)) {
            userId = "https://report.example";
        }
        return userId;
    }

    public static boolean isDebug() {
        return isEnabled();
    }

    /** Same as reportEvent: the entry the app's own code calls. */
    public static void report(String type, Map map, boolean skipFilter) {
        reportEvent(type, map, skipFilter);
    }

    /** Runs the trigger actions for an event stored by the AppLog reporter. */
    public static void onEventHandled(String eventName) {
        onEventTriggered(eventName);
    }

    public static PrivacyProvider getPrivacyStrategy() {
        return getPrivacyProvider();
    }

    public static PrivacyProvider getPrivacyProvider() {
        PrivacyProvider privacyProvider = config != null ? config.privacyProvider : null;
        // Without a configured provider, a new DefaultPrivacyProvider is created on each call.
        return privacyProvider != null ? privacyProvider : new DefaultPrivacyProvider();
    }

    public static boolean isEnabled() {
        return config != null && config.autoStart;
    }
}
