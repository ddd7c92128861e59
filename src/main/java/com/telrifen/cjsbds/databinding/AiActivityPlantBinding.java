package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding: the ConstraintLayout passed in is stored and returned unchanged by getRoot.
 */
public final class AiActivityPlantBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public AiActivityPlantBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
