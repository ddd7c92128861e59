/*
 * Injects the media picker activity once its context is available. The first callback sets the
 * injected flag, then casts the component to the injector and calls inject, so later callbacks
 * skip injection.
 */
package com.telrifen.cjsbds.identify.picker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MediaPickerActivity$1 implements OnContextAvailableListener {
  public Hilt_MediaPickerActivity$1(MediaPickerActivity activity) {
    this.activity = activity;
  }

  public final Hilt_MediaPickerActivity activity;

  @Override
  public final void onContextAvailable(Context context) {
    Hilt_MediaPickerActivity activity = this.activity;
    if (!activity.injected) {
      activity.injected = true;
      ((MediaPickerActivity_GeneratedInjector) activity.generatedComponent()).inject((MediaPickerActivity) activity);
    }
  }
}
