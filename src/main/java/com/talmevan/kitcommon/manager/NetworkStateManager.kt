/*
 * A single lazily created instance keeps a LiveData flag for internet availability. The flag is
 * seeded from the active network's capabilities when the instance is built. After that it changes
 * only through posts from the callback object, so it stays at its seed until that callback is
 * registered.
 */
package com.talmevan.kitcommon.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tracks whether a network is available. MyApp registers [networkCallback] with
 * [connectivityManager]; [isConnected]/[connected] follow the callback.
 */
class NetworkStateManager private constructor() {

    companion object {
        @JvmStatic
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }

    val connectivityManager: ConnectivityManager? by lazy {
        KitCommManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }

    /**
     * This must come after connectivityManager: property initializers run in order, so
     * currentlyConnected can use its delegate here.
     */
    private val connectedData = MutableLiveData(currentlyConnected())

    val connected: LiveData<Boolean> get() = connectedData

    /**
     * connectedData is seeded, so this normally returns the cached flag. It can lag a post that
     * has not yet reached the main thread.
     */
    val isConnected: Boolean get() = connectedData.value ?: currentlyConnected()

    val networkCallback: ConnectivityManager.NetworkCallback? = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because callbacks arrive off the main thread. Any available
            // network counts here, without a capability check.
            connectedData.postValue(true)
        }

        override fun onLost(network: Network) {
            // Losing one network is not treated as offline: the active network is queried again,
            // so the flag can stay true if another network is active.
            connectedData.postValue(currentlyConnected())
        }
    }

    private fun currentlyConnected(): Boolean {
        val cm = connectivityManager ?: return false
        // No manager, no active network or no capabilities each yield false.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
