package com.ixrozo.pay.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds just the root ConstraintLayout, and getRoot hands back that field.
 */
public final class ActivitySubMultiProductesLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ActivitySubMultiProductesLayoutBinding(
      ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
