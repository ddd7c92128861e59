/*
 * Dagger subcomponent scoped to one ViewModel and attached beneath ActivityRetainedSubcomponent.
 * ViewModelCImpl extends it to supply the map from names to ViewModel providers.
 */
package com.telrifen.app;

import com.telrifen.app.main.module.classify.ClassifyModule;
import com.telrifen.cjsbds.main.module.plant.PlantComponentModule;
import bindings.ViewModelBindingsModule;
import viewmodel.ViewModelFactory;
import viewmodel.ViewModelFactoryModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Bindings from these four modules are visible to this component but not to its parent components.
 */
@Subcomponent(modules = {ClassifyModule.class, ViewModelFactoryModule.class, ViewModelBindingsModule.class, PlantComponentModule.class})
@ViewModelScoped
abstract public class ViewModelSubcomponent implements ViewModelComponent, ViewModelFactory.FactoriesEntryPoint, GeneratedComponent {
}
