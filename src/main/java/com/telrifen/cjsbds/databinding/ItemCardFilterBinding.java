/*
 * Builds the card filter item from its layout and keeps the outer filter container, icon and name
 * label as final fields. inflate creates the view tree, optionally adds it to a parent, then hands
 * it to bind, which resolves each child by id in turn and stops with NullPointerException at the
 * first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrifen.cjsbds.R;

/** View binding for R.layout.item_card_filter (written by hand: no binding generator runs in this build). */
public final class ItemCardFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvName;

  public ItemCardFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilter, @NonNull ImageView ivFilter, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.ivFilter = ivFilter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no container-derived layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardFilterBinding bind(@NonNull View rootView) {
    // llFilter is looked up below the root, so it is a nested LinearLayout distinct from rootView
    // even though both have the same type.
    LinearLayout llFilter = ViewBindings.findChildViewById(rootView, R.id.llFilter);
    if (llFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llFilter));
    }
    ImageView ivFilter = ViewBindings.findChildViewById(rootView, R.id.ivFilter);
    if (ivFilter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivFilter));
    }
    TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvName));
    }
    // The cast fails with ClassCastException if the inflated root is not a LinearLayout, even
    // after all three lookups have succeeded.
    return new ItemCardFilterBinding((LinearLayout) rootView, llFilter, ivFilter, tvName);
  }
}
