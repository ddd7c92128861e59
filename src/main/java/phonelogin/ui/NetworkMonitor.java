/*
 * Answers whether the device has a usable network through ConnectivityManager, and keeps a
 * process-wide instance that is built lazily.
 */
package phonelogin.ui;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import phone.login.NetworkMonitorFactory;

public final class NetworkMonitor {
    /**
     * One shared instance, built once by NetworkMonitorFactory on first access under
     * synchronization.
     */
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NetworkMonitorFactory.INSTANCE);

    /**
     * Instance fields initialize in order before the constructor body, so connectivityManager is
     * already set when networkAvailable calls isNetworkAvailable. If getSystemService returns
     * null, every check reports false.
     */
    public final ConnectivityManager connectivityManager = ContextCompat.getSystemService(PhoneLoginHelper.getApplication(), ConnectivityManager.class);
    /**
     * A snapshot taken at construction; checkNetworkAvailable queries the system again instead of
     * reading this value.
     */
    public boolean networkAvailable = isNetworkAvailable();

    /** The process's monitor (created on first use; the sign-in pages need PhoneLoginHelper initialised). */
    public static final NetworkMonitor instance = (NetworkMonitor) lazyInstance.getValue();

    public final boolean checkNetworkAvailable() {
        return isNetworkAvailable();
    }

    public NetworkMonitor() {
        // Hands this monitor to a NetworkStateCallback.
        new NetworkStateCallback(this);
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        boolean available = false;
        if (connectivityManager != null) {
            // From API 23 on, the active network must have the internet capability. Older versions
            // fall back to the active NetworkInfo's isAvailable, and no active network means
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // 12 is NET_CAPABILITY_INTERNET
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    available = true;
                }
            } else if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    available = activeNetworkInfo.isAvailable();
                }
            }
        }
        return available;
    }
}
