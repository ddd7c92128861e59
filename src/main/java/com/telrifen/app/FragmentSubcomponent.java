/*
 * Dagger subcomponent scoped to one fragment and attached beneath ActivitySubcomponent by
 * FragmentModule, so fragments see the activity, retained and singleton bindings. A fragment gets
 * its bindings by casting this component to the entry point interface implemented for it, and the
 * default ViewModel factory entry point is included.
 */
package com.telrifen.app;

import com.telrifen.app.main.module.classify.CropFragmentEntryPoint;
import com.telrifen.app.main.module.classify.PictureRangingFragmentEntryPoint;
import com.telrifen.app.main.module.classify.PictureTakeFragmentEntryPoint;
import com.telrifen.app.main.module.classify.RangingResultFragmentEntryPoint;
import com.telrifen.app.main.module.classify.ResultFragmentEntryPoint;
import com.telrifen.cjsbds.main.module.plant.PlantDetailFragmentEntryPoint;
import com.telrifen.cjsbds.main.module.plant.PlantHelpFragmentEntryPoint;
import com.telrifen.cjsbds.main.ui.HomeMenuFragmentEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * ViewWithFragmentModule attaches ViewWithFragmentSubcomponent beneath this component, so views
 * inside a fragment can use fragment-scoped bindings.
 */
@Subcomponent(modules = {ViewWithFragmentModule.class})
@FragmentScoped
abstract public class FragmentSubcomponent implements CropFragmentEntryPoint, PictureRangingFragmentEntryPoint, PictureTakeFragmentEntryPoint, RangingResultFragmentEntryPoint, ResultFragmentEntryPoint, PlantDetailFragmentEntryPoint, PlantHelpFragmentEntryPoint, HomeMenuFragmentEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
