/*
 * Collects the SavedStateHandle and ViewModelLifecycle for one view-model component, then builds
 * it. Both setters must be called before build(), which throws if either value is still null.
 * viewModelLifecycle() accepts null, so a missing lifecycle only fails at build() time. The built
 * component gets the singleton and activity-retained components from whoever created this builder.
 */
package com.telrifen.cjsbds

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.internal.Preconditions

internal class DaggerMyApp_HiltComponents_SingletonC_ViewModelCBuilder :
    ViewModelComponentBuilder {
  var savedStateHandle: SavedStateHandle? = null

  var viewModelLifecycle: ViewModelLifecycle? = null

  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl

  constructor(
      singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
  ) {
    this.singletonC = singletonC
    this.activityRetainedC = activityRetainedC
  }

  /**
   * Returns this builder so the setters can be chained before build().
   */
  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
    savedStateHandle = handle
    return this
  }

  override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle?): ViewModelComponentBuilder {
    this.viewModelLifecycle = viewModelLifecycle
    return this
  }

  override fun build(): ViewModelComponent {
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
    return DaggerMyApp_HiltComponents_SingletonC_ViewModelCImpl(singletonC, activityRetainedC)
  }
}
