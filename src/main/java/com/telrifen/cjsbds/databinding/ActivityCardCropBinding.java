/*
 * Inflates activity_card_crop and resolves nine child views into public final fields: a back icon,
 * two texts, a ViewPager2 pager, a PageNumberView, crop and rotate rows, and done and delete
 * texts. inflate builds the tree and hands it to bind. bind looks each ID up below the root in a
 * fixed order and throws NullPointerException naming the first absent one, so a binding exists
 * only when every view was found. The root is cast to ConstraintLayout and kept private, reachable
 * through getRoot.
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
import com.telrifen.cjsbds.ixrozo.widget.PageNumberView;

/** View binding for R.layout.activity_card_crop (written by hand: no binding generator runs in this build). */
public final class ActivityCardCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final PageNumberView pageNumber;

  @NonNull
  public final LinearLayout llCrop;

  @NonNull
  public final LinearLayout llRotate;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvDelete;

  /**
   * The argument order must match the order used by bind's final call. All ten arguments are
   * stored as given with no checks here, so direct callers carry the non-null duty the annotations
   * state.
   */
  public ActivityCardCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ViewPager2 pager, @NonNull PageNumberView pageNumber, @NonNull LinearLayout llCrop, @NonNull LinearLayout llRotate, @NonNull TextView tvDone, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.firstText = firstText;
    this.secondText = secondText;
    this.pager = pager;
    this.pageNumber = pageNumber;
    this.llCrop = llCrop;
    this.llRotate = llRotate;
    this.tvDone = tvDone;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params at this step. The view joins it below
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardCropBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first null aborts the bind. For example, a layout that
    // has ivBack and firstText but lacks secondText fails at the third check, and the message
    // carries the resource name of R.id.secondText.
    ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivBack));
    }
    TextView firstText = ViewBindings.findChildViewById(rootView, R.id.firstText);
    if (firstText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstText));
    }
    TextView secondText = ViewBindings.findChildViewById(rootView, R.id.secondText);
    if (secondText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondText));
    }
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pager));
    }
    // The generic result is cast at assignment. A view of another class under this ID throws
    // ClassCastException instead of the missing-view error.
    PageNumberView pageNumber = ViewBindings.findChildViewById(rootView, R.id.pageNumber);
    if (pageNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pageNumber));
    }
    LinearLayout llCrop = ViewBindings.findChildViewById(rootView, R.id.llCrop);
    if (llCrop == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llCrop));
    }
    LinearLayout llRotate = ViewBindings.findChildViewById(rootView, R.id.llRotate);
    if (llRotate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llRotate));
    }
    TextView tvDone = ViewBindings.findChildViewById(rootView, R.id.tvDone);
    if (tvDone == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDone));
    }
    TextView tvDelete = ViewBindings.findChildViewById(rootView, R.id.tvDelete);
    if (tvDelete == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDelete));
    }
    // This is reached only after all nine lookups succeed. The root cast throws ClassCastException
    // if the layout root is not a ConstraintLayout.
    return new ActivityCardCropBinding((ConstraintLayout) rootView, ivBack, firstText, secondText, pager, pageNumber, llCrop, llRotate, tvDone, tvDelete);
  }
}
