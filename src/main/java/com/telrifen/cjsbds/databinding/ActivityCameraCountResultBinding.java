/*
 * Holds typed references to the views of the camera-count result layout. Callers either use
 * inflate to build the layout and bind it in one step, or call bind on a view they inflated
 * themselves. bind resolves each required id, fails on the first one missing, and passes all
 * references to the constructor; getRoot then returns the layout's top ConstraintLayout.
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
import com.github.drarilio.zoomimage.ZoomImageView;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.activity_camera_count_result (written by hand: no binding generator runs in this build). */
public final class ActivityCameraCountResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivShowPoint;

  @NonNull
  public final TextView tvCount;

  /**
   * Declared as the library's ZoomImageView, so the view at R.id.ivResult must be that class or a
   * subclass; a plain ImageView there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ZoomImageView ivResult;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvDone;

  /**
   * Arguments are positional and several share a type (four TextViews, two ImageViews, two
   * ConstraintLayouts). Swapping two of the same type still compiles but binds the wrong views.
   */
  public ActivityCameraCountResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ConstraintLayout clRename, @NonNull TextView tvName, @NonNull ImageView ivShowPoint, @NonNull TextView tvCount, @NonNull ZoomImageView ivResult, @NonNull TextView tvSave, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.clRename = clRename;
    this.tvName = tvName;
    this.ivShowPoint = ivShowPoint;
    this.tvCount = tvCount;
    this.ivResult = ivResult;
    this.tvSave = tvSave;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraCountResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout attributes are not turned into
    // layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraCountResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout params;
    // the explicit addView then attaches only when asked.
    View root = inflater.inflate(R.layout.activity_camera_count_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraCountResultBinding bind(@NonNull View rootView) {
    // Ids are checked in field order. The first missing one aborts with an exception naming its
    // resource entry, so later ids are never looked up.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    ConstraintLayout clRename = ViewBindings.findChildViewById(rootView, R.id.clRename);
    if (clRename == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clRename));
    }
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvName));
    }
    ImageView ivShowPoint = ViewBindings.findChildViewById(rootView, R.id.ivShowPoint);
    if (ivShowPoint == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivShowPoint));
    }
    TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);
    if (tvCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCount));
    }
    ZoomImageView ivResult = ViewBindings.findChildViewById(rootView, R.id.ivResult);
    if (ivResult == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivResult));
    }
    TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tvSave);
    if (tvSave == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSave));
    }
    TextView tvDone = ViewBindings.findChildViewById(rootView, R.id.tvDone);
    if (tvDone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDone));
    }
    // The cast assumes the layout's top element is a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ActivityCameraCountResultBinding((ConstraintLayout) rootView, ivBack, clRename, tvName, ivShowPoint, tvCount, ivResult, tvSave, tvDone);
  }
}
