/*
 * Binds the single-card layout: a ConstraintLayout root holding a RoundLayout, the card ImageView
 * and a watermark ImageView. inflate creates the view tree and passes it to bind. bind resolves
 * the three children in order and fails on the first one absent, so every field of a returned
 * binding is non-null.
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

/** View binding for R.layout.view_for_cards (written by hand: no binding generator runs in this build). */
public final class ViewForCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout roundLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivWaterMark;

  /**
   * Public, so a caller can build a binding from views it found itself; only bind checks that
   * those views exist.
   */
  public ViewForCardsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout roundLayout, @NonNull ImageView ivCard, @NonNull ImageView ivWaterMark) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.ivCard = ivCard;
    this.ivWaterMark = ivWaterMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching is done below. This keeps the
    // returned view the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_for_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForCardsBinding bind(@NonNull View rootView) {
    // The lookup searches the root's children and their descendants, not the root itself. A
    // missing view ends in a NullPointerException whose message carries the resource name in
    // package:type/name form.
    RoundLayout roundLayout = ViewBindings.findChildViewById(rootView, R.id.roundLayout);
    if (roundLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundLayout));
    }
    ImageView ivCard = ViewBindings.findChildViewById(rootView, R.id.ivCard);
    if (ivCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivCard));
    }
    ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, R.id.ivWaterMark);
    if (ivWaterMark == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivWaterMark));
    }
    return new ViewForCardsBinding((ConstraintLayout) rootView, roundLayout, ivCard, ivWaterMark);
  }
}
