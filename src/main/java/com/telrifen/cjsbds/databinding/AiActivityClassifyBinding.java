package com.telrifen.cjsbds.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telrifen.cjsbds.identify.base.ui.AIToolBar;

public final class AiActivityClassifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AIToolBar toolBar;

  public AiActivityClassifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIToolBar toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
