/*
 * Collects the Activity for one activity-scoped component, then builds that component. activity()
 * must be called before build(), which throws if no Activity was stored. The built component gets
 * the singleton and activity-retained components that this builder was given when it was created.
 */
package com.telrifen.cjsbds

import android.app.Activity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.internal.Preconditions

internal class DaggerMyApp_HiltComponents_SingletonC_ActivityCBuilder :
    ActivityComponentBuilder {
  /**
   * Stays null until activity() is called; build() rejects that state.
   */
  var activity: Activity? = null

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
   * Returns this builder so the call can be chained straight into build().
   */
  override fun activity(activity: Activity): ActivityComponentBuilder {
    this.activity = activity
    return this
  }

  override fun build(): ActivityComponent {
    Preconditions.checkBuilderRequirement(activity, Activity::class.java)
    return DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl(singletonC, activityRetainedC)
  }
}
