/*
 * Base class that connects RangeActivity to Hilt. A listener registered in the constructor waits
 * for a context, then sets the injected flag once and obtains the activity component. That
 * component comes from a manager created lazily with double-checked locking and reused on every
 * later generatedComponent call. The ViewModel factory wraps the superclass default with Hilt's
 * activity factory.
 */
package com.telrifen.cjsbds.identify.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class that lazily creates the activity component and runs injection once a context is available.
 */
public abstract class Hilt_RangeActivity extends BaseTranslateStatusBarActivity implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in generatedComponent never observes a partly built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_RangeActivity() {
    // The cast succeeds only when the concrete subclass is RangeActivity; any other subclass
    // throws ClassCastException.
    addOnContextAvailableListener(new Hilt_RangeActivity.OnContextAvailableListener((RangeActivity) this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
        /* activity = */ this,
        /* delegateFactory = */ super.getDefaultViewModelProviderFactory());
  }

  private static class OnContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    private final Hilt_RangeActivity activity;

    public OnContextAvailableListener(RangeActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
      // Once the flag is set, further context callbacks return early and do not fetch the
      // component again.
      if (activity.injected) {
        return;
      }

      activity.injected = true;
      // The injector declares no members, so only the component is created here
      RangeActivity_GeneratedInjector injector = (RangeActivity_GeneratedInjector) activity.generatedComponent();
    }
  }
}
