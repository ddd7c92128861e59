/*
 * Runs the plant activity's one-time Hilt setup when a context becomes available. The first
 * callback sets the activity's injected flag and resolves its component. The injector interface
 * declares no methods, so nothing is injected, and later callbacks do nothing.
 */
package com.telrifen.cjsbds.identify.main.module.plant;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_PlantActivity$1 implements OnContextAvailableListener {
  public Hilt_PlantActivity$1(PlantActivity activity) {
    this.activity = activity;
  }

  public final Hilt_PlantActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_PlantActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      // The injector has no members; resolving it still builds and type-checks the component.
      PlantActivity_GeneratedInjector injector = (PlantActivity_GeneratedInjector) activity.generatedComponent();
    }
  }
}
