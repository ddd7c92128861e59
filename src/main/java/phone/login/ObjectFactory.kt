/*
 * Function object whose every invoke builds a new NetworkStateMonitor; instance shares the
 * factory, not a monitor.
 */
package phone.login

class ObjectFactory : () -> NetworkStateMonitor {

    companion object {
        val instance: ObjectFactory = ObjectFactory();
    }

    override fun invoke(): NetworkStateMonitor {
        return NetworkStateMonitor()
    }
}
