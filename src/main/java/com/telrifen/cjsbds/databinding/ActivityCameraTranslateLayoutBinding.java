/*
 * Inflates activity_camera_translate_layout and wraps the resulting root ConstraintLayout. No
 * child views are looked up, so getRoot is the only way into the tree.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.activity_camera_translate_layout (written by hand: no binding generator runs in this build). */
public final class ActivityCameraTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ActivityCameraTranslateLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is parentless inflation: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_translate_layout, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      // With false the parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraTranslateLayoutBinding bind(@NonNull View rootView) {
    // The cast is the only check: a layout root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ActivityCameraTranslateLayoutBinding((ConstraintLayout) rootView);
  }
}
