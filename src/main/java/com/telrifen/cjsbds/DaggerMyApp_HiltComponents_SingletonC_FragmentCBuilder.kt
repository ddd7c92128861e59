/*
 * Collects the Fragment for one fragment component, then builds it under a given activity
 * component. fragment() must be called first, because build() throws if no fragment was set. The
 * built component keeps the singleton and activity components, and reaches the shared config and
 * the view-model factory through them.
 */
package com.telrifen.cjsbds

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.internal.Preconditions

internal class DaggerMyApp_HiltComponents_SingletonC_FragmentCBuilder :
    FragmentComponentBuilder {
  var fragment: Fragment? = null

  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val activityC: DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl

  constructor(
      singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
      activityC: DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl,
  ) {
    this.singletonC = singletonC
    this.activityC = activityC
  }

  /**
   * Returns this builder so the call chains into build().
   */
  override fun fragment(fragment: Fragment): FragmentComponentBuilder {
    this.fragment = fragment
    return this
  }

  override fun build(): FragmentComponent {
    Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
    return DaggerMyApp_HiltComponents_SingletonC_FragmentCImpl(singletonC, activityC)
  }
}
