/*
 * Holds a process-wide ConnectivityManager, which is null until something assigns it.
 */
package app.util

import android.net.ConnectivityManager

object ConnectivityHolder {

    var connectivityManager: ConnectivityManager? = null

}
