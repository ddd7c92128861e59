package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps one reference, the root ConstraintLayout, and returns that same object from getRoot.
 */
public final class AiActivityRangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AiActivityRangeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
