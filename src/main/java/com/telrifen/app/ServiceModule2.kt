/*
 * An AppComponent built on a ContextHolder: it builds the config from that context, hands itself
 * to the singleton holder and serves the network API through apiProvider. Its flags set is always
 * empty and initModule does nothing.
 */
package com.telrifen.app

import api.NetworkApi
import cache.DoubleCheckProvider
import com.telrifen.cjsbds.base.network.NetworkService
import inject.Provider
import modules.ContextHolder
import app.settings.IdentifyConfig
import java.util.Collections

class ServiceModule2(val contextHolder: ContextHolder) : AppComponent() {

    val self = this
    override val flags: Set<Boolean>
        get() = Collections.emptySet()
    override fun initModule() {

    }
    override fun provideSingletonHolder() = SingletonHolder(self)
    override fun provideConfig() = IdentifyConfig(contextHolder.context)

    class NetworkApiProvider<T>(val owner: ServiceModule2) : Provider<T> {
        // Each get builds a new NetworkService client from the held context; the cast is
        // unchecked, so T must be NetworkApi.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T =
            NetworkService.create(owner.contextHolder.context).create(NetworkApi::class.java) as T
    }

    // 包装成只创建一次的Provider
    var apiProvider: Provider<NetworkApi> = NetworkApiProvider<NetworkApi>(this).let {
        if (it !is DoubleCheckProvider<*>) DoubleCheckProvider(it) else it
    }
}
