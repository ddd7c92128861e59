/*
 * Builds the activity-retained component in one step, with no inputs to set. It passes on only the
 * singleton component, so each build() yields a new retained component with its own lifecycle
 * holder.
 */
package com.telrifen.cjsbds

import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder

internal class DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCBuilder :
    ActivityRetainedComponentBuilder {
  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  constructor(singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl) {
    this.singletonC = singletonC
  }

  override fun build(): ActivityRetainedComponent =
      DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl(singletonC)
}
