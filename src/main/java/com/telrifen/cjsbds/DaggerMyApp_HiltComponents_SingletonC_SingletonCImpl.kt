/*
 * Acts as the root of the object graph and holds the app-wide bindings: the application context
 * module, a lazily built NetworkApi, and the identify config. Child components reach these through
 * the reference each one keeps to this object. Retained components are started from
 * retainedComponentBuilder. The NetworkApi is created once, on the first get(), from a
 * NetworkService bound to the application context, and is then shared by every view model that
 * asks for it.
 */
package com.telrifen.cjsbds

import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.network.NetworkService
import com.telrifen.cjsbds.identify.main.api.NetworkApi
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import java.util.Collections
import javax.inject.Provider

internal class DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl : `MyApp_HiltComponents$SingletonC` {
  val applicationContextModule: ApplicationContextModule

  val self: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl = this

  val networkApiProvider: Provider<NetworkApi>

  constructor(applicationContextModule: ApplicationContextModule) : super() {
    this.applicationContextModule = applicationContextModule
    // Passing this during construction works because SwitchingProvider reads
    // applicationContextModule only when get() runs, and that field is assigned just above.
    // DoubleCheck then caches the first result.
    networkApiProvider = DoubleCheck.provider(SwitchingProvider<NetworkApi>(this))
  }

  /**
   * The context is fetched only to check that it is non-null. The returned config is built without
   * it, and a new instance is made on every call.
   */
  override fun getConfig(): AIIdentifyConfig {
    if (ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule) == null) {
      throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
    return AIIdentifyConfig()
  }

  /**
   * Returns an empty immutable set, so nothing is contributed here.
   */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCBuilder(self)

  class SwitchingProvider<T>(val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl) : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
          ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      // Throws NullPointerException if either the context or the created API is null, so a null
      // value is never cached.
      val api = NetworkService.getInstance(context).create(NetworkApi::class.java)
          ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
      return api as T
    }
  }
}
