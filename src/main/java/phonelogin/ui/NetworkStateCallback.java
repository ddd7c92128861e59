/*
 * Registers itself when it is built and keeps monitor.networkAvailable in step with the default
 * network.
 */
package phonelogin.ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

/** Keeps NetworkMonitor.networkAvailable up to date while the process runs. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    private final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor monitor) {
        this.monitor = monitor;
        ConnectivityManager manager = monitor.connectivityManager;
        // registerDefaultNetworkCallback exists from API 24. Below that, with no manager, or when
        // registration throws, no callbacks arrive.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                manager.registerDefaultNetworkCallback(this);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void onAvailable(Network network) {
        monitor.networkAvailable = true;
    }

    @Override
    public void onLost(Network network) {
        // Losing one network need not leave none, so the flag is checked again rather than set to
        // false.
        monitor.networkAvailable = monitor.isNetworkAvailable();
    }
}
