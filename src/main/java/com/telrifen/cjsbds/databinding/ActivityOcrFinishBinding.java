/*
 * Binds the activity_ocr_finish layout, exposing its ConstraintLayout root and two ImageViews and
 * two TextViews as final fields. inflate inflates the layout and forwards to bind. bind looks each
 * child up by id and throws a NullPointerException naming the first one absent.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.activity_ocr_finish (written by hand: no binding generator runs in this build). */
public final class ActivityOcrFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvFirstAction;

  @NonNull
  public final TextView tvSecondAction;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one is non-null.
   */
  public ActivityOcrFinishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction, @NonNull ImageView ivPreview, @NonNull TextView tvFirstAction, @NonNull TextView tvSecondAction) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivPreview = ivPreview;
    this.tvFirstAction = tvFirstAction;
    this.tvSecondAction = tvSecondAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so the root gets layout params, but defers attaching, so one
    // path serves both the attach and the no-attach call.
    View root = inflater.inflate(R.layout.activity_ocr_finish, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOcrFinishBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so only the first absent id is reported; a view of the wrong
    // class under an id fails with ClassCastException instead.
    ImageView ivAction = ViewBindings.findChildViewById(rootView, R.id.ivAction);
    if (ivAction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAction));
    }
    ImageView ivPreview = ViewBindings.findChildViewById(rootView, R.id.ivPreview);
    if (ivPreview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivPreview));
    }
    TextView tvFirstAction = ViewBindings.findChildViewById(rootView, R.id.tvFirstAction);
    if (tvFirstAction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFirstAction));
    }
    TextView tvSecondAction = ViewBindings.findChildViewById(rootView, R.id.tvSecondAction);
    if (tvSecondAction == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSecondAction));
    }
    // The root itself must be a ConstraintLayout, or this cast throws after all four children were
    // found.
    return new ActivityOcrFinishBinding((ConstraintLayout) rootView, ivAction, ivPreview, tvFirstAction, tvSecondAction);
  }
}
