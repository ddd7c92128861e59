/*
 * Activity-level injector that fills fields of activities from the singleton object it holds, and
 * builds the view model factory and view model component for an activity. Each instance keeps the
 * singleton object and the retained-level component it was built with. It hands both of them, plus
 * itself, down to every view model component and view model builder it creates, so all of them
 * read from the same shared parents.
 */
package com.telrifen.app;

import android.content.Context;

import checks.StringBuilderFactory;
import com.telrifen.cjsbds.main.SettingsActivity;
import com.telrifen.cjsbds.main.debug.DebugActivity;
import com.telrifen.media.picker.MediaPickerActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.debug.DebugConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponent extends ActivitySubcomponent {
      /**
       * Alias of this, passed into each ViewModelComponent so that a view model component can
       * reach back to the activity component that made it.
       */
      public final ActivityComponent selfComponent = this;

      public final ApplicationComponent applicationComponent;

      public final ServiceModule2 singletonComponent;

      public ActivityComponent(ServiceModule2 singletonComponent,
           ApplicationComponent applicationComponent) {

        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
      }

      @Override
      public void injectHomeActivity() {

      }

      @Override
      public void injectRangeActivity() {

      }

      @Override
      public void injectClassifyActivity() {

      }

      @Override
      public void injectPlantActivity() {

      }

      @Override
      public void inject(DebugActivity activity) {
        // The context comes from the singleton object, not from the activity being injected, so
        // each DebugConfig made here is built on that one shared context.
        Context context = singletonComponent.contextHolder.context;
        StringBuilderFactory.checkNotNull(context);
        activity.debugConfig = new DebugConfig(context);
      }

      @Override
      public void inject(MediaPickerActivity activity) {
        // The repository is fetched through getRepository on every injection; whether callers
        // share one instance depends on that method.
        activity.repository = singletonComponent.getRepository();
      }

      @Override
      public void inject(SettingsActivity activity) {
        singletonComponent.getRepository();
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getViewModelKeys() {
        // Keys of the view models that can be created for this activity.
        ArrayList<String> keys = new ArrayList<>(3);
        keys.add("com.telrifen.app.main.module.classify.ClassifyViewModel");
        keys.add("com.widget.storin.picker.vm.MediaPickerViewModel");
        keys.add("com.telrifen.cjsbds.main.module.plant.PlantViewModel");
        // Picks the smallest set that fits the key count: 0 keys gives the empty set, 1 key a
        // singleton, and more an unmodifiable HashSet copy. With the three keys above the last
        // branch runs and yields three entries; a repeated key would collapse into one.
        Set<String> keySet = keys.isEmpty() ? Collections.<String>emptySet()
                : keys.size() == 1 ? Collections.singleton(keys.get(0))
                : Collections.unmodifiableSet(new HashSet<>(keys));
        // The builder gets the same two parents as this component, so the view models it creates
        // draw on the same singleton and retained-level objects.
        return new DefaultViewModelFactories.InternalFactoryFactory(keySet,
                new ViewModelComponentBuilderImpl(singletonComponent, applicationComponent));
      }

      @Override
      public ViewModelComponent getViewModelComponent() {
        // A new ViewModelComponent is made on every call; nothing is cached here.
        return new ViewModelComponent(singletonComponent, applicationComponent, selfComponent);
      }
}
