package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps just the root ConstraintLayout given at construction; no children are held.
 */
public final class ActivitySettingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivitySettingLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
