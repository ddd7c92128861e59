package com.telrifen.cjsbds.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root survives construction, so the four TextViews passed in cannot be reached later
 * through this binding.
 */
public final class AiDialogUaPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  // The text views are accepted but not kept.
  public AiDialogUaPrivacyBinding(@NonNull ConstraintLayout rootView, TextView firstText,
      TextView secondText, TextView thirdText, TextView fourthText) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
