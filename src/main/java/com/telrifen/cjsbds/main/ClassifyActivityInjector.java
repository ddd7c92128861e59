/*
 * Context-available listener that runs member injection for a classify activity at most once,
 * guarded by that activity's injected flag.
 */
package com.telrifen.cjsbds.main;

import contextaware.ContextAvailableCallback;

public final class ClassifyActivityInjector implements ContextAvailableCallback {
   public final Hilt_ClassifyActivity activity;

   public ClassifyActivityInjector(Hilt_ClassifyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable() {
      Hilt_ClassifyActivity hiltActivity = this.activity;
      // Inject only once, on the first available context.
      if (!hiltActivity.injected) {
         // The flag is set before injection starts, so a later context callback skips injection
         // even if this one fails partway through.
         hiltActivity.injected = true;
         // The activity's component must implement ClassifyActivityComponent, or this cast throws
         // ClassCastException.
         ClassifyActivityComponent component = (ClassifyActivityComponent) hiltActivity.generatedComponent();
         ClassifyActivity classifyActivity = (ClassifyActivity) hiltActivity;
         component.injectClassifyActivity();
      }
   }
}
