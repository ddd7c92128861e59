package com.telrifen.cjsbds;

import com.telrifen.cjsbds.ixrozo.scranner.RecognizeObjActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.ClassifyActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.HomeActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.RangeActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.debug.DebugActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.plant.PlantActivity_GeneratedInjector;
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// hilt在build时自动生成的代码

public abstract class MyApp_HiltComponents$ActivityC implements RecognizeObjActivity_GeneratedInjector,
    ClassifyActivity_GeneratedInjector,
    HomeActivity_GeneratedInjector,
    RangeActivity_GeneratedInjector,
    DebugActivity_GeneratedInjector,
    PlantActivity_GeneratedInjector,
    MediaPickerActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
