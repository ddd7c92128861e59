/*
 * Receives broadcasts and splits them by action: a connectivity change becomes a delayed message
 * on a lazily created shared DimenUtil bound to the worker thread's looper, and any other action
 * goes to the subclass's onOtherAction. Because onReceive is final, subclasses only supply that
 * fallback.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.reporting.WorkerThreads;

public abstract class BaseNetworkReceiver extends BroadcastReceiver {
    public abstract void onOtherAction();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            // A missing extra counts as connected.
            boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
            DimenUtil current = DimenUtil.instance;
            DimenUtil dimenUtil;
            // The instance is created at most once, under the class lock, even when broadcasts
            // arrive concurrently.
            synchronized (DimenUtil.class) {
                if (DimenUtil.instance == null) {
                    DimenUtil.instance = new DimenUtil(WorkerThreads.workerThread.getLooper());
                }
                dimenUtil = DimenUtil.instance;
            }
            // Message 2 is scheduled when connected and message 3 when the extra reports no
            // connectivity; both run after 1000 ms.
            if (!noConnectivity) {
                dimenUtil.scheduleMessage(2, 1000L, null);
            } else {
                dimenUtil.scheduleMessage(3, 1000L, null);
            }
            return;
        }
        onOtherAction();
    }
}
