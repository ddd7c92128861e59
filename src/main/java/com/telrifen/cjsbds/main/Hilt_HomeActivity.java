/*
 * Base for the home activity, which registers HomeActivityInjector at construction so that
 * injection happens on the first available context. It builds a single ActivityComponentManager on
 * first use, under a lock, and wraps the default view model factory with Hilt's activity factory.
 */
package com.telrifen.cjsbds.main;

import androidx.lifecycle.ViewModelProvider;

import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import holders.ComponentHolder;

public abstract class Hilt_HomeActivity extends BaseTranslateStatusBarActivity implements ComponentHolder {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Owned by HomeActivityInjector, which sets it to true before injecting.
    */
   public boolean injected = false;

   public Hilt_HomeActivity() {
      this.addOnContextAvailableListener(new HomeActivityInjector(this));
   }

   @Override
   public final Object generatedComponent() {
      // The unlocked check keeps later calls cheap; the volatile field and the second check inside
      // the lock make sure exactly one manager is ever stored.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory falls back to the superclass factory for view models it does not handle.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
