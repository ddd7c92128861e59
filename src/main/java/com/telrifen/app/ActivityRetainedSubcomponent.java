/*
 * Dagger subcomponent for the activity-retained scope: bindings marked ActivityRetainedScoped are
 * created once per instance of this component and shared by all of its child components.
 */
package com.telrifen.app;

import com.telrifen.app.main.module.classify.ClassifyServiceModule;
import com.telrifen.cjsbds.main.module.plant.PlantActivityModule;
import bindings.RetainedBindingsModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ActivityModule and ViewModelModule name ActivitySubcomponent and ViewModelSubcomponent as
 * children, so those components can also use the bindings that these modules provide.
 */
@Subcomponent(modules = {ActivityModule.class, ViewModelModule.class, ClassifyServiceModule.class, dagger.hilt.android.internal.managers.g_2.class, RetainedBindingsModule.class, PlantActivityModule.class})
@ActivityRetainedScoped
abstract public class ActivityRetainedSubcomponent implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponent {
}
