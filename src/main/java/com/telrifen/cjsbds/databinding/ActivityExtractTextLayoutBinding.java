/*
 * Gives typed access to the seven required views of the activity_extract_text_layout layout,
 * including a ViewPager2 and two LinearLayouts, under a ConstraintLayout root. A caller either
 * inflates through inflate or wraps an already inflated view through bind. bind checks every id in
 * field order, throws for the first one missing, and otherwise passes all references to the public
 * constructor.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.activity_extract_text_layout (written by hand: no binding generator runs in this build). */
public final class ActivityExtractTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ImageView ivRename;

  /**
   * Typed ViewPager2, so the view at R.id.viewPager must be a ViewPager2 or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final TextView tvExport;

  /**
   * Positional arguments with pairs of the same type (ImageViews, LinearLayouts, TextViews).
   * Swapping a pair compiles but binds the wrong views, so the order must match bind's call.
   */
  public ActivityExtractTextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTopic, @NonNull ImageView ivRename, @NonNull ViewPager2 viewPager, @NonNull LinearLayout llCopy, @NonNull LinearLayout llNote, @NonNull TextView tvExport) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTopic = tvTopic;
    this.ivRename = ivRename;
    this.viewPager = viewPager;
    this.llCopy = llCopy;
    this.llNote = llNote;
    this.tvExport = tvExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout attributes become params only once a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent build the layout params; the
    // attach is left to the flag check below.
    View root = inflater.inflate(R.layout.activity_extract_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractTextLayoutBinding bind(@NonNull View rootView) {
    // Checks run in field order, and the first missing id ends bind with a NullPointerException
    // naming its resource, so each call reports only one missing id.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    TextView tvTopic = ViewBindings.findChildViewById(rootView, R.id.tvTopic);
    if (tvTopic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTopic));
    }
    ImageView ivRename = ViewBindings.findChildViewById(rootView, R.id.ivRename);
    if (ivRename == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivRename));
    }
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewPager));
    }
    LinearLayout llCopy = ViewBindings.findChildViewById(rootView, R.id.llCopy);
    if (llCopy == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llCopy));
    }
    LinearLayout llNote = ViewBindings.findChildViewById(rootView, R.id.llNote);
    if (llNote == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llNote));
    }
    TextView tvExport = ViewBindings.findChildViewById(rootView, R.id.tvExport);
    if (tvExport == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvExport));
    }
    // A root other than ConstraintLayout makes this cast throw ClassCastException, even after all
    // ids were found.
    return new ActivityExtractTextLayoutBinding((ConstraintLayout) rootView, ivBack, tvTopic, ivRename, viewPager, llCopy, llNote, tvExport);
  }
}
