package com.telrifen.cjsbds;

import com.telrifen.cjsbds.identify.main.module.classify.CropFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.classify.PictureRangingFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.classify.PictureTakeFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.classify.RangingResultFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.classify.ResultFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.plant.PlantDetailFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.module.plant.PlantHelpFragment_GeneratedInjector;
import com.telrifen.cjsbds.identify.main.ui.HomeMenuFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

// hilt在build时自动生成的代码

public abstract class MyApp_HiltComponents$FragmentC implements CropFragment_GeneratedInjector,
    PictureRangingFragment_GeneratedInjector,
    PictureTakeFragment_GeneratedInjector,
    RangingResultFragment_GeneratedInjector,
    ResultFragment_GeneratedInjector,
    PlantDetailFragment_GeneratedInjector,
    PlantHelpFragment_GeneratedInjector,
    HomeMenuFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
