/*
 * Supplies the providers behind the Hilt view models. getHiltViewModelMap maps each view-model
 * class name to a provider, and calling get() on that provider constructs the view model. All four
 * providers are instances of one SwitchingProvider class, which chooses what to build from an
 * integer id fixed in the constructor. ClassifyViewModel, CropImageVM and PlantViewModel share the
 * singleton's cached NetworkApi, while every get() call returns a new view model.
 */
package com.telrifen.cjsbds

import androidx.lifecycle.ViewModel
import com.telrifen.cjsbds.identify.main.module.classify.ClassifyViewModel
import com.telrifen.cjsbds.identify.main.module.classify.CropImageVM
import com.telrifen.cjsbds.identify.main.module.plant.PlantViewModel
import com.telrifen.cjsbds.identify.picker.vm.MediaPickerViewModel
import dagger.internal.MapBuilder
import javax.inject.Provider

internal class DaggerMyApp_HiltComponents_SingletonC_ViewModelCImpl : `MyApp_HiltComponents$ViewModelC` {
  val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl

  val classifyViewModelProvider: Provider<ClassifyViewModel>

  val cropImageVMProvider: Provider<CropImageVM>

  val mediaPickerViewModelProvider: Provider<MediaPickerViewModel>

  val plantViewModelProvider: Provider<PlantViewModel>

  constructor(
      singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      activityRetainedC: DaggerMyApp_HiltComponents_SingletonC_ActivityRetainedCImpl,
  ) : super() {
    this.singletonC = singletonC
    // Ids 0 to 3 must match the branches in SwitchingProvider.get. An id with no branch throws
    // AssertionError on the first get().
    classifyViewModelProvider = SwitchingProvider(singletonC, this, 0)
    cropImageVMProvider = SwitchingProvider(singletonC, this, 1)
    mediaPickerViewModelProvider = SwitchingProvider(singletonC, this, 2)
    plantViewModelProvider = SwitchingProvider(singletonC, this, 3)
  }

  /**
   * The casts only widen the provider type for the map; each provider still returns its own
   * view-model class. A new map is built on each call, sized for exactly four entries.
   */
  @Suppress("UNCHECKED_CAST")
  override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
    val builder = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(4)
    builder.put("com.telrifen.cjsbds.identify.main.module.classify.ClassifyViewModel", (classifyViewModelProvider as Provider<ViewModel>))
    builder.put("com.telrifen.cjsbds.identify.main.module.classify.CropImageVM", (cropImageVMProvider as Provider<ViewModel>))
    builder.put("com.telrifen.cjsbds.identify.picker.vm.MediaPickerViewModel", (mediaPickerViewModelProvider as Provider<ViewModel>))
    builder.put("com.telrifen.cjsbds.identify.main.module.plant.PlantViewModel", (plantViewModelProvider as Provider<ViewModel>))
    return builder.build()
  }

  // Creates the view model selected by id
  class SwitchingProvider<T>(
      val singletonC: DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl,
      val viewModelC: DaggerMyApp_HiltComponents_SingletonC_ViewModelCImpl,
      val id: Int,
  ) : Provider<T> {
    /**
     * For example, cropImageVMProvider has id 1, so get() builds a CropImageVM from the shared
     * NetworkApi and assigns it a fresh config.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T = when (id) {
      0 -> {
        // networkApiProvider is the singleton's DoubleCheck provider, so every view model here
        // receives the same NetworkApi instance.
        val model = ClassifyViewModel(singletonC.networkApiProvider.get())
        viewModelC.singletonC.getConfig()
        model as T
      }
      1 -> CropImageVM(singletonC.networkApiProvider.get()).apply {
        identifyConfig = viewModelC.singletonC.getConfig()
      } as T
      2 -> MediaPickerViewModel() as T
      3 -> PlantViewModel(singletonC.networkApiProvider.get()) as T
      else -> throw AssertionError(id)
    }
  }
}
