/*
 * Supplies a new NetworkMonitor each time it is invoked.
 */
package phone.login

import phonelogin.ui.NetworkMonitor

internal object NetworkMonitorFactory : () -> NetworkMonitor {

    override fun invoke(): NetworkMonitor {
        return NetworkMonitor()
    }

}
