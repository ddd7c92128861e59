/*
 * Binds the two-row card layout: a ConstraintLayout root with two RoundLayout frames, two card
 * ImageViews and a watermark ImageView. Field names, ids and check order are the same as in the
 * two-column binding; only the inflated layout resource differs.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.RoundLayout;

/** View binding for R.layout.view_for_cards_two_row (written by hand: no binding generator runs in this build). */
public final class ViewForCardsTwoRowBinding implements ViewBinding {
  /**
   * Exposed through getRoot. The view fields are public final and set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout roundLayout1;

  @NonNull
  public final RoundLayout roundLayout2;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivWaterMark;

  public ViewForCardsTwoRowBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout roundLayout1, @NonNull RoundLayout roundLayout2, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2, @NonNull ImageView ivWaterMark) {
    this.rootView = rootView;
    this.roundLayout1 = roundLayout1;
    this.roundLayout2 = roundLayout2;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivWaterMark = ivWaterMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForCardsTwoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForCardsTwoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached. addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_for_cards_two_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForCardsTwoRowBinding bind(@NonNull View rootView) {
    // Lookups run in order and stop at the first missing id, whose resource name goes into the
    // NullPointerException message. The lookup does not match the root's own id.
    RoundLayout roundLayout1 = ViewBindings.findChildViewById(rootView, R.id.roundLayout1);
    if (roundLayout1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundLayout1));
    }
    RoundLayout roundLayout2 = ViewBindings.findChildViewById(rootView, R.id.roundLayout2);
    if (roundLayout2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundLayout2));
    }
    ImageView ivCard1 = ViewBindings.findChildViewById(rootView, R.id.ivCard1);
    if (ivCard1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCard1));
    }
    // ivCard2 is checked after ivCard1, so with both absent only ivCard1 is named.
    ImageView ivCard2 = ViewBindings.findChildViewById(rootView, R.id.ivCard2);
    if (ivCard2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCard2));
    }
    ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, R.id.ivWaterMark);
    if (ivWaterMark == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWaterMark));
    }
    // All five children are non-null here, and only now is the root cast to ConstraintLayout.
    return new ViewForCardsTwoRowBinding((ConstraintLayout) rootView, roundLayout1, roundLayout2, ivCard1, ivCard2, ivWaterMark);
  }
}
