/*
 * Binds the two-row cards item, exposing two RoundLayout cells, their card images, an overlay
 * image and a ConstraintLayout content area over a ConstraintLayout root. Its fields and lookup
 * ids are the same as the two-column binding's; only the inflated layout differs. inflate builds
 * the tree and may attach it, and bind checks every child in field order before building the
 * instance.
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

/** View binding for R.layout.item_cards_two_row (written by hand: no binding generator runs in this build). */
public final class ItemCardsTwoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout cardLayout1;

  @NonNull
  public final RoundLayout cardLayout2;

  @NonNull
  public final ImageView ivCard1;

  @NonNull
  public final ImageView ivCard2;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * No validation is done here, so instances built outside bind may hold views from unrelated
   * trees.
   */
  public ItemCardsTwoRowBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout cardLayout1, @NonNull RoundLayout cardLayout2, @NonNull ImageView ivCard1, @NonNull ImageView ivCard2, @NonNull ImageView ivOverlay, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.cardLayout1 = cardLayout1;
    this.cardLayout2 = cardLayout2;
    this.ivCard1 = ivCard1;
    this.ivCard2 = ivCard2;
    this.ivOverlay = ivOverlay;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardsTwoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardsTwoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView call below, while the parent, when present,
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_cards_two_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardsTwoRowBinding bind(@NonNull View rootView) {
    // Lookups skip the root itself and stop at the first failure. For example, if iv_card2 is
    // absent, card_layout1, card_layout2 and iv_card1 have already resolved, and iv_overlay and
    // cards_content_layout are never searched.
    RoundLayout cardLayout1 = ViewBindings.findChildViewById(rootView, R.id.card_layout1);
    if (cardLayout1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_layout1));
    }
    RoundLayout cardLayout2 = ViewBindings.findChildViewById(rootView, R.id.card_layout2);
    if (cardLayout2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_layout2));
    }
    ImageView ivCard1 = ViewBindings.findChildViewById(rootView, R.id.iv_card1);
    if (ivCard1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_card1));
    }
    ImageView ivCard2 = ViewBindings.findChildViewById(rootView, R.id.iv_card2);
    if (ivCard2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_card2));
    }
    ImageView ivOverlay = ViewBindings.findChildViewById(rootView, R.id.iv_overlay);
    if (ivOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_overlay));
    }
    // A view with this id that is not a ConstraintLayout throws ClassCastException at this
    // assignment rather than the missing-view NullPointerException.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.cards_content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cards_content_layout));
    }
    // The root cast requires the layout's top-level view to be a ConstraintLayout.
    return new ItemCardsTwoRowBinding((ConstraintLayout) rootView, cardLayout1, cardLayout2, ivCard1, ivCard2, ivOverlay, contentLayout);
  }
}
