/*
 * Tracks the app's activities through the Android lifecycle callbacks to drive report events.
 * Created activities are kept as weak references and counted. The first creation sends the start
 * event when the SDK is initialized, or marks init as pending otherwise. A separate
 * started/stopped count tells foreground from background: entering the foreground notifies
 * listeners, flushes the queue and posts behavior and log retries, while entering the background
 * only notifies listeners. While InitFlags.enabled is set, every activity other than
 * AppStatusActivity is finished as soon as it is created.
 */
package report;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fun.report.sdk.AppStatusActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import logging.StringBuilderFactory;
import report.monitor.ForegroundMonitor;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public int activityCount = 0;      // 正常 创建->销毁 +1-1 为0
    public int foregroundCount = 0;    // 可视 可见不可见 0为不可见

    /**
     * Weak references keep the tracker from holding destroyed activities alive; entries whose
     * referent was collected are skipped by the loops below, not pruned.
     */
    public final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    /**
     * Run and cleared in onActivityResumed when an activity whose class is in the ignore list
     * resumes.
     */
    public StatusActivityLauncher pendingAction = null;

    /**
     * Set on every resume, ignored classes included, so it holds the most recently resumed
     * activity's class.
     */
    public Class<? extends Activity> lastResumedClass = null;
    // App 前后 监听
    public final ArrayList<ForegroundListener> foregroundListeners = new ArrayList<>();

    @Nullable
    public Boolean pendingInit = null;       // 是否等待 SDK 初始化

    /**
     * Resolved once from the package launch intent; an empty string marks a failed lookup so it is
     * not retried.
     */
    public String launcherClassName = null;

    // start log
    public final void notifyLauncherActivity() {
        // Walks the tracked activities in creation order and logs the referrer for the first one
        // whose class matches the launcher class; any exception ends the search silently.
        try {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity == null) continue; // Activity 已销毁，跳过

                // The first live activity serves as the Context for the one-time lookup.
                if (launcherClassName == null) {
                    // 首次调用时解析启动类名
                    try {
                        Intent launchIntent = activity.getPackageManager()
                                .getLaunchIntentForPackage(activity.getPackageName());
                        if (launchIntent != null) {
                            ComponentName componentName = launchIntent.getComponent();
                            if (componentName != null) launcherClassName = componentName.getClassName();
                        }
                    } catch (Exception ignored) {}
                }

                // Stores "" when resolution failed, so later calls skip the package manager and no
                // activity matches.
                if (launcherClassName == null) launcherClassName = "";

                if (TextUtils.equals(activity.getClass().getName(), launcherClassName)) {
                    ReportSdk.logReferrer(activity);
                    return; // 找到启动页并调用成功，结束
                }
            }
        } catch (Exception ignored) {}
    }

    // 关闭activity
    public final void finishAllActivities() {
        // Starts at the tail so the newest activities finish first; entries whose activity is
        // already gone stay in the list.
        ListIterator<WeakReference<Activity>> iterator = activities.listIterator(activities.size());
        while (iterator.hasPrevious()) {
            WeakReference<Activity> ref = iterator.previous();
            if (ref != null && ref.get() != null) {
                ref.get().finish();
                iterator.remove(); // 安全移除当前节点
            }
        }
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 标志开启时，非 AppStatusActivity 直接关闭
        if (!(activity instanceof AppStatusActivity) && InitFlags.enabled) {
            // Activities finished here are never added to the list. They are counted so that
            // their destruction stays balanced.
            activityCount++;
            activity.finish();
            return;
        }
        activities.add(new WeakReference<>(activity));

        // Post-increment means the check sees the count before this activity, so only the first
        // creation after the count returns to zero sends xh_start.
        if (activityCount++ == 0) {
            if (ReportSdk.initialized) {
                StringBuilderFactory.log("activity created, report start");
                ReportSdk.onEvent("xh_start", null, false);
                notifyLauncherActivity();
            } else {
                // Records that the first activity arrived before the SDK was initialized.
                pendingInit = true;
                StringBuilderFactory.log("activity created, but not init");
            }
        }

        if (ReportSdk.initialized) {
            // Called on every creation while initialized, not only the first.
            ForegroundMonitor.start();
        }
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Also decrements for activities finished at creation, which is why those were counted.
        activityCount--;

        // 安全遍历删除 指定的
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            WeakReference<Activity> weakRef = iterator.next();
            // Matches by identity and stops at the first hit.
            if (weakRef != null && weakRef.get() == activity) {
                iterator.remove(); // 安全删除
                break;
            }
        }
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Work runs only on the 0-to-1 change. When one activity opens another, Android starts the
        // new one before stopping the old, so the count goes 1→2→1 and nothing fires.
        if (foregroundCount == 0) {
            RetryLoader.isForeground = true;
            // 第一个可见
            try {
                // A listener that throws skips the remaining listeners, but the flush and report
                // calls below still run.
                for (ForegroundListener listener : foregroundListeners) {
                    listener.onForegroundChanged(true);
                }
            } catch (Exception ignored) {
            }
            // 前后台切换时触发 (flush)上报
            ReportQueue.flush();
            BehaviorScheduler.postBehaviorReport();
            AppLogReporter.retryPendingEvents();
        }
        foregroundCount++;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        // Pre-decrement: fires only when the last visible activity stops.
        if (--foregroundCount == 0) {
            RetryLoader.isForeground = false;
            try {
                for (ForegroundListener listener : foregroundListeners) {
                    listener.onForegroundChanged(false);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        // 其他应用 弹出dialog或启动，已paused
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // 被系统回收前调用
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {

        lastResumedClass = activity.getClass();

        // Without config or a list, no class counts as ignored and pendingAction keeps waiting.
        List<Class<?>> ignoreList = ReportSdk.config != null ? ReportSdk.config.ignoredActivities : null;
        if (ignoreList == null) {
            ignoreList = new ArrayList<>();
        }
        if (ignoreList.contains(activity.getClass())) {
            if (pendingAction != null) {
                // The action runs at most once, since it is cleared right after running.
                pendingAction.run();
                pendingAction = null;
            }
        }
    }
}
