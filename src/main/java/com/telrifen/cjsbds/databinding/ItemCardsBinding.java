/*
 * Wraps the cards item layout, whose root is a ConstraintLayout, and exposes a RoundLayout, two
 * image views and a FrameLayout content area as final fields. inflate builds the tree and
 * optionally attaches it, then bind resolves each child id in field order and throws
 * NullPointerException naming the first one missing, before casting the root.
 */
package com.telrifen.cjsbds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.ixrozo.widget.RoundLayout;

/** View binding for R.layout.item_cards (written by hand: no binding generator runs in this build). */
public final class ItemCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundLayout cardLayout;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The constructor takes its arguments as given; use bind or inflate to get instances whose
   * fields were all found in one tree.
   */
  public ItemCardsBinding(@NonNull ConstraintLayout rootView, @NonNull RoundLayout cardLayout, @NonNull ImageView ivCard, @NonNull ImageView ivOverlay, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.ivCard = ivCard;
    this.ivOverlay = ivOverlay;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but when a parent is present it still derives layout
    // params from it. The explicit addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardsBinding bind(@NonNull View rootView) {
    RoundLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.cards_card_layout);
    if (cardLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cards_card_layout));
    }
    ImageView ivCard = ViewBindings.findChildViewById(rootView, R.id.iv_card);
    if (ivCard == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_card));
    }
    ImageView ivOverlay = ViewBindings.findChildViewById(rootView, R.id.iv_overlay);
    if (ivOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_overlay));
    }
    // The generic lookup is cast to FrameLayout at this assignment, so a view with this id but of
    // another class throws ClassCastException here rather than returning null.
    FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.cards_content_layout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cards_content_layout));
    }
    return new ItemCardsBinding((ConstraintLayout) rootView, cardLayout, ivCard, ivOverlay, contentLayout);
  }
}
