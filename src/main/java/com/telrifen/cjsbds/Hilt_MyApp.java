/*
 * Builds the application's dependency graph through a supplier that wraps this application in a
 * context module; the manager hands out that component, and onCreate checks its type and the
 * application's type once before normal start-up.
 */
package com.telrifen.cjsbds;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

// hilt在build时自动生成的代码

public abstract class Hilt_MyApp extends Application implements GeneratedComponentManager {

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public final Object get() {
          ApplicationContextModule module = new ApplicationContextModule(Hilt_MyApp.this);
          // The module gives the component this application as its context.
          return new DaggerMyApp_HiltComponents_SingletonC_SingletonCImpl(module);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  public void onCreate() {
    // Repeated onCreate calls skip the casts; a mismatched component or subclass throws
    // ClassCastException here.
    if (!injected) {
      injected = true;
      // The injector declares no members; only the component and application types are checked.
      MyApp_GeneratedInjector injector = (MyApp_GeneratedInjector) generatedComponent();
      MyApp app = (MyApp) this;
    }
    super.onCreate();
  }
}
