/*
 * Exposes one ServiceBase subclass instance through a thread-synchronized lazy property.
 */
package network

import service.ServiceBase

class ServiceHolder : ServiceBase() {
    companion object {
        val lazyInstance: Lazy<ServiceHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ServiceHolder() }
    }
}
