package com.telrifen.cjsbds.identify.picker;

/**
 * The activity component implements this, and its single method injects the media picker
 * activity's members.
 */
public interface MediaPickerActivity_GeneratedInjector {
  void inject(MediaPickerActivity mediaPickerActivity);
}
