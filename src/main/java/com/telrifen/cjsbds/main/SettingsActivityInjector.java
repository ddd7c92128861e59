/*
 * Context-available listener that runs settings activity injection at most once, guarded by that
 * activity's injected flag.
 */
package com.telrifen.cjsbds.main;

import contextaware.ContextAvailableCallback;

public final class SettingsActivityInjector implements ContextAvailableCallback {
   public final Hilt_SettingsActivity activity;

   public SettingsActivityInjector(Hilt_SettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable() {
      Hilt_SettingsActivity hiltActivity = this.activity;
      // Inject only once, on the first available context.
      if (!hiltActivity.injected) {
         // Raising the flag first makes later callbacks skip this step. The activity itself is
         // then cast and passed to inject, because this entry point takes the target as an
         // argument.
         hiltActivity.injected = true;
         ((SettingsActivityComponent) hiltActivity.generatedComponent()).inject((SettingsActivity) hiltActivity);
      }
   }
}
