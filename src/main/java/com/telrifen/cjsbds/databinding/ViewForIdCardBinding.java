package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.ixrozo.widget.RoundLayout;

/**
 * Keeps the root and the container, both ConstraintLayout. getRoot returns rootView, not
 * container.
 */
public final class ViewForIdCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  public ViewForIdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLayout sdk, @NonNull RoundLayout sdkFront,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
