/*
 * Supplies DebugActivity with its dependencies as soon as the activity has a context. The
 * constructor registers a context-available listener. On its first callback, the listener casts
 * the lazily built activity component to DebugActivity_GeneratedInjector and injects this
 * instance. generatedComponent() creates the ActivityComponentManager at most once per activity
 * using double-checked locking. ViewModel creation goes through Hilt's activity factory, which
 * wraps the superclass factory.
 */
package com.telrifen.cjsbds.identify.main.debug;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DebugActivity extends BaseTranslateStatusBarActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in generatedComponent() sees a fully constructed
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Keeps injection to one run even if the context callback fires again.
   */
  public boolean injected = false;

  public Hilt_DebugActivity() {
    super();
    // Injects the activity once a context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        // The cast to DebugActivity throws ClassCastException if a different subclass extends this
        // base.
        if (!injected) {
          injected = true;
          ((DebugActivity_GeneratedInjector) generatedComponent()).inject((DebugActivity) Hilt_DebugActivity.this);
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
