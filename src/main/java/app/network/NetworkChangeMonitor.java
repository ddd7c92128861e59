/*
 * Watches connectivity broadcasts and drives report scheduling from them. When the network is
 * gone, a pending schedule is cancelled only if it is more than a minute old. When a network is
 * connected or connecting, scheduling is requested and, for mobile or Wi-Fi with reporting
 * enabled, the service bridge is told which kind connected.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.reporting.ErrorDispatcher;
import app.reporting.ReportScheduler;
import app.reporting.ReportUtils;
import app.reporting.ServiceBridge;

import java.util.HashMap;

public final class NetworkChangeMonitor {
    public final Context context;
    public boolean isRegistered = false;
    /**
     * The filter and receiver are kept as a pair for registering with a Context.
     */
    public final IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    public NetworkChangeMonitor(Context context) {
        this.context = context;
    }

    private final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkChangeMonitor.this.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            // Any failure reading the active network is treated like having no network.
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
            }
            Context appContext = NetworkChangeMonitor.this.context;
            boolean expired = true;
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                // Without a network, a pending schedule older than a minute is cancelled
                ReportScheduler scheduler = ReportScheduler.getInstance(appContext);
                if (scheduler.isScheduled) {
                    // Example: scheduled 30000 ms ago keeps the alarm; 90000 ms ago exceeds 60000
                    // and cancels it.
                    if (System.currentTimeMillis() - scheduler.scheduledAt <= 60000) {
                        expired = false;
                    }
                    if (expired) {
                        HashMap<String, String> valueMap = ErrorDispatcher.valueMap;
                        scheduler.alarmManager.cancel(scheduler.alarmIntent);
                        scheduler.isScheduled = false;
                        return;
                    }
                    return;
                }
                return;
            }
            ReportScheduler.getInstance(appContext).schedule();
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; other types only get
            // the schedule call above.
            if (activeNetworkInfo.getType() == 0) {
                HashMap<String, String> valueMap = ErrorDispatcher.valueMap;
                // Uses the broadcast's context parameter, not the monitor's stored context.
                if (ReportUtils.isEnabled(context)) {
                    ServiceBridge.getInstance(context).onNetworkConnected(5);
                }
            } else if (activeNetworkInfo.getType() == 1) {
                HashMap<String, String> valueMap = ErrorDispatcher.valueMap;
                if (ReportUtils.isEnabled(context)) {
                    ServiceBridge.getInstance(context).onNetworkConnected(4);
                }
            }
        }
    }
}
