/*
 * Base for the plant activity that builds one Hilt activity component manager on demand and
 * returns its component. The constructor registers a context listener, and that listener sets the
 * injected flag and resolves the component once. The default ViewModel factory is wrapped in
 * Hilt's activity factory, which is built over the superclass factory.
 */
package com.telrifen.cjsbds.identify.main.module.plant;

import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlantActivity extends BaseTranslateStatusBarActivity
    implements GeneratedComponentManager {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PlantActivity() {
    // The listener is registered in the constructor, so it is in place before the activity gets a
    // context and can run the first-time setup.
    addOnContextAvailableListener(new Hilt_PlantActivity$1((PlantActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        // The null check is repeated under the lock, so two threads racing here cannot build two
        // managers; the volatile field makes the one that is built visible to both.
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
