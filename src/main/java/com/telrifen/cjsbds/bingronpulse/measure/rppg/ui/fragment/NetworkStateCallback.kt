/*
 * Mirrors connectivity into the fragment's networkAvailable flag. Before measurement has started,
 * each change also runs b on the UI thread with the fragment and a code: 2 for available, 1 for a
 * new Wi-Fi or cellular transport, 0 for loss. The callbacks arrive off the main thread, hence
 * runOnUiThread.
 */
package com.telrifen.cjsbds.bingronpulse.measure.rppg.ui.fragment

import ai.dordevik.anurasdk.output.U2.b
import android.net.ConnectivityManager

internal class NetworkStateCallback(
    private val fragment: RppgFrontCameraMeasureFragment
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: android.net.Network) {
        fragment.networkAvailable = true
        if (!fragment.measurementStarted) {
            fragment.activity?.runOnUiThread(b(fragment, 2))
        }
    }

    override fun onCapabilitiesChanged(
        network: android.net.Network,
        networkCapabilities: android.net.NetworkCapabilities
    ) {
        val has = networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            || networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
        // Acts only on a change from unavailable to available, so repeated capability updates
        // after onAvailable do not run b again.
        if (has && !fragment.networkAvailable) {
            fragment.networkAvailable = true
            if (!fragment.measurementStarted) {
                fragment.activity?.runOnUiThread(b(fragment, 1))
            }
        }
    }

    override fun onLost(network: android.net.Network) {
        fragment.networkAvailable = false
        if (!fragment.measurementStarted) {
            fragment.activity?.runOnUiThread(b(fragment, 0))
        }
    }
}
