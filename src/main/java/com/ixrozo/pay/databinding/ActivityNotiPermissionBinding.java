package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root ConstraintLayout; getRoot returns that same field.
 */
public final class ActivityNotiPermissionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivityNotiPermissionBinding(
      ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
