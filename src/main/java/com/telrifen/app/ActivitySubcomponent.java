/*
 * Dagger subcomponent scoped to one activity, attached beneath ActivityRetainedSubcomponent
 * through ActivityModule. Activity code reaches bindings by casting this component to one of the
 * entry point interfaces it implements. The Hilt wrapper modules supply the activity-level
 * bindings and the default ViewModel factories.
 */
package com.telrifen.app;

import com.telrifen.cjsbds.main.ClassifyActivityComponent;
import com.telrifen.cjsbds.main.HomeActivityComponent;
import com.telrifen.cjsbds.main.RangeActivityComponent;
import com.telrifen.cjsbds.main.SettingsActivityComponent;
import com.telrifen.cjsbds.main.module.plant.PlantActivityEntryPoint;
import com.telrifen.media.picker.MediaPickerInjector;
import app.debug.DebugActivityComponent;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * FragmentModule and ViewModule make FragmentSubcomponent and ViewSubcomponent children of this
 * component, so fragment-level and view-level components inherit these activity-scoped bindings.
 */
@Subcomponent(modules = {FragmentModule.class, ViewModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
@ActivityScoped
abstract public class ActivitySubcomponent implements ClassifyActivityComponent, HomeActivityComponent, RangeActivityComponent, SettingsActivityComponent, DebugActivityComponent, PlantActivityEntryPoint, MediaPickerInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponent {
}
