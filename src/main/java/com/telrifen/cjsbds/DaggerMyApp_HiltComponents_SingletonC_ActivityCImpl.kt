/*
 * Serves one activity: it injects fields into MediaPickerActivity and DebugActivity, hands out
 * builders for fragment components, and supplies what the view-model factory needs. Every object
 * it creates shares the singleton and activity-retained components passed to its constructor, so
 * fragments and view models under one activity see the same parents. View-model creation starts in
 * getHiltInternalFactoryFactory, which pairs a set of view-model class names with a builder for
 * view-model components.
 */
package com.telrifen.cjsbds

import com.telrifen.cjsbds.identify.main.debug.DebugActivity
import com.telrifen.cjsbds.identify.main.debug.DebugConfig
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.SetBuilder

internal class DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl : `MyApp_HiltComponents$ActivityC` {
  val self: DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl = this

  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl

  constructor(
      singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
  ) : super() {
    this.singletonC = singletonC
    this.activityRetainedC = activityRetainedC
  }

  /**
   * Builds a new factory on each call. The set is sized for four names, and each factory gets a
   * fresh ViewModelCBuilder over the same parents.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    // Keys of all view models that are created through Hilt
    val builder = SetBuilder.newSetBuilder<String>(4)
    builder.add("com.telrifen.cjsbds.identify.main.module.classify.ClassifyViewModel")
    builder.add("com.telrifen.cjsbds.identify.main.module.classify.CropImageVM")
    builder.add("com.telrifen.cjsbds.identify.picker.vm.MediaPickerViewModel")
    builder.add("com.telrifen.cjsbds.identify.main.module.plant.PlantViewModel")
    // These four names are the same strings used as keys in the view-model component's map, so
    // adding a view model means changing both lists.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(builder.build(),
        DaggerMyApp_HiltComponents_SingletonC_ViewModelCBuilder(singletonC, activityRetainedC))
  }

  /**
   * Passes self so each fragment component can reach this activity component and its view-model
   * factory.
   */
  override fun fragmentComponentBuilder(): FragmentComponentBuilder =
      DaggerMyApp_HiltComponents_SingletonC_FragmentCBuilder(singletonC, activityRetainedC, self)

  override fun inject(activity: MediaPickerActivity) {
    // getConfig constructs a new AIIdentifyConfig on every call, so each activity gets its own
    // instance.
    activity.config = singletonC.getConfig()
  }

  override fun inject(activity: DebugActivity) {
    // Throws NullPointerException if the module yields no context. DebugConfig is built over the
    // application context, not the activity.
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)
        ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    activity.debugConfig = DebugConfig(context)
  }
}
