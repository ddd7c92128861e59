/*
 * Binds dialog_camera_translate_export_layout: inflate builds its tree, bind finds eleven children
 * under the LinearLayout root, and the constructor stores them as final fields. The children are
 * ivClose, tvFileName, ivRename, tvImageCount, the RecyclerView rvImages, five LinearLayouts
 * llExportType1 to llExportType5 and the ProgressBar progressView. Each lookup has its own null
 * check that throws a NullPointerException naming that view's resource, so binding stops at the
 * first missing child in field order and never returns a partial binding. getRoot returns the root
 * LinearLayout that every lookup searched beneath.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.dialog_camera_translate_export_layout (written by hand: no binding generator runs in this build). */
public final class DialogCameraTranslateExportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final TextView tvImageCount;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * llExportType1 to llExportType5 differ only by their numbered ids; this class attaches no
   * meaning or listener to them.
   */
  @NonNull
  public final LinearLayout llExportType1;

  @NonNull
  public final LinearLayout llExportType2;

  @NonNull
  public final LinearLayout llExportType3;

  @NonNull
  public final LinearLayout llExportType4;

  @NonNull
  public final LinearLayout llExportType5;

  /**
   * Bound as a ProgressBar; its visibility and progress are not touched here.
   */
  @NonNull
  public final ProgressBar progressView;

  /**
   * Public, so callers may wrap views found elsewhere; it performs no lookups or null checks of
   * its own.
   */
  public DialogCameraTranslateExportLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvFileName, @NonNull ImageView ivRename, @NonNull TextView tvImageCount, @NonNull RecyclerView rvImages, @NonNull LinearLayout llExportType1, @NonNull LinearLayout llExportType2, @NonNull LinearLayout llExportType3, @NonNull LinearLayout llExportType4, @NonNull LinearLayout llExportType5, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFileName = tvFileName;
    this.ivRename = ivRename;
    this.tvImageCount = tvImageCount;
    this.rvImages = rvImages;
    this.llExportType1 = llExportType1;
    this.llExportType2 = llExportType2;
    this.llExportType3 = llExportType3;
    this.llExportType4 = llExportType4;
    this.llExportType5 = llExportType5;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraTranslateExportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraTranslateExportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams to the root; not attaching here keeps the return value as the
    // dialog root and not the parent.
    View root = inflater.inflate(R.layout.dialog_camera_translate_export_layout, parent, false);
    // When the flag is true, parent must be non-null, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraTranslateExportLayoutBinding bind(@NonNull View rootView) {
    // A view found under this id but of another class raises ClassCastException at this
    // assignment, before the null check below.
    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
    if (ivClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tvFileName);
    if (tvFileName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvFileName));
    }
    ImageView ivRename = ViewBindings.findChildViewById(rootView, R.id.ivRename);
    if (ivRename == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivRename));
    }
    TextView tvImageCount = ViewBindings.findChildViewById(rootView, R.id.tvImageCount);
    if (tvImageCount == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvImageCount));
    }
    RecyclerView rvImages = ViewBindings.findChildViewById(rootView, R.id.rvImages);
    if (rvImages == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvImages));
    }
    // The five LinearLayouts are looked up in numeric order; if only llExportType3 is absent, the
    // first two are found and the message names a resource of the form package:id/llExportType3.
    LinearLayout llExportType1 = ViewBindings.findChildViewById(rootView, R.id.llExportType1);
    if (llExportType1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportType1));
    }
    LinearLayout llExportType2 = ViewBindings.findChildViewById(rootView, R.id.llExportType2);
    if (llExportType2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportType2));
    }
    LinearLayout llExportType3 = ViewBindings.findChildViewById(rootView, R.id.llExportType3);
    if (llExportType3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportType3));
    }
    LinearLayout llExportType4 = ViewBindings.findChildViewById(rootView, R.id.llExportType4);
    if (llExportType4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportType4));
    }
    LinearLayout llExportType5 = ViewBindings.findChildViewById(rootView, R.id.llExportType5);
    if (llExportType5 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llExportType5));
    }
    // Last lookup; a missing progressView still aborts the whole bind even though every other view
    // was found.
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
    if (progressView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressView));
    }
    // Only now is rootView cast to LinearLayout, so a root of another type fails with
    // ClassCastException after all eleven lookups.
    return new DialogCameraTranslateExportLayoutBinding((LinearLayout) rootView, ivClose, tvFileName, ivRename, tvImageCount, rvImages, llExportType1, llExportType2, llExportType3, llExportType4, llExportType5, progressView);
  }
}
