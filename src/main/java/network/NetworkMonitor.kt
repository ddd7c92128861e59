/*
 * On construction, looks up the ConnectivityManager through StringDecoder.appContext() and checks
 * whether the active network offers internet, choosing the API by platform level. One instance is
 * shared through the synchronized lazyInstance.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import core.StringDecoder

class NetworkMonitor {

    init {
        val connectivityManager = ContextCompat.getSystemService(
            StringDecoder.appContext(),
            ConnectivityManager::class.java
        )
        // getSystemService may return null, in which case both checks are skipped.
        if (connectivityManager != null) {
            // activeNetwork exists only from API 23 (M), so older devices fall back to
            // activeNetworkInfo availability.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val caps = connectivityManager.getNetworkCapabilities(network)
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else {
                val info = connectivityManager.activeNetworkInfo
                info?.isAvailable
            }
        }

        // 回调对象只创建，未注册
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
            }
        }
    }

    companion object {
        /**
         * SYNCHRONIZED locking means concurrent first accesses build only one monitor.
         */
        val lazyInstance: Lazy<NetworkMonitor> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkMonitor() }
    }
}
