/*
 * Tracks whether the device has an internet-capable active network, starting from the state at
 * construction.
 */
package phone.login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.core.content.ContextCompat;

import com.callaren.phonelogin.PhoneLoginHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkStateMonitor {

    public boolean connected;
    public final ConnectivityManager connectivityManager;

    /**
     * SYNCHRONIZED mode means ObjectFactory.instance runs at most once, even under concurrent
     * first access.
     */
    public static final  Lazy lazyMonitor = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ObjectFactory.instance);

    public NetworkStateMonitor() {
        Context context = PhoneLoginHelper.INSTANCE.getApplication$phoneloginlib_release();
        connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);

        NetworkCapabilities nc = connectivityManager == null ? null
                                                             : connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Stays false when there is no ConnectivityManager, no active network or no capabilities
        // for it.
        connected = nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The registrar receives this monitor, and no reference to it is kept here.
        new NetworkCallbackRegistrar(this);
    }
}
