/*
 * Keeps a per-package countdown in PrefStore that drops by the whole minutes elapsed between
 * ticks. tickRunnable runs a tick and reposts itself on the worker handler every 60 seconds.
 * tickReceiver reads the last tick's minute, stores the current one, and subtracts the gap, never
 * less than 1, from the countdown while it is positive. Both keys end with the package name, so
 * each package keeps its own values.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.reporting.PrefStore;
import app.reporting.WorkerThreads;
import app.reporting.WrappedRunnable;

public final class UsageTimer {

    public static volatile UsageTimer instance;

    public final Context context;

    // Counts elapsed minutes since the last tick and subtracts them from the stored countdown.
    public final BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context2, Intent intent) {
            // elapsedRealtime counts from boot. After a reboot the stored minute can exceed the
            // current one, and the negative gap is then raised to 1.
            long nowMinutes = SystemClock.elapsedRealtime() / 60000;
            PrefStore prefStore = PrefStore.getInstance(context2);
            StringBuilder sb = new StringBuilder();
            sb.append("android.{DL6B117B-CBC7-4ac2-8F3C-43C1649DC7LT}");
            UsageTimer usageTimer = UsageTimer.this;
            sb.append(usageTimer.context.getPackageName());
            String string = sb.toString();
            prefStore.getClass();
            long lastMinutes = PrefStore.getLong(string, -1L);
            long j = 1;
            // With no stored minute (-1), a tick counts as one minute. For example, last 100 and
            // now 103 subtracts 3.
            if (lastMinutes != -1) {
                j = nowMinutes - lastMinutes;
                if (j < 1) {
                    j = 1;
                }
            }
            PrefStore.putLong("android.{DL6B117B-CBC7-4ac2-8F3C-43C1649DC7LT}" + usageTimer.context.getPackageName(), nowMinutes);
            long remaining = PrefStore.getLong(usageTimer.getCountdownKey(), -1L);
            // A countdown at or below 0, or unset, is left alone. For example, 2 with a gap of 3
            // becomes -1 and then stops changing.
            if (remaining > 0) {
                PrefStore.putLong(usageTimer.getCountdownKey(), remaining - j);
            }
        }
    };

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public final void run() {
            UsageTimer usageTimer = UsageTimer.this;
            usageTimer.getClass();
            // The tick passes a null intent, which onReceive never reads.
            usageTimer.tickReceiver.onReceive(usageTimer.context, null);
            // Each run schedules the next, so a single post keeps the tick repeating every minute.
            WorkerThreads.workerHandler.postDelayed(new WrappedRunnable(usageTimer.tickRunnable), 60000);
        }
    };

    public UsageTimer(Context context) {
        // Holds the application context rather than the caller's, which may be shorter-lived.
        this.context = context.getApplicationContext();
    }

    public final String getCountdownKey() {
        return androidx.fragment.app.m_2.b("android.{DL6B117B-CBC7-4ac2-8F3C-43C1649DC7DL}", this.context.getPackageName());
    }
}
