/*
 * Drives start reporting and foreground state from the application-wide activity lifecycle
 * callbacks. Created activities are held as weak references in activityStack and counted in
 * createdCount. The first creation sends xh_start and looks for the launcher activity, or sets
 * pendingStart when the SDK is not initialised. startedCount rises on each start and falls on each
 * stop: going from 0 to 1 enables loader retries, runs queued loader tasks and flushes the event,
 * behaviour and AppLog queues, and going back to 0 disables retries. onActivityResumed runs the
 * queued app-status task once a configured class resumes.
 */
package com.norronia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Tracks Activity lifecycle for start reporting and foreground/background state.
 * Registered by XHLifecycleProvider.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities created and not yet destroyed, including those finished at creation while
     * the status screen is up.
     */
    public int createdCount = 0;
    public int startedCount = 0;
    /**
     * Holds weak references, so a tracked activity is not kept alive by this list; entries leave
     * on destroy or in finishAllActivities.
     */
    public final LinkedList activityStack = new LinkedList();
    public AppStatusTask pendingAction = null;
    public Class resumedClass = null;
    public final ArrayList visibleListeners = new ArrayList();
    public Boolean pendingStart = null;
    /**
     * Resolved lazily from the launch intent and set to the empty string when none is found, so
     * later calls stop querying the package manager and never match a class.
     */
    public String launcherClassName = null;

    /**
     * Walks activityStack oldest first and reports the launch referrer for the first live activity
     * whose class is the launcher; any exception ends the walk quietly.
     */
    public final void checkLauncherActivity() {
        try {
            Iterator iterator = activityStack.iterator();
            WeakReference reference;
            Activity activity;
            while (iterator.hasNext()) {
                reference = (WeakReference) iterator.next();
                activity = (Activity) reference.get();
                if (activity != null) {
                    if (launcherClassName == null) {
                        try {
                            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                            if (launchIntent != null) {
                                ComponentName component = launchIntent.getComponent();
                                if (component != null) {
                                    launcherClassName = component.getClassName();
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    if (launcherClassName == null) {
                        launcherClassName = "";
                    }
                    String currentClassName = activity.getClass().getName();
                    if (TextUtils.equals(currentClassName, launcherClassName)) {
                        ReportSdkCore.reportLaunchReferrer(activity);
                        return;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // While AppStatusActivity is showing, any other activity is finished at creation and is
        // never tracked. It is counted so that its destruction stays balanced.
        boolean restricted = !(activity instanceof AppStatusActivity) && ReportFlags.enabled;
        if (restricted) {
            createdCount++;
            activity.finish();
            return;
        }
        // lastCount holds the count before the increment, so only the change from 0 to 1 reports a
        // start; for example the first launch sees 0 and sends xh_start, while a second activity
        // sees 1 and sends nothing.
        activityStack.add(new WeakReference(activity));
        int lastCount = createdCount;
        createdCount++;
        if (lastCount == 0) {
            if (ReportSdkCore.initialized) {
                ReportLog.log("activity created, report start");
                ReportSdkCore.reportEvent("xh_start", null, false);
                checkLauncherActivity();
            } else {
                // Records that a start is owed because the SDK was not initialised when the first
                // activity appeared.
                pendingStart = true;
                ReportLog.log("activity created, but not init");
            }
        }
        if (ReportSdkCore.initialized) {
            // Once the SDK is initialised, a heartbeat goes out on every creation, not only the
            // first.
            HeartbeatReporter.sendHeartbeat();
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the change from no started activities to one does this work; startedCount is raised
        // afterwards, so the next start sees 1.
        if (startedCount == 0) {
            BaseReportLoader.retryEnabled = true;

            try {
                for (OnAppVisibleListener listener : (ArrayList<OnAppVisibleListener>) visibleListeners) {
                    // Each listener is cast to RetryVisibleListener, and the catch ends the loop
                    // on any exception, which skips the remaining listeners.
                    BaseReportLoader loader = ((RetryVisibleListener) listener).loader;
                    Runnable pendingTask = loader.pendingTask;
                    if (pendingTask != null) {
                        pendingTask.run();
                        // Cleared after it runs, so each queued task runs at most once.
                        loader.pendingTask = null;
                    }
                }
            } catch (Exception ignored) {
            }

            EventDispatcher.flush();
            BehaviorReporter.flushBehaviorEvents();
            AppLogReporter.retryPendingEvents();
        }

        ++startedCount;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        resumedClass = activity.getClass();
        List activityClasses;
        // With no config or no class list an empty list is used, so pendingAction never runs.
        if (ReportSdkCore.config != null) {
            activityClasses = ReportSdkCore.config.resumedActivityClasses;
            if (activityClasses == null) {
                activityClasses = new ArrayList();
            }
        } else {
            activityClasses = new ArrayList();
        }

        if (activityClasses.contains(activity.getClass()) && pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        --startedCount;
        // Back at zero, no activity is started, so loader retries stay off until the next start.
        if (startedCount == 0) {
            BaseReportLoader.retryEnabled = false;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Walks from the newest entry back, so later activities finish first; only live references are
     * finished and removed, and cleared ones stay in the list.
     */
    public final void finishAllActivities() {
        ListIterator<Reference> iterator = activityStack.listIterator(activityStack.size());

        while (iterator.hasPrevious()) {
            Reference reference = iterator.previous();
            if (reference != null && reference.get() != null) {
                ((Activity) reference.get()).finish();
                iterator.remove();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Decremented on every destroy, matching the increment made for both tracked and
        // restricted creations.
        createdCount--;

        // Removes the first entry that points at this activity; a restricted activity was never
        // added, so for it the loop simply reaches the end.
        Iterator iterator = activityStack.iterator();
        Reference reference;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            reference = (Reference) iterator.next();
        } while (reference == null || reference.get() != activity);

        iterator.remove();
    }
}
