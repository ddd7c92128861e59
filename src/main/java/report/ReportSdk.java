/*
 * Process-wide state and entry points of the report SDK. Configuration, app context and oaid live
 * in static fields. init runs once the oaid is known: it replays a pending start event, flushes
 * the queue, resends stored AppLog events, schedules the three config loaders and issues a /v/v
 * request. onEvent limits each event name to its first occurrence and, for upgrade installs, to a
 * fixed allow list. It then queues the event and calls onEventRecorded, which can fire xh_main or
 * start AppLog.
 */
package report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import logging.ReportLog;

/**
 * FunReportSdk 的核心类
 */
public final class ReportSdk {

    public static Application appContext;
    public static ReportConfig config;

    /**
     * oaid
     */
    public static String oaid = "";

    /**
     * 线程池
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 主线程 Handler
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化标记
     */
    public static boolean initialized = false;

    /**
     * init replays the start event when its pendingInit is TRUE, then clears that flag.
     */
    public static ActivityTracker pendingStart;

    public static String getAppKey() {
        // Returns config.channelName, or an empty string before config is set.
        return config != null ? config.channelName : "";
    }

    /**
     * 获取基础 url
     */
    public static String getBaseUrl() {
        String appName = config != null ? config.appName : null;
        // An empty or missing appName falls back to a fixed default host, so URL building never
        // receives null.
        return TextUtils.isEmpty(appName) ? "https://report.example" : appName;
    }

    /**
     * config 不为 null 且 enableNetwork 为 true 时返回 true
     */
    public static boolean isEnabled() {
        return config != null && config.enableNetwork;
    }

    public static UserInfoProvider getDeviceInfoProvider() {
        // Without a configured provider, a new DefaultInfoProvider is made on each call.
        UserInfoProvider provider = config != null ? config.pageListener : null;
        return provider != null
                ? provider
                : new DefaultInfoProvider();
    }

    /**
     * 获取 oaid 结束后初始化
     */
    public static void init() {
        initialized = true;

        // 处理初始化之前发起的事件
        if (pendingStart != null && Boolean.TRUE.equals(pendingStart.pendingInit)) {
            ReportLog.log("activity created, report start after init");
            onEvent("xh_start", null, false);
            pendingStart.notifyLauncherActivity();
            // Clearing pendingInit to null keeps the start event from being replayed a second
            // time.
            pendingStart.pendingInit = null;
        }

        ReportQueue.flush();

        BehaviorScheduler.postBehaviorReport();

        // 重试发送 applog 事件
        AppLogReporter.retryPendingEvents();

        // 拉取配置
        InitConfigLoader.INSTANCE.scheduleLoad(0L);
        // The init strategy is scheduled first with no delay; the ibu and promotion loaders wait
        // 1000 ms.
        IbuConfigLoader.INSTANCE.scheduleLoad(1000L);
        PromotionPlanLoader.INSTANCE.scheduleLoad(1000L);

        String v = ReportUrlBuilder.buildUrl(appContext, getBaseUrl() + "/v/v");
        HttpTask vTask = new HttpTask(v, new JSONObject(), new ResultCallback());
        GetRequestTask vTaskScheduler = new GetRequestTask(vTask);
        executor.execute(vTaskScheduler);
    }

    /**
     * 获取启动 referrer
     */
    public static void logReferrer(Activity activity) {
        try {
            // Reads the hidden mReferrer field by reflection; any failure, including a missing
            // field, is swallowed and nothing is queued.
            Field field = Activity.class.getDeclaredField("mReferrer");
            field.setAccessible(true);
            String referrer = (String) field.get(activity);
            Log.d("FunReportSdk", "launch referrer = " + referrer);
            HashMap<String, Object> params = new HashMap<>();
            params.put("referrer", referrer);
            // Queued directly, bypassing onEvent's first-occurrence and upgrade-user filters.
            ReportQueue.enqueue("xh_launch_referrer", System.currentTimeMillis(), params);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 当事件被记录
     */
    public static void onEventRecorded(String eventKey) {
        // Uses only the cached init strategy; with none cached, nothing happens.
        AdConfig config = ReportPrefs.getInitConfig();
        if (config != null) {
            // 当事件命中 ma 字段
            if (TextUtils.equals(eventKey, config.ma)) {
                onEvent("xh_main", null, false);
            }

            // 如果需要初始化 applog
            if (!TextUtils.isEmpty(config.jkey) && !"0".equals(config.jkey)) {
                if (TextUtils.equals(eventKey, config.jkey)) {
                    ReportLog.log("AppLog激活事件" + eventKey + "发生，开始初始化AppLog");
                    AppLogLoader.instance.initAppLog(config.jappKey);
                }
            }
        }
    }

    /**
     * 事件上报
     */
    public static void onEvent(final String eventName, @Nullable final Map<String, Object> extra, final boolean forceReport) {
        // A null or empty name is dropped before any upgrade check.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // 如果最近一次更新时间与初次安装时间不一致，则为覆盖安装
        Boolean cachedFlag = DeviceUtils.cachedFlag;
        boolean isUpgradeUser;
        // The upgrade check is cached in DeviceUtils.cachedFlag. A NameNotFoundException leaves it
        // uncached, so the lookup is tried again on the next event.
        if (cachedFlag != null) {
            isUpgradeUser = cachedFlag;
        } else {
            try {
                Context context = ReportSdk.appContext;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // Example: a firstInstallTime equal to lastUpdateTime means a fresh install; a
                // later lastUpdateTime marks an upgrade user.
                DeviceUtils.cachedFlag = packageInfo.firstInstallTime != packageInfo.lastUpdateTime;
                ReportLog.log("firstInstallTime=" + packageInfo.firstInstallTime + " lastUpdateTime="
                        + packageInfo.lastUpdateTime + " isUpgradeUser=" + DeviceUtils.cachedFlag);
                isUpgradeUser = DeviceUtils.cachedFlag;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                isUpgradeUser = false;
            }
        }

        // 上报升级用户事件
        if (isUpgradeUser && !ReportPrefs.hasEventHappened("xh_is_upgrade_user")) {
            // Marking first keeps later events from queuing xh_is_upgrade_user again.
            ReportPrefs.markEventHappened("xh_is_upgrade_user");
            ReportQueue.enqueue("xh_is_upgrade_user", System.currentTimeMillis(), null);
        }

        // 该事件是否发生过
        boolean happened = ReportPrefs.hasEventHappened(eventName);
        // Only the first occurrence of a name is processed; later calls return without queuing or
        // calling onEventRecorded.
        if (!happened) {
            // 标记事件已发生
            ReportPrefs.markEventHappened(eventName);

            // 如果是覆盖安装，只上报强制上报的事件和下列事件
            boolean report = !isUpgradeUser
                    || forceReport
                    || TextUtils.equals(eventName, "xh_alive")
                    || TextUtils.equals(eventName, "xh_start")
                    || TextUtils.equals(eventName, "xh_device")
                    || TextUtils.equals(eventName, "xh_heartbeat")
                    || TextUtils.equals(eventName, "xh_png_level")
                    || TextUtils.equals(eventName, "xh_main")
                    || TextUtils.equals(eventName, "xh_is_ibu")
                    || TextUtils.equals(eventName, "xh_is_db_mode")
                    || TextUtils.equals(eventName, "xh_is_debugger_cond")
                    || TextUtils.equals(eventName, "xh_is_plugged_usb")
                    || TextUtils.equals(eventName, "xh_is_root")
                    || TextUtils.equals(eventName, "xh_is_xposed_ext")
                    || TextUtils.equals(eventName, "xh_maybe_emulator")
                    || TextUtils.equals(eventName, "xh_is_emulator")
                    || TextUtils.equals(eventName, "xh_is_acb_enabled")
                    || TextUtils.equals(eventName, "xh_is_vpn2")
                    || TextUtils.equals(eventName, "xh_is_vpn")
                    || TextUtils.equals(eventName, "xh_is_development_enabled")
                    || TextUtils.equals(eventName, "xh_is_adb_enabled")
                    || TextUtils.equals(eventName, "xh_is_upgrade_user")
                    || TextUtils.equals(eventName, "xh_ubc")
                    || TextUtils.equals(eventName, "xh_launch_referrer");
            // Even a suppressed event stays marked as happened, so it is never reported later, and
            // onEventRecorded still runs for it.
            if (!report) {
                ReportLog.log("onEvent isUpgradeUser, not report");
            } else {
                ReportQueue.enqueue(eventName, System.currentTimeMillis(), extra);
            }

            // 处理事件
            onEventRecorded(eventName);
        }
    }

}
