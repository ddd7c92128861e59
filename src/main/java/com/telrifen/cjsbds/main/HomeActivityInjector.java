/*
 * Context-available listener that performs member injection for a home activity at most once,
 * using the activity's injected flag.
 */
package com.telrifen.cjsbds.main;

import contextaware.ContextAvailableCallback;

public final class HomeActivityInjector implements ContextAvailableCallback {
   public final Hilt_HomeActivity activity;

   public HomeActivityInjector(Hilt_HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable() {
      Hilt_HomeActivity hiltActivity = this.activity;
      // Inject only once, on the first available context.
      if (!hiltActivity.injected) {
         // Setting the flag first means any later callback skips injection, even if injection
         // throws.
         hiltActivity.injected = true;
         // Throws ClassCastException unless the activity's component implements
         // HomeActivityComponent.
         HomeActivityComponent component = (HomeActivityComponent) hiltActivity.generatedComponent();
         HomeActivity homeActivity = (HomeActivity) hiltActivity;
         component.injectHomeActivity();
      }
   }
}
