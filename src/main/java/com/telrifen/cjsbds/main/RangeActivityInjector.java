/*
 * Context-available listener that injects a range activity at most once, keyed on that activity's
 * injected flag.
 */
package com.telrifen.cjsbds.main;

import contextaware.ContextAvailableCallback;

public final class RangeActivityInjector implements ContextAvailableCallback {
   public final Hilt_RangeActivity activity;

   public RangeActivityInjector(Hilt_RangeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable() {
      Hilt_RangeActivity hiltActivity = this.activity;
      // Inject only once, on the first available context.
      if (!hiltActivity.injected) {
         // The flag is raised before injecting, so a repeated callback returns early, even after a
         // failed attempt.
         hiltActivity.injected = true;
         // The activity component must implement RangeActivityComponent, or this cast throws
         // ClassCastException.
         RangeActivityComponent component = (RangeActivityComponent) hiltActivity.generatedComponent();
         RangeActivity rangeActivity = (RangeActivity) hiltActivity;
         component.injectRangeActivity();
      }
   }
}
