/*
 * On any broadcast, asks ReportUtils whether this context should report. If so, it sends command 3
 * through the package's ServiceBridge, and a RuntimeException from that call is caught so it does
 * not leave onReceive.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reporting.ErrorDispatcher;
import app.reporting.ReportUtils;
import app.reporting.ServiceBridge;

import java.util.HashMap;

public class StatsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        HashMap<String, String> codes = ErrorDispatcher.codes;
        if (ReportUtils.shouldReport(context)) {
            try {
                ServiceBridge.getInstance(context).sendCommand(3);
            } catch (RuntimeException unused) {
                HashMap<String, String> errorCodes = ErrorDispatcher.codes;
            }
        }
    }
}
