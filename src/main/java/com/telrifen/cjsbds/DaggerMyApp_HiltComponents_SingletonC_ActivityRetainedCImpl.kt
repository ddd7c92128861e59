/*
 * Holds state that outlives a single activity instance and creates the activity-component builders
 * beneath it. Its one retained object is the lifecycle, which a DoubleCheck-wrapped provider
 * creates lazily on the first request. Every call to getActivityRetainedLifecycle on the same
 * component therefore returns the same RetainedLifecycleImpl.
 */
package com.telrifen.cjsbds

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck
import javax.inject.Provider

internal class DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl : `MyApp_HiltComponents$ActivityRetainedC` {
  val self: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl = this

  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val retainedLifecycleProvider: Provider<Any>

  constructor(singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl) : super() {
    this.singletonC = singletonC
    // DoubleCheck caches the first value, so SwitchingProvider.get runs at most once per
    // component.
    retainedLifecycleProvider = DoubleCheck.provider(SwitchingProvider<Any>())
  }

  override fun activityComponentBuilder(): ActivityComponentBuilder =
      DaggerMyApp_HiltComponents_SingletonC_ActivityCBuilder(singletonC, self)

  /**
   * The cast holds because the provider only ever returns a RetainedLifecycleImpl.
   */
  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = retainedLifecycleProvider.get() as ActivityRetainedLifecycle

  class SwitchingProvider<T> : Provider<T> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = RetainedLifecycleImpl() as T
  }
}
