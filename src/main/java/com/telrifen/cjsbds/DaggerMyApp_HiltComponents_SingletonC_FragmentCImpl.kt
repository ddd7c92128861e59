/*
 * Handles injection for four fragment types using the singleton component. View-model factory
 * requests are forwarded to the parent activity component, so fragments and their activity build
 * view models from the same key set and builder path. Each inject call asks getConfig for a
 * config, and getConfig throws if the application context is missing.
 */
package com.telrifen.cjsbds

import com.telrifen.cjsbds.identify.main.module.classify.PictureRangingFragment
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment
import com.telrifen.cjsbds.identify.main.module.classify.RangingResultFragment
import com.telrifen.cjsbds.identify.main.ui.HomeMenuFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

internal class DaggerMyApp_HiltComponents_SingletonC_FragmentCImpl : `MyApp_HiltComponents$FragmentC` {
  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val activityC: DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl

  constructor(
      singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      activityC: DaggerMyApp_HiltComponents_SingletonC_ActivityCImpl,
  ) : super() {
    this.singletonC = singletonC
    this.activityC = activityC
  }

  /**
   * The activity component builds a new factory on each request, so each call here also returns a
   * fresh one.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
      activityC.getHiltInternalFactoryFactory()

  override fun inject(fragment: HomeMenuFragment) {
    singletonC.getConfig()
  }

  override fun inject(fragment: PictureRangingFragment) {
    // Each fragment gets its own AIIdentifyConfig because getConfig constructs one per call.
    fragment.identifyConfig = singletonC.getConfig()
  }

  override fun inject(fragment: RangingResultFragment) {
    fragment.identifyConfig = singletonC.getConfig()
  }

  override fun inject(fragment: PictureTakeFragment) {
    fragment.identifyConfig = singletonC.getConfig()
  }
}
