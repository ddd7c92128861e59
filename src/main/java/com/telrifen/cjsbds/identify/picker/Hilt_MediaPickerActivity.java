package com.telrifen.cjsbds.identify.picker;

import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the media picker activity that builds its Hilt activity component manager on demand and
 * returns the component it holds. The constructor registers a listener that injects members once,
 * when the first context arrives, using generatedComponent. The ViewModel factory is Hilt's
 * activity factory built over the superclass default.
 */
public abstract class Hilt_MediaPickerActivity extends BaseTranslateStatusBarActivity
    implements GeneratedComponentManager {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MediaPickerActivity() {
    // The listener is registered during construction, so injection can happen as soon as a context
    // exists.
    addOnContextAvailableListener(new Hilt_MediaPickerActivity$1((MediaPickerActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        // Checking again inside the lock keeps concurrent first calls from creating two managers,
        // and the volatile field publishes the one that is built.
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
