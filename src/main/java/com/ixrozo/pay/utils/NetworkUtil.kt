/*
 * Answers whether the active network reports internet capability. It reuses one
 * ConnectivityManager, fetched from the first non-null context passed in.
 */
package com.ixrozo.pay.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {
    @JvmField
    var connectivityManager: ConnectivityManager? = null

    @JvmStatic
    fun hasInternetConnection(context: Context?): Boolean {
        var result = false
        if (context != null) {
            // The manager is fetched only once, and later calls reuse it whatever context they
            // pass.
            if (connectivityManager == null) {
                connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            // If there is no active network or it has no capabilities, result stays false; a null
            // context also returns false.
            connectivityManager?.let { manager ->
                manager.activeNetwork?.let { network ->
                    manager.getNetworkCapabilities(network)?.let { networkCapabilities ->
                        result =
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
            }
        }
        return result
    }
}
