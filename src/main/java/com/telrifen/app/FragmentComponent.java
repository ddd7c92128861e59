/*
 * Fragment-level injector that sets the repository field on the ranging, picture and home menu
 * fragments from the singleton object it holds. It keeps the parent activity component only so
 * that it can reuse that component's view model key set.
 */
package com.telrifen.app;

import com.telrifen.app.main.module.classify.PictureRangingFragment;
import com.telrifen.app.main.module.classify.PictureTakeFragment;
import com.telrifen.app.main.module.classify.RangingResultFragment;
import com.telrifen.cjsbds.main.ui.HomeMenuFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends FragmentSubcomponent {

      public final ActivityComponent activityComponent;

      public final ServiceModule2 singletonComponent;

      public FragmentComponent(ServiceModule2 singletonComponent,
           ActivityComponent activityComponent) {

        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
      }

      @Override
      public void injectResultFragment() {

      }

      @Override
      public void injectPlantHelpFragment() {

      }

      @Override
      public void injectCropFragment() {

      }

      @Override
      public void injectPlantDetailFragment() {

      }

      @Override
      public void inject(RangingResultFragment fragment) {
        // All four repository-taking fragments read through singletonComponent.getRepository, so
        // they share one source; a new fragment type that needs the repository should follow the
        // same pattern.
        fragment.repository = singletonComponent.getRepository();
      }

      @Override
      public void inject(PictureTakeFragment fragment) {
        fragment.repository = singletonComponent.getRepository();
      }

      @Override
      public void inject(PictureRangingFragment fragment) {
        fragment.repository = singletonComponent.getRepository();
      }

      @Override
      public void inject(HomeMenuFragment fragment) {
        fragment.repository = singletonComponent.getRepository();
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getViewModelKeys() {
        // Delegating keeps the fragment's view model keys identical to its activity's. Each call
        // still returns a new factory, because ActivityComponent.getViewModelKeys builds one on
        // every call.
        return activityComponent.getViewModelKeys();
      }
}
